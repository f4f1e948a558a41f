package com.normeno.account;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.Looper;

import com.facebook.FacebookSdk;
import com.facebook.login.LoginManager;
import com.normeno.account.activitykt.NormenoAccount2Activity;

import org.json.JSONException;
import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import api.ApiClient;
import stubs.server.LearningServer;

/**
 * A guest signs in with Facebook on the account screen: the accounts server on this machine
 * answers the social sign-in, the app's authenticate URL gives the app token, and the screen
 * closes with RESULT_OK and the user signed in.
 */
@RunWith(RobolectricTestRunner.class)
public class FacebookSignInTest {

    private LearningServer server;

    /** The host app's side of the sign-in, as the learning app's login screen provides it. */
    public static class AppUser {
        String id;
        String name;
    }

    private final AuthManager.LoginBuilder.AppUserProvider<AppUser> host = new AuthManager.LoginBuilder.AppUserProvider<AppUser>() {
        @Override public AppUser getUser(JSONObject json) {
            AppUser user = new AppUser();
            user.id = json.optJSONObject("user").optString("_id");
            user.name = json.optJSONObject("user").optString("name");
            return user;
        }
        @Override public String getAuthenticationToken(JSONObject json) {
            try {
                return json.getJSONObject("auth").getString("token");
            } catch (JSONException e) {
                return null;
            }
        }
        @Override public void doOnLogInComplete(boolean goToEditProfileActivity) { }
        @Override public String getMainAppUsersName() { return null; }
        @Override public String getMainAppUsersImage() { return null; }
        @Override public int getMainAppUsersGender() { return -1; }
    };

    @Before
    public void setUp() throws Exception {
        server = new LearningServer(0).start();
        ApiClient.setBaseUrls(server.accountsBaseUrl(), server.learningBaseUrl());
    }

    @After
    public void tearDown() {
        server.stop();
        LoginManager.setStandInIdentity(null, null);
        ApiClient.setBaseUrls(ApiClient.DEFAULT_BASE_URL, ApiClient.APP_BASE_URL);
    }

    @Test
    public void facebookSignInEndsSignedInWithTheAppToken() throws Exception {
        Application application = RuntimeEnvironment.getApplication();
        AuthManager authManager = AuthManager.getInstance();
        authManager.initializeAccountKitInApplication(() -> application);
        authManager.logout();
        FacebookSdk.sdkInitialize(application);
        LoginManager.setStandInIdentity("fb-1", "facebook-token-1");

        Intent intent = new AuthManager.LoginBuilder<AppUser>(application)
                .withMainAppsBaseUrl("https://api.app.example/api/")
                .withAppAuthenticateApiUrl("https://api.app.example/api/account/authenticate")
                .withUserClass(AppUser.class)
                .withAppUserProvider(host)
                .withFaceBookLogin()
                .getLoginActivity();
        ActivityController<NormenoAccount2Activity> controller =
                Robolectric.buildActivity(NormenoAccount2Activity.class, intent).setup();

        long end = System.currentTimeMillis() + 15_000;
        while (!controller.get().isFinishing() && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(20);
        }
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(controller.get().isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(controller.get()).getResultCode());
        assertTrue(authManager.isLoggedIn());
    }
}
