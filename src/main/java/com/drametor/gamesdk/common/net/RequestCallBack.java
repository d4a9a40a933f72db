/*
 * Maps each Retrofit outcome to exactly one listener call, tagging failures with reqCode so that
 * one listener can tell requests apart.
 */
package com.drametor.gamesdk.common.net;

import com.drametor.gamesdk.common.bean.ResponseResult;
import com.drametor.gamesdk.common.net.request.RequestListener;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Hands the data of a success answer to the listener; any other code, an HTTP error or a network
 * failure reaches onFailure with the request code.
 */
public class RequestCallBack<T> implements Callback<ResponseResult<T>> {

    private final int reqCode;
    private final RequestListener<T> listener;

    public RequestCallBack(int reqCode, RequestListener<T> listener) {
        this.reqCode = reqCode;
        this.listener = listener;
    }

    @Override
    public void onResponse(Call<ResponseResult<T>> call, Response<ResponseResult<T>> response) {
        // body() is null for a non-2xx status or an empty answer; in that case the HTTP status
        // code and reason go to onFailure.
        ResponseResult<T> result = response.body();
        if (result == null) {
            listener.onFailure(reqCode, response.code(), response.message());
        } else if (result.getCode() == ResponseResult.SUCCESS_CODE) {
            listener.onSuccess(result.getData());
        } else {
            listener.onFailure(reqCode, result.getCode(), result.getMessage());
        }
    }

    @Override
    public void onFailure(Call<ResponseResult<T>> call, Throwable t) {
        // -1 marks a transport failure, where there is no HTTP or server code; the message may be
        // null.
        listener.onFailure(reqCode, -1, t.getMessage());
    }
}
