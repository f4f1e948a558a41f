package com.google.android.gms.auth.api.identity;

/** Stand-in for a One Tap credential. */
public class SignInCredential {
    private final String id;
    private final String googleIdToken;
    private final String password;

    public SignInCredential(String id, String googleIdToken, String password) {
        this.id = id;
        this.googleIdToken = googleIdToken;
        this.password = password;
    }

    public String getId() {
        return id;
    }

    public String getGoogleIdToken() {
        return googleIdToken;
    }

    public String getPassword() {
        return password;
    }
}
