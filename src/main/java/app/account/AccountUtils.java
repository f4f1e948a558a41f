/*
 * Static helpers for the account screens: password strength scoring, SharedPreferences reads and
 * writes, storing the signed-in user through a content provider, checking a token's expiry,
 * building endpoint URLs, and showing or replacing the profile-editing fragments. The class keeps
 * no state of its own. setUserInSharedPref writes user keys such as USER_NAME and USER_GENDER to
 * the provider. The two updateInPrefAfter methods later overwrite the same keys through
 * AuthManager after a profile response arrives. The four mount methods share one pattern: reuse
 * the fragment found by its tag, or else add the given one.
 */
package app.account;

import android.content.ContentValues;
import android.content.Context;
import android.content.SharedPreferences;
import android.content.res.Resources;
import android.net.Uri;
import android.util.Base64;
import android.util.TypedValue;
import android.view.View;
import android.view.animation.AlphaAnimation;
import android.view.animation.AnimationSet;
import android.view.animation.AnimationUtils;
import android.view.animation.DecelerateInterpolator;
import android.widget.Toast;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.google.gson.JsonObject;
import com.normeno.account.AnimRes;
import com.normeno.account.AuthManager;
import com.normeno.account.DateOfBirthFragment;
import com.normeno.account.EnterNameFragment;
import com.normeno.account.GenderSelectionFragment;
import com.normeno.account.IdRes;
import com.normeno.account.UploadImageFragment;
import com.normeno.account.model.User;

import java.nio.charset.StandardCharsets;

import org.json.JSONObject;

public class AccountUtils {
    /**
     * ASCII only, so a digit from another script falls into none of getStrength's classes.
     */
    private static boolean isDigit(char c) {
        return c >= '0' && c <= '9';
    }

    private static boolean isLowerCase(char c) {
        return c >= 'a' && c <= 'z';
    }

    /**
     * Only these seven symbols count as special; other characters such as '^' or a space add to a
     * password's length but to no class.
     */
    private static boolean isSpecialChar(char c) {
        return c == '!' || c == '@' || c == '#' || c == '$' || c == '%' || c == '&' || c == '*';
    }

    private static boolean isUpperCase(char c) {
        return c >= 'A' && c <= 'Z';
    }

    /**
     * Returns defaultValue when the key is absent; getInt throws ClassCastException if the key
     * holds a non-int value.
     */
    public static int getIntFromPref(SharedPreferences sharedPreferences, String key, int defaultValue) {
        return sharedPreferences.getInt(key, defaultValue);
    }

    public static String getStringFromPref(SharedPreferences sharedPreferences, String key, String defaultValue) {
        return sharedPreferences.getString(key, defaultValue);
    }

    /**
     * Drops a single leading '+', so "+123" becomes "123". An empty string throws
     * StringIndexOutOfBoundsException from charAt(0).
     */
    public static String getFormattedPhoneNumber(String phoneNumber) {
        return phoneNumber.charAt(0) == '+' ? phoneNumber.substring(1) : phoneNumber;
    }

    /**
     * Resolves the theme attribute to a resource id, then loads that color.
     */
    public static int getAttributeColor(Context context, int attr) {
        int color;
        TypedValue typedValue = new TypedValue();
        // Passing true follows references, so resourceId names the final resource rather than
        // another attribute.
        context.getTheme().resolveAttribute(attr, typedValue, true);
        int resourceId = typedValue.resourceId;
        try {
            color = context.getResources().getColor(resourceId);
        } catch (Resources.NotFoundException unused) {
            StringBuilder sb = new StringBuilder();
            sb.append("Not found color resource by id: ");
            sb.append(resourceId);
            color = -1;
        }
        return color;
    }

    /**
     * If a fragment with this tag exists, it is shown and every fragment that is not an
     * EnterNameFragment is hidden. Otherwise the given instance is added into
     * flForEditProfileFragmentMount and pushed on the back stack. If neither exists, nothing
     * happens.
     */
    public static void mountEnterNameFragment(FragmentManager fragmentManager, EnterNameFragment enterNameFragment) {
        Fragment findFragmentByTag = fragmentManager.findFragmentByTag("normeno_account_fragment_enter_name");
        if (findFragmentByTag != null) {
            // The show and each hide commit as separate transactions. commitAllowingStateLoss lets
            // them run even after the host saved its state, but then the change is not restored.
            fragmentManager.beginTransaction().show(findFragmentByTag).commitAllowingStateLoss();
            for (Fragment next : fragmentManager.getFragments()) {
                if (!(next instanceof EnterNameFragment)) {
                    fragmentManager.beginTransaction().hide(next).commitAllowingStateLoss();
                }
            }
        } else if (enterNameFragment != null) {
            // The add uses the same tag as the lookup, so a later call finds this instance instead
            // of adding a second one.
            fragmentManager.beginTransaction().add(IdRes.flForEditProfileFragmentMount, enterNameFragment, "normeno_account_fragment_enter_name").addToBackStack("normeno_account_fragment_enter_name").commitAllowingStateLoss();
        }
    }

    /**
     * Same show-or-add pattern as mountEnterNameFragment, matched on its own tag and on
     * UploadImageFragment.
     */
    public static void mountFragmentUploadImage(FragmentManager fragmentManager, UploadImageFragment uploadImageFragment) {
        Fragment findFragmentByTag = fragmentManager.findFragmentByTag("normeno_accoount_fragment_upload_image");
        if (findFragmentByTag != null) {
            fragmentManager.beginTransaction().show(findFragmentByTag).commitAllowingStateLoss();
            for (Fragment next : fragmentManager.getFragments()) {
                if (!(next instanceof UploadImageFragment)) {
                    fragmentManager.beginTransaction().hide(next).commitAllowingStateLoss();
                }
            }
        } else if (uploadImageFragment != null) {
            fragmentManager.beginTransaction().add(IdRes.flForEditProfileFragmentMount, uploadImageFragment, "normeno_accoount_fragment_upload_image").addToBackStack("normeno_accoount_fragment_upload_image").commitAllowingStateLoss();
        }
    }

    /**
     * Same show-or-add pattern, matched on DateOfBirthFragment.
     */
    public static void mountFragmentDateOfBirth(FragmentManager fragmentManager, DateOfBirthFragment dateOfBirthFragment) {
        Fragment findFragmentByTag = fragmentManager.findFragmentByTag("normeno_account_fragment_date_of_birth");
        if (findFragmentByTag != null) {
            fragmentManager.beginTransaction().show(findFragmentByTag).commitAllowingStateLoss();
            for (Fragment next : fragmentManager.getFragments()) {
                if (!(next instanceof DateOfBirthFragment)) {
                    fragmentManager.beginTransaction().hide(next).commitAllowingStateLoss();
                }
            }
        } else if (dateOfBirthFragment != null) {
            fragmentManager.beginTransaction().add(IdRes.flForEditProfileFragmentMount, dateOfBirthFragment, "normeno_account_fragment_date_of_birth").addToBackStack("normeno_account_fragment_date_of_birth").commitAllowingStateLoss();
        }
    }

    /**
     * Same show-or-add pattern, matched on GenderSelectionFragment.
     */
    public static void mountFragmentSelectGender(FragmentManager fragmentManager, GenderSelectionFragment genderSelectionFragment) {
        Fragment findFragmentByTag = fragmentManager.findFragmentByTag("normeno_account_fragment_select_gender");
        if (findFragmentByTag != null) {
            fragmentManager.beginTransaction().show(findFragmentByTag).commitAllowingStateLoss();
            for (Fragment next : fragmentManager.getFragments()) {
                if (!(next instanceof GenderSelectionFragment)) {
                    fragmentManager.beginTransaction().hide(next).commitAllowingStateLoss();
                }
            }
        } else if (genderSelectionFragment != null) {
            fragmentManager.beginTransaction().add(IdRes.flForEditProfileFragmentMount, genderSelectionFragment, "normeno_account_fragment_select_gender").addToBackStack("normeno_account_fragment_select_gender").commitAllowingStateLoss();
        }
    }

    /**
     * Removes hiddenView from the layout and fades fadeInView from transparent to opaque over 1030
     * ms, slowing toward the end, while tickView plays the tick animation resource.
     */
    public static void showSuccessAnimation(Context context, View hiddenView, View tickView, View fadeInView) {
        hiddenView.setVisibility(View.GONE);
        AlphaAnimation alphaAnimation = new AlphaAnimation(0.0f, 1.0f);
        alphaAnimation.setInterpolator(new DecelerateInterpolator());
        alphaAnimation.setDuration(1030);
        AnimationSet animationSet = new AnimationSet(false);
        animationSet.addAnimation(alphaAnimation);
        // setAnimation does not start the fade now; it runs when the view is next drawn, which
        // making it VISIBLE causes.
        fadeInView.setAnimation(animationSet);
        fadeInView.setVisibility(View.VISIBLE);
        tickView.setVisibility(View.VISIBLE);
        tickView.startAnimation(AnimationUtils.loadAnimation(context, AnimRes.normeno_account_tick_xlate));
    }

    /**
     * apply updates memory at once and writes to disk in the background, so a read right after
     * this call already sees the value.
     */
    public static void putIntInPref(SharedPreferences sharedPreferences, String key, int value) {
        SharedPreferences.Editor edit = sharedPreferences.edit();
        edit.putInt(key, value);
        edit.apply();
    }

    public static void putStringInPref(SharedPreferences sharedPreferences, String key, String value) {
        SharedPreferences.Editor edit = sharedPreferences.edit();
        edit.putString(key, value);
        edit.apply();
    }

    /**
     * Copies name, gender, image and email from a profile response into stored preferences. Each
     * field has its own try, so a bad value, such as a JSON null that getAsString rejects, skips
     * only that field. Example: {"name":"A","gender":-1} stores USER_NAME only.
     */
    public static void updateInPrefAfterProfileUpdate(JsonObject jsonElement, Context context) {
        if (jsonElement != null) {
            try {
                // get returns null for a missing key, so an absent field leaves its stored value
                // untouched.
                if (jsonElement.get("name") != null) {
                    String asString = jsonElement.get("name").getAsString();
                    if (asString != null) {
                        AuthManager.getInstance(context).saveStringInPref("USER_NAME", asString);
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
            try {
                if (jsonElement.get("gender") != null) {
                    int asInt = jsonElement.get("gender").getAsInt();
                    // -1 is the value setUserInSharedPref stores for a null gender, so it is never
                    // written here.
                    if (asInt != -1) {
                        AuthManager.getInstance(context).saveIntInPref("USER_GENDER", asInt);
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
            try {
                if (jsonElement.get("image") != null) {
                    String asString = jsonElement.get("image").getAsString();
                    if (asString != null) {
                        AuthManager.getInstance(context).saveStringInPref("USER_IMAGE", asString);
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
            try {
                if (jsonElement.get("email") != null) {
                    String asString = jsonElement.get("email").getAsString();
                    if (asString != null) {
                        AuthManager.getInstance(context).saveStringInPref("USER_EMAIL", asString);
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * The new image value is read from the "root" key, not "image", and stored as USER_IMAGE. A
     * non-string value is caught and ignored.
     */
    public static void updateInPrefAfterProfileImageUpdate(JsonObject jsonElement, Context context) {
        if (jsonElement != null) {
            try {
                if (jsonElement.get("root") != null) {
                    String asString = jsonElement.get("root").getAsString();
                    if (asString != null) {
                        AuthManager.getInstance(context).saveStringInPref("USER_IMAGE", asString);
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    // STRONG needs all four character classes and at least 8 characters; WEAK has no letters or fewer than 4.
    public static String getStrength(String password) {
        boolean hasDigit = false;
        boolean hasLower = false;
        boolean hasUpper = false;
        boolean hasSpecial = false;
        // Each character counts toward the first class it matches. A null password throws
        // NullPointerException here.
        for (int i = 0; i < password.length(); i++) {
            char charAt = password.charAt(i);
            if (isDigit(charAt)) {
                hasDigit = true;
            } else if (isLowerCase(charAt)) {
                hasLower = true;
            } else if (isUpperCase(charAt)) {
                hasUpper = true;
            } else if (isSpecialChar(charAt)) {
                hasSpecial = true;
            }
        }
        int length = password.length();
        // "Abcdef1!" has all four classes and length 8, so it is STRONG. "abc1" has a letter and
        // length 4, so it is MEDIUM. "1234567!" has no letter, so it is WEAK.
        return (!hasLower || !hasUpper || !hasDigit || !hasSpecial || length < 8) ? ((!hasLower && !hasUpper) || length < 4) ? "WEAK" : "MEDIUM" : "STRONG";
    }

    /**
     * Both checks must pass; a fragment that is detached or not yet added returns false.
     */
    public static boolean isNotInBackground(Fragment fragment) {
        return fragment.getContext() != null && fragment.isAdded();
    }

    /**
     * Wraps the fields in a User and stores it through the overload below.
     */
    public static void setUserInSharedPref(Context context, String phoneNumber, String accessToken, String userName, String appName, int id, String image, String email, Integer gender, boolean hasPwd) {
        User user = new User(accessToken, phoneNumber, userName, appName, id, image, email, gender, hasPwd);
        setUserInSharedPref(context, user);
    }

    /**
     * Replaces the contents of containerId with fragment, fading on entry and on pop, and records
     * the step on the back stack under tag.
     */
    public static void initFragment(FragmentManager fragmentManager, int containerId, Fragment fragment, String tag) {
        try {
            FragmentTransaction replace = fragmentManager.beginTransaction().setCustomAnimations(android.R.animator.fade_in, android.R.animator.fade_out, android.R.animator.fade_in, android.R.animator.fade_out).replace(containerId, fragment, tag);
            replace.addToBackStack(tag);
            // Committing on a destroyed manager throws IllegalStateException, so the transaction
            // is dropped instead. Other failures are printed and swallowed.
            if (!fragmentManager.isDestroyed()) {
                replace.commitAllowingStateLoss();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * getString throws Resources.NotFoundException for an unknown id before any toast is made.
     */
    public static void showToast(Context context, int resId) {
        showToast(context, context.getString(resId));
    }

    public static void showToast(Context context, String message) {
        Toast.makeText(context, message, Toast.LENGTH_SHORT).show();
    }

    /**
     * The view is hidden, given the animation, and then shown, so it appears through the
     * animation.
     */
    public static void animationFadeInXml(Context context, View view, int animRes) {
        view.setVisibility(View.INVISIBLE);
        view.startAnimation(AnimationUtils.loadAnimation(context, animRes));
        view.setVisibility(View.VISIBLE);
    }

    public static void setUserInSharedPref(Context context, User user) {
        Uri parse = Uri.parse("content://" + context.getPackageName() + "/" + "sharedpref");
        ContentValues contentValues = new ContentValues();
        contentValues.put("SSO_TOKEN", user.getAccessToken());
        contentValues.put("PHONE_NUMBER", user.getPhoneNumber());
        contentValues.put("USER_NAME", user.getUserName());
        contentValues.put("APP_NAME", user.getAppName());
        try {
            contentValues.put("USER_ID", Integer.valueOf(user.getId()));
        } catch (Exception e) {
            e.printStackTrace();
        }
        try {
            contentValues.put("USER_IMAGE", user.getImage());
        } catch (Exception e) {
            e.printStackTrace();
        }
        try {
            contentValues.put("USER_EMAIL", user.getEmail());
        } catch (Exception e) {
            e.printStackTrace();
        }
        try {
            // A null gender is stored as -1, which updateInPrefAfterProfileUpdate treats as no
            // value.
            if (user.getGender() == null) {
                contentValues.put("USER_GENDER", -1);
            } else {
                contentValues.put("USER_GENDER", user.getGender());
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        try {
            contentValues.put("HAS_PWD", Boolean.valueOf(user.isHasPwd()));
        } catch (Exception e) {
            e.printStackTrace();
        }
        context.getContentResolver().insert(parse, contentValues);
    }

    // Reads the "exp" claim from the token's payload part.
    public static boolean hasTokenExpired(String str) {
        // A null token counts as expired.
        if (str == null) {
            return true;
        }
        try {
            // A token without a '.' has no split[1]. The resulting exception, like a decode error,
            // bad JSON or a missing exp, is caught below and reported as expired.
            String[] split = str.split("\\.");
            // Mapping '+' and '/' to their URL-safe forms lets payloads in either Base64 alphabet
            // decode under URL_SAFE.
            String payload = new String(Base64.decode(split[1].replace('+', '-').replace('/', '_'), Base64.URL_SAFE), StandardCharsets.UTF_8);
            // exp is in seconds, so the clock is divided by 1000. For example, exp 1000 checked at
            // 1000999 ms compares 1000 < 1000, which is false, so the token is still valid.
            return new JSONObject(payload).getLong("exp") < System.currentTimeMillis() / 1000;
        } catch (Exception e) {
            e.printStackTrace();
            return true;
        }
    }

    /**
     * A null base falls back to the built-in default. The base is joined as is, so it must end
     * with '/': base "B/" yields "B/users/v1/me/".
     */
    public static String getUserMeEndPointUrl(String baseUrl) {
        if (baseUrl == null) {
            baseUrl = "https://accounts.example/api/";
        }
        StringBuilder sb = new StringBuilder();
        sb.append(baseUrl);
        sb.append("users/v1/me/");
        return sb.toString();
    }

    /**
     * Same rule as getUserMeEndPointUrl, with the upload path appended.
     */
    public static String getProfileUploadEndPointUrl(String baseUrl) {
        if (baseUrl == null) {
            baseUrl = "https://accounts.example/api/";
        }
        StringBuilder sb = new StringBuilder();
        sb.append(baseUrl);
        sb.append("users/v1/upload/profile/");
        return sb.toString();
    }
}
