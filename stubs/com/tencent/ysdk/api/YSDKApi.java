package com.tencent.ysdk.api;

import android.content.Intent;
import android.os.Handler;
import android.os.Looper;

import com.tencent.ysdk.framework.common.ePlatform;
import com.tencent.ysdk.framework.login.IYsdkLoginCallback;
import com.tencent.ysdk.framework.login.YsdkLoginConfig;
import com.tencent.ysdk.module.antiaddiction.listener.AntiAddictListener;
import com.tencent.ysdk.module.antiaddiction.model.AntiAddictRet;
import com.tencent.ysdk.module.pay.PayItem;
import com.tencent.ysdk.module.pay.PayListener;
import com.tencent.ysdk.module.pay.PayRet;
import com.tencent.ysdk.module.user.UserLoginRet;

import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

/**
 * Stand-in for Tencent YSDK's entry point (sign-in and Midas billing; no registry serves YSDK).
 * A sign-in makes an open id and tokens and keeps them as the login record; every answer reaches
 * the kept callback on the main thread. Billing answers unpaid unless a test's own call sets the
 * next answer. The methods under "test calls" are a test's own: nothing else calls them.
 */
public class YSDKApi {

    private static IYsdkLoginCallback sLoginCallback;
    private static AntiAddictListener sAntiAddictListener;
    private static UserLoginRet sRecord;
    private static int sNextLoginRet;
    private static PayRet sNextPayRet;

    /** How many times the game told YSDK its own login succeeded. */
    public static int gameLoginSuccessCount;
    /** The instructions the game reported as carried out. */
    public static final List<AntiAddictRet> reportedAntiAddict = new ArrayList<>();
    /** What the last buyGoods was given. */
    public static PayItem lastPayItem;
    public static String lastZoneId;
    public static String lastAppKey;
    public static byte[] lastAppResData;
    public static String lastMidasExt;
    public static String lastYsdkExt;

    private static void post(Runnable runnable) {
        new Handler(Looper.getMainLooper()).post(runnable);
    }

    public static void init() {
        // Nothing to start: the stand-in holds its state in memory.
    }

    public static void setAntiAddictListener(AntiAddictListener listener) {
        sAntiAddictListener = listener;
    }

    /**
     * Keeps the callback; signs in with the kept record when the config asks for auto login and
     * one is kept, else with the first platform the config lists.
     */
    public static void loginWithUi(YsdkLoginConfig config, IYsdkLoginCallback callback) {
        sLoginCallback = callback;
        // This stub shows no login UI and signs in at once, unlike YSDK's loginWithUi, which
        // presents its login screen first.
        if (config.autoLogin && sRecord != null) {
            autoLogin();
        } else {
            login(config.loginPlatforms[0]);
        }
    }

    public static void login(ePlatform platform) {
        signIn(platform.val(), UUID.randomUUID().toString());
    }

    public static void autoLogin() {
        if (sRecord == null) {
            UserLoginRet failed = new UserLoginRet();
            failed.ret = failed.flag = 1001;
            failed.msg = "no login record";
            IYsdkLoginCallback callback = sLoginCallback;
            post(() -> callback.onYsdkLoginFail(failed));
        } else {
            signIn(sRecord.platform, sRecord.open_id);
        }
    }

    private static void signIn(int platform, String openId) {
        UserLoginRet ret = new UserLoginRet();
        ret.platform = platform;
        ret.ret = ret.flag = sNextLoginRet;
        sNextLoginRet = 0;
        if (ret.ret == 0) {
            ret.open_id = openId;
            ret.accessToken = UUID.randomUUID().toString();
            ret.payToken = UUID.randomUUID().toString();
            sRecord = new UserLoginRet();
            copy(ret, sRecord);
        } else {
            ret.msg = "login failed";
        }
        IYsdkLoginCallback callback = sLoginCallback;
        post(() -> callback.onYsdkLoginSuccess(ret, () -> gameLoginSuccessCount++));
    }

    public static void logout() {
        sRecord = null;
    }

    /**
     * Copies the login record into ret; without one, ret says so and holds no open id or token.
     */
    public static int getLoginRecord(UserLoginRet ret) {
        if (sRecord == null) {
            copy(new UserLoginRet(), ret);
            ret.ret = ret.flag = 1001;
        } else {
            copy(sRecord, ret);
        }
        return ret.ret;
    }

    private static void copy(UserLoginRet from, UserLoginRet to) {
        to.ret = from.ret;
        to.flag = from.flag;
        to.msg = from.msg;
        to.platform = from.platform;
        to.open_id = from.open_id;
        to.accessToken = from.accessToken;
        to.payToken = from.payToken;
    }

    public static void onActivityResult(int requestCode, int resultCode, Intent data) {
        // No QQ or WeChat app answers here, so there is no result to take in.
    }

    public static void reportAntiAddictExecute(AntiAddictRet ret, long time) {
        reportedAntiAddict.add(ret);
    }

    public static void buyGoods(boolean isCanChange, String zoneId, PayItem payItem, String appKey, byte[] appResData,
                                String midasExt, String ysdkExt, PayListener listener) {
        lastZoneId = zoneId;
        lastPayItem = payItem;
        lastAppKey = appKey;
        lastAppResData = appResData;
        lastMidasExt = midasExt;
        lastYsdkExt = ysdkExt;
        // No Midas payment page opens in this stub. Unlike YSDK's buyGoods, which lets the player
        // pay first, the answer comes straight from the preset or from the unpaid default.
        PayRet ret = sNextPayRet;
        sNextPayRet = null;
        if (ret == null) {
            ret = new PayRet();
            ret.payState = 2;
            ret.msg = "unpaid";
        }
        ret.ysdkExtInfo = ysdkExt;
        PayRet answer = ret;
        post(() -> listener.OnPayNotify(answer));
    }

    // ---- test calls ----

    /** The next buyGoods answers with these, e.g. (0, 0, 0) paid, (1, 4001, 0) cancelled. */
    public static void setNextPayRet(int ret, int flag, int payState) {
        sNextPayRet = new PayRet();
        sNextPayRet.ret = ret;
        sNextPayRet.flag = flag;
        sNextPayRet.payState = payState;
        sNextPayRet.msg = "set by test";
    }

    /** The next sign-in answers with this ret. */
    public static void setNextLoginRet(int ret) {
        sNextLoginRet = ret;
    }

    /** Another device took the account: the record is dropped and the game is told. */
    public static void kickOut() {
        UserLoginRet ret = new UserLoginRet();
        getLoginRecord(ret);
        sRecord = null;
        IYsdkLoginCallback callback = sLoginCallback;
        post(() -> callback.onYsdkLoginKickOut(ret));
    }

    /** Hands an instruction to the registered listener, as a time limit or a login limit. */
    public static void notifyAntiAddict(AntiAddictRet ret, boolean timeLimit) {
        post(() -> {
            if (timeLimit) {
                sAntiAddictListener.onTimeLimitNotify(ret);
            } else {
                sAntiAddictListener.onLoginLimitNotify(ret);
            }
        });
    }
}
