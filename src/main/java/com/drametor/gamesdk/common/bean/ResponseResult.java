/*
 * Gson fills the private fields directly. code is the server's own result code, checked against
 * SUCCESS_CODE separately from the HTTP status.
 */
package com.drametor.gamesdk.common.bean;

/**
 * Our server's answer: code, message and the data.
 */
public class ResponseResult<T> {

    public static final int SUCCESS_CODE = 200;

    private int code;
    private String message;
    private T data;

    public int getCode() {
        return code;
    }

    public String getMessage() {
        return message;
    }

    public T getData() {
        return data;
    }
}
