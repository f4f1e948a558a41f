package com.google.android.gms.auth.api.identity;

import android.content.Context;

/**
 * Stand-in for Google One Tap sign-in (Play services is not rebuilt here). The Google account it
 * signs in is the one a test or the start command chose with {@link #setStandInAccount}.
 */
public final class Identity {

    static volatile String standInId;
    static volatile String standInIdToken;

    private Identity() {
    }

    /** Chooses the Google account (e-mail and ID token) that sign-in returns; null for none. */
    public static void setStandInAccount(String id, String idToken) {
        standInId = id;
        standInIdToken = idToken;
    }

    public static SignInClient getSignInClient(Context context) {
        return new SignInClient(context.getApplicationContext());
    }
}
