/*
 * Plays the game side of the example. onCreate registers a login listener with AccountModule, then
 * asks YYBHelper to init and to log in. On a successful login, the listener fills one PayOrderBean
 * and hands it to YYBHelper's pay. Every step is reported through say, so the run's output is a
 * plain log of the answers each callback received.
 */
package com.drametor.gamesdk.example;

import android.app.Activity;
import android.os.Bundle;

import com.drametor.gamesdk.channel.yyb.YYBHelper;
import com.drametor.gamesdk.common.bean.LoginResult;
import com.drametor.gamesdk.common.bean.PayOrderBean;
import com.drametor.gamesdk.common.interfaces.CallBackListener;
import com.drametor.gamesdk.module.account.AccountModule;
import com.drametor.ywsdk.callback.PayStatusCallBack;

/**
 * The example's game: it starts the module, logs in, and once logged in pays for one order.
 */
public class GameActivity extends Activity {

    /**
     * Writes to standard output. ExampleRun uses it too, so its lines and the activity's lines end
     * up in one log.
     */
    static void say(String line) {
        System.out.println(line);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Set before init and login are called, so the answer to this activity's login request has
        // a listener to reach.
        AccountModule.getInstance().setLoginListener(new CallBackListener<LoginResult>() {
            @Override
            public void onSuccess(LoginResult result) {
                say("login: player " + result.getUserId() + ", token " + result.getToken());
                // The order is built only inside a successful login answer, so this activity calls
                // pay only after login has reported success.
                PayOrderBean order = new PayOrderBean();
                order.setCpOrderId("game-order-1");
                order.setAmount("6");
                order.setGoodsId("gem_60");
                order.setGoodsName("60 gems");
                order.setRoleId("role-1");
                order.setRoleName("Hero");
                order.setServerId("1");
                order.setServerName("Server 1");
                order.setLevel("10");
                // The three callbacks only print. None of them retries or changes state, so a
                // failed or closed payment simply ends the flow.
                YYBHelper.getInstance().pay(GameActivity.this, order, new PayStatusCallBack() {
                    public void paySuccessful() { say("pay: paySuccessful"); }
                    public void payFailed() { say("pay: payFailed"); }
                    public void closePay() { say("pay: closePay"); }
                });
            }

            @Override
            public void onFailure(int reqCode, int errorCode, String errorMes) {
                say("login failed: " + errorMes);
            }
        });
        // init and login are called one after the other without waiting for init's onSuccess.
        // Nothing here orders them beyond the order of the calls.
        YYBHelper.getInstance().init(this, new CallBackListener<Object>() {
            public void onSuccess(Object answer) { say("init: onSuccess(\"" + answer + "\")"); }
            public void onFailure(int reqCode, int errorCode, String errorMes) { say("init failed: " + errorMes); }
        });
        YYBHelper.getInstance().login(this);
    }
}
