package com.normeno.account.Interfaces;

/** Result of signing in a user already known to the host app. */
public interface ExistingUserSignInCallback {
    void signInSuccess();

    void signInFailed();
}
