/*
 * Gson fills userId and token from the server's login data, and AccountModule saves the token to
 * SharePreferencesCache.
 */
package com.drametor.gamesdk.common.bean;

/**
 * Our server's login answer. The token goes out with later requests as access_token.
 */
public class LoginResult {

    private String userId;
    private String token;

    public String getUserId() {
        return userId;
    }

    public String getToken() {
        return token;
    }
}
