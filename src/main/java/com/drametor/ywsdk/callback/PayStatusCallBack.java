/*
 * The game's payment outcome; the tests expect exactly one call per payment.
 */
package com.drametor.ywsdk.callback;

/**
 * What the game hears of a payment.
 */
public interface PayStatusCallBack {

    void paySuccessful();

    void payFailed();

    void closePay();
}
