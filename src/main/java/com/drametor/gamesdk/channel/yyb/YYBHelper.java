/*
 * Drives this channel through YSDK. A shared instance initializes YSDK, registers itself as the
 * anti-addiction listener, runs YSDK's login UI and then exchanges the returned token with the
 * game server, reporting to AccountModule's login listener. Payment runs from server order
 * creation through the YSDK purchase to order-status polling, and outcomes go to the
 * PayStatusCallBack kept in mPayStatusCallBack. The Activity passed to login is kept in mActivity
 * and reused by showLoginDialog, anti-addiction prompts and payment toasts, so login must run
 * before those. Anti-addiction notices reach executeInstruction, which uses a flag so a new prompt
 * is not shown while one is open.
 */
package com.drametor.gamesdk.channel.yyb;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.Button;
import android.widget.PopupWindow;

import com.tencent.ysdk.api.YSDKApi;
import com.tencent.ysdk.framework.common.ePlatform;
import com.tencent.ysdk.framework.login.IYsdkLoginCallback;
import com.tencent.ysdk.framework.login.IYsdkLoginController;
import com.tencent.ysdk.framework.login.YsdkLoginConfig;
import com.tencent.ysdk.module.antiaddiction.listener.AntiAddictListener;
import com.tencent.ysdk.module.antiaddiction.model.AntiAddictRet;
import com.tencent.ysdk.module.pay.PayItem;
import com.tencent.ysdk.module.pay.PayListener;
import com.tencent.ysdk.module.pay.PayRet;
import com.tencent.ysdk.module.user.UserLoginRet;
import com.drametor.gamesdk.channel.base.BaseHelper;
import com.drametor.gamesdk.channel.yyb.bean.CreateYYBOrderResult;
import com.drametor.gamesdk.channel.yyb.net.YYBModel;
import com.drametor.gamesdk.channel.yyb.view.YYBLoginDialog;
import com.drametor.gamesdk.common.bean.ApiDataBean;
import com.drametor.gamesdk.common.bean.LoginResult;
import com.drametor.gamesdk.common.bean.OrderStatusResult;
import com.drametor.gamesdk.common.bean.PayOrderBean;
import com.drametor.gamesdk.common.cache.SharePreferencesCache;
import com.drametor.gamesdk.common.interfaces.CallBackListener;
import com.drametor.gamesdk.common.utils.CommonUtils;
import com.drametor.gamesdk.common.utils.DialogManagePool;
import com.drametor.gamesdk.common.utils.LogUtil;
import com.drametor.gamesdk.common.utils.MappingDerUtil;
import com.drametor.gamesdk.common.utils.ThreadPoolUtil;
import com.drametor.gamesdk.common.utils.ToastUtil;
import com.drametor.gamesdk.module.account.AccountModule;
import com.drametor.gamesdk.module.pay.PayModule;
import com.drametor.ywsdk.callback.PayStatusCallBack;

import java.io.ByteArrayOutputStream;

public class YYBHelper extends BaseHelper implements AntiAddictListener {

    /**
     * Guards the anti-addiction prompts. It is set to true when a dialog or popup is shown and is
     * set back to false only by that prompt's button, so further instructions of types 1 to 3 show
     * nothing until the user closes the current one.
     */
    private boolean mAntiAddictExecuteState = false;
    /**
     * Created by showLoginDialog and dismissed after the server login succeeds; it stays null
     * until showLoginDialog first runs.
     */
    private YYBLoginDialog mYybLoginDialog;
    /**
     * Makes the server calls for login and for order creation.
     */
    private final YYBModel mYYBModel;
    /**
     * Assigned only in login(Activity). Until then it is null, and executeInstruction ignores
     * every instruction.
     */
    private Activity mActivity;
    /**
     * Replaced on every pay call, so a notification from an earlier purchase reaches the callback
     * of the most recent one.
     */
    private PayStatusCallBack mPayStatusCallBack;

    /**
     * volatile, so the double-checked locking in getInstance publishes a fully constructed object
     * to other threads.
     */
    private static volatile YYBHelper INSTANCE;

    /**
     * The constructor is public, so an instance built here has its own dialog, activity and
     * callback state, separate from the one returned by getInstance.
     */
    public YYBHelper() {
        mYYBModel = new YYBModel();
    }

    /**
     * Double-checked locking: the unsynchronized check skips the lock once the instance exists,
     * and the second check inside the lock stops two racing threads from each creating one.
     */
    public static YYBHelper getInstance() {
        if (INSTANCE == null) {
            synchronized (YYBHelper.class) {
                if (INSTANCE == null) {
                    INSTANCE = new YYBHelper();
                }
            }
        }
        return INSTANCE;
    }


    /**
     * Both log helpers use the tag YW_YYB and put the same channel prefix in front of the message.
     */
    private void logD(String mes, Object... args) {
        LogUtil.dTag("YW_YYB", "应用宝 " + mes, args);
    }

    private void logE(String mes, Object... args) {
        LogUtil.eTag("YW_YYB", "应用宝 " + mes, args);
    }

    /**
     * The dialog field is null until showLoginDialog has run once.
     */
    private void dismissLoginDialog() {
        if (mYybLoginDialog != null) {
            mYybLoginDialog.dismiss();
        }
    }


    /**
     * 初始化
     */
    public void init(Activity activity, CallBackListener callBackListener) {
        // ApiDataBean is initialized with the activity before any YSDK call. A missing coupon-view
        // class name only shows a toast and does not stop initialization.
        ApiDataBean.getInstance().init(activity);
        if (TextUtils.isEmpty(YYBConstant.getCouponViewShownInActivityClassName(activity))) {
            ToastUtil.show(activity, "未配置悬浮activityClass");
        }
        YSDKApi.init();
        //设置防沉迷回调。
        YSDKApi.setAntiAddictListener(this);
        // Success is reported with an empty string as soon as these calls return; no result from
        // YSDKApi.init is checked.
        if (callBackListener != null) {
            callBackListener.onSuccess("");
        }

    }

    /**
     * 显示我方登录弹窗
     */
    public void showLoginDialog() {
        // A dialog that is already showing is kept. A dismissed one is replaced by a new instance.
        if (mYybLoginDialog != null && mYybLoginDialog.isShowing()) {
            return;
        }
        // Built on mActivity, so login(Activity) must have run first.
        mYybLoginDialog = new YYBLoginDialog(mActivity);
        mYybLoginDialog.show();
    }

    /**
     * 应用宝登录 qq
     */
    public void yybLoginByQQ() {
        YSDKApi.login(ePlatform.QQ);
    }

    /**
     * 应用宝登录 wx
     */
    public void yybLoginByWx() {
        YSDKApi.login(ePlatform.WX);
    }


    /**
     * 注销应用宝登录, 切换账号还需要调用{@link AccountModule#switchAccount()}
     */
    public void logOut() {
        // Only the YSDK session is ended here. switchAccountLogin pairs this call with the account
        // switch.
        YSDKApi.logout();
    }


    /**
     * 自动登录
     */
    public void yybAutoLogin() {
        YSDKApi.autoLogin();
    }

    /**
     * 弹窗显示登录
     *
     * @param activity 主应用
     */
    public void login(Activity activity) {
        // A null activity returns silently and leaves any earlier mActivity in place.
        if (activity == null) {
            return;
        }
        this.mActivity = activity;
        // The config is built on the calling thread, and only loginWithUi is posted to the UI
        // thread. With auto login set to true, YSDK is asked to try the quick login path first.
        YsdkLoginConfig ysdkLoginConfig = new YsdkLoginConfig.Builder()
                // 用户中心浮标和客服按钮所处activity的类名
                .configCouponViewShownInActivityClassName(YYBConstant.getCouponViewShownInActivityClassName(activity))
                // 优先自动登录, 走快登流程
                .configYsdkAutoLogin(true)
                // 不跳过ysdk的防沉迷
                .configSkipYsdkAntiAddiction(false)
                // 展示ysdk的防沉迷弹窗
                .configYsdkAntiAddictionDialog(true)
                // 设置用户可能会使用登录的平台和展示的顺序
                .configLoginPlatform(ePlatform.QQ, ePlatform.WX)
                .configShowCloseButton(false)
                // 登录失败时显示提示
                .configShowLoginFailToast(true)
                // 设置登录UI方向
                .configLoginUiOrientation(CommonUtils.isHorizontalScreen(activity) ? YsdkLoginConfig.YsdkLoginUiOrientation.SENSOR_LANDSCAPE : YsdkLoginConfig.YsdkLoginUiOrientation.PORTRAIT)
                .create();

        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                YSDKApi.loginWithUi(ysdkLoginConfig, new IYsdkLoginCallback() {

                    // Switches account through AccountModule directly. Unlike switchAccountLogin,
                    // it does not call YSDKApi.logout first.
                    @Override
                    public void onYsdkLoginKickOut(UserLoginRet userLoginRet) {
                        //被挤下线, 重新登录~
                        AccountModule.getInstance().switchAccount();
                    }

                    // The failure is only logged; no listener is told.
                    @Override
                    public boolean onYsdkLoginFail(UserLoginRet userLoginRet) {
                        logE("登录失败: " + userLoginRet);
                        return false;
                    }

                    @Override
                    public void onYsdkLoginSuccess(UserLoginRet userLoginRet, IYsdkLoginController controller) {
                        logD("登录成功");
                        // The ret code is checked even inside the success callback. A non-zero
                        // value shows a toast, ends the YSDK session and skips the server login.
                        if (userLoginRet.ret != 0) {
                            // 登录失败处理
                            logD("UserLogin error!!!");
                            ToastUtil.show(activity, "UserLogin error!!!");
                            logOut();
                            return;
                        }
                        ownLogin(activity, userLoginRet, controller);
                    }

                    @Override
                    public void onYsdkLoginUiClose(UserLoginRet userLoginRet) {
                        logD("登录弹窗手动关闭");
                    }

                    @Override
                    public void onAntiAddictionLoginLimit(AntiAddictRet antiAddictRet) {
                    }

                    @Override
                    public void onAntiAddictionTimeLimit(AntiAddictRet antiAddictRet) {
                    }
                });

            }
        });

    }

    /**
     * 应用宝登录成功后, 用应用宝的票据登录我方服务器
     */
    private void ownLogin(final Activity activity, UserLoginRet userLoginRet, final IYsdkLoginController controller) {
        // Repeats the ret check, so the server request is only made for a zero ret code.
        if (userLoginRet.ret != 0) {
            ToastUtil.show(activity, "登录错误");
            logOut();
            return;
        }
        // The loading dialog is dismissed in both outcomes of the request below.
        DialogManagePool.getInstance().showLoadingDialog(activity);
        YSDKApi.getLoginRecord(userLoginRet);
        String accessToken = userLoginRet.getAccessToken();
        String openId = userLoginRet.open_id;
        logD("platform " + userLoginRet.platform);
        // The platform value is turned into text by concatenation before it goes to the server.
        String platform = "" + userLoginRet.platform;
        mYYBModel.loadLogin(platform, openId, accessToken, new CallBackListener<LoginResult>() {
            @Override
            public void onSuccess(LoginResult loginResult) {
                logD("我方登录成功");
                // YSDK is told the game login succeeded before the loading and login dialogs are
                // closed. Only after that does the AccountModule listener get the result.
                controller.onGameLoginSuccess();
                DialogManagePool.getInstance().dismissLoadingDialog();
                dismissLoginDialog();
                AccountModule.getInstance().getLoginResultCallBackListener().onSuccess(loginResult);
            }

            @Override
            public void onFailure(int reqCode, int errorCode, String errorMes) {
                // An empty message is replaced, so the log, the listener and the toast all carry
                // the same text. On this path the own login dialog is not dismissed, and the
                // controller is not called.
                if (TextUtils.isEmpty(errorMes)) {
                    errorMes = "null!";
                }
                logE("我方登录失败: " + errorMes);
                DialogManagePool.getInstance().dismissLoadingDialog();
                AccountModule.getInstance().getLoginResultCallBackListener().onFailure(reqCode, errorCode, errorMes);
                ToastUtil.show(activity, errorMes);
            }
        });
    }

    /**
     * 订单状态轮询, 每次重试的延迟翻倍
     */
    private void checkOrder(final PayOrderBean payOrderBean, final int count, final int delayTime) {
        // A network failure or an unpaid status when count is 0 calls payFailed. If no
        // PayStatusCallBack is set, the first successful response stops polling without retrying.
        PayModule.getInstance().loadCheckingOrder(SharePreferencesCache.getToken(), payOrderBean, new CallBackListener<OrderStatusResult>() {
            // Request failure: while retries remain, the same order is polled again after
            // delayTime with one fewer retry and twice the delay. From sdkPay's call (3, 5), the
            // waits are 5, 10 and 20 before calls with counts 2, 1 and 0. That makes four requests
            // in all, in the unit ThreadPoolUtil.schedule uses.
            @Override
            public void onFailure(int reqCode, int errorCode, String errorMes) {
                if (count > 0) {
                    ThreadPoolUtil.schedule(new Runnable() {
                        @Override
                        public void run() {
                            // The retry runs on ThreadPoolUtil's scheduler, so any later callback
                            // can run off the thread that started polling.
                            checkOrder(payOrderBean, count - 1, delayTime * 2);
                        }
                    }, delayTime);
                } else if (mPayStatusCallBack != null) {
                    mPayStatusCallBack.payFailed();
                }
            }

            @Override
            public void onSuccess(OrderStatusResult orderStatusResult) {
                if (mPayStatusCallBack != null) {

                    // Only a pay status of 1 counts as paid. Any other value is treated as not yet
                    // paid and uses the same retry schedule as a failed request.
                    if (orderStatusResult.getPayStatus() == 1) {
                        mPayStatusCallBack.paySuccessful();
                    } else {
                        if (count > 0) {
                            ThreadPoolUtil.schedule(new Runnable() {
                                @Override
                                public void run() {
                                    checkOrder(payOrderBean, count - 1, delayTime * 2);
                                }
                            }, delayTime);
                        } else {
                            // Reached when the fourth and final check (count 0) still reports
                            // unpaid.
                            mPayStatusCallBack.payFailed();
                        }

                    }
                }
            }
        });
    }


    public void sdkPay(final Activity activity, final CreateYYBOrderResult createOrderResult) {
        // A null result shows a toast and returns; mPayStatusCallBack is not called.
        if (createOrderResult == null) {
            ToastUtil.show(activity, "参数错误");
            return;
        }
        final String zoneId = createOrderResult.getZoneid();
        PayItem payItem = new PayItem();
        payItem.id = createOrderResult.getItemId();
        payItem.name = createOrderResult.getItemName();
        payItem.desc = createOrderResult.getItemDesc();
        // The price is parsed through Double and truncated toward zero, so 600.7 becomes 600 and
        // 600 stays 600.
        payItem.price = Double.valueOf(createOrderResult.getItemPrice()).intValue();
        payItem.num = createOrderResult.getItemNum();

        // The mipmap yw_bg_splash is looked up by name, decoded and PNG-encoded into a byte array
        // that goes to buyGoods. PNG is lossless, so the quality value of 100 does not change the
        // result.
        Bitmap bitmap = BitmapFactory.decodeResource(activity.getResources(), MappingDerUtil.getResource(activity, "mipmap", "yw_bg_splash"));
        ByteArrayOutputStream baos = new ByteArrayOutputStream();
        bitmap.compress(Bitmap.CompressFormat.PNG, 100, baos);
        final byte[] appResData = baos.toByteArray();
        // The server order id goes in as the YSDK extra. On payState 0 the notification reads
        // ret.ysdkExtInfo back as the order id to poll.
        final String ysdkExt = createOrderResult.getOrderId();
        final String midasExt = createOrderResult.getMidasExt();
        final String appKey = createOrderResult.getMidasAppkey();
        // pay already runs this method on the UI thread, so this posts the purchase once more onto
        // the UI thread's queue.
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                //真正调起支付
                YSDKApi.buyGoods(false, zoneId, payItem, appKey, appResData, midasExt, ysdkExt, new PayListener() {
                    @Override
                    public void OnPayNotify(PayRet ret) {
                        logD("支付通知 " + ret.toString());
                        // A non-zero ret is classified by flag. 4001 reaches the PayStatusCallBack
                        // as closePay, 4002 as payFailed. 3100 also forces an account switch. All
                        // other flags only log.
                        if (ret.ret != 0) {
                            switch (ret.flag) {
                                case 4001://用户手动取消
                                    logE("用户取消支付");
                                    if (mPayStatusCallBack != null) {
                                        mPayStatusCallBack.closePay();
                                    }
                                    break;
                                case 4002://支付失败
                                    logE("支付失败，参数错误");
                                    // Toasts in this listener use mActivity, the activity saved by
                                    // login, rather than the activity passed to sdkPay.
                                    ToastUtil.show(mActivity, "支付失败，参数错误 " + ret.msg);
                                    if (mPayStatusCallBack != null) {
                                        mPayStatusCallBack.payFailed();
                                    }
                                    break;
                                case 3100://token过期
                                    logE("登录态过期，请重新登录");
                                    ToastUtil.show(mActivity, "登录态过期，请重新登录 " + ret.msg);
                                    // An expired login state ends the YSDK session and switches
                                    // account, but leaves mPayStatusCallBack uncalled.
                                    switchAccountLogin();
                                    break;
                                default:
                                    logE("支付异常 " + ret.msg);
                                    break;
                            }
                        } else {
                            logD("支付流程成功");
                            // For a completed flow, state 0 starts order polling, state 1 calls
                            // closePay and state 2 payFailed. State -1 and any other value leave
                            // the PayStatusCallBack uncalled.
                            switch (ret.payState) {
                                case 0://支付成功
                                    logD("支付成功");
                                    // Only the order id is set on the bean used for polling.
                                    PayOrderBean orderBean = new PayOrderBean();
                                    orderBean.setOrderId(ret.ysdkExtInfo);
                                    // Starts polling with 3 retries and a first delay of 5, which
                                    // doubles on each retry.
                                    checkOrder(orderBean, 3, 5);
                                    break;
                                case 2://支付失败
                                    logD("支付失败");
                                    ToastUtil.show(mActivity, "支付失败 " + ret.msg);
                                    if (mPayStatusCallBack != null) {
                                        mPayStatusCallBack.payFailed();
                                    }
                                    break;
                                case 1://取消支付
                                    logD("取消支付");
                                    if (mPayStatusCallBack != null) {
                                        mPayStatusCallBack.closePay();
                                    }
                                    break;
                                case -1://支付结果未知
                                    logD("支付结果未知");
                                    break;
                            }
                        }
                    }
                });
            }
        });
    }

    /**
     * 切换账号
     */
    public void switchAccountLogin() {
        // Ends the YSDK session before AccountModule switches account.
        logOut();
        AccountModule.getInstance().switchAccount();
    }

    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Forwards every activity result to YSDK, so the host Activity has to route its results
        // through here.
        YSDKApi.onActivityResult(requestCode, resultCode, data);
    }

    /**
     * 执行防沉迷指令
     */
    public void executeInstruction(final AntiAddictRet ysdkAntiAddictRet) {
        // Without mActivity no prompt can be built, so the instruction is dropped and never
        // reported as executed.
        if (mActivity == null) {
            return;
        }
        // Captured in a final local so the popup's close button can read it later.
        final int modal = ysdkAntiAddictRet.modal;
        // Type 1 shows a dialog, type 2 forces an account switch and shows a dialog, and type 3
        // shows a web popup. Any other type does nothing.
        switch (ysdkAntiAddictRet.type) {
            case 1:
                logD("防沉迷指令-弹窗提示");
                // 弹窗提示
                if (!mAntiAddictExecuteState) {
                    mAntiAddictExecuteState = true;
                    AlertDialog.Builder builder = new AlertDialog.Builder(mActivity);
                    builder.setTitle(ysdkAntiAddictRet.title);
                    builder.setMessage(ysdkAntiAddictRet.content);
                    builder.setPositiveButton("知道了", new DialogInterface.OnClickListener() {
                        public void onClick(DialogInterface dialog, int which) {
                            mAntiAddictExecuteState = false;
                        }
                    });
                    // The dialog cannot be cancelled, so its button is the only way it closes and
                    // clears mAntiAddictExecuteState.
                    builder.setCancelable(false);
                    builder.show();
                    // Execution is reported only when a prompt was actually shown. An instruction
                    // dropped by the flag is not reported.
                    YSDKApi.reportAntiAddictExecute(ysdkAntiAddictRet, System.currentTimeMillis());
                }
                break;
            case 2:
                logD("防沉迷指令-强制下线");
                // 强制下线, 切换用户进入登录流程
                switchAccountLogin();
                if (!mAntiAddictExecuteState) {
                    mAntiAddictExecuteState = true;
                    AlertDialog.Builder builder = new AlertDialog.Builder(mActivity);
                    builder.setTitle(ysdkAntiAddictRet.title);
                    builder.setMessage(ysdkAntiAddictRet.content);
                    builder.setPositiveButton("知道了", new DialogInterface.OnClickListener() {
                        public void onClick(DialogInterface dialog, int which) {
                            mAntiAddictExecuteState = false;
                        }
                    });
                    builder.setCancelable(false);
                    builder.show();
                    YSDKApi.reportAntiAddictExecute(ysdkAntiAddictRet, System.currentTimeMillis());
                }
                break;
            case 3:
                logD("防沉迷指令-打开指定的web页面");
                // 打开指定的web页面
                if (!mAntiAddictExecuteState) {
                    mAntiAddictExecuteState = true;
                    // The layout and both view ids are looked up by resource name through
                    // MappingDerUtil.
                    View contentView = View.inflate(mActivity, MappingDerUtil.getResource(mActivity, "layout", "yw_pop_window_web_layout"), null);
                    WebView webView = contentView.findViewById(MappingDerUtil.getResource(mActivity, "id", "yw_pop_window_webview"));
                    // JavaScript is enabled for the page, and a plain WebViewClient keeps link
                    // navigation inside this WebView.
                    webView.getSettings().setJavaScriptEnabled(true);
                    webView.setWebViewClient(new WebViewClient());
                    webView.loadUrl(ysdkAntiAddictRet.url);

                    // The popup has a fixed size of 1000 by 1000 pixels, whatever the screen size.
                    final PopupWindow popupWindow = new PopupWindow(contentView, 1000, 1000);
                    popupWindow.setTouchable(true);
                    // Outside touches do not dismiss the popup, so the close button is the only
                    // path that clears mAntiAddictExecuteState.
                    popupWindow.setOutsideTouchable(false);

                    popupWindow.setBackgroundDrawable(new BitmapDrawable());
                    Button button = contentView.findViewById(MappingDerUtil.getResource(mActivity, "id", "yw_pop_window_close"));
                    button.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // When modal is 1, closing the page also forces the account switch.
                            // Any other modal value just closes the popup.
                            if (modal == 1) {
                                switchAccountLogin(); //关闭窗口加强制下线
                            }
                            popupWindow.dismiss();
                            mAntiAddictExecuteState = false;
                        }
                    });
                    // Centered both horizontally and vertically, anchored through the inflated
                    // content view.
                    popupWindow.showAtLocation(contentView, Gravity.CENTER_HORIZONTAL | Gravity.CENTER_VERTICAL, 0, 0);
                    YSDKApi.reportAntiAddictExecute(ysdkAntiAddictRet, System.currentTimeMillis());
                }
                break;
        }

    }

    /**
     * 登录限制的防沉迷回调.
     */
    @Override
    public void onLoginLimitNotify(AntiAddictRet antiAddictRet) {
        logD("登录限制的防沉迷回调");
        // Login-limit and time-limit notices take the same path through executeInstruction.
        executeInstruction(antiAddictRet);
    }

    /**
     * 时长限制的防沉迷回调.
     */
    @Override
    public void onTimeLimitNotify(AntiAddictRet antiAddictRet) {
        logD("时长限制的防沉迷回调");
        executeInstruction(antiAddictRet);
    }

    public void pay(final Activity activity, PayOrderBean payOrderBean, PayStatusCallBack payStatusCallBack) {
        // A null order returns before the callback is stored, so that callback is never called.
        if (payOrderBean == null) {
            return;
        }
        // Stored before the request, so a failed order creation also reaches payFailed on this
        // callback.
        mPayStatusCallBack = payStatusCallBack;
        DialogManagePool.getInstance().showLoadingDialog(activity);
        mYYBModel.loadCreateOrder(payOrderBean, new CallBackListener<CreateYYBOrderResult>() {
            @Override
            public void onFailure(int reqCode, int errorCode, String errorMes) {
                // A failed order creation logs, toasts and calls payFailed. An empty message is
                // replaced so the log and toast still show text.
                if (TextUtils.isEmpty(errorMes)) {
                    errorMes = "null!";
                }
                logE("创建我方订单失败 " + errorMes);
                DialogManagePool.getInstance().dismissLoadingDialog();
                ToastUtil.show(activity, errorMes);
                if (mPayStatusCallBack != null) {
                    mPayStatusCallBack.payFailed();
                }
            }

            @Override
            public void onSuccess(final CreateYYBOrderResult createOrderResult) {
                // The loading dialog is closed first, and then the YSDK purchase is started on the
                // UI thread.
                DialogManagePool.getInstance().dismissLoadingDialog();

                activity.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        sdkPay(activity, createOrderResult);

                    }
                });
            }
        });

    }


}
