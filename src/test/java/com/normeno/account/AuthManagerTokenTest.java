/*
 * These tests cover AuthManager's token handling with Robolectric's shared preferences and the
 * account API. setUp gives the singleton the application, logs out and points the API at an
 * address where nothing listens; tearDown restores the default URLs. The refresh callbacks append
 * each outcome to a list in call order, so a test checks the result of each refreshInfo call by
 * its index.
 */
package com.normeno.account;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Context;
import android.os.Looper;

import com.google.gson.JsonObject;
import com.normeno.account.Interfaces.GetUserCallback;
import com.normeno.account.Interfaces.RefreshTokenCallbacks;

import java.util.ArrayList;
import java.util.List;

import api.ApiClient;
import stubs.server.LearningServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The app token's life in AuthManager: kept encrypted, refreshed after a day, dropped on logout. */
@RunWith(RobolectricTestRunner.class)
public class AuthManagerTokenTest {

    /**
     * Refresh outcomes in the order the callbacks fire; index n belongs to the (n+1)th refreshInfo
     * call.
     */
    private final List<String> outcomes = new ArrayList<>();
    private AuthManager authManager;

    private final RefreshTokenCallbacks callbacks = new RefreshTokenCallbacks() {
        @Override public void onTokenRefreshSuccess() { outcomes.add("success"); }
        @Override public void onTokenRefreshNotNeeded() { outcomes.add("not needed"); }
        @Override public void onTokenRefreshFailed() { outcomes.add("failed"); }
        @Override public void onTokenRefreshError() { outcomes.add("error"); }
        @Override public void onTokenExpired() { outcomes.add("expired"); }
    };

    /**
     * This callback does nothing, since the tests assert only the refresh outcomes.
     */
    private final GetUserCallback userCallback = new GetUserCallback() {
        @Override public String getUserSuccess(JsonObject response) { return null; }
        @Override public void getUserFailed() { }
    };

    @Before
    public void setUp() {
        Application application = RuntimeEnvironment.getApplication();
        authManager = AuthManager.getInstance();
        // Gives AuthManager the application before any other call, so it has a context for its
        // preferences.
        authManager.initializeAccountKitInApplication(() -> application);
        // The singleton lives across tests, so any token from an earlier test is cleared first.
        authManager.logout();
        // Nothing listens on port 9 here: the accounts hosts are unreachable.
        ApiClient.setBaseUrls("http://127.0.0.1:9/accounts/api/", "http://127.0.0.1:9/api/");
    }

    @After
    public void tearDown() {
        ApiClient.setBaseUrls(ApiClient.DEFAULT_BASE_URL, ApiClient.APP_BASE_URL);
    }

    @Test
    public void tokenIsStoredEncryptedAndLogoutDropsIt() {
        authManager.saveAuthenticationToken("app-token");
        // Reads the raw stored value. It must differ from the plain token, while the getter
        // returns the token with the "JWT " prefix.
        String stored = RuntimeEnvironment.getApplication()
                .getSharedPreferences("ACCKIT_LIBRARY_040147", Context.MODE_PRIVATE).getString("JWT_TOKEN", null);
        assertNotEquals("app-token", stored);
        assertTrue(authManager.isLoggedIn());
        assertEquals("JWT app-token", authManager.getAuthenticationToken());

        authManager.logout();
        assertFalse(authManager.isLoggedIn());
        assertNull(authManager.getAuthenticationToken());
    }

    @Test
    public void tokenIsRefreshedOnlyAfterADayKeptWhenTheServerIsUnreachableAndExpiresWhenRefused() throws Exception {
        authManager.saveAuthenticationToken("app-token");
        authManager.refreshInfo("key", callbacks, userCallback, false);
        // A fresh token needs no refresh, and the outcome is read right after the call, without
        // waiting.
        assertEquals("not needed", outcomes.get(0));

        // A session start 25 hours back is past the one-day limit, so a refresh is attempted. The
        // unreachable host makes it fail, and the token is kept.
        authManager.saveJWTSessionStartTime(System.currentTimeMillis() - 25L * 60 * 60 * 1000);
        authManager.refreshInfo("key", callbacks, userCallback, false);
        long end = System.currentTimeMillis() + 10_000;
        // The failure arrives asynchronously, so this polls for a second outcome for up to 10 s,
        // draining the main looper.
        while (outcomes.size() < 2 && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(20);
        }
        assertEquals("failed", outcomes.get(1));
        assertEquals("JWT app-token", authManager.getAuthenticationToken());

        // The account server on this machine refuses a token it did not issue: the session expired.
        LearningServer server = new LearningServer(0).start();
        try {
            ApiClient.setBaseUrls(server.accountsBaseUrl(), server.learningBaseUrl());
            authManager.refreshInfo("key", callbacks, userCallback, false);
            end = System.currentTimeMillis() + 10_000;
            while (outcomes.size() < 3 && System.currentTimeMillis() < end) {
                shadowOf(Looper.getMainLooper()).idle();
                Thread.sleep(20);
            }
        } finally {
            server.stop();
        }
        // This server refuses the token, so the third outcome is expired.
        assertEquals("expired", outcomes.get(2));
    }
}
