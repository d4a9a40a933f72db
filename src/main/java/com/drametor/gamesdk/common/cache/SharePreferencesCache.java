/*
 * Reads and writes the token in the private yw_sdk_cache file. It gets its context from
 * ApiDataBean, so ApiDataBean.init must run first.
 */
package com.drametor.gamesdk.common.cache;

import android.content.Context;
import android.content.SharedPreferences;

import com.drametor.gamesdk.common.bean.ApiDataBean;

/**
 * The login token, kept in the app's SharedPreferences.
 */
public class SharePreferencesCache {

    private static final String KEY_TOKEN = "token";

    private static SharedPreferences preferences() {
        return ApiDataBean.getInstance().getContext().getSharedPreferences("yw_sdk_cache", Context.MODE_PRIVATE);
    }

    public static String getToken() {
        return preferences().getString(KEY_TOKEN, null);
    }

    /**
     * apply updates memory at once and writes to disk later, so a getToken call right after sees
     * the new value. A null token removes the key, so getToken then returns null.
     */
    public static void setToken(String token) {
        preferences().edit().putString(KEY_TOKEN, token).apply();
    }
}
