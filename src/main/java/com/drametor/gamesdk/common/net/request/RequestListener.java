/*
 * Receives the result of one parsed request: error gets the request code, and code gets the server
 * or HTTP code.
 */
package com.drametor.gamesdk.common.net.request;

public interface RequestListener<T> {

    void onSuccess(T t);

    void onFailure(int error, int code, String message);
}
