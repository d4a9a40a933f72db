/*
 * Each subclass builds one Retrofit client in its constructor and exposes the generated API
 * through requestAPI.
 */
package com.drametor.gamesdk.common.net;

import android.os.Handler;
import android.os.Looper;

import com.drametor.gamesdk.channel.base.BaseConstant;
import com.drametor.gamesdk.common.bean.ApiDataBean;

import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * Builds Retrofit once for its API. The base URL is the ywxs_base_url setting; answers reach the
 * listeners on the main thread.
 */
public abstract class AbsRequestExecutor<T> {

    protected final T requestAPI;

    protected AbsRequestExecutor() {
        // ApiDataBean.init must run first. Retrofit rejects a missing base URL and one that does
        // not end in '/'.
        Retrofit retrofit = new Retrofit.Builder()
                .baseUrl(BaseConstant.getMetaString(ApiDataBean.getInstance().getContext(), "ywxs_base_url"))
                .addConverterFactory(GsonConverterFactory.create())
                .callbackExecutor(command -> new Handler(Looper.getMainLooper()).post(command))
                .build();
        // getAPI runs here, inside the superclass constructor and before a subclass's own fields
        // are set, so it must return a constant.
        requestAPI = retrofit.create(getAPI());
    }

    public abstract Class<T> getAPI();
}
