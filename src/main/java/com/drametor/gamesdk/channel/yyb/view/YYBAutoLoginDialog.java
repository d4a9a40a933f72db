/*
 * Shows a dialog that cannot be cancelled by the user, counts down four seconds, and then logs in
 * automatically through YYBHelper.yybAutoLogin. The timer is created and started in onStart and
 * cancelled in dismiss, preDismiss and onClick. The automatic login therefore runs only if the
 * dialog is still showing when the count ends. Tapping the switch-account text instead logs out,
 * clears the cached account data and token, and opens the login dialog.
 */
package com.drametor.gamesdk.channel.yyb.view;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.drametor.gamesdk.channel.yyb.YYBHelper;
import com.drametor.gamesdk.common.base.BaseDialog;
import com.drametor.gamesdk.common.bean.LoginResult;
import com.drametor.gamesdk.common.interfaces.CallBackListener;
import com.drametor.gamesdk.common.utils.MappingDerUtil;
import com.drametor.gamesdk.module.account.AccountModule;

public class YYBAutoLoginDialog extends BaseDialog implements View.OnClickListener {

    private CallBackListener<LoginResult> mDialogCallbackListener;
    private Context context;
    private Activity mActivity;
    private LinearLayout mLinearLayout;

    /**
     * The style, layout and view ids are all looked up by resource name through MappingDerUtil
     * against the Activity.
     */
    public YYBAutoLoginDialog(Context context, Activity activity) {
        super(context, MappingDerUtil.getResource(activity, "style", "yw_common_dialog"));
        this.context = context;
        this.mActivity = activity;
    }

    private TextView tvCountdown;
    private TextView tvSwitchAccount;


    private void bindView() {
        mLinearLayout= findViewById(MappingDerUtil.getResource(mActivity, "id", "lin_visitor_login"));
        tvCountdown = findViewById(MappingDerUtil.getResource(mActivity, "id", "tv_countdown"));
        tvSwitchAccount = findViewById(MappingDerUtil.getResource(mActivity, "id", "tv_switch_account"));
        // Only the switch-account text gets this click handler, so onClick does not check which
        // view was tapped.
        tvSwitchAccount.setOnClickListener(this);
    }

    @Override
    public void dismiss() {
        // Cancelling the timer first stops onFinish from firing later and starting a login after
        // the dialog is gone. Exceptions from closing are printed instead of thrown.
        try {
            if (mCountDownTimer != null) {
                mCountDownTimer.cancel();
            }
            super.dismiss();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onClick(View view) {
        // The countdown is stopped first so it cannot reach onFinish and auto-login the account
        // being switched away from.
        mCountDownTimer.cancel();
        YYBHelper.getInstance().logOut();
        // The in-memory account data and the saved login token are cleared after the logout, so
        // the next login starts without the previous session.
        AccountModule.getInstance().cleanMemoryCache();
        AccountModule.getInstance().cleanLoginToken();
        dismiss();
        YYBHelper.getInstance().showLoginDialog();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(MappingDerUtil.getResource(mActivity, "layout", "yw_yyb_auto_login_dialog"));
        // Back cannot close the dialog, so the user leaves it only when the countdown ends or by
        // tapping switch account.
        setCancelable(false);
        bindView();
    }

    //倒计时，结束后自动登录
    private CountDownTimer mCountDownTimer;
    private final long TOTAL_TIME = 4000;//倒计时总时间
    private final long INTERVAL_TIME = 500;// 每次减少的间隔时间

    @Override
    public void onStart() {
        super.onStart();

        // A new timer is built on every onStart, so showing the dialog again restarts the full
        // four-second count.
        mCountDownTimer = new CountDownTimer(TOTAL_TIME, INTERVAL_TIME) {
            @Override
            public void onTick(long time) {
                // Integer division drops the fraction, so 2600 ms shows as 2s and anything under
                // 1000 ms shows as 0s.
                String sec = String.valueOf(time / 1000);
                tvCountdown.setText("自动登录中" + sec + "s");
            }

            @Override
            public void onFinish() {
                // The dialog closes before yybAutoLogin is called. dismiss also cancels this
                // timer, which has already finished.
                dismiss();
                YYBHelper.getInstance().yybAutoLogin();
            }
        };
        mCountDownTimer.start();
    }


    @Override
    public void preDismiss() {
        if (mCountDownTimer != null) {
            mCountDownTimer.cancel();
        }
        super.preDismiss();
    }


    @Override
    public void setCancelable(boolean flag) {
        super.setCancelable(flag);
    }

    @Override
    public void show() {
        try {
            // Exceptions thrown while showing the dialog are printed rather than passed to the
            // caller.
            super.show();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
