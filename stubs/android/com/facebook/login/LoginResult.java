/*
 * Carries only the access token, whereas the SDK's LoginResult also holds the granted and denied
 * permissions.
 */
package com.facebook.login;

import com.facebook.AccessToken;

/** Stand-in for a Facebook login's result. */
public class LoginResult {
    private final AccessToken accessToken;

    public LoginResult(AccessToken accessToken) {
        this.accessToken = accessToken;
    }

    public AccessToken getAccessToken() {
        return accessToken;
    }
}
