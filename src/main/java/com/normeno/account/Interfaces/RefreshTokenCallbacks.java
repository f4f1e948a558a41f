/*
 * Five outcomes, one method each; an implementer must write all five, as none has a default body.
 */
package com.normeno.account.Interfaces;

/** Outcome of a token refresh. */
public interface RefreshTokenCallbacks {
    void onTokenRefreshSuccess();

    void onTokenRefreshNotNeeded();

    void onTokenRefreshFailed();

    void onTokenRefreshError();

    void onTokenExpired();
}
