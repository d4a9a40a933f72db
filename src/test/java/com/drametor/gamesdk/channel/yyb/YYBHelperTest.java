/*
 * Robolectric tests that drive YYBHelper through login, account switching, payment and
 * anti-addiction instructions. Each test presets YSDKApi or SdkServerStub and reads the results
 * from Robolectric shadows. Every test starts a new activity, registers a login listener that
 * records a result or a failure, and calls init. Answers arrive on background threads and the
 * paused main looper, so tests poll with idleUntil rather than asserting at once.
 */
package com.drametor.gamesdk.channel.yyb;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.graphics.BitmapFactory;
import android.webkit.WebView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.drametor.gamesdk.channel.yyb.view.YYBAutoLoginDialog;
import com.drametor.gamesdk.channel.yyb.view.YYBLoginDialog;
import com.drametor.gamesdk.common.bean.LoginResult;
import com.drametor.gamesdk.common.bean.PayOrderBean;
import com.drametor.gamesdk.common.cache.SharePreferencesCache;
import com.drametor.gamesdk.common.interfaces.CallBackListener;
import com.drametor.gamesdk.common.net.request.Urls;
import com.drametor.gamesdk.common.utils.MD5Util;
import com.drametor.gamesdk.common.utils.MappingDerUtil;
import com.drametor.gamesdk.module.account.AccountModule;
import com.drametor.gamesdk.stub.SdkServerStub;
import com.drametor.ywsdk.callback.PayStatusCallBack;
import com.tencent.ysdk.api.YSDKApi;
import com.tencent.ysdk.framework.common.ePlatform;
import com.tencent.ysdk.module.antiaddiction.model.AntiAddictRet;
import com.tencent.ysdk.module.user.UserLoginRet;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.TreeMap;
import java.util.function.BooleanSupplier;

@RunWith(RobolectricTestRunner.class)
public class YYBHelperTest {

    private final YYBHelper helper = YYBHelper.getInstance();
    private Activity activity;
    private LoginResult loginResult;
    private String loginFailure;
    /**
     * Pay callbacks in the order they arrive. Tests compare this against a one-item list, so a
     * second callback would fail them.
     */
    private final List<String> payOutcomes = new ArrayList<>();
    private final PayStatusCallBack payStatus = new PayStatusCallBack() {
        public void paySuccessful() { payOutcomes.add("paySuccessful"); }
        public void payFailed() { payOutcomes.add("payFailed"); }
        public void closePay() { payOutcomes.add("closePay"); }
    };

    @Before
    public void setUp() throws Exception {
        // Started first, before the activity is built and before helper.init runs.
        SdkServerStub.start(RuntimeEnvironment.getApplication());
        activity = Robolectric.buildActivity(Activity.class).setup().get();
        // Records rather than asserts, because answers arrive later on the main looper.
        // loginFailure holds reqCode, a space, then the message.
        AccountModule.getInstance().setLoginListener(new CallBackListener<LoginResult>() {
            public void onSuccess(LoginResult result) { loginResult = result; }
            public void onFailure(int reqCode, int errorCode, String errorMes) { loginFailure = reqCode + " " + errorMes; }
        });
        // Passes a null listener here; initAnswersAndToastsOnlyWithoutCouponSetting passes its own
        // to see init's answer.
        helper.init(activity, null);
    }

    @After
    public void closeWindows() {
        // Iterates over a copy, since dismiss may change the list of shown dialogs; closing every
        // window keeps any from carrying over to the next test.
        for (Dialog dialog : new ArrayList<>(ShadowDialog.getShownDialogs())) {
            dialog.dismiss();
        }
    }

    private static void idleUntil(BooleanSupplier done) throws InterruptedException {
        // Gives up after 60 s. Each turn runs whatever is queued on the main looper, where
        // callbacks and toasts land, then sleeps 20 ms so background threads can progress.
        long end = System.currentTimeMillis() + 60_000;
        while (!done.getAsBoolean() && System.currentTimeMillis() < end) {
            shadowOf(getMainLooper()).idle();
            Thread.sleep(20);
        }
        // A last idle, followed by the assertion, makes a timeout fail the test instead of letting
        // it pass quietly.
        shadowOf(getMainLooper()).idle();
        assertTrue(done.getAsBoolean());
    }

    private void login() throws InterruptedException {
        // Returns only once the game's listener has a result, so later steps can rely on a saved
        // token.
        helper.login(activity);
        idleUntil(() -> loginResult != null);
    }

    private int id(String name) {
        // Looks up a view id by name through MappingDerUtil; it is 0 when no such id exists.
        return MappingDerUtil.getResource(activity, "id", name);
    }

    private static boolean signedInToYsdk() {
        // A return of 0 from getLoginRecord is taken to mean there is a live YSDK login.
        return YSDKApi.getLoginRecord(new UserLoginRet()) == 0;
    }

    private static boolean loginChoiceShowing() {
        Dialog dialog = ShadowDialog.getLatestDialog();
        // True only when the newest dialog is the login choice and it is still showing.
        return dialog instanceof YYBLoginDialog && dialog.isShowing();
    }

    /**
     * With the coupon setting present, init answers with an empty string and shows no toast. Once
     * that meta-data entry is removed, a second init shows the missing-setting toast instead.
     */
    @Test
    public void initAnswersAndToastsOnlyWithoutCouponSetting() throws Exception {
        Object[] answer = new Object[1];
        CallBackListener<Object> listener = new CallBackListener<Object>() {
            public void onSuccess(Object o) { answer[0] = o; }
            public void onFailure(int reqCode, int errorCode, String errorMes) { }
        };
        helper.init(activity, listener);
        shadowOf(getMainLooper()).idle();
        assertEquals("", answer[0]);
        assertNull(ShadowToast.getTextOfLatestToast());

        // Editing the package's meta-data is how the test takes the setting away before the second
        // init.
        shadowOf(activity.getPackageManager()).getInternalMutablePackageInfo(activity.getPackageName())
                .applicationInfo.metaData.remove("ywxs_yyb_coupon_view_activity_class_name");
        helper.init(activity, listener);
        idleUntil(() -> "未配置悬浮activityClass".equals(ShadowToast.getTextOfLatestToast()));
    }

    /**
     * The game's listener gets a user id, the cached token equals the game's token, and
     * gameLoginSuccessCount rises by exactly one.
     */
    @Test
    public void loginReachesGameAndTellsYsdkOnceAfterServer() throws Exception {
        int told = YSDKApi.gameLoginSuccessCount;
        login();
        assertNotNull(loginResult.getUserId());
        assertEquals(loginResult.getToken(), SharePreferencesCache.getToken());
        assertEquals(told + 1, YSDKApi.gameLoginSuccessCount);
    }

    @Test
    public void serverRefusalReachesToastAndListener() throws Exception {
        int told = YSDKApi.gameLoginSuccessCount;
        helper.login(activity);
        // Logging out before the looper runs leaves no record for our server login to read, so
        // that login fails.
        YSDKApi.logout(); // the record is gone before our server login reads it
        idleUntil(() -> loginFailure != null);
        // The failure text is reqCode, a space, then the server's message. No login success is
        // counted and no result reaches the game.
        assertEquals(YYBConstant.REQ_LOGIN + " openid or accesstoken is empty", loginFailure);
        idleUntil(() -> "openid or accesstoken is empty".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(told, YSDKApi.gameLoginSuccessCount);
        assertNull(loginResult);
    }

    @Test
    public void ysdkErrorToastsAndLogsOut() throws Exception {
        login();
        loginResult = null;
        // A nonzero next result makes the YSDK login fail. The helper shows a toast, logs out and
        // reports nothing to the game.
        YSDKApi.setNextLoginRet(1);
        helper.login(activity);
        idleUntil(() -> "UserLogin error!!!".equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(signedInToYsdk());
        assertNull(loginResult);
    }

    @Test
    public void loginChoiceButtonsSignInThroughEachPlatform() throws Exception {
        login();
        UserLoginRet record = new UserLoginRet();
        // Each button is tried in turn, and loginResult is reset so the wait sees the new login.
        for (String button : new String[]{"yw_tv_qq_login", "yw_tv_wx_login"}) {
            loginResult = null;
            helper.showLoginDialog();
            Dialog dialog = ShadowDialog.getLatestDialog();
            dialog.findViewById(id(button)).performClick();
            idleUntil(() -> loginResult != null);
            assertFalse(dialog.isShowing());
            YSDKApi.getLoginRecord(record);
            // The platform stored in the record shows which YSDK platform the button used.
            assertEquals(button.contains("qq") ? ePlatform.QQ.val() : ePlatform.WX.val(), record.platform);
        }
    }

    @Test
    public void autoLoginDialogCountsDownThenLogsIn() throws Exception {
        login();
        loginResult = null;
        YYBAutoLoginDialog dialog = new YYBAutoLoginDialog(activity, activity);
        dialog.show();
        // After half a second the countdown still shows 3s and no login has happened. Four more
        // seconds end it, close the dialog and start the login.
        shadowOf(getMainLooper()).idleFor(Duration.ofMillis(500));
        assertEquals("自动登录中3s", ((TextView) dialog.findViewById(id("tv_countdown"))).getText().toString());
        assertNull(loginResult);
        shadowOf(getMainLooper()).idleFor(Duration.ofSeconds(4));
        assertFalse(dialog.isShowing());
        idleUntil(() -> loginResult != null);
    }

    @Test
    public void autoLoginSwitchLinkLogsOutAndShowsChoice() throws Exception {
        login();
        YYBAutoLoginDialog dialog = new YYBAutoLoginDialog(activity, activity);
        dialog.show();
        // The switch link closes the dialog, logs out of YSDK, clears the token and shows the
        // login choice.
        dialog.findViewById(id("tv_switch_account")).performClick();
        assertFalse(dialog.isShowing());
        assertFalse(signedInToYsdk());
        assertNull(SharePreferencesCache.getToken());
        assertTrue(loginChoiceShowing());
        // Five seconds outlast the countdown, which shows it was cancelled.
        shadowOf(getMainLooper()).idleFor(Duration.ofSeconds(5));
        assertFalse(signedInToYsdk()); // the cancelled countdown does not log in again
    }

    @Test
    public void kickOutSwitchesAccount() throws Exception {
        login();
        // A kick-out from YSDK leads to the login choice with the token cleared, just as
        // switchAccount does.
        YSDKApi.kickOut();
        idleUntil(YYBHelperTest::loginChoiceShowing);
        assertNull(SharePreferencesCache.getToken());
    }

    private PayOrderBean order() {
        // orderId, roleName, serverName and extendParams stay unset.
        PayOrderBean order = new PayOrderBean();
        order.setCpOrderId("cp-1");
        // Expected to reach YSDK as a price of 6.
        order.setAmount("6.5");
        order.setGoodsId("gem_60");
        order.setGoodsName("60 gems");
        order.setRoleId("r1");
        order.setServerId("s1");
        order.setLevel("10");
        return order;
    }

    /**
     * With no preset pay result, the goods, server and cpOrderId reach YSDK along with image bytes
     * that decode. The order check then finds the order unpaid, which ends in a failure toast and
     * one payFailed.
     */
    @Test
    public void payHandsOrderToBuyGoodsAndShowsUnpaidAnswer() throws Exception {
        login();
        helper.pay(activity, order(), payStatus);
        idleUntil(() -> "支付失败 unpaid".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals("gem_60", YSDKApi.lastPayItem.id);
        assertEquals("60 gems", YSDKApi.lastPayItem.name);
        assertEquals(6, YSDKApi.lastPayItem.price);
        assertEquals("s1", YSDKApi.lastZoneId);
        assertEquals("cp-1", YSDKApi.lastMidasExt);
        assertNotNull(BitmapFactory.decodeByteArray(YSDKApi.lastAppResData, 0, YSDKApi.lastAppResData.length));
        assertEquals(List.of("payFailed"), payOutcomes);
    }

    @Test
    public void payParamErrorReachesPayFailed() throws Exception {
        login();
        // This preset pay result must end in payFailed.
        YSDKApi.setNextPayRet(1, 4002, 0);
        helper.pay(activity, order(), payStatus);
        idleUntil(() -> payOutcomes.contains("payFailed"));
    }

    @Test
    public void refusedOrderReachesPayFailed() throws Exception {
        login();
        // Overwriting the stored token after login makes the pay request carry it, and the server
        // refuses the order with invalid token.
        SharePreferencesCache.setToken("stale");
        helper.pay(activity, order(), payStatus);
        idleUntil(() -> "invalid token".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(List.of("payFailed"), payOutcomes);
    }

    @Test
    public void payCancelReachesClosePay() throws Exception {
        login();
        // This preset result must reach closePay, not payFailed.
        YSDKApi.setNextPayRet(1, 4001, 0);
        helper.pay(activity, order(), payStatus);
        idleUntil(() -> payOutcomes.contains("closePay"));
    }

    @Test
    public void paidOrderReachesPaySuccessful() throws Exception {
        login();
        // Cleared so the wait below sees this payment's ext, which is then marked paid on the
        // server.
        YSDKApi.lastYsdkExt = null;
        YSDKApi.setNextPayRet(0, 0, 0);
        helper.pay(activity, order(), payStatus);
        idleUntil(() -> YSDKApi.lastYsdkExt != null);
        SdkServerStub.markPaid(YSDKApi.lastYsdkExt);
        idleUntil(() -> !payOutcomes.isEmpty());
        // Exactly one outcome, so no failure follows the paid answer.
        assertEquals(List.of("paySuccessful"), payOutcomes);
    }

    @Test
    public void unpaidAfterLastRetryReachesPayFailed() throws Exception {
        login();
        // The order is never marked paid, so the status checks end in a single payFailed.
        YSDKApi.setNextPayRet(0, 0, 0);
        helper.pay(activity, order(), payStatus);
        idleUntil(() -> !payOutcomes.isEmpty());
        assertEquals(List.of("payFailed"), payOutcomes);
    }

    @Test
    public void expiredTokenOnPaySwitchesAccount() throws Exception {
        login();
        // This preset result switches the account: YSDK is logged out, the token is cleared, the
        // login choice shows, and the toast text is as asserted below.
        YSDKApi.setNextPayRet(1, 3100, 0);
        helper.pay(activity, order(), payStatus);
        idleUntil(YYBHelperTest::loginChoiceShowing);
        assertFalse(signedInToYsdk());
        assertNull(SharePreferencesCache.getToken());
        assertEquals("登录态过期，请重新登录 set by test", ShadowToast.getTextOfLatestToast());
    }

    /**
     * Builds an anti-addiction instruction with the given type and modal, plus a fixed title,
     * content and URL.
     */
    private static AntiAddictRet instruction(int type, int modal) {
        AntiAddictRet ret = new AntiAddictRet();
        ret.type = type;
        ret.modal = modal;
        ret.title = "健康游戏";
        ret.content = "请注意休息";
        ret.url = "https://127.0.0.1/limit";
        return ret;
    }

    /**
     * A second prompt arriving while one is open is dropped: the same dialog stays latest and the
     * report count rises once, not twice. Once the first prompt is closed, the next instruction
     * shows and is reported again.
     */
    @Test
    public void promptShowsAndDropsSecondWindowUntilClosed() throws Exception {
        login();
        int reported = YSDKApi.reportedAntiAddict.size();
        YSDKApi.notifyAntiAddict(instruction(1, 0), true);
        shadowOf(getMainLooper()).idle();
        AlertDialog prompt = ShadowAlertDialog.getLatestAlertDialog();
        assertTrue(prompt.isShowing());
        assertEquals("请注意休息", shadowOf(prompt).getMessage().toString());

        YSDKApi.notifyAntiAddict(instruction(1, 0), false);
        shadowOf(getMainLooper()).idle();
        assertEquals(prompt, ShadowAlertDialog.getLatestAlertDialog());
        assertEquals(reported + 1, YSDKApi.reportedAntiAddict.size());

        prompt.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        YSDKApi.notifyAntiAddict(instruction(1, 0), false);
        shadowOf(getMainLooper()).idle();
        assertEquals(reported + 2, YSDKApi.reportedAntiAddict.size());
        // Closing the last prompt leaves no window open for the next test.
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(getMainLooper()).idle();
    }

    /**
     * Type 2 logs out of YSDK, clears the token at once, shows a prompt, and the last report
     * carries type 2.
     */
    @Test
    public void forcedOfflineSwitchesAccountAndPrompts() throws Exception {
        login();
        YSDKApi.notifyAntiAddict(instruction(2, 0), true);
        shadowOf(getMainLooper()).idle();
        assertFalse(signedInToYsdk());
        assertNull(SharePreferencesCache.getToken());
        AlertDialog prompt = ShadowAlertDialog.getLatestAlertDialog();
        assertTrue(prompt.isShowing());
        assertEquals(2, YSDKApi.reportedAntiAddict.get(YSDKApi.reportedAntiAddict.size() - 1).type);
        prompt.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(getMainLooper()).idle();
    }

    /**
     * Type 3 with modal 1 opens a popup whose WebView loads the instruction's URL while the login
     * stays. Closing the popup logs out and shows the login choice.
     */
    @Test
    public void webPageOpensAndModalCloseForcesOffline() throws Exception {
        login();
        YSDKApi.notifyAntiAddict(instruction(3, 1), true);
        shadowOf(getMainLooper()).idle();
        PopupWindow popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        assertTrue(popup.isShowing());
        WebView webView = popup.getContentView().findViewById(id("yw_pop_window_webview"));
        assertEquals("https://127.0.0.1/limit", shadowOf(webView).getLastLoadedUrl());
        assertTrue(signedInToYsdk());

        popup.getContentView().findViewById(id("yw_pop_window_close")).performClick();
        assertFalse(popup.isShowing());
        assertFalse(signedInToYsdk());
        assertTrue(loginChoiceShowing());
    }

    @Test
    public void signCoversSortedFieldsWithoutNulls() {
        HashMap<String, Object> fields = new HashMap<>();
        fields.put("b", "2");
        fields.put("a", 1);
        fields.put("c", null);
        // c is dropped and the rest are sorted, so the digest is taken over the text a=1&b=2.
        assertEquals("ed04c91cf6f6ab5a01a31c0295c5da34", MD5Util.md5(new TreeMap<>(Urls.rmNullMap(fields))));
    }
}
