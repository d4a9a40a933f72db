/*
 * Gson fills data from the answer, and Urls.getT parses it into the wanted bean.
 */
package com.drametor.gamesdk.common.bean;

/**
 * The answer's data as the server sends it: the JSON text of the result bean.
 */
public class AESDataBean {

    private String data;

    public String getData() {
        return data;
    }
}
