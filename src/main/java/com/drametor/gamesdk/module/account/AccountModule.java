/*
 * The channel's login path ends in mLoginResultCallBackListener, which records the player and then
 * tells the game's listener. switchAccount clears what is kept in memory and on disk, then hands
 * back to YYBHelper's login choice.
 */
package com.drametor.gamesdk.module.account;

import com.drametor.gamesdk.channel.yyb.YYBHelper;
import com.drametor.gamesdk.common.bean.LoginResult;
import com.drametor.gamesdk.common.cache.SharePreferencesCache;
import com.drametor.gamesdk.common.interfaces.CallBackListener;

/**
 * Keeps the logged-in player and reports each login to the game's listener.
 */
public class AccountModule {

    private static final AccountModule INSTANCE = new AccountModule();
    /**
     * Set on each successful login, replacing the one before it.
     */
    private LoginResult mLoginResult;
    private CallBackListener<LoginResult> mLoginListener;

    /**
     * Handed to the channel by getLoginResultCallBackListener. The token is saved before the game
     * hears of the login, so the game can already read it from the cache.
     */
    private final CallBackListener<LoginResult> mLoginResultCallBackListener = new CallBackListener<LoginResult>() {
        @Override
        public void onSuccess(LoginResult loginResult) {
            mLoginResult = loginResult;
            SharePreferencesCache.setToken(loginResult.getToken());
            if (mLoginListener != null) {
                mLoginListener.onSuccess(loginResult);
            }
        }

        @Override
        public void onFailure(int reqCode, int errorCode, String errorMes) {
            // A failure keeps the earlier login and token. With no game listener set, results are
            // dropped, although a success is still stored.
            if (mLoginListener != null) {
                mLoginListener.onFailure(reqCode, errorCode, errorMes);
            }
        }
    };

    public static AccountModule getInstance() {
        return INSTANCE;
    }

    /**
     * The game's login listener.
     */
    public void setLoginListener(CallBackListener<LoginResult> loginListener) {
        mLoginListener = loginListener;
    }

    public CallBackListener<LoginResult> getLoginResultCallBackListener() {
        return mLoginResultCallBackListener;
    }

    public void cleanMemoryCache() {
        mLoginResult = null;
    }

    public void cleanLoginToken() {
        SharePreferencesCache.setToken(null);
    }

    /**
     * Drops the kept login and shows the login choice again.
     */
    public void switchAccount() {
        cleanMemoryCache();
        cleanLoginToken();
        YYBHelper.getInstance().showLoginDialog();
    }
}
