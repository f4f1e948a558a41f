/*
 * Keeps the account session for a host app as one shared instance. It stores the JWT and the SSO
 * token RSA-encrypted in a private SharedPreferences file, and keeps the host's user object,
 * profile fields, timestamps and language there too. initializeAccountKitInApplication has to run
 * first, because it sets the listener, the preferences and the crypto helper that almost every
 * other method reads; getInstance(Context) throws until then. LoginBuilder and EditProfileBuilder
 * build intents for the login and profile screens and register local broadcast receivers, which
 * write the results back into this instance and call the host's provider. The refresh methods
 * compare stored timestamps with fixed gaps, call the Retrofit service asynchronously and report
 * through the host's callbacks.
 */
package com.normeno.account;

import app.resources.StringResources;
import android.app.Activity;
import android.app.Application;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.text.TextUtils;

import androidx.annotation.Keep;

import api.AccountKitAPIService;
import api.ApiClient;

import app.account.AccountUtils;
import app.account.LanguageCodes;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonParser;
import com.google.gson.JsonObject;
import com.normeno.account.Interfaces.ApplicationListener;
import com.normeno.account.Interfaces.ExistingUserSignInCallback;
import com.normeno.account.Interfaces.GetUserCallback;
import com.normeno.account.Interfaces.OtpVerifyCallBack;
import com.normeno.account.Interfaces.RefreshTokenCallbacks;
import com.normeno.account.Interfaces.UpdateOnRetrofitCallBack;
import com.normeno.account.activitykt.NormenoAccount2Activity;
import com.normeno.account.model.DataModel;
import normeno.learning.data.remote.dto.account.RefreshTokenResponse;
import com.normeno.account.model.RequestOtpResponse;
import com.normeno.account.model.SsoUser;
import com.normeno.account.model.UserMeFromApi;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import java.io.Serializable;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;
import java.util.concurrent.ConcurrentHashMap;

import lombok.SneakyThrows;

import org.json.JSONException;
import org.json.JSONObject;

import security.RequestSigner;
import security.RsaCrypto;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.functions.Function3;

/**
 * One instance holds every session value; the nested builders and receivers read its fields
 * directly through the static instance, so they assume it already exists and is initialized.
 */
@Keep
public class AuthManager implements Serializable {

    /**
     * Created lazily by either getInstance overload and then shared by every caller in the
     * process.
     */
    private static AuthManager instance;
    private static String TAG = AuthManager.class.getName();
    private static String LOG_MSG;

    /**
     * The private preferences file that holds every persisted value here: encrypted tokens,
     * timestamps, user JSON, profile fields and language. It is null until
     * initializeAccountKitInApplication runs; hasPassword and updatePassword reopen it themselves
     * when it is null.
     */
    private SharedPreferences mSharedPreferences;
    /**
     * Cached Authorization header, the stored token prefixed with "JWT ". Null means it has not
     * been read from preferences yet, or nothing is stored.
     */
    private String mAuthHeader;

    /**
     * In-memory copy of the host app's user, of whatever class the caller saved it with.
     * saveAppUser fills it, and getUser fills it lazily from JSON.
     */
    private Object mUser;

    /**
     * Age after which refreshInfo renews the JWT and the SSO token: 24 * 60 * 60 * 1000 =
     * 86,400,000 ms.
     */
    private static long TOKEN_REFRESH_GAP_MS = 24 * 60 * 60 * 1000; // 24 hrs
    /**
     * 12 * 60 * 60 * 1000 = 43,200,000 ms. refreshInfo fetches the SSO user again once this much
     * time has passed since sso_user_refresh_time.
     */
    private static long USER_REFRESH_GAP_MS = 12 * 60 * 60 * 1000;

    /**
     * Filled by saveRemoteConfigData. It is created only when absent during initialization, so
     * calling initialization again keeps the entries already merged.
     */
    private ConcurrentHashMap<String, Object> remoteConfigData;

    /**
     * Preference key under which RsaCrypto keeps the encrypted JWT; reads and writes must use the
     * same key.
     */
    private static final String JWT_TOKEN = "JWT_TOKEN";
    /**
     * Preference key for the epoch-ms time the JWT was last saved. refreshInfo measures the
     * token's age from this value.
     */
    private static final String JWT_SESSION_START_TIME = "SESSION_START_TIME";

    /**
     * Preference key for the Gson JSON of the host's user; getUser parses it back with the class
     * the caller passes.
     */
    private static final String LOGGED_IN_APP_USER = "LOGGED_IN_APP_USER";

    /**
     * The default loggers only build a message and return null, so events go nowhere until the
     * host installs its own loggers through the setters.
     */
    private Function2<String, TreeMap<String, Object>, Void> multiEventLogger = (eventName, stringObjectMap) -> {
        String logMsg = "failed -> " + eventName + "  " + stringObjectMap.toString();
        return null;
    };

    /**
     * Calls paramValue.toString(), so this default expects a non-null value.
     */
    private Function3<String, String, Object, Void> singleEventLogger = (eventName, paramName, paramValue) -> {
        String logMsg = "failed -> " + eventName + " " + paramName + " " + paramValue.toString();
        return null;
    };

    /**
     * By default neither name nor picture onboarding is needed. These suppliers are consulted only
     * when withRespectToSsoUser is false.
     */
    private Function0<Boolean> isOnboardingForNameNeeded = () -> false;
    private Function0<Boolean> isOnboardingForPictureNeeded = () -> false;
    /**
     * Supplier of the host's version, empty by default; this class only stores it and hands it
     * back.
     */
    private Function0<String> mainAppVersion = () -> "";
    /**
     * Passed to ApiClient.getAPIService on every network call made here; it is empty until
     * setMainAppVersionCode is called.
     */
    private String mainAppVersionCode = "";

    /**
     * Encrypts and decrypts the JWT and SSO token entries in mSharedPreferences. It is built in
     * initializeAccountKitInApplication, so every token read or write needs that call first.
     */
    private RsaCrypto rsaCrypto;

    private boolean showBits = false;

    /**
     * Source of the host Application. getInstance(Context) and each builder intent method throw
     * IllegalStateException while this is null.
     */
    @Keep
    private ApplicationListener applicationListener = null;

    /**
     * Chooses where profile state comes from. True means the USER_NAME, USER_GENDER and USER_IMAGE
     * preferences; false means the host's onboarding suppliers and its AppUserProvider.
     */
    private boolean withRespectToSsoUser = false;

    /**
     * Extra key and provider values for social login. LoginBuilder writes the literal "facebook"
     * or "google" under SOCIAL_MEDIA, and these equal the FACEBOOK and GOOGLE constants.
     */
    @Keep
    public static final class SocialMedia{
        public static final String FACEBOOK = "facebook";
        public static final String GOOGLE = "google";
        public static final String SOCIAL_MEDIA = "social_media";
    }

    /**
     * Cached SSO token. Null means it has not been loaded yet; getmSsoToken fills it from the
     * encrypted preference, while savemSsoToken and clearSSOToken set it directly.
     */
    private String mSsoToken;

    /**
     * Login methods offered on the login screen. LoginBuilder joins their names with ';', for
     * example "OTP_SMS;PASSWORD".
     */
    @Keep
    public enum LoginMethod {
        OTP_SMS, PASSWORD;
    }

    /**
     * Private, so instances come only from getInstance.
     */
    private AuthManager() {
    }

    /**
     * Returns the shared instance, creating it on first use. The inner null check inside the lock
     * keeps two threads that both passed the outer check from each building an instance.
     * Afterwards it throws IllegalStateException unless initializeAccountKitInApplication has
     * already set applicationListener.
     */
    public static AuthManager getInstance(Context context) {
        if (instance == null) {
            synchronized (AuthManager.class) {
                if (instance == null) {
                    instance = new AuthManager();
                }
            }
        }
        if (instance.applicationListener == null)
            throw new IllegalStateException("Please initialize applicationListener object in your application class, and provide it to accountkit");
        return instance;
    }

    /**
     * Same lazy creation without the initialization check, so the instance it returns may still
     * have null preferences and crypto. The host uses this overload to reach
     * initializeAccountKitInApplication.
     */
    public static AuthManager getInstance() {
        if (instance == null) {
            synchronized (AuthManager.class) {
                if (instance == null) {
                    instance = new AuthManager();
                }
            }
        }
        return instance;
    }


    /**
     * Logs the Facebook SDK out when it still holds an access token but no JWT is stored, so an
     * old Facebook session does not outlive a cleared login. Any exception from these calls is
     * caught and ignored.
     */
    private void deleteOldFacebookTokenIfNotLoggedIn() {
        try {
            boolean loggedIn = isLoggedIn();
            boolean fbAccessTokenExist = com.facebook.AccessToken.getCurrentAccessToken() != null;
            if (!loggedIn && fbAccessTokenExist) {
                com.facebook.login.LoginManager.getInstance().logOut();
            }
        } catch (Exception e) {
            String s = e.getLocalizedMessage();
        }
    }

    /**
     * Has to be called from the host Application before other use. The synchronized block makes
     * concurrent calls run one after another. The Facebook check comes last because isLoggedIn
     * decrypts through rsaCrypto and mSharedPreferences, which are only set just above it.
     */
    @Keep
    public void initializeAccountKitInApplication(ApplicationListener applicationListener) {
        synchronized (this) {
            this.applicationListener = applicationListener;
            Context application = applicationListener.provideApplicationToAccountKit();
            // Every preference access in this class goes to this one private file; updatePassword,
            // hasPassword and establishUserSessionForPrevLoggedInAppUser open it again by this
            // same name.
            mSharedPreferences = application.getSharedPreferences("ACCKIT_LIBRARY_040147", Context.MODE_PRIVATE);
            rsaCrypto = new RsaCrypto(application);
            if (remoteConfigData == null){
                remoteConfigData = new ConcurrentHashMap<>();
            }
            deleteOldFacebookTokenIfNotLoggedIn();
        }
    }

    /**
     * Logged in only means a JWT is cached or can be decrypted from preferences; the token's age
     * or expiry is not checked here.
     */
    @Keep
    public boolean isLoggedIn() {
        if (getAuthenticationToken() == null) {
            return false;
        } else {
            return true;
        }
    }


    /**
     * Onboarding is needed when USER_NAME is missing or empty; any non-empty stored name gives
     * false.
     */
    private boolean shouldShowOnBoardScreen() {
        String userName = mSharedPreferences.getString("USER_NAME", null);
        if (userName != null && userName.length() > 0) {
            return false;
        } else {
            return true;
        }
    }

    /**
     * Clears both cached tokens and every key in the preferences file: tokens, user JSON, profile
     * fields, timestamps, language and the SSO app list. It then logs out of Facebook. apply()
     * writes to disk later, but the in-memory preferences are cleared at once, so isLoggedIn
     * returns false right after this call.
     */
    @Keep
    public void logout() {
        mAuthHeader = null;
        mSsoToken = null;
        SharedPreferences.Editor editor = mSharedPreferences.edit();
        editor.clear();
        editor.apply();

        com.facebook.login.LoginManager.getInstance().logOut();
    }

    /**
     * Stores the raw token encrypted and caches it with the "JWT " prefix, so input "abc" makes
     * getAuthenticationToken return "JWT abc". It also stamps JWT_SESSION_START_TIME with the
     * current time, which restarts the 24-hour window refreshInfo checks.
     */
    @Keep
    public void saveAuthenticationToken(String authenticationToken) {
        mAuthHeader = "JWT " + authenticationToken;
        SharedPreferences.Editor editor = mSharedPreferences.edit();
        rsaCrypto.rsaEncrypt(JWT_TOKEN, mSharedPreferences, authenticationToken);
        editor.putLong(JWT_SESSION_START_TIME, System.currentTimeMillis());
        editor.apply();
    }


    /**
     * Replaces the start time that refreshInfo measures the JWT's age from, so the host can say
     * when the current token was issued.
     */
    @Keep
    public void saveJWTSessionStartTime(long sessionStartTime) {
        mSharedPreferences.edit().putLong(JWT_SESSION_START_TIME, sessionStartTime).apply();
    }

    /**
     * Serializes the user with Gson using the given class and caches the object, so later getUser
     * calls skip the parse. The JSON is written with apply(), while the cache changes at once.
     */
    @Keep
    public <T> void saveAppUser(Class<T> userClass, T user) {
        SharedPreferences.Editor editor = mSharedPreferences.edit();
        Gson gson = new Gson();
        editor.putString(LOGGED_IN_APP_USER, gson.toJson(user, userClass));
        editor.apply();
        mUser = user;
    }

    /**
     * Returns "JWT <token>", decrypting the stored token only on first use or after the cache was
     * cleared. Returns null when nothing is stored. Callers pass the result straight through as
     * the Authorization header.
     */
    @Keep
    public String getAuthenticationToken() {
        if (mAuthHeader == null) {
            String jwtToken = rsaCrypto.rsaDecrypt(JWT_TOKEN, mSharedPreferences);
            if (jwtToken == null) {
                return null;
            }
            mAuthHeader = "JWT " + jwtToken;
        }
        return mAuthHeader;
    }

    /**
     * Drops the cached header and user so the next reads rebuild them from preferences. isLoggedIn
     * already decrypts into mAuthHeader on the way, and the explicit decrypt afterwards sets the
     * same value again.
     */
    private void refreshUserData(Context context) {
        mAuthHeader = null;
        if (isLoggedIn()) {
            String jwtToken = rsaCrypto.rsaDecrypt(JWT_TOKEN, mSharedPreferences);
            if (jwtToken != null) {
                mAuthHeader = "JWT " + jwtToken;
            } else {
                mAuthHeader = null;
            }
        }
        mUser = null;
    }

    /**
     * Returns null when logged out; otherwise it returns the cached user, or one parsed once from
     * the stored JSON. The cache is cast without a class check, so callers must pass the same
     * class the user was saved with.
     */
    @Keep
    public <T> T getUser(Class<T> userClass) {
        if (!isLoggedIn()) {
            return null;
        }
        if (mUser != null) {
            return (T) mUser;
        }
        String s = mSharedPreferences.getString(LOGGED_IN_APP_USER, null);
        if (s != null) {
            Gson gson = new Gson();
            mUser = gson.fromJson(s, userClass);
            return (T) mUser;
        } else {
            return null;
        }
    }

    /**
     * Returns the live map itself, so callers see later merges from saveRemoteConfigData.
     */
    @Keep
    public ConcurrentHashMap<String, Object> getRemoteConfigData() {
        return remoteConfigData;
    }

    @Keep
    public Function2<String, TreeMap<String, Object>, Void> getMultiEventLogger() {
        return multiEventLogger;
    }

    @Keep
    public Function3<String, String, Object, Void> getSingleEventLogger() {
        return singleEventLogger;
    }

    /**
     * Lets the host replace the default loggers, which drop every event, with its own analytics
     * calls.
     */
    @Keep
    public void setMultiEventLogger(Function2<String, TreeMap<String, Object>, Void> multiEventLogger) {
        this.multiEventLogger = multiEventLogger;
    }

    @Keep
    public void setSingleEventLogger(Function3<String, String, Object, Void> singleEventLogger) {
        this.singleEventLogger = singleEventLogger;
    }

    @Keep
    public kotlin.jvm.functions.Function0<Boolean> getIsOnboardingForNameNeeded() {
        return isOnboardingForNameNeeded;
    }

    @Keep
    public kotlin.jvm.functions.Function0<Boolean> getIsOnboardingForPictureNeeded() {
        return isOnboardingForPictureNeeded;
    }

    @Keep
    public Function0<String> getMainAppVersion() {
        return mainAppVersion;
    }

    @Keep
    public void setMainAppVersion(Function0<String> mainAppVersion) {
        this.mainAppVersion = mainAppVersion;
    }

    /**
     * The Boolean argument is unboxed, so passing null throws NullPointerException.
     */
    @Keep
    public void setShowBits(Boolean showBits) {
        this.showBits = showBits;
    }

    @Keep
    public boolean isShowBits() {
        return showBits;
    }

    @Keep
    public String getMainAppVersionCode() {
        return mainAppVersionCode;
    }

    @Keep
    public void setMainAppVersionCode(String mainAppVersionCode) {
        this.mainAppVersionCode = mainAppVersionCode;
    }

    /**
     * With shouldShowOnboard true, a user who has a JWT but no stored USER_NAME counts as logged
     * out, so the caller can send them to onboarding. With false this is the same as isLoggedIn().
     */
    @Keep
    public boolean isLoggedIn(boolean shouldShowOnboard) {
        if (shouldShowOnboard) {
            if (getAuthenticationToken() == null || shouldShowOnBoardScreen()) {
                return false;
            } else {
                return true;
            }
        } else {
            if (getAuthenticationToken() == null) {
                return false;
            } else {
                return true;
            }
        }
    }

    /**
     * Installs the host's suppliers for name and picture onboarding. They are read when
     * edit-profile intents are built and after login, in both cases only when withRespectToSsoUser
     * is false.
     */
    @Keep
    public void whichOnboardingsAreRequired(Function0<Boolean> isOnboardingForNameNeeded,
                                            Function0<Boolean> isOnboardingForPictureNeeded) {
        this.isOnboardingForNameNeeded = isOnboardingForNameNeeded;
        this.isOnboardingForPictureNeeded = isOnboardingForPictureNeeded;
    }

    /**
     * Builds the map of profile screens the edit-profile activity is asked to show. TreeMap
     * iterates in enum order, so NAME always comes before IMAGE. In SSO mode a screen is added for
     * each missing or empty stored name or image; otherwise the host suppliers decide. An empty
     * map means nothing needs to be collected.
     */
    private Map<EditProfileRequestCode, String> getRequestCodeWithFieldMap() {
        Map<EditProfileRequestCode, String> map = new TreeMap<>();
        if (withRespectToSsoUser) {
            String userName = AccountUtils.getStringFromPref(mSharedPreferences, "USER_NAME", null);
            int gender = AccountUtils.getIntFromPref(mSharedPreferences, "USER_GENDER", -1);
            String image = AccountUtils.getStringFromPref(mSharedPreferences, "USER_IMAGE", null);

            if (userName == null || userName.equals("")) {
                map.put(EditProfileRequestCode.NAME, "name");
            }

            if (image == null || image.equals("")) {
                map.put(EditProfileRequestCode.IMAGE, "image");
            }
        } else {
            if (isOnboardingForNameNeeded.invoke()) {
                map.put(EditProfileRequestCode.NAME, "name");
            }

            if (isOnboardingForPictureNeeded.invoke()) {
                map.put(EditProfileRequestCode.IMAGE, "image");
            }
        }
        return map;
    }

    /**
     * Collects the host's authentication URLs, request payload, user class and AppUserProvider,
     * then builds or starts the login or onboarding screen. Each intent it builds first registers
     * a new LoginReceiver for the LOGIN_SUCCESS local broadcast. That receiver passes the result
     * to the provider and unregisters itself.
     */
    @Keep
    public static class LoginBuilder<UserClass> {
        Context context;
        Map<String, String> authenticateUrlPayload;
        String appAuthenticateUrl;
        String appAuthenticateUrlUsingSSOToken;
        public Class<UserClass> userClass;
        String mainAppsBaseUrl;
        AppUserProvider<UserClass> appUserProvider;

        /**
         * Host callbacks used by LoginReceiver. They turn the login response JSON into the app
         * user and the token, report the main app's name, image and gender, and finish the login
         * flow.
         */
        @Keep
        public interface AppUserProvider<UserClass> {
            UserClass getUser(JSONObject json);

            String getAuthenticationToken(JSONObject json);

            void doOnLogInComplete(boolean goToEditProfileActivity);

            String getMainAppUsersName();

            String getMainAppUsersImage();

            int getMainAppUsersGender();

        }

        /**
         * By default OTP over SMS comes first and password second; the first entry leads the
         * joined default_method extra.
         */
        LoginMethod[] loginMethods = {LoginMethod.OTP_SMS, LoginMethod.PASSWORD};

        /**
         * Null means no social login. withFaceBookLogin and withGoogleLogin overwrite each other,
         * so the last one called wins.
         */
        String socialMedia = null;

        public LoginBuilder(Context context) {
            this.context = context;
        }

        public LoginBuilder<UserClass> withAppAuthenticateUrlPayload(Map<String, String> authenticateUrlPayload) {
            this.authenticateUrlPayload = authenticateUrlPayload;
            return this;
        }

        public LoginBuilder<UserClass> withAppAuthenticateApiUrl(String appAuthenticateApiUrl) {
            this.appAuthenticateUrl = appAuthenticateApiUrl;
            return this;
        }

        public LoginBuilder<UserClass> withAppAuthenticateUrlUsingSSOToken(String appAuthenticateUrlUsingSSOToken) {
            this.appAuthenticateUrlUsingSSOToken = appAuthenticateUrlUsingSSOToken;
            return this;
        }

        public LoginBuilder<UserClass> withUserClass(Class<UserClass> userClass) {
            this.userClass = userClass;
            return this;
        }

        public LoginBuilder<UserClass> withMainAppsBaseUrl(String mainAppsBaseUrl) {
            this.mainAppsBaseUrl = mainAppsBaseUrl;
            return this;
        }

        public LoginBuilder<UserClass> withAppUserProvider(AppUserProvider<UserClass> appUserProvider) {
            this.appUserProvider = appUserProvider;
            return this;
        }

        public LoginBuilder<UserClass> withLoginMethods(LoginMethod[] loginMethods) {
            this.loginMethods = loginMethods;
            return this;
        }

        public LoginBuilder<UserClass> withFaceBookLogin() {
            this.socialMedia = "facebook";
            return this;
        }

        public LoginBuilder<UserClass> withGoogleLogin() {
            this.socialMedia = "google";
            return this;
        }

        /**
         * Builds the onboarding-only edit profile intent for a logged-in user who has no stored
         * name. The LoginReceiver registered here handles a "fromOnBoardOnly" reply by finishing
         * login without parsing a user.
         */
        private Intent getEditProfileActivityForOnlyOnBoardScreen() {
            if (instance.applicationListener == null)
                throw new IllegalStateException("AccountKit is not properly initialized. Please invoke `authManager.initializeAccountKitInApplication(applicationListener)` in MainApp's application class");

            androidx.localbroadcastmanager.content.LocalBroadcastManager localBroadcastHelper = androidx.localbroadcastmanager.content.LocalBroadcastManager.getInstance(context);
            IntentFilter intentFilter = new IntentFilter();
            intentFilter.addAction("com.normeno.account.LOGIN_SUCCESS");
            // Registered before the intent is returned, so it is already listening when the
            // started screen broadcasts its result.
            localBroadcastHelper.registerReceiver(new LoginReceiver<>(appUserProvider, userClass), intentFilter);

            Intent intent = new Intent(context, EditProfileActivity.class);

            // getInstance(Context) checks once more that applicationListener is set before the
            // screen map is built.
            Map<EditProfileRequestCode, String> map = AuthManager.getInstance(context.getApplicationContext()).getRequestCodeWithFieldMap();

            intent.putExtra("key_name_edit_profile_activity_requested_fragment_map", (Serializable) map);
            // Gender codes passed as strings: "0" for female and "1" for male. Elsewhere -1 is the
            // default used when no gender is stored.
            intent.putExtra("key_name_for_gender_female_for_edit_profile", "0");
            intent.putExtra("key_name_for_gender_male_for_edit_profile", "1");
            // Broadcast mode is off in this flow and on in getEditProfileActivity.
            intent.putExtra("should_use_broadcast_in_edit_profile_activity", false);
            intent.putExtra("main_apps_base_url", mainAppsBaseUrl);
            return intent;
        }

        /**
         * Registers a LoginReceiver and builds the login activity intent with the authenticate
         * URLs, payload, base URL, social choice and method list. Each call registers one more
         * receiver, which stays registered until a LOGIN_SUCCESS broadcast reaches it.
         */
        public Intent getLoginActivity() {
            if (instance.applicationListener == null)
                throw new IllegalStateException("AccountKit is not properly initialized. Please invoke `authManager.initializeAccountKitInApplication(applicationListener)` in MainApp's application class");

            androidx.localbroadcastmanager.content.LocalBroadcastManager localBroadcastHelper = androidx.localbroadcastmanager.content.LocalBroadcastManager.getInstance(context);
            IntentFilter intentFilter = new IntentFilter();
            intentFilter.addAction("com.normeno.account.LOGIN_SUCCESS");
            localBroadcastHelper.registerReceiver(new LoginReceiver<>(appUserProvider, userClass), intentFilter);
            Intent intent = new Intent(context, NormenoAccount2Activity.class);
            intent.putExtra("authenticate_url", appAuthenticateUrl);
            intent.putExtra("authenticate_url_using_sso_token", appAuthenticateUrlUsingSSOToken);
            // putExtra needs a Serializable, so the payload map must be a serializable
            // implementation such as HashMap or TreeMap; null is also accepted.
            intent.putExtra("authenticate_url_payload", (Serializable) authenticateUrlPayload);
            intent.putExtra("main_apps_base_url", mainAppsBaseUrl);
            intent.putExtra(SocialMedia.SOCIAL_MEDIA, socialMedia);

            // Joins the method names with ';', so {OTP_SMS, PASSWORD} becomes "OTP_SMS;PASSWORD"
            // and {PASSWORD} becomes "PASSWORD". An empty array throws
            // ArrayIndexOutOfBoundsException at index 0.
            StringBuilder sb = new StringBuilder("" + loginMethods[0]);
            for (int i=1; i<loginMethods.length; i++) {
                sb.append(";");
                sb.append(loginMethods[i]);
            }
            intent.putExtra("default_method", sb.toString());

            return intent;
        }

        /**
         * A logged-out user gets the login screen. A logged-in user with no stored name gets
         * onboarding. Any other logged-in user is also sent to the login activity.
         */
        public void startLoginActivity() {

            if (!AuthManager.getInstance(context.getApplicationContext()).isLoggedIn()) {
                Intent intent = getLoginActivity();
                context.startActivity(intent);
            } else { // already loggedIn

                if (AuthManager.getInstance(context.getApplicationContext()).shouldShowOnBoardScreen()) {
                    Intent intent = getEditProfileActivityForOnlyOnBoardScreen();
                    context.startActivity(intent);

                } else {
                    Intent intent = getLoginActivity();
                    context.startActivity(intent);
                }
            }
        }

        /**
         * Same routing as startLoginActivity, but the result comes back to the activity:
         * onboarding uses onBoardScreenRequestCode, and every other case uses the login screen
         * with loginRequestCode. It reads the static instance directly, so initialization must
         * already have run.
         */
        public void startLoginActivityWithRequestCode(Activity activity, int loginRequestCode, int onBoardScreenRequestCode) {
            if (instance.isLoggedIn() && instance.shouldShowOnBoardScreen()) {
                Intent intent = getEditProfileActivityForOnlyOnBoardScreen();
                activity.startActivityForResult(intent, onBoardScreenRequestCode);
            } else {
                Intent intent = getLoginActivity();
                activity.startActivityForResult(intent, loginRequestCode);
            }
        }

        /**
         * One-shot receiver for LOGIN_SUCCESS. The login_response extra is either empty, the
         * marker "fromOnBoardOnly", or the login response JSON, and every branch unregisters the
         * receiver.
         */
        static class LoginReceiver<UserClass> extends BroadcastReceiver {

            AppUserProvider<UserClass> appUserProvider;
            Class<UserClass> userClass;

            LoginReceiver(AppUserProvider<UserClass> appUserProvider, Class<UserClass> userClass) {
                this.appUserProvider = appUserProvider;
                this.userClass = userClass;
            }

            @Override
            public void onReceive(Context context, Intent intent) {
                String json = intent.getStringExtra("login_response");
                // No response: the receiver unregisters without calling the host at all.
                if (json == null || json.equals("")) {
                    androidx.localbroadcastmanager.content.LocalBroadcastManager.getInstance(context).unregisterReceiver(this);
                } else if (json.equals("fromOnBoardOnly")) {
                    boolean goToEditProfileActivity = false;
                    appUserProvider.doOnLogInComplete(goToEditProfileActivity);
                    androidx.localbroadcastmanager.content.LocalBroadcastManager.getInstance(context).unregisterReceiver(this);
                } else {
                    // On malformed JSON the object stays null and is still passed on, so the
                    // provider's getUser and getAuthenticationToken have to cope with null.
                    JSONObject userJSONObject = null;
                    try {
                        userJSONObject = new JSONObject(json);
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }

                    // The user and then the token are stored, so the host's getUser and isLoggedIn
                    // both see the new session by the time doOnLogInComplete runs.
                    UserClass user = appUserProvider.getUser(userJSONObject);
                    //save it in prefs
                    AuthManager.getInstance(context).saveAppUser(userClass, user);

                    String authToken = appUserProvider.getAuthenticationToken(userJSONObject);
                    //save it in prefs
                    AuthManager.getInstance(context).saveAuthenticationToken(authToken);

                    // These profile values decide whether edit profile is needed. In non-SSO mode
                    // the main app's values are also copied into preferences, so
                    // shouldShowOnBoardScreen and the edit screens read them later.
                    String name;
                    int gender;
                    String image;
                    SharedPreferences sharedPreferences = AuthManager.instance.mSharedPreferences;
                    if (AuthManager.instance.withRespectToSsoUser) {
                        name = AccountUtils.getStringFromPref(sharedPreferences, "USER_NAME", null);
                        gender = AccountUtils.getIntFromPref(sharedPreferences, "USER_GENDER", -1);
                        image = AccountUtils.getStringFromPref(sharedPreferences, "USER_IMAGE", null);
                    } else {
                        name = appUserProvider.getMainAppUsersName();
                        gender = appUserProvider.getMainAppUsersGender();
                        image = appUserProvider.getMainAppUsersImage();

                        // A null name or image leaves the stored value as it was, while gender is
                        // always written, even when it is -1.
                        if (name != null) {
                            AccountUtils.putStringInPref(sharedPreferences, "USER_NAME", name);
                        }
                        if (image!=null) {
                            AccountUtils.putStringInPref(sharedPreferences, "USER_IMAGE", image);
                        }
                        AccountUtils.putIntInPref(sharedPreferences, "USER_GENDER", gender);
                    }

                    // SSO mode: a missing or empty name or image, or gender -1, sends the user to
                    // edit profile; a stored name and image with gender -1 still gives true.
                    // Otherwise the host's onboarding suppliers decide.
                    boolean goToEditProfileActivity;
                    if (AuthManager.getInstance(context).withRespectToSsoUser) {
                        goToEditProfileActivity = name == null || name.equals("") || gender == -1 || image == null || image.equals("");
                    } else {
                        goToEditProfileActivity = AuthManager.getInstance(context).isOnboardingForNameNeeded.invoke() ||
                                AuthManager.getInstance(context).isOnboardingForPictureNeeded.invoke();
                    }

                    appUserProvider.doOnLogInComplete(goToEditProfileActivity);
                    androidx.localbroadcastmanager.content.LocalBroadcastManager.getInstance(context).unregisterReceiver(this);
                }
            }
        }

    }

    /**
     * Builds the edit-profile and update-profile intents for an AppCompatActivity. Each build
     * registers an EditProfileReceiver that saves updated users through saveAppUser and reports
     * completion to the host's AppUserProvider.
     */
    @Keep
    public static class EditProfileBuilder<UserClass> {
        private androidx.appcompat.app.AppCompatActivity context;
        /**
         * Sent to the edit-profile activity as REFERRAL_BITS; it stays 0 unless withReferralBits
         * is called.
         */
        int referralBits;

        private Class<UserClass> userClass;
        private AppUserProvider<UserClass> appUserProvider;

        String mainAppsBaseUrl;

        /**
         * Host callbacks that turn each kind of edit-profile result into the app's user object;
         * each user they return is saved with saveAppUser.
         */
        @Keep
        public interface AppUserProvider<UserClass> {
            UserClass getUserOnImageUpload(JSONObject newUserJsonObject);

            UserClass getUserOnProfileUpdateFinished(JSONObject newUserObject);

            // return null if no change to the appUser
            UserClass getUserOnUserRefresh(String userMeFromApi);

            void onEditProfileFinished(int collectedBits);

        }

        public EditProfileBuilder(androidx.appcompat.app.AppCompatActivity context) {
            this.context = context;
        }

        public EditProfileBuilder<UserClass> withMainAppsBaseUrl(String mainAppsBaseUrl) {
            this.mainAppsBaseUrl = mainAppsBaseUrl;
            return this;
        }

        public EditProfileBuilder<UserClass> withUserClass(Class<UserClass> userClass) {
            this.userClass = userClass;
            return this;
        }

        public EditProfileBuilder<UserClass> withAppUserProvider(AppUserProvider<UserClass> appUserProvider) {
            this.appUserProvider = appUserProvider;
            return this;
        }

        public EditProfileBuilder<UserClass> withReferralBits(int referralBits) {
            this.referralBits = referralBits;
            return this;
        }

        /**
         * Intent for onboarding-style editing. The screens come from getRequestCodeWithFieldMap
         * and broadcast mode is requested. The EditProfileReceiver registered here listens for all
         * four edit-profile actions.
         */
        private Intent getEditProfileActivity() {
            if (instance.applicationListener == null)
                throw new IllegalStateException("AccountKit is not properly initialized. Please invoke `authManager.initializeAccountKitInApplication(applicationListener)` in MainApp's application class");

            androidx.localbroadcastmanager.content.LocalBroadcastManager localBroadcastHelper = androidx.localbroadcastmanager.content.LocalBroadcastManager.getInstance(context.getApplicationContext());
            IntentFilter intentFilter = new IntentFilter();
            intentFilter.addAction("upload_profile_image_action");
            intentFilter.addAction("edit_profile_finished_action_success");
            intentFilter.addAction("edit_profile_finished_action_on_nothing");
            intentFilter.addAction("edit_profile_refresh_success");
            localBroadcastHelper.registerReceiver(new EditProfileReceiver<>(appUserProvider, userClass), intentFilter);
            Intent intent = new Intent(context, EditProfileActivity.class);
            intent.putExtra("key_name_edit_profile_activity_requested_fragment_map", (Serializable) AuthManager.getInstance(context.getApplicationContext()).getRequestCodeWithFieldMap());
            intent.putExtra("key_name_for_gender_female_for_edit_profile", "0");
            intent.putExtra("key_name_for_gender_male_for_edit_profile", "1");
            intent.putExtra("should_use_broadcast_in_edit_profile_activity", true);
            intent.putExtra("main_apps_base_url", mainAppsBaseUrl);
            intent.putExtra("REFERRAL_BITS", referralBits);
            return intent;
        }

        /**
         * Intent for editing an existing profile. It sends the stored name, gender, email, image
         * and phone, and always requests the name, image, gender and email screens, whatever is
         * already filled in.
         */
        public Intent getUpdateProfileActivity() {
            if (instance.applicationListener == null)
                throw new IllegalStateException("AccountKit is not properly initialized. Please invoke `authManager.initializeAccountKitInApplication(applicationListener)` in MainApp's application class");

            androidx.localbroadcastmanager.content.LocalBroadcastManager localBroadcastHelper = androidx.localbroadcastmanager.content.LocalBroadcastManager.getInstance(context.getApplicationContext());

            IntentFilter intentFilter = new IntentFilter();
            intentFilter.addAction("upload_profile_image_action");
            intentFilter.addAction("edit_profile_finished_action_success");
            intentFilter.addAction("edit_profile_refresh_success");
            intentFilter.addAction("edit_profile_finished_action_on_nothing");
            localBroadcastHelper.registerReceiver(new EditProfileReceiver<>(appUserProvider, userClass), intentFilter);

            // HashMap is Serializable, so it can go straight into the intent. Values are null
            // where a preference is missing, and gender travels as text, so -1 becomes "-1".
            HashMap<EditProfileRequestCode, String> dataToSend = new HashMap<>();
            // getInstance(Context) throws if the kit was never initialized, before any preference
            // is read.
            SharedPreferences sharedPreferences = getInstance(context.getApplicationContext()).mSharedPreferences;

            String userName = AccountUtils.getStringFromPref(sharedPreferences, "USER_NAME", null);
            int gender = AccountUtils.getIntFromPref(sharedPreferences, "USER_GENDER", -1);
            String profilePic = AccountUtils.getStringFromPref(sharedPreferences, "USER_IMAGE", null);
            String email = AccountUtils.getStringFromPref(sharedPreferences, "USER_EMAIL", null);
            String phone = AccountUtils.getStringFromPref(sharedPreferences, "PHONE_NUMBER", null);

            dataToSend.put(EditProfileRequestCode.NAME, userName);
            dataToSend.put(EditProfileRequestCode.GENDER, String.valueOf(gender));
            dataToSend.put(EditProfileRequestCode.EMAIL, email);

            // A stored image base gets the large-size suffix, so "abc" becomes "abc_lg.png". A
            // null or empty value is sent unchanged.
            if (!TextUtils.isEmpty(profilePic))
                profilePic += "_lg.png";

            dataToSend.put(EditProfileRequestCode.IMAGE, profilePic);
            dataToSend.put(EditProfileRequestCode.PHONE, phone);

            // TreeMap iterates in enum order NAME, GENDER, IMAGE, EMAIL whatever the insertion
            // order. PHONE has a value in dataToSend but no screen here.
            Map<EditProfileRequestCode, String> requestCodeWithFieldMap = new TreeMap<>();
            requestCodeWithFieldMap.put(EditProfileRequestCode.NAME, "name");
            requestCodeWithFieldMap.put(EditProfileRequestCode.IMAGE, "image");
            requestCodeWithFieldMap.put(EditProfileRequestCode.GENDER, "gender");
            requestCodeWithFieldMap.put(EditProfileRequestCode.EMAIL, "email");

            Intent intent = new Intent(context, UpdateProfileActivity.class);
            intent.putExtra("main_apps_base_url", mainAppsBaseUrl);
            intent.putExtra("key_name_edit_profile_activity_requested_fragment_map", (Serializable) requestCodeWithFieldMap);
            intent.putExtra("USER_DATA_TO_BE_SENT", dataToSend);
            intent.putExtra("key_name_for_gender_female_for_edit_profile", "0");
            intent.putExtra("key_name_for_gender_male_for_edit_profile", "1");
            return intent;
        }

        public void startEditProfileActivity() {
            Intent intent = getEditProfileActivity();
            context.startActivity(intent);
        }

        /**
         * Started for result with request code 9876, which the host activity's onActivityResult
         * has to match.
         */
        public void startUpdateProfileActivity() {
            Intent intent = getUpdateProfileActivity();
            context.startActivityForResult(intent, 9876);
        }

        /**
         * Handles four local actions. Image upload and refresh save a new user and keep listening.
         * Finished-with-changes and finished-with-nothing report to the host and then unregister,
         * which ends the session.
         */
        static class EditProfileReceiver<UserClass> extends BroadcastReceiver {

            AppUserProvider<UserClass> appUserProvider;
            Class<UserClass> userClass;

            EditProfileReceiver(AppUserProvider<UserClass> appUserProvider, Class<UserClass> userClass) {
                this.appUserProvider = appUserProvider;
                this.userClass = userClass;
            }

            @Override
            public void onReceive(Context context, Intent intent) {
                // Intents without an action are ignored.
                if (intent.getAction() == null)
                    return;
                if (intent.getAction().equals("upload_profile_image_action")) {
                    String jsonString = intent.getStringExtra("extra_json_string_from_edit_profile");
                    // With missing or unparsable JSON the upload is ignored and the receiver stays
                    // registered.
                    if (jsonString == null)
                        return;

                    JSONObject newUserJsonObject;
                    try {
                        newUserJsonObject = new JSONObject(jsonString);
                    } catch (JSONException e) {
                        e.printStackTrace();
                        return;
                    }

                    UserClass appUserOnImageUpload = appUserProvider.getUserOnImageUpload(newUserJsonObject);
                    // The receiver stays registered after an upload, because editing continues on
                    // the screen.
                    getInstance(context).saveAppUser(userClass, appUserOnImageUpload);

                } else if (intent.getAction().equals("edit_profile_refresh_success")) {
                    String userMeFromApi = intent.getStringExtra("extra_user_me_from_api");
                    if (userMeFromApi != null) {

                        UserClass appUserOnRefresh = appUserProvider.getUserOnUserRefresh(userMeFromApi);
                        // A null from getUserOnUserRefresh means the user did not change, so
                        // nothing is saved.
                        if (appUserOnRefresh != null) getInstance(context).saveAppUser(userClass, appUserOnRefresh);

                    }
                } else if (intent.getAction().equals("edit_profile_finished_action_success")) {
                    String jsonString = intent.getStringExtra("extra_json_string_from_edit_profile");
                    // Bits collected while editing, 0 when the extra is absent; they are forwarded
                    // to onEditProfileFinished.
                    int collectedBit = intent.getIntExtra("BROADCAST_RECEIVER_INTENT_COLLECTED_BITS", 0);
                    // Without JSON the receiver returns before the host callback and stays
                    // registered.
                    if (jsonString == null) {
                        return;
                    }

                    JSONObject newUserJsonObject = null;
                    try {
                        newUserJsonObject = new JSONObject(jsonString);
                    } catch (JSONException e) {
                        e.printStackTrace();
                        return;
                    }

                    UserClass appUserOnUpdateFinished = appUserProvider.getUserOnProfileUpdateFinished(newUserJsonObject);
                    // The new user is saved before onEditProfileFinished, so the host already
                    // reads the updated user inside that callback.
                    getInstance(context).saveAppUser(userClass, appUserOnUpdateFinished);

                    appUserProvider.onEditProfileFinished(collectedBit);
                    androidx.localbroadcastmanager.content.LocalBroadcastManager.getInstance(context).unregisterReceiver(this);

                } else if (intent.getAction().equals("edit_profile_finished_action_on_nothing")) {

                    // -1 tells the host that nothing was edited.
                    appUserProvider.onEditProfileFinished(-1);
                    androidx.localbroadcastmanager.content.LocalBroadcastManager.getInstance(context).unregisterReceiver(this);
                }
            }
        }
    }

    /**
     * Exchanges the stored JWT for a new one. With no stored token the host is told no refresh is
     * needed and no request is made. Outcomes: a body means the new token is saved and success is
     * reported; an empty body is an error; 4xx means the token expired; other HTTP codes are
     * errors; a network failure is a failure.
     */
    private void refreshToken(String apiKey, RefreshTokenCallbacks callbacks) {
        String authenticationToken = rsaCrypto.rsaDecrypt(JWT_TOKEN, mSharedPreferences);
        if (authenticationToken == null) {
            callbacks.onTokenRefreshNotNeeded();
            return;
        }
        // Strips a leading header prefix if the stored value has one, so "JWT abc" becomes "abc".
        // saveAuthenticationToken stores tokens without it.
        if (authenticationToken.startsWith("JWT ")) {
            authenticationToken = authenticationToken.substring(4); // drop the "JWT " prefix
        }

        AccountKitAPIService accountKitAPIService = ApiClient.getAPIService(mainAppVersionCode);
        // Runs asynchronously; on Android Retrofit delivers onResponse and onFailure on the main
        // thread.
        accountKitAPIService.refreshToken(apiKey, authenticationToken).enqueue(new Callback<RefreshTokenResponse>() {
            @Override
            public void onResponse(Call<RefreshTokenResponse> call, Response<RefreshTokenResponse> response) {

                if (response.isSuccessful()) {
                    if (response.body() != null) {
                        // Saving the new token also restarts JWT_SESSION_START_TIME, so the next
                        // refresh waits another 24 hours.
                        String refreshedToken = response.body().getToken();
                        //update refreshed token in shared pref
                        saveAuthenticationToken(refreshedToken);
                        callbacks.onTokenRefreshSuccess();
                    } else {
                        callbacks.onTokenRefreshError();
                    }
                } else {
                    // For example 401 or 403 calls onTokenExpired, while 500 calls
                    // onTokenRefreshError.
                    if (response.code()>=400 && response.code()<500) {
                        callbacks.onTokenExpired();
                    } else {
                        callbacks.onTokenRefreshError();
                    }
                }
            }

            @Override
            public void onFailure(Call<RefreshTokenResponse> call, Throwable t) {
                callbacks.onTokenRefreshFailed();
            }
        });
    }

    /**
     * Runs three independent checks in one call: renew the JWT when it is older than 24 hours,
     * renew the SSO token when LOG_IN_TIME is older than 24 hours, and fetch the SSO user again
     * when it was never fetched or is 12 or more hours old. Only the JWT outcome reaches
     * callbacks. The requests are in flight together, so their responses may arrive in any order.
     */
    public void refreshInfo(String apiKey, RefreshTokenCallbacks callbacks, GetUserCallback getUserCallback, boolean directlySaveFromAPIResponse) {
        if (!isLoggedIn()) {
            callbacks.onTokenRefreshNotNeeded();
            return;
        }
        // A missing start time (-1) skips the refresh. A token saved 25 hours ago gives 90,000,000
        // > 86,400,000 ms and is refreshed.
        long jwtTokenRefreshedAt = mSharedPreferences.getLong(JWT_SESSION_START_TIME, -1);
        if (jwtTokenRefreshedAt != -1 && System.currentTimeMillis() - jwtTokenRefreshedAt > TOKEN_REFRESH_GAP_MS) {
            refreshToken(apiKey, callbacks);
        } else {
            callbacks.onTokenRefreshNotNeeded();
        }

        {
            // LOG_IN_TIME is written by savemSsoToken; -1 means no SSO token was saved since the
            // preferences were last cleared.
            long logInTime = mSharedPreferences.getLong("LOG_IN_TIME", -1);
            if (logInTime != -1) {
                long timeNow = System.currentTimeMillis();
                if (timeNow - logInTime > TOKEN_REFRESH_GAP_MS) { // refresh if 24 hours have passed since the sso token was last saved
                    refreshSSOToken();
                }
            }
        }

        // -1 means the SSO user was never fetched, so it is fetched now. A fetch 13 hours ago
        // gives 46,800,000 >= 43,200,000 ms and fetches again.
        long userRefreshedAt = mSharedPreferences.getLong("sso_user_refresh_time", -1);
        if (userRefreshedAt == -1) {
            refreshSsoUser(getUserCallback, directlySaveFromAPIResponse);
        } else {
            long timeNow = System.currentTimeMillis();
            if (timeNow - userRefreshedAt >= USER_REFRESH_GAP_MS) {
                refreshSsoUser(getUserCallback, directlySaveFromAPIResponse);
            }
        }
    }

    /**
     * Fetches the main app's user endpoint, built by AccountUtils from the base URL, with the JWT
     * header, and saves the user that getUserFromJson builds. Does nothing when logged out. HTTP
     * errors or an empty body call onError(null) and network failures call onFailure, in each case
     * only when a callback was given.
     */
    public <MainAppUser> void refreshMainAppUser(String mainAppsBaseUrl,
                                                 Class<MainAppUser> userClass,
                                                 Function1<JsonObject, MainAppUser> getUserFromJson,
                                                 UpdateOnRetrofitCallBack updateOnRetrofitCallBack) {
        if (!isLoggedIn()) { // not logged in so refresh not needed
            return;
        }
        String userMob = AccountUtils.getUserMeEndPointUrl(mainAppsBaseUrl);
        String authorizationToken = getAuthenticationToken();
        AccountKitAPIService accountKitAPIService = ApiClient.getAPIService(mainAppVersionCode);
        accountKitAPIService.getUserMe(userMob, authorizationToken).enqueue(new Callback<JsonObject>() {
            @Override
            public void onResponse(Call<JsonObject> call, Response<JsonObject> response) {
                if (response.isSuccessful() && response.body() != null) {
                    JsonObject obj = response.body();
                    MainAppUser user = getUserFromJson.invoke(obj);
                    saveAppUser(userClass, user);
                    if (updateOnRetrofitCallBack != null) {
                        updateOnRetrofitCallBack.onSuccess();
                    }
                } else {
                    if (updateOnRetrofitCallBack != null) {
                        updateOnRetrofitCallBack.onError(null);
                    }
                }
            }

            @Override
            public void onFailure(Call<JsonObject> call, Throwable t) {
                if (updateOnRetrofitCallBack != null) {
                    updateOnRetrofitCallBack.onFailure();
                }
            }
        });
    }


    /**
     * SSO token refresh with no callback. getmSsoToken also caches the token in mSsoToken, which
     * is the field the null check reads. On a successful response with a non-null token the new
     * token is saved, which restarts LOG_IN_TIME; on any failure the old token is kept.
     */
    private void refreshSSOToken() {
        String ssoToken = getmSsoToken();
        if (mSsoToken == null) {
            return;
        }
        AccountKitAPIService accountKitAPIService = ApiClient.getAPIService(mainAppVersionCode);
        accountKitAPIService.refreshSsoToken(ssoToken).enqueue(new Callback<RefreshTokenResponse>() {
            @Override
            public void onResponse(Call<RefreshTokenResponse> call, Response<RefreshTokenResponse> response) {
                if (response.isSuccessful()) {
                    if (response.body() != null) {
                        String refreshedToken = response.body().getToken();
                        if (refreshedToken == null) {
                            return;
                        }
                        //update refreshed token in shared pref
                        savemSsoToken(refreshedToken);
                    }
                }
            }

            @Override
            public void onFailure(Call<RefreshTokenResponse> call, Throwable t) {
            }
        });
    }

    /**
     * Callback variant. A missing token reports that no refresh is needed. An empty body or an
     * HTTP error logs the user out completely before reporting failure. A network failure only
     * reports failure and keeps the session.
     */
    private void refreshSSOToken(RefreshTokenCallbacks callbacks) {
        if (getmSsoToken() == null) {
            callbacks.onTokenRefreshNotNeeded();
            return;
        }
        AccountKitAPIService accountKitAPIService = ApiClient.getAPIService(mainAppVersionCode);
        accountKitAPIService.refreshSsoToken(getmSsoToken()).enqueue(new Callback<RefreshTokenResponse>() {
            @Override
            public void onResponse(Call<RefreshTokenResponse> call, Response<RefreshTokenResponse> response) {
                if (response.isSuccessful()) {
                    if (response.body() != null) {
                        String refreshedToken = response.body().getToken();
                        savemSsoToken(refreshedToken);
                        callbacks.onTokenRefreshSuccess();
                    } else {
                        logout();
                        callbacks.onTokenRefreshFailed();
                    }
                } else {
                    logout();
                    callbacks.onTokenRefreshFailed();
                }
            }

            @Override
            public void onFailure(Call<RefreshTokenResponse> call, Throwable t) {
                callbacks.onTokenRefreshFailed();
            }
        });
    }

    /**
     * Fetches the SSO user with the SSO token as a JWT header against the default user endpoint.
     * It copies id, name, email, image, phone, gender and the password flag into preferences and
     * stamps sso_user_refresh_time, so refreshInfo waits another 12 hours. Does nothing when no
     * SSO token is stored.
     */
    public void refreshSsoUser(GetUserCallback getUserCallback, boolean directlySaveFromAPIResponse) {
        String ssoToken = getmSsoToken();
        if (mSsoToken == null) {
            return;
        }

        AccountKitAPIService accountKitAPIService = ApiClient.getAPIService(mainAppVersionCode);
        String authorizationToken = "JWT " + ssoToken;
        String userMob = AccountUtils.getUserMeEndPointUrl(null);
        accountKitAPIService.getUserMe(userMob, authorizationToken).enqueue(new Callback<JsonObject>() {
            @Override
            public void onResponse(Call<JsonObject> call, Response<JsonObject> response) {
                if (response.isSuccessful()) {
                    if (response.body() != null) {
                        JsonObject obj = response.body();
                        UserMeFromApi userMeFromApi = new Gson().fromJson(obj, UserMeFromApi.class);

                        // The id goes into an int, so it is always written. The fields below are
                        // written only when non-null, so null fields leave the stored values as
                        // they were.
                        int id =  userMeFromApi.getId();
                        saveIntInPref("USER_ID", id);

                        String userName = userMeFromApi.getName();
                        if (userName != null) {
                            saveStringInPref("USER_NAME", userName);
                        }

                        String userEmail = userMeFromApi.getEmail();
                        if (userEmail != null) {
                            saveStringInPref("USER_EMAIL", userEmail);
                        }

                        String profilePicUrl = userMeFromApi.getImage();
                        if (profilePicUrl != null) {
                            saveStringInPref("USER_IMAGE", profilePicUrl);
                        }

                        String phoneNumber =  userMeFromApi.getPhone();
                        if (phoneNumber != null) {
                            saveStringInPref("PHONE_NUMBER", phoneNumber);
                        }

                        // Gender is a wrapper, so an absent value is skipped instead of being
                        // written as 0.
                        Integer gender =  userMeFromApi.getGender();
                        if (gender != null) {
                            saveIntInPref("USER_GENDER", gender);
                        }

                        // The password flag is always written. The same editor then carries the
                        // refresh time and the app name, and each apply() publishes what has been
                        // put so far.
                        boolean hasPassword = userMeFromApi.isHasPwd();
                        //saving it in shared pref
                        SharedPreferences.Editor editor = mSharedPreferences.edit();
                        editor.putBoolean("HAS_PWD",hasPassword);
                        editor.apply();

                        editor.putLong("sso_user_refresh_time", System.currentTimeMillis());
                        editor.apply();

                        Application application = applicationListener.provideApplicationToAccountKit();
                        String appName;
                        try {
                            ApplicationInfo ai = null;
                            // APP_NAME comes from the host manifest meta-data. The string resource
                            // is used when the package lookup fails or there is no meta-data.
                            ai = application.getPackageManager().getApplicationInfo(application.getPackageName(), PackageManager.GET_META_DATA);
                            Bundle bundle = ai.metaData;
                            appName = bundle != null ? bundle.getString("APP_NAME") : application.getResources().getString(StringResources.normeno_account_app_name);
                        } catch (PackageManager.NameNotFoundException e) {
                            e.printStackTrace();
                            appName = application.getResources().getString(StringResources.normeno_account_app_name);
                        }
                        // A meta-data bundle that lacks APP_NAME stores null here.
                        editor.putString("APP_NAME", appName);
                        editor.apply();

                        // Only when asked does the raw response go to the host, and a non-null
                        // string it returns replaces the stored user JSON under
                        // LOGGED_IN_APP_USER.
                        if (directlySaveFromAPIResponse) {
                            if (getUserCallback != null) {
                                String user = getUserCallback.getUserSuccess(obj);
                                if (user != null) {
                                    saveStringInPref(LOGGED_IN_APP_USER, user);
                                }
                            }
                        }
                    } else {
                        if (getUserCallback != null) {
                            getUserCallback.getUserFailed();
                        }
                    }

                } else {
                    if (getUserCallback != null) {
                        getUserCallback.getUserFailed();
                    }
                }
            }

            @Override
            public void onFailure(Call<JsonObject> call, Throwable t) {
                if (getUserCallback != null) {
                    getUserCallback.getUserFailed();
                }
            }
        });
    }

    /**
     * Public wrappers so other classes can write into this kit's private preferences file; they
     * need initialization first.
     */
    public void saveStringInPref(String key, String value) {
        AccountUtils.putStringInPref(mSharedPreferences, key, value);
    }

    public void saveIntInPref(String key, int value) {
        AccountUtils.putIntInPref(mSharedPreferences, key, value);
    }

    /**
     * Profile fields the edit screens can request. TreeMaps keyed by this enum iterate in this
     * declaration order.
     */
    @Keep
    public enum EditProfileRequestCode {
        NAME, GENDER, IMAGE, BIRTH_DATE, EMAIL, PHONE
    }

    /**
     * Forgets the SSO token in memory and in preferences. LOG_IN_TIME and the SSO profile fields
     * stay in place.
     */
    @Keep
    public void clearSSOToken() {
        mSsoToken = null;
        SharedPreferences.Editor editor = mSharedPreferences.edit();
        editor.remove("SSO_TOKEN");
        editor.apply();
    }

    /**
     * Returns the cached SSO token, or decrypts it from preferences and caches it. A missing token
     * is not remembered, so every call made while none exists tries the decrypt again.
     */
    @Keep
    public String getmSsoToken() {
        if (mSsoToken != null) {
            return mSsoToken;
        }
        String ssoToken = rsaCrypto.rsaDecrypt("SSO_TOKEN", mSharedPreferences);
        mSsoToken = ssoToken;
        if (mSsoToken == null) {
            return null;
        } else {
            return mSsoToken;
        }
    }

    /**
     * Saves the SSO token encrypted and in memory, and restarts the 24-hour LOG_IN_TIME window
     * refreshInfo checks. It needs applicationListener set, because it reads the app list from
     * resources.
     */
    @Keep
    public void savemSsoToken(String ssoToken) {
        mSsoToken = ssoToken;
        rsaCrypto.rsaEncrypt("SSO_TOKEN", mSharedPreferences, ssoToken);
        SharedPreferences.Editor editor = mSharedPreferences.edit();
        editor.putLong("LOG_IN_TIME", System.currentTimeMillis());
        editor.apply();
        // The apps that share this SSO session: the module's own list (as InstalledAppsFinder reads it).
        saveSSOAppList(Arrays.asList(applicationListener.provideApplicationToAccountKit().getResources().getStringArray(RawRes.normeno_account_normeno_apps)));
    }

    /**
     * Stores the list as one comma-joined string, so [a, b, c] becomes "a,b,c". A null or empty
     * list stores null, which removes the key. Items that contain a comma come back split by
     * getSSOAppList.
     */
    @Keep
    public void saveSSOAppList(List<String> list){

        SharedPreferences.Editor editor = mSharedPreferences.edit();
        if (list == null) {
            editor.putString("sso_app_list", null);
            editor.apply();
        } else {
            int size = list.size();
            if (size == 0) {
                editor.putString("sso_app_list", null);
                editor.apply();
            } else {
                StringBuilder sb = new StringBuilder();
                for (int i=0; i<size; i++){
                    sb.append(list.get(i));
                    // No comma after the last item.
                    if (i == size - 1) {
                        // do nothing
                    } else {
                        sb.append(",");
                    }
                    // Written after each item, so the stored value ends as the full joined string.
                    editor.putString("sso_app_list", String.valueOf(sb));
                    editor.apply();
                }
            }
        }
    }

    /**
     * Splits the stored string on commas and returns null when nothing is stored. Arrays.asList
     * gives a fixed-size list, so add or remove on it throws.
     */
    @Keep
    public List<String> getSSOAppList(){

        String list = mSharedPreferences.getString("sso_app_list", null);
        if (list == null) {
            return null;
        }
        return Arrays.asList(list.split(","));
    }

    /**
     * Starts the password reset screen without an image; refUrl is passed as the base URL.
     */
    public void startPwdResetActivity(Context context, String userName, String userPhone, String refUrl) {
        context.startActivity(getPwdResetActivity(context, userName, userPhone, null, refUrl));
    }

    /**
     * Merges into the existing map: entries with the same key are overwritten and others are kept.
     * Null input is ignored. Needs initialization, since the map is created there.
     */
    @Keep
    public void saveRemoteConfigData(ConcurrentHashMap<String,Object> remoteData) {
        if (remoteData == null) {
            return;
        } else {
            remoteConfigData.putAll(remoteData);
        }

    }

    /**
     * Switches which source profile data comes from. Set it before login or edit-profile flows
     * run, because builders read it when intents are built and receivers read it when broadcasts
     * arrive.
     */
    @Keep
    public void setWithRespectToSsoUser(boolean isSsoUser) {
        this.withRespectToSsoUser = isSsoUser;
    }

    /**
     * Builds the reset intent. Each argument is passed through as an extra, null included.
     */
    public Intent getPwdResetActivity(Context context, String userName, String userPhone, String userImage, String baseUrl) {

        Intent intent = new Intent(context, PwdResetActivity.class);
        intent.putExtra("phone_number",userPhone);
        intent.putExtra("full_name",userName);
        intent.putExtra("propic_url",userImage);
        intent.putExtra("main_apps_base_url",baseUrl);

        return intent;
    }

    @Keep
    @SneakyThrows
    public void otpRequestForVerification(Context context,String phoneNumber, OtpVerifyCallBack callBack) {
        String packageName = context.getPackageName();
        ApplicationInfo ai = context.getPackageManager().getApplicationInfo(packageName, PackageManager.GET_META_DATA);
        Bundle bundle = ai.metaData;
        //api Key
        String apiKey = bundle != null ? bundle.getString("API_KEY") : null;

        //hashkey
        RequestSigner requestSigner = new RequestSigner(context);
        // Only the first signing hash is used; an empty list throws IndexOutOfBoundsException.
        List<String> sha256HashKeyArrayForAndroid = requestSigner.getAndroidSignHashes();
        String androidHashKey = sha256HashKeyArrayForAndroid.get(0);

        long timestampMilliSec;
        timestampMilliSec = System.currentTimeMillis();
        String timestampString = "" + timestampMilliSec;
        // The token is computed over the same timestamp string that is sent with the request.
        String tokenHex = RequestSigner.getToken(androidHashKey, phoneNumber, timestampString);
        AccountKitAPIService apiService = ApiClient.getAPIService(mainAppVersionCode);
        apiService.postRequestForOTP(phoneNumber, timestampString, tokenHex, apiKey, false).enqueue(new Callback<RequestOtpResponse>() {
            @Override
            public void onResponse(Call<RequestOtpResponse> call, Response<RequestOtpResponse> response) {
                // Success needs a 2xx code and a body; anything else calls onError.
                if (response.isSuccessful() && response.body() != null) {
                    String s = "response = " + response.body();
                    boolean canInputOtp = response.body().getCanInputOtp();
                    callBack.onSuccess(tokenHex,canInputOtp);
                } else {
                    String s = "onError " + response.body() + " " + response.errorBody();
                    callBack.onError();
                }
            }

            @Override
            public void onFailure(Call<RequestOtpResponse> call, Throwable t) {
                callBack.onFailure();
            }
        });
    }

    /**
     * Sets a new password using the JWT and marks HAS_PWD true on success. On an HTTP error the
     * body is read as a JSON array: a first entry containing "Invalid old password" gives that
     * message, any other first entry gives "Something went wrong", and an unreadable or empty body
     * gives an empty message.
     */
    @Keep
    public void updatePassword(String mainAppsBaseUrl,
                               String oldPassword,
                               String newPassword,
                               UpdateOnRetrofitCallBack callBack) {
        String userMob = AccountUtils.getUserMeEndPointUrl(mainAppsBaseUrl);
        String authorizationToken = getAuthenticationToken();
        // The context is taken before the request, for reopening preferences inside the callback;
        // this needs applicationListener set.
        Context context = applicationListener.provideApplicationToAccountKit();
        AccountKitAPIService accountKitAPIService = ApiClient.getAPIService(mainAppVersionCode);
        accountKitAPIService.setPassword(userMob, authorizationToken, newPassword, oldPassword).enqueue(new Callback<JsonObject>() {
            @Override
            public void onResponse(Call<JsonObject> call, Response<JsonObject> response) {
                if (response.isSuccessful()) {
                    //success
                    if (mSharedPreferences == null) {
                        // Reopens the file by the same name as initialization, so HAS_PWD lands
                        // where hasPassword reads it.
                        mSharedPreferences = context.getSharedPreferences("ACCKIT_LIBRARY_040147", Context.MODE_PRIVATE);
                    }
                    SharedPreferences.Editor editor = mSharedPreferences.edit();
                    editor.putBoolean("HAS_PWD", true);
                    editor.apply();

                    if (callBack != null) {
                        callBack.onSuccess();
                    }
                } else {
                    JsonArray jsonArray = null;
                    try {
                        JsonParser parser = new JsonParser();
                        // A response body can be read only once. A body that is not an array
                        // throws here and is caught, leaving jsonArray null.
                        jsonArray = parser.parse(response.errorBody().string()).getAsJsonArray();
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    String errMsg = "";
                    if (jsonArray != null && jsonArray.size() > 0) {
                        if (jsonArray.get(0).getAsString().contains( "Invalid old password")){
                            errMsg = "Invalid old password";
                        } else {
                            errMsg = "Something went wrong";
                        }
                    } else {
                        errMsg = "";
                    }

                    if (callBack != null) {
                        callBack.onError(errMsg);
                    }
                }
            }

            @Override
            public void onFailure(Call<JsonObject> call, Throwable t) {
                if (callBack != null) {
                    callBack.onFailure();
                }
            }
        });
    }

    /**
     * Updates the profile name with a one-entry map. It copies the response into preferences
     * through AccountUtils, then saves the host user built from the response when that is
     * non-null. The host gets "Something went wrong" on an HTTP error or empty body, and onFailure
     * on a network failure.
     */
    @Keep
    public <MainAppUser> void updateName(String mainAppsBaseUrl,
                                         String name,
                                         Class<MainAppUser> userClass,
                                         Function1<JsonObject, MainAppUser> getUserFromJson,
                                         UpdateOnRetrofitCallBack callBack) {
        String userMob = AccountUtils.getUserMeEndPointUrl(mainAppsBaseUrl);
        Map<String, String> nameMap = new TreeMap<>();
        nameMap.put("name", name);
        String authorizationToken = getAuthenticationToken();
        Call<JsonObject> userCall = ApiClient.getAPIService(mainAppVersionCode)
                .updateUserProfile(userMob, authorizationToken, nameMap);

        // Taken before the request, because the preference update runs inside the callback; this
        // needs applicationListener set.
        Context context = applicationListener.provideApplicationToAccountKit();

        userCall.enqueue(new Callback<JsonObject>() {
            @Override
            public void onResponse(Call<JsonObject> call, Response<JsonObject> response) {
                if (response.isSuccessful() && response.body() != null) {
                    JsonObject newJsonObject = response.body();
                    // save in shared pref
                    AccountUtils.updateInPrefAfterProfileUpdate(newJsonObject, context);

                    MainAppUser user = getUserFromJson.invoke(newJsonObject);
                    if (user != null) {
                        saveAppUser(userClass, user);
                    }
                    if (callBack != null) {
                        callBack.onSuccess();
                    }

                } else {
                    if (callBack != null) {
                        callBack.onError("Something went wrong");
                    }
                }
            }

            @Override
            public void onFailure(Call<JsonObject> call, Throwable t) {
                if (callBack != null) {
                    callBack.onFailure();
                }
            }
        });
    }

    /**
     * Reads HAS_PWD, false when never stored. It opens the preferences itself if needed, which
     * still needs applicationListener set.
     */
    @Keep
    public boolean hasPassword() {
        if (mSharedPreferences == null) {
            Context application = applicationListener.provideApplicationToAccountKit();
            mSharedPreferences = application.getSharedPreferences("ACCKIT_LIBRARY_040147", Context.MODE_PRIVATE);
        }
        boolean hasPassword = mSharedPreferences.getBoolean("HAS_PWD", false);
        return hasPassword;
    }

    /**
     * Renews the SSO token whatever LOG_IN_TIME says, but only while a JWT exists.
     */
    @Keep
    public void refreshSSOTokenForcefully() {
        if (!isLoggedIn()) {
            return;
        }
        refreshSSOToken();
    }

    /**
     * Renews the JWT whatever its age. When logged out no callback is called at all, unlike
     * refreshInfo.
     */
    @Keep
    public void refreshTokenForcefully(String apiKey, RefreshTokenCallbacks callbacks) {
        if (!isLoggedIn()) {
            return;
        }
        refreshToken(apiKey, callbacks);
    }

    /**
     * Trades the stored JWT and an app username for an SSO session. It saves the SSO token, tells
     * the host of success, then writes the SSO user's fields and password flag into preferences.
     * signInSuccess runs before those writes, so the host cannot expect them inside that callback.
     */
    @Keep
    public void establishUserSessionForPrevLoggedInAppUser(String appUserName, ExistingUserSignInCallback existingUserSignInCallback) {
        AccountKitAPIService apiService = ApiClient.getAPIService(mainAppVersionCode);
        String authenticationToken = getAuthenticationToken();
        apiService.establishUserSessionForPrevLoggedInAppUser(authenticationToken, appUserName).enqueue(new Callback<DataModel>() {
            @Override
            public void onResponse(Call<DataModel> call, Response<DataModel> response) {
                if (response.isSuccessful()) {
                    if (response.body() != null) {
                        String ssoToken = response.body().getSso_token();
                        boolean hasPwd = response.body().isHas_pwd();
                        // savemSsoToken also restarts LOG_IN_TIME and rewrites the SSO app list.
                        savemSsoToken(response.body().getSso_token());

                        existingUserSignInCallback.signInSuccess();

                        String appName;
                        Context application = applicationListener.provideApplicationToAccountKit();
                        try {
                            ApplicationInfo ai = null;
                            ai = application.getPackageManager().getApplicationInfo(application.getPackageName(), PackageManager.GET_META_DATA);
                            Bundle bundle = ai.metaData;
                            appName = bundle != null ? bundle.getString("APP_NAME") : application.getResources().getString(StringResources.normeno_account_app_name);
                        } catch (PackageManager.NameNotFoundException e) {
                            e.printStackTrace();
                            appName = application.getResources().getString(StringResources.normeno_account_app_name);
                        }
                        SsoUser user = response.body().getSsoUser();
                        // Writes token, phone, name, app name, id, image, email, gender and
                        // password flag into the app's preferences through AccountUtils.
                        AccountUtils.setUserInSharedPref(application, ssoToken, user.getPhone(), user.getName(), appName, user.getId(), user.getImage(), user.getEmail(), user.getGender(), hasPwd);

                        // Opens the same file by name, so HAS_PWD lands where hasPassword reads
                        // it.
                        SharedPreferences sharedPreferences = application.getSharedPreferences("ACCKIT_LIBRARY_040147", Context.MODE_PRIVATE);
                        SharedPreferences.Editor editor = sharedPreferences.edit();
                        editor.putBoolean("HAS_PWD", hasPwd);
                        editor.apply();

                    } else {
                        existingUserSignInCallback.signInFailed();
                    }
                } else {
                    existingUserSignInCallback.signInFailed();
                }
            }

            @Override
            public void onFailure(Call<DataModel> call, Throwable t) {
                existingUserSignInCallback.signInFailed();
            }
        });
    }


    /**
     * Stores the kit's language choice; getAccountkitLanguage returns English while nothing is
     * stored.
     */
    @Keep
    public void setLanguageEnglish() {
        setAccountkitLanguage(LanguageCodes.englishCode);
    }

    @Keep
    public void setLanguageBangla() {
        setAccountkitLanguage(LanguageCodes.bengaliCode);
    }

    /**
     * Writes through mSharedPreferences, so initialization must have run.
     */
    private void setAccountkitLanguage(String languageCode) {
        SharedPreferences.Editor editor = mSharedPreferences.edit();
        editor.putString(LanguageCodes.languageKey, languageCode);
        editor.apply();
    }


    /**
     * Falls back to the English code when no language was chosen or after logout cleared the
     * preferences.
     */
    @Keep
    public String getAccountkitLanguage() {
        return mSharedPreferences.getString(LanguageCodes.languageKey, LanguageCodes.englishCode);
    }

    private void needToUnderstandIt() {
    }


}
