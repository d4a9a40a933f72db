/*
 * Delivers a result to the SDK's caller; onFailure carries the request code first.
 */
package com.drametor.gamesdk.common.interfaces;

public interface CallBackListener<T> {

    void onSuccess(T t);

    void onFailure(int reqCode, int errorCode, String errorMes);
}
