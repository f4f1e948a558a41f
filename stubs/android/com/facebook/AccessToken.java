/*
 * Holds a token string, user id and expiry, and keeps the current token only in a static field,
 * unlike the Facebook SDK, which also caches it in storage.
 */
package com.facebook;

import java.util.Date;

/** Stand-in for a Facebook access token: the token string and when it expires. */
public class AccessToken {

    private static volatile AccessToken current;

    private final String token;
    private final String userId;
    private final Date expires;

    public AccessToken(String token, String userId, Date expires) {
        this.token = token;
        this.userId = userId;
        this.expires = expires;
    }

    public static AccessToken getCurrentAccessToken() {
        return current;
    }

    public static void setCurrentAccessToken(AccessToken accessToken) {
        current = accessToken;
    }

    public String getToken() {
        return token;
    }

    public String getUserId() {
        return userId;
    }

    public boolean isExpired() {
        return new Date().after(expires);
    }
}
