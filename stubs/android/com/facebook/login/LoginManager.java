package com.facebook.login;

import android.os.Handler;
import android.os.Looper;

import androidx.fragment.app.Fragment;

import com.facebook.AccessToken;
import com.facebook.CallbackManager;
import com.facebook.FacebookCallback;

import java.util.Collection;
import java.util.Date;

/**
 * Stand-in for Facebook login (the SDK is not rebuilt here). A login hands the registered callback
 * the identity that a test or the start command chose with {@link #setStandInIdentity}; with none
 * chosen, the login is cancelled as if the user closed the dialog.
 */
public class LoginManager {

    private static final LoginManager INSTANCE = new LoginManager();
    private static volatile String standInToken;
    private static volatile String standInUserId;

    private FacebookCallback<LoginResult> callback;

    public static LoginManager getInstance() {
        return INSTANCE;
    }

    /** Chooses the Facebook identity that the next logins return; null for none. */
    public static void setStandInIdentity(String userId, String token) {
        standInUserId = userId;
        standInToken = token;
    }

    public void registerCallback(CallbackManager callbackManager, FacebookCallback<LoginResult> callback) {
        this.callback = callback;
    }

    public void logInWithReadPermissions(Fragment fragment, Collection<String> permissions) {
        String token = standInToken;
        String userId = standInUserId;
        new Handler(Looper.getMainLooper()).post(() -> {
            FacebookCallback<LoginResult> target = callback;
            if (target == null) {
                return;
            }
            if (token == null) {
                target.onCancel();
                return;
            }
            AccessToken accessToken = new AccessToken(token, userId, new Date(System.currentTimeMillis() + 3600_000L));
            AccessToken.setCurrentAccessToken(accessToken);
            target.onSuccess(new LoginResult(accessToken));
        });
    }

    public void logOut() {
        AccessToken.setCurrentAccessToken(null);
    }
}
