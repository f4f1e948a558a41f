/*
 * Edits the signed-in user's profile (name, email, birth date, gender and picture) and sends only
 * the changed values to the server. onCreate reads two maps from the launching intent: one gives
 * the requested fields and their server-side keys, the other gives current values. It fills and
 * trims the form from them, then refreshes the values from the server through AuthManager. A new
 * picture comes from the gallery or from a camera fragment hosted in this activity; each upload
 * goes through ImageUploadHelper and reports back through the ImageUploadListener methods. Every
 * local broadcast and every finish with a result first checks that the calling activity's package
 * is on the SSO app list; if it isn't, throwIfUntrustedCaller throws.
 */
package com.normeno.account;

import app.resources.StringResources;
import android.Manifest;
import android.app.DatePickerDialog;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.graphics.drawable.Drawable;
import android.media.ExifInterface;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.os.ParcelFileDescriptor;
import android.text.TextUtils;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.core.content.res.ResourcesCompat;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentResultListener;
import androidx.fragment.app.FragmentTransaction;

import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.google.android.material.snackbar.Snackbar;
import com.google.gson.JsonObject;
import com.normeno.account.Interfaces.GetUserCallback;
import com.normeno.account.Interfaces.ImageUploadListener;
import com.normeno.account.camerax.CameraFragment;
import com.normeno.account.camerax.PreviewFragment;
import com.normeno.account.ui.RoundCornersImageView;
import com.squareup.picasso.Picasso;

import api.ApiClient;
import retrofit2.Call;
import retrofit2.Response;
import app.account.ImageUploadHelper;
import app.account.AccountUtils;
import app.account.AppUtils;
import app.account.KeyboardUtils;

import java.io.File;
import java.io.FileDescriptor;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Objects;
import java.util.Set;
import java.util.TreeMap;
import java.util.TreeSet;

/**
 * Acts as the click listener for every bound view and as the upload listener for
 * ImageUploadHelper, so both kinds of callbacks land in this one instance.
 */
public class UpdateProfileActivity extends AppCompatActivity implements View.OnClickListener,
        ImageUploadListener {

    private static String TAG = UpdateProfileActivity.class.getSimpleName();
    /**
     * Written by CameraCaptureFragment.onImageCaptured and read later by the fragment result
     * listener, so it must be set before the preview fragment posts its result; it stays null if
     * nothing was captured.
     */
    public Bitmap cameraBitmap = null;
    /**
     * Seeded from shared preferences in populateFields and overwritten by the server's "pwd"
     * value; it picks the password button text and is passed to ResetPasswordFragment.
     */
    boolean hasPassword = false;
    Calendar myCalendar;
    DatePickerDialog.OnDateSetListener date;
    UpdateProfileActivity context;
    RoundCornersImageView image;
    ImageView reUpload;
    View clUpdateProfile;
    EditText etName, etEmail, etDate;
    ImageView ivMale, ivFemale;
    TextView btnSaveChanges;
    ConstraintLayout clForName, clForDate, clForEmail, clForGender;
    ImageView ivCheckMale, ivCheckFemale;
    ImageView ivEditName, ivEditEmail, ivEditDate;
    /**
     * name, email, date1 and genderCode hold the values last loaded into the form;
     * submitProfileChanges compares the current inputs against them to decide what changed.
     */
    String name;
    String phone;
    String email;
    String date1;
    String genderText;
    Integer genderCode;
    ProgressBar progressBarForImageUpload;
    ImageUploadListener uploadListener;
    private String imageUrl;
    /**
     * Raw intent strings whose first character becomes maleGenderCode and femaleGenderCode.
     */
    private String maleGenderExtra, femaleGenderExtra;
    /**
     * Gender currently shown as selected; updateGenderSelection sets it, including -1 when neither
     * is selected.
     */
    private int selectedGender;
    TextView phoneNumberView;
    private int requestedFields__Count;
    /**
     * Maps each requested field to the key the server uses for it; a field counts as requested
     * only when its value is non-null, and the same values become the keys of the update body.
     */
    private Map<AuthManager.EditProfileRequestCode, String> requestMap = new HashMap<>();
    /**
     * Current user values from the intent; populateFields reads phone and image from it
     * unconditionally and the other fields only when they are requested.
     */
    private Map<AuthManager.EditProfileRequestCode, String> userMap = new TreeMap<>();
    /**
     * Always built in the order NAME, GENDER, IMAGE, BIRTH_DATE, EMAIL, and only from non-null
     * requestMap entries.
     */
    private List<AuthManager.EditProfileRequestCode> requestedFields = new ArrayList<>();
    private String appName;
    /**
     * Request body for the profile update, keyed by server field name; it is only added to, so
     * values put in during an earlier save attempt are still there on the next one.
     */
    private Map<String, String> mapToBeUpdatedForProfile = new HashMap<>();
    /**
     * Image that the retry action in showUploadFailed uploads again; the gallery and camera paths
     * set it, the 5002 path does not.
     */
    private Uri selectedImageUri = null;
    private SharedPreferences sp;
    FrameLayout ff;
    private Button btnChangePwd;
    private View scrollView;
    /**
     * Set to galleryRequestSource or cameraRequestSource when an option in the image sheet is
     * tapped.
     */
    private int pendingIntent = 0; // 0: none, 1: gallery, 2: camera
    private Toolbar toolbar;
    boolean uploadFlag = true;
    /**
     * Static defaults, 1 for male and 0 for female, replaced from the intent extras in
     * readIntentExtras; being static, the values are shared by all instances.
     */
    private static int maleGenderCode = 1;
    private static int femaleGenderCode = 0;
    ProgressBar progressBar;
    ImageView tickMark;
    ImageView colorCircle;
    /**
     * Base URL handed to the upload helper, the password fragment and AccountUtils to build the
     * profile endpoint.
     */
    private String userMeUrlForRefresh = "https://accounts.example/api/";
    private static int galleryRequestSource = 1;
    private static int cameraRequestSource = 2;
    private boolean uploadInProgress = false;
    /**
     * Taken from getCallingActivity in onCreate, which is null unless the activity was started for
     * a result; a null value makes isCallerTrusted return false.
     */
    private ComponentName callingComponent = null;
    private String callingPackage = null;

    /**
     * Returns true only when read and write storage are both granted, plus camera when
     * includingCamera is set; for example, storage granted without camera gives true for the
     * gallery and false for the camera.
     */
    private boolean hasStoragePermissions(boolean includingCamera) {
        if (getApplicationContext() == null) return false;
        boolean storageReadOK = (ContextCompat.checkSelfPermission(this, Manifest.permission.READ_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED);
        boolean storageWriteOK = (ContextCompat.checkSelfPermission(this, Manifest.permission.WRITE_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED);
        boolean result = storageReadOK && storageWriteOK;
        if (includingCamera) {
            boolean cameraOK = (ContextCompat.checkSelfPermission(this, Manifest.permission.CAMERA) == PackageManager.PERMISSION_GRANTED);
            result = result && cameraOK;
        }
        return result;
    }

    /**
     * Looks up every view and routes all taps to onClick; it must run before populateFields and
     * readRequestedFields-driven hiding, which write into these views.
     */
    private void bindViews() {
        image = findViewById(IdRes.editProfilePicture);
        image.setOnClickListener(this);
        etDate = findViewById(IdRes.etEditProfileDate);
        etDate.setOnClickListener(this);
        reUpload = findViewById(IdRes.editProfileUploadNewImageBtn);
        reUpload.setOnClickListener(this);
        phoneNumberView = findViewById(IdRes.editProfilePhoneNumber);
        phoneNumberView.setOnClickListener(this);
        etName = findViewById(IdRes.etEditProfileName);
        etName.setOnClickListener(this);
        etEmail = findViewById(IdRes.etEditProfileEmail);
        etEmail.setOnClickListener(this);
        ivMale = findViewById(IdRes.ivEditProfileMale);
        ivMale.setOnClickListener(this);
        ivFemale = findViewById(IdRes.ivEditProfileFemale);
        ivFemale.setOnClickListener(this);
        btnSaveChanges = findViewById(IdRes.btnSaveChanges);
        btnSaveChanges.setOnClickListener(this);

        progressBarForImageUpload = findViewById(IdRes.progressBarForImageUploadUpdateProfile);
        clForName = findViewById(IdRes.dummyClForName);
        clForDate = findViewById(IdRes.dummyClForDate);
        clForEmail = findViewById(IdRes.dummyClForEmail);
        clForGender = findViewById(IdRes.dummyClForGender);

        ivCheckFemale = findViewById(IdRes.ivCheckFemale);
        ivCheckMale = findViewById(IdRes.ivCheckMale);

        ivEditName = findViewById(IdRes.ivEditName);
        ivEditName.setOnClickListener(this);
        ivEditEmail = findViewById(IdRes.ivEditEmail);
        ivEditEmail.setOnClickListener(this);
        ivEditDate = findViewById(IdRes.ivEditDate);
        ivEditDate.setOnClickListener(this);

        scrollView = findViewById(IdRes.svUpdateProfile);
        btnChangePwd = findViewById(IdRes.btnChangePasswordOnEditProfile);
        btnChangePwd.setOnClickListener(this);
        ff = findViewById(IdRes.pwdResetFrameLayout);

        toolbar = findViewById(IdRes.updateProfileToolbar);
        clUpdateProfile = findViewById(IdRes.clUpdateProfile);

        progressBar = findViewById(IdRes.progressBar);
        tickMark = findViewById(IdRes.tickMark);
        colorCircle = findViewById(IdRes.colorCircle);

        // The toolbar's back arrow behaves exactly like the system back button, so it also sends
        // the same broadcast.
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
        // getSupportActionBar can return null, and a failure here is only printed so the screen
        // still opens without the custom arrow.
        try {
            Drawable drawable = ResourcesCompat.getDrawable(getResources(), DrawableResources.normeno_account_toolbar_arrow_back, null);

            getSupportActionBar().setHomeAsUpIndicator(drawable);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Gets its answer from AuthManager's SSO app list, using an empty set when the list is null,
     * and checks whether the calling activity's package name is in it; with no calling activity it
     * returns false.
     */
    private boolean isCallerTrusted() {
        String packageNameOfCallingActivity;

        new StringBuilder().append("getCallingPackage = ").append(callingComponent);

        Set<String> setOfSsoApps = new TreeSet<>();
        List<String> list = AuthManager.getInstance().getSSOAppList();
        if (list != null) {
            setOfSsoApps.addAll(list);
        }

        new StringBuilder().append("setOfSsoApps = ").append(setOfSsoApps);

        if (callingComponent == null) return false;
        packageNameOfCallingActivity = callingComponent.getPackageName();

        new StringBuilder().append("packageNameOfCallingActivity = ").append(packageNameOfCallingActivity);

        return setOfSsoApps.contains(packageNameOfCallingActivity);
    }

    private void openCamera() {
        launchCameraFragment();
    }

    /**
     * Puts the camera into the same container the password fragment uses and adds it to the back
     * stack under its tag, so back closes the camera first; commitAllowingStateLoss avoids an
     * exception if state was already saved.
     */
    private void launchCameraFragment() {
        try {
            CameraCaptureFragment cameraFragment = new CameraCaptureFragment();
            FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
            int pwdResetFrameLayout = IdRes.pwdResetFrameLayout;
            CameraFragment.Companion companion = CameraFragment.Companion;
            transaction.add(pwdResetFrameLayout, cameraFragment, companion.getTAG())
                    .addToBackStack(companion.getTAG())
                    .commitAllowingStateLoss();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Defaults to "1" and "0" when the extras are missing; charAt(0) - 48 turns a digit character
     * into its value, so "1" gives 49 - 48 = 1, only the first character counts ("12" gives 1),
     * and an empty string throws.
     */
    private void readIntentExtras() {
        maleGenderExtra = getIntent().getStringExtra("key_name_for_gender_male_for_edit_profile");
        femaleGenderExtra = getIntent().getStringExtra("key_name_for_gender_female_for_edit_profile");
        if (maleGenderExtra == null) maleGenderExtra = "1";
        if (femaleGenderExtra == null) femaleGenderExtra = "0";
        maleGenderCode = maleGenderExtra.charAt(0) - 48;
        femaleGenderCode = femaleGenderExtra.charAt(0) - 48;
    }

    /**
     * The intent map is cast without checks; when it is absent, requestedFields stays empty and
     * every optional section is later hidden.
     */
    private void readRequestedFields() {
        requestMap = (Map<AuthManager.EditProfileRequestCode, String>) getIntent().getSerializableExtra("key_name_edit_profile_activity_requested_fragment_map");
        if (requestMap != null) {
            requestedFields__Count = requestMap.size();
            if (requestMap.get(AuthManager.EditProfileRequestCode.NAME) != null)
                requestedFields.add(AuthManager.EditProfileRequestCode.NAME);
            if (requestMap.get(AuthManager.EditProfileRequestCode.GENDER) != null)
                requestedFields.add(AuthManager.EditProfileRequestCode.GENDER);
            if (requestMap.get(AuthManager.EditProfileRequestCode.IMAGE) != null)
                requestedFields.add(AuthManager.EditProfileRequestCode.IMAGE);
            if (requestMap.get(AuthManager.EditProfileRequestCode.BIRTH_DATE) != null)
                requestedFields.add(AuthManager.EditProfileRequestCode.BIRTH_DATE);
            if (requestMap.get(AuthManager.EditProfileRequestCode.EMAIL) != null)
                requestedFields.add(AuthManager.EditProfileRequestCode.EMAIL);
        }
        userMap = (Map<AuthManager.EditProfileRequestCode, String>) getIntent().getSerializableExtra("USER_DATA_TO_BE_SENT");
    }

    /**
     * Fetches the user again and overwrites name, email and gender in both the form and the
     * comparison fields, so a later save is measured against server values; birth date and image
     * code are not refreshed here.
     */
    private void refreshUserFromServer() {
        userMeUrlForRefresh.startsWith("https://accounts.example/");
        AuthManager.getInstance(getApplicationContext()).refreshSsoUser(new GetUserCallback() {
            @Override
            public String getUserSuccess(JsonObject jsonElement) {
                try {
                    for (AuthManager.EditProfileRequestCode code : requestedFields) {
                        if (code.equals(AuthManager.EditProfileRequestCode.EMAIL)) {
                            // A missing key or a JSON null is read as an empty email.
                            email = jsonElement.has("email") && !jsonElement.get("email").isJsonNull() ? jsonElement.get("email").getAsString() : null;
                            if (email == null) email = "";
                            etEmail.setText(email);
                        } else if (code.equals(AuthManager.EditProfileRequestCode.GENDER)) {
                            // The gender value is read under the server key the caller supplied in
                            // requestMap, not under a fixed name.
                            genderText = jsonElement.get(requestMap.get(AuthManager.EditProfileRequestCode.GENDER)).getAsString();
                            if (genderText == null) genderText = null;
                            if (genderText == null || genderText.equals("-1")) {
                                genderText = "-1";
                                genderCode = -1;
                            } else {
                                // Same digit conversion as readIntentExtras: "0" gives 0 and "1"
                                // gives 1.
                                genderCode = genderText.charAt(0) - 48;
                            }
                            updateGenderSelection(genderCode);
                        } else if (code.equals(AuthManager.EditProfileRequestCode.NAME)) {
                            name = jsonElement.get("name").getAsString();
                            if (name == null) name = "";
                            etName.setText(name);
                        }
                    }

                    // Gson returns null for a missing key, so the getAsString call then throws;
                    // the catch below stops the rest of this callback, leaving the image and
                    // password button as they were.
                    imageUrl = jsonElement.get("image").getAsString();
                    if (imageUrl != null) {
                        // The server value is a base path; the suffix selects the large PNG, so
                        // "abc" becomes "abc_lg.png".
                        imageUrl = imageUrl + "_lg.png";
                    }
                    if (!TextUtils.isEmpty(imageUrl)) {
                        image.setPadding(0, 0, 0, 0);
                        Picasso.get().load(imageUrl).into(image);
                    } else {
                        image.setImageDrawable(getResources().getDrawable(DrawableResources.normeno_account_place_holder_image));
                    }

                    // Only the exact string "true" counts as having a password; any other value
                    // switches the button to the set-password text.
                    hasPassword = jsonElement.get("pwd").getAsString().equals("true") ? true : false;
                    if (!hasPassword)
                        btnChangePwd.setText(getResources().getString(StringResources.normeno_account_set_password));
                    else
                        btnChangePwd.setText(getResources().getString(StringResources.normeno_account_change_password));

                    // The raw server JSON is forwarded to the caller only when trusted; for an
                    // untrusted caller the exception thrown is caught by the catch below and only
                    // printed.
                    if (isCallerTrusted()) {
                        androidx.localbroadcastmanager.content.LocalBroadcastManager.getInstance(getApplicationContext()).sendBroadcast(new Intent().setAction("edit_profile_refresh_success").putExtra("extra_user_me_from_api", jsonElement.toString()));
                    } else {
                        throwIfUntrustedCaller();
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }


                return null;
            }

            @Override
            public void getUserFailed() {

            }
        }, false);
    }

    /**
     * The key is the PreviewFragment tag plus "_REQUEST_KEY"; the bundle is ignored, and the image
     * comes from cameraBitmap instead.
     */
    private void registerCameraResultListener() {
        String requestKey = PreviewFragment.Companion.getTAG() + "_REQUEST_KEY";
        getSupportFragmentManager().setFragmentResultListener(requestKey, this, new FragmentResultListener() {
            @Override
            public void onFragmentResult(String requestKey, Bundle bundle) {
                if (cameraBitmap != null) {
                    String imageFileName = System.currentTimeMillis() + "_captured_img.PNG";
                    if (getApplicationContext() == null) return;
                    File mLatestTmpImageFile = null;

                    // The app-specific pictures directory needs no storage permission, and the
                    // timestamp keeps each capture in its own file.
                    File storageDir = getExternalFilesDir(Environment.DIRECTORY_PICTURES);
                    mLatestTmpImageFile = new File(storageDir, imageFileName);

                    selectedImageUri = Uri.fromFile(mLatestTmpImageFile);

                    boolean isSavedOK = false;

                    FileOutputStream fos = null;

                    try {
                        fos = new FileOutputStream(mLatestTmpImageFile);
                    } catch (FileNotFoundException e) {
                        e.printStackTrace();
                        new StringBuilder().append("FileNotFoundException e ").append(e.getMessage());
                    }

                    if (fos != null) {
                        isSavedOK = true;
                        // Compressed as JPEG at quality 100; isSavedOK reflects only whether the
                        // file could be opened, not whether compression succeeded.
                        cameraBitmap.compress(Bitmap.CompressFormat.JPEG, 100, fos);
                        try {
                            fos.close();
                        } catch (IOException e) {
                            e.printStackTrace();
                        }
                    }

                    // The upload reads selectedImageUri, which was set above to this new file, so
                    // the order of these steps matters.
                    if (isSavedOK) {
                        image.setImageAlpha(127);
                        showUploadProgress();
                        uploadPhoto();
                    } else {
                        showUploadFailed();
                    }
                } else {
                    showUploadFailed();
                }

            }
        });
    }

    /**
     * When nothing changed it finishes with RESULT_CANCELED; otherwise it posts
     * mapToBeUpdatedForProfile and finishes with RESULT_OK after the success animation.
     */
    private void submitProfileChanges() {
        boolean changesMade = false;
        String nameText = etName.getText().toString();
        String emailText = etEmail.getText().toString();
        String dateText = etDate.getText().toString();

        // A field is sent only if it was requested and differs from the value loaded into the
        // form.
        if (requestedFields.contains(AuthManager.EditProfileRequestCode.EMAIL) && !emailText.equals(email)) {
            updateMapToBeUpdatedForProfile(AuthManager.EditProfileRequestCode.EMAIL, emailText);
            changesMade = true;
        }
        if (requestedFields.contains(AuthManager.EditProfileRequestCode.NAME) && !nameText.equals(name)) {
            updateMapToBeUpdatedForProfile(AuthManager.EditProfileRequestCode.NAME, nameText);
            changesMade = true;
        }
        if (requestedFields.contains(AuthManager.EditProfileRequestCode.BIRTH_DATE) && !dateText.equals(date1)) {
            updateMapToBeUpdatedForProfile(AuthManager.EditProfileRequestCode.BIRTH_DATE, dateText);
            changesMade = true;
        }

        // Gender uses the code from updateGenderSelection; for example, loaded 1 and tapped female
        // with femaleGenderCode 0 sends "0" under the caller's gender key.
        if (requestedFields.contains(AuthManager.EditProfileRequestCode.GENDER) && genderCode != selectedGender) {
            updateMapToBeUpdatedForProfile(AuthManager.EditProfileRequestCode.GENDER, String.valueOf(selectedGender));
            changesMade = true;
        }

        if (changesMade) {
            String url = AccountUtils.getUserMeEndPointUrl(userMeUrlForRefresh);

            // The form is hidden while the request runs and is made visible again on either kind
            // of failure.
            clUpdateProfile.setVisibility(View.GONE);
            AccountUtils.animationFadeInXml(getApplicationContext(), progressBar, AppAnimations.normeno_account_fade_in_100);

            String ssoToken = "JWT " + AuthManager.getInstance(getApplicationContext()).getmSsoToken();
            String DRFToken = AuthManager.getInstance(UpdateProfileActivity.this).getAuthenticationToken();
            // An endpoint on the same accounts prefix gets the SSO token with a "JWT " prefix, and
            // any other endpoint gets AuthManager's authentication token.
            String mAuthToken = url.startsWith("https://accounts.example/") ? ssoToken : DRFToken;
            ApiClient.getAPIService(AuthManager.getInstance(getApplicationContext()).getMainAppVersionCode()).updateUserProfile(url, mAuthToken, mapToBeUpdatedForProfile).enqueue(new retrofit2.Callback<JsonObject>() {
                @Override
                public void onResponse(Call<JsonObject> call, Response<JsonObject> response) {
                    if (response.errorBody() != null) {
                        response.errorBody().toString();
                    }

                    if (response.isSuccessful()) {
                        String responseString = response.body().toString();
                        if (isCallerTrusted()) {
                            androidx.localbroadcastmanager.content.LocalBroadcastManager.getInstance(getApplicationContext()).sendBroadcast(new Intent("edit_profile_finished_action_success").putExtra("extra_json_string_from_edit_profile", responseString));
                        } else {
                            throwIfUntrustedCaller();
                        }
                        // The profile response is stored in preferences through AccountUtils, so
                        // later screens see the new values.
                        AccountUtils.showSuccessAnimation(getApplicationContext(), progressBar, tickMark, colorCircle);
                        AccountUtils.updateInPrefAfterProfileUpdate(response.body(), getApplicationContext());


                        // The 1050 ms delay lets the success animation play before the activity
                        // returns RESULT_OK with its launching intent.
                        colorCircle.postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                if (isCallerTrusted()) {
                                    Intent intent = getIntent();
                                    setResult(RESULT_OK, intent);
                                    finish();
                                } else {
                                    throwIfUntrustedCaller();
                                }
                            }
                        }, 1050);
                    } else {
                        // A non-success HTTP status resets the spinner, tick and circle, shows the
                        // form again and keeps the user on the screen to retry.
                        if (progressBar.getVisibility() == View.VISIBLE)
                            progressBar.setVisibility(View.GONE);
                        if (tickMark.getVisibility() == View.VISIBLE)
                            tickMark.setVisibility(View.GONE);
                        if (colorCircle.getVisibility() == View.VISIBLE)
                            colorCircle.setVisibility(View.GONE);
                        clUpdateProfile.setVisibility(View.VISIBLE);

                        AccountUtils.showToast(getApplicationContext(), getResources().getString(StringResources.normeno_account_sth_went_wrong));
                    }
                }

                @Override
                public void onFailure(Call<JsonObject> call, Throwable t) {
                    if (progressBar.getVisibility() == View.VISIBLE)
                        progressBar.setVisibility(View.GONE);
                    if (tickMark.getVisibility() == View.VISIBLE)
                        tickMark.setVisibility(View.GONE);
                    if (colorCircle.getVisibility() == View.VISIBLE)
                        colorCircle.setVisibility(View.GONE);

                    clUpdateProfile.setVisibility(View.VISIBLE);

                    AccountUtils.showToast(getApplicationContext(), getResources().getString(StringResources.normeno_account_no_internet));
                }
            });
        } else {
            if (isCallerTrusted()) {
                setResult(RESULT_CANCELED, getIntent());
                finish();
            } else {
                throwIfUntrustedCaller();
            }
        }
    }

    /**
     * Image and phone sections are never hidden; only the four optional sections depend on the
     * request.
     */
    private void hideUnrequestedFields() {
        if (!requestedFields.contains(AuthManager.EditProfileRequestCode.NAME)) {
            clForName.setVisibility(View.GONE);
        }

        if (!requestedFields.contains(AuthManager.EditProfileRequestCode.EMAIL)) {
            clForEmail.setVisibility(View.GONE);
        }

        if (!requestedFields.contains(AuthManager.EditProfileRequestCode.BIRTH_DATE)) {
            clForDate.setVisibility(View.GONE);
        }

        if (!requestedFields.contains(AuthManager.EditProfileRequestCode.GENDER)) {
            clForGender.setVisibility(View.GONE);
        }
    }

    /**
     * Request code 9090 means the camera is included and 9091 means the gallery only;
     * onRequestPermissionsResult uses the code to resume the right action.
     */
    private void requestMediaPermissions(boolean includingCamera) {
        ActivityCompat.requestPermissions(UpdateProfileActivity.this, includingCamera ?
                new String[]{
                        Manifest.permission.READ_EXTERNAL_STORAGE,
                        Manifest.permission.WRITE_EXTERNAL_STORAGE,
                        Manifest.permission.CAMERA
                } : new String[]{
                Manifest.permission.READ_EXTERNAL_STORAGE,
                Manifest.permission.WRITE_EXTERNAL_STORAGE,
        }, includingCamera ? 9090 : 9091);
    }

    /**
     * Each option either runs its action now or asks for permissions first, with
     * onRequestPermissionsResult resuming it later; the sheet closes in both cases.
     */
    private void showImageOptionsSheet() {
        BottomSheetDialog dialog = new BottomSheetDialog(context, StyleRes.AccountKitTheme_Default);
        dialog.setContentView(LayoutResources.normeno_account_options_image_upload);
        Window window = dialog.getWindow();
        // Throws straight away if the dialog has no window, since the background is set on that
        // window below.
        Objects.requireNonNull(window);
        View tv2 = (TextView) dialog.findViewById(IdRes.tvGallery);
        View tv1 = (TextView) dialog.findViewById(IdRes.tvCamera);

        tv2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                pendingIntent = galleryRequestSource;
                if (!hasStoragePermissions(false)) {
                    requestMediaPermissions(false);
                } else {
                    // 5001 is the request code onActivityResult treats as a gallery pick.
                    ImageUploadHelper.goToGallery(context, getPackageManager(), 5001);
                }
                dialog.dismiss();
            }
        });
        tv1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                pendingIntent = cameraRequestSource;
                if (!hasStoragePermissions(true)) {
                    requestMediaPermissions(true);
                } else {
                    openCamera();
                }
                dialog.dismiss();
            }
        });

        window.setBackgroundDrawable(ContextCompat.getDrawable(this, DrawableResources.normeno_account_semi_tarnsparent_background));
        dialog.show();
    }

    /**
     * The snackbar stays until it is dismissed; its retry uploads selectedImageUri again through
     * this activity as the listener.
     */
    private void showUploadFailed() {
        uploadInProgress = false;

        progressBarForImageUpload.setVisibility(View.GONE);
        image.setImageAlpha(255);
        reUpload.setVisibility(View.VISIBLE);
        String actionName = getResources().getString(StringResources.normeno_account_retry);
        Snackbar snackbar = Snackbar.make(scrollView, getResources().getString(StringResources.normeno_account_image_upload_failed), Snackbar.LENGTH_INDEFINITE)
                .setAction(actionName, new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        uploadInProgress = false;
                        showUploadProgress();
                        ImageUploadHelper.uploadProfilePicture(selectedImageUri, context, userMeUrlForRefresh, uploadListener, image);
                    }
                });
        snackbar.setActionTextColor(getResources().getColor(ColorResources.normeno_account_light_blue));
        snackbar.show();
    }

    /**
     * The calendar starts at today and keeps every date the user picks, so the dialog in onClick
     * reopens on the last chosen date.
     */
    void initDatePicker() {
        myCalendar = Calendar.getInstance();

        date = new DatePickerDialog.OnDateSetListener() {

            @Override
            public void onDateSet(DatePicker view, int year, int monthOfYear,
                                  int dayOfMonth) {
                myCalendar.set(Calendar.YEAR, year);
                // DatePicker months and Calendar.MONTH are both zero-based, so the value passes
                // through unchanged.
                myCalendar.set(Calendar.MONTH, monthOfYear);
                myCalendar.set(Calendar.DAY_OF_MONTH, dayOfMonth);
                updateDateField();
            }

        };
    }

    /**
     * Fills the form from the intent's user map and records each loaded value for change
     * detection; with no SSO token, the password button is hidden and disabled, which onClick
     * checks.
     */
    void populateFields() {
        sp = getApplicationContext().getSharedPreferences("ACCKIT_LIBRARY_040147", Context.MODE_PRIVATE);
        hasPassword = sp.getBoolean("HAS_PWD", false);

        if (AuthManager.getInstance(getApplicationContext()).getmSsoToken() == null) {
            btnChangePwd.setVisibility(View.GONE);
            btnChangePwd.setEnabled(false);
        } else if (!hasPassword) {
            btnChangePwd.setText(getResources().getString(StringResources.normeno_account_set_password));
        }

        phone = userMap.get(AuthManager.EditProfileRequestCode.PHONE);
        phoneNumberView.setText(phone);

        imageUrl = userMap.get(AuthManager.EditProfileRequestCode.IMAGE);
        if (!TextUtils.isEmpty(imageUrl)) {
            image.setPadding(0, 0, 0, 0);
            Picasso.get().load(imageUrl).into(image);
        } else {
            image.setImageDrawable(getResources().getDrawable(DrawableResources.normeno_account_place_holder_image));
        }

        for (AuthManager.EditProfileRequestCode code : requestedFields) {
            if (code.equals(AuthManager.EditProfileRequestCode.EMAIL)) {
                email = userMap.get(AuthManager.EditProfileRequestCode.EMAIL);
                if (email == null) email = "";
                etEmail.setText(email);
            } else if (code.equals(AuthManager.EditProfileRequestCode.GENDER)) {
                genderText = userMap.get(AuthManager.EditProfileRequestCode.GENDER);
                // A missing or "-1" gender means neither option is selected; otherwise the first
                // digit is used, so "0" matches the default female code 0.
                if (genderText == null || genderText.equals("-1")) {
                    genderText = "-1";
                    genderCode = -1;
                } else {
                    genderCode = genderText.charAt(0) - 48;
                }

                updateGenderSelection(genderCode);
            } else if (code.equals(AuthManager.EditProfileRequestCode.NAME)) {
                name = userMap.get(AuthManager.EditProfileRequestCode.NAME);
                if (name == null) name = "";
                etName.setText(name);
            } else if (code.equals(AuthManager.EditProfileRequestCode.BIRTH_DATE)) {
                date1 = userMap.get(AuthManager.EditProfileRequestCode.BIRTH_DATE);
                // Null values become empty strings, so an untouched empty field compares equal in
                // submitProfileChanges and is not sent.
                if (date1 == null) date1 = "";
                etDate.setText(date1);
            }
        }
    }

    /**
     * Male is checked first, so if both intent extras give the same code, male is selected; -1 or
     * any other code clears both options.
     */
    void updateGenderSelection(int code) {
        selectedGender = code;
        if (code == maleGenderCode) {
            ivCheckMale.setVisibility(View.VISIBLE);
            {
                ivCheckFemale.setVisibility(View.GONE);
            }
            ivMale.setBackground(ContextCompat.getDrawable(context, DrawableResources.normeno_account_circular_image_background_selected));
            ivFemale.setBackground(ContextCompat.getDrawable(context, DrawableResources.normeno_account_circular_image_background_non_selected));
            ivMale.setImageDrawable(ContextCompat.getDrawable(context, DrawableResources.normeno_account_male_selected));
            ivFemale.setImageDrawable(ContextCompat.getDrawable(context, DrawableResources.normeno_account_female_non_selected));
        } else if (code == femaleGenderCode) {
            ivCheckMale.setVisibility(View.GONE);
            ivCheckFemale.setVisibility(View.VISIBLE);
            ivMale.setBackground(ContextCompat.getDrawable(context, DrawableResources.normeno_account_circular_image_background_non_selected));
            ivFemale.setBackground(ContextCompat.getDrawable(context, DrawableResources.normeno_account_circular_image_background_selected));
            ivMale.setImageDrawable(ContextCompat.getDrawable(context, DrawableResources.normeno_account_male_non_selected));
            ivFemale.setImageDrawable(ContextCompat.getDrawable(context, DrawableResources.normeno_account_female_selected));
        } else {
            ivCheckMale.setVisibility(View.GONE);
            ivCheckFemale.setVisibility(View.GONE);
            ivMale.setBackground(ContextCompat.getDrawable(context, DrawableResources.normeno_account_circular_image_background_non_selected));
            ivFemale.setBackground(ContextCompat.getDrawable(context, DrawableResources.normeno_account_circular_image_background_non_selected));
            ivMale.setImageDrawable(ContextCompat.getDrawable(context, DrawableResources.normeno_account_male_non_selected));
            ivFemale.setImageDrawable(ContextCompat.getDrawable(context, DrawableResources.normeno_account_female_non_selected));
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // 5001 is a gallery pick whose returned URI is uploaded directly.
        if (requestCode == 5001 && resultCode == RESULT_OK) {
            selectedImageUri = data.getData();
            image.setPadding(0, 0, 0, 0);
            image.setImageAlpha(127);
            showUploadProgress();
            ImageUploadHelper.uploadProfilePicture(selectedImageUri, context, userMeUrlForRefresh, uploadListener, image);
        } else if (requestCode == 5002 && resultCode == RESULT_OK) {
            ExifInterface ei = null;
            try {

                // From API 24 on, ExifInterface can read from a file descriptor, which also works
                // for content URIs; earlier versions need a file path.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                    try (ParcelFileDescriptor pfd = getContentResolver().openFileDescriptor(selectedImageUri, "r")) {
                        ei = new ExifInterface(pfd.getFileDescriptor());
                    }
                } else {
                    File photoFile = new File(selectedImageUri.getPath());
                    String photoAbsolutePath = photoFile.getAbsolutePath();
                    new StringBuilder().append("BuildVersion < 24 exifInterface photoAbsolutePath = ").append(photoAbsolutePath);
                    ei = new ExifInterface(photoAbsolutePath);
                }
            } catch (Exception e) {
                new StringBuilder().append("exifInterface exception ").append(e.getMessage());
            }

            // Orientations other than the three rotations, such as mirrored ones, leave rotate at
            // 0, so the bitmap is used as decoded.
            int orientation = ExifInterface.ORIENTATION_UNDEFINED;
            if (ei != null) {
                orientation = ei.getAttributeInt(ExifInterface.TAG_ORIENTATION, ExifInterface.ORIENTATION_UNDEFINED);
            }
            new StringBuilder().append("orientation = ").append(orientation);
            int rotate = 0;
            if (orientation == ExifInterface.ORIENTATION_ROTATE_90) {
                rotate = 90;
            } else if (orientation == ExifInterface.ORIENTATION_ROTATE_180) {
                rotate = 180;
            } else if (orientation == ExifInterface.ORIENTATION_ROTATE_270) {
                rotate = 270;
            }
            Matrix matrix = new Matrix();
            Bitmap mImageBitmap = AppUtils.getBitmapFromUri(UpdateProfileActivity.this, selectedImageUri, null);

            if (rotate != 0) {
                matrix.setRotate(rotate);
                // The rotated copy has width and height swapped for 90 and 270 degrees; for
                // example, 400x300 becomes 300x400.
                mImageBitmap = Bitmap.createBitmap(mImageBitmap, 0, 0, mImageBitmap.getWidth(), mImageBitmap.getHeight(), matrix, true);
            }

            FileOutputStream fos = null;
            File mLatestTmpImageFile = null;
            Uri outputUri = null;
            try {

                File directory = getCacheDir();
                String localPath = directory.getAbsolutePath();
                String fileName = System.currentTimeMillis() + "_output.PNG";
                localPath = localPath + File.separator + fileName;

                mLatestTmpImageFile = new File(localPath);
                outputUri = Uri.fromFile(mLatestTmpImageFile);
                fos = new FileOutputStream(mLatestTmpImageFile);
                // PNG is lossless, so the quality value 85 has no effect on the output.
                mImageBitmap.compress(Bitmap.CompressFormat.PNG, 85, fos);
            } catch (FileNotFoundException e) {
                e.printStackTrace();
            } finally {
                try {
                    fos.flush();
                } catch (IOException e) {
                    e.printStackTrace();
                }
                try {
                    fos.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }

            image.setImageAlpha(127);
            showUploadProgress();
            // The rotated cache copy is uploaded, not selectedImageUri, so a retry from the
            // snackbar uploads the unrotated original.
            ImageUploadHelper.uploadProfilePicture(outputUri, context, userMeUrlForRefresh, this, image);
        }
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        if (isCallerTrusted()) {
            androidx.localbroadcastmanager.content.LocalBroadcastManager.getInstance(getApplicationContext()).sendBroadcast(new Intent("edit_profile_finished_action_on_nothing"));
        } else {
            throwIfUntrustedCaller();
        }
    }

    @Override
    public void onClick(View view) {
        int id = view.getId();
        if (id == btnSaveChanges.getId()) {
            submitProfileChanges();
        } else if (id == ivMale.getId()) {
            updateGenderSelection(maleGenderCode);
        } else if (id == ivFemale.getId()) {
            updateGenderSelection(femaleGenderCode);
        } else if (id == image.getId() || id == reUpload.getId()) {
            // no new image while an upload is still in progress
            if (progressBarForImageUpload.getVisibility() == View.VISIBLE) return;
            showImageOptionsSheet();
        } else if (id == ivEditDate.getId()) {
            // Only the edit icon opens the picker; the date field itself is bound to this listener
            // but has no branch here.
            new DatePickerDialog(this, date, myCalendar.get(Calendar.YEAR), myCalendar.get(Calendar.MONTH), myCalendar.get(Calendar.DAY_OF_MONTH)).show();
        } else if (id == ivEditEmail.getId()) {
            // The text field is enabled only for editing; the keyboard listener in onCreate
            // disables it again once the keyboard hides.
            etEmail.setEnabled(true);
            etEmail.requestFocus();
            etEmail.setFocusableInTouchMode(true);
            ((InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE)).showSoftInput(etEmail, InputMethodManager.SHOW_FORCED);
            etEmail.setSelection(etEmail.getText().length());
        } else if (id == ivEditName.getId()) {
            etName.setEnabled(true);
            etName.requestFocus();
            etName.setFocusableInTouchMode(true);
            ((InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE)).showSoftInput(etName, InputMethodManager.SHOW_FORCED);
            etName.setSelection(etName.getText().length());
        } else if (id == btnChangePwd.getId()) {
            if (!btnChangePwd.isEnabled()) return;

            FragmentManager manager = getSupportFragmentManager();
            // The fragment receives the current name, phone, image URL and password flag, so those
            // fields must be filled before the button is tapped.
            ResetPasswordFragment resetPasswordFragment = ResetPasswordFragment.newInstance(name, phone, imageUrl, hasPassword, userMeUrlForRefresh);
            manager.beginTransaction().add(IdRes.pwdResetFrameLayout, resetPasswordFragment, "FragmentPwdReset").addToBackStack(null).commitAllowingStateLoss();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(LayoutResources.normeno_account_activity_update_profile);

        // Captured once here; every trust check later compares against this calling activity.
        callingComponent = getCallingActivity();
        callingPackage = getCallingPackage();

        new StringBuilder().append(TAG).append(" callingActivity = ").append(callingComponent).append(", callingPackage = ").append(callingPackage);


        // The two flags occupy separate bits, so adding them gives the same value as OR-ing them.
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN + WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);

        appName = getResources().getString(StringResources.normeno_account_app_name);
        context = this;
        uploadListener = this;

        // Order matters: views must exist before filling; requestedFields must be read before
        // filling and hiding; the gender codes from the extras must be set before populateFields
        // selects a gender; the server refresh comes last so its values overwrite the intent
        // values.
        bindViews();
        readRequestedFields();
        readIntentExtras();
        initDatePicker();
        populateFields();
        hideUnrequestedFields();
        refreshUserFromServer();

        KeyboardUtils.addKeyboardToggleListener(this, new KeyboardUtils.KeyboardToggleListener() {
            @Override
            public void onToggleSoftKeyboard(boolean isVisible) {
                if (!isVisible) {
                    new StringBuilder().append("keyboard visible: ").append(isVisible);
                    etName.setEnabled(false);
                    etEmail.setEnabled(false);
                    etDate.setEnabled(false);
                }
            }
        });

        // Registered here with this activity as lifecycle owner, so a preview result that arrives
        // while the activity is stopped is delivered when it starts again.
        registerCameraResultListener();
    }

    /**
     * Formats as day/month/year with Locale.US digits, so 5 March 2001 becomes "05/03/2001".
     */
    private void updateDateField() {
        String myFormat = "dd/MM/yyyy";
        SimpleDateFormat sdf = new SimpleDateFormat(myFormat, Locale.US);
        etDate.setText(sdf.format(myCalendar.getTime()));
    }

    private void showUploadSuccess() {
        progressBarForImageUpload.setVisibility(View.GONE);
        image.setImageAlpha(255);
        reUpload.setVisibility(View.VISIBLE);

        uploadInProgress = false;
    }

    /**
     * Half-transparent picture, hidden re-upload button and a progress bar reset to 0 are the
     * in-progress state that onClick checks before allowing another pick.
     */
    private void showUploadProgress() {
        image.setImageAlpha(127);
        reUpload.setVisibility(View.INVISIBLE);
        progressBarForImageUpload.setVisibility(View.VISIBLE);
        progressBarForImageUpload.setProgress(0);
        progressBarForImageUpload.bringToFront();
    }

    /**
     * Used by the camera path; it uploads the file just written from cameraBitmap.
     */
    private void uploadPhoto() {
        ImageUploadHelper.uploadProfilePicture(selectedImageUri, context, userMeUrlForRefresh, this, image);
    }

    @Override
    public void onProgressUpdate(int percentage) {
        if (getApplicationContext() != null)
            progressBarForImageUpload.setProgress(percentage);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String permissions[], int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        switch (requestCode) {
            // The camera opens only when every permission in the result is granted; the gallery
            // case below follows the same rule.
            case 9090: {
                // If request is cancelled, the result arrays are empty.
                int fails = 0;
                for (int x = 0; x < grantResults.length; x++) {
                    if (grantResults[x] != PackageManager.PERMISSION_GRANTED) fails++;
                }
                if (fails == 0) {
                    openCamera();
                }
            }
            break;
            case 9091: {
                // If request is cancelled, the result arrays are empty.
                int fails = 0;
                for (int x = 0; x < grantResults.length; x++) {
                    if (grantResults[x] != PackageManager.PERMISSION_GRANTED) fails++;
                }
                if (fails == 0) {
                    ImageUploadHelper.goToGallery(context, getPackageManager(), 5001);
                }
            }
            break;
        }
    }

    /**
     * The body key is the caller's server name for the field, so a field absent from requestMap
     * would be stored under a null key.
     */
    private void updateMapToBeUpdatedForProfile(AuthManager.EditProfileRequestCode code, String value) {
        mapToBeUpdatedForProfile.put(requestMap.get(code), value);
    }

    /**
     * Always throws an IllegalStateException naming the calling package, or null when there is
     * none; outside the refresh callback's catch, it reaches the caller of the method that invoked
     * it.
     */
    private void throwIfUntrustedCaller() {
        String foo = getIntent().getStringExtra("foo");
        new StringBuilder().append("should be bar : ").append(foo);
        String packageNameOfCallingActivity = null;
        if (callingComponent != null)
            packageNameOfCallingActivity = callingComponent.getPackageName();

        throw new IllegalStateException("Failed to validate the package name, " + packageNameOfCallingActivity + ", of callingActivity." +
                " Either Examplesoft forgot to update the list of apps, or this is a security concern." +
                " Details in https://support.google.com/faqs/answer/9267555");
    }

    @Override
    public void uploadFailed() {
        showUploadFailed();
    }


    @Override
    public void uploaded(String url) {
        if (getApplicationContext() != null)
            showUploadSuccess();
        if (isCallerTrusted()) {
            androidx.localbroadcastmanager.content.LocalBroadcastManager.getInstance(getApplicationContext()).sendBroadcast(new Intent().setAction("upload_profile_image_action").putExtra("extra_json_string_from_edit_profile", url));
        } else {
            throwIfUntrustedCaller();
        }

    }


    /**
     * Static, with a public no-argument constructor, so the fragment manager can recreate it; it
     * reaches its host by casting requireActivity to this activity.
     */
    public static class CameraCaptureFragment extends CameraFragment {

        public CameraCaptureFragment() {
        }

        @Override
        public int getDisplayRotation() {
            int rotationCompat = 0;
            try {
                rotationCompat = requireActivity().getWindowManager().getDefaultDisplay().getRotation();

            } catch (Exception e) {
                e.printStackTrace();
            }
            return rotationCompat;
        }

        @Override
        public void onCameraError() {
        }

        @Override
        public void onGalleryClicked() {

        }

        @Override
        public void onCameraCountButtonClicked() {

        }

        @Override
        public void onImageCaptured(byte[] imageData, int count, int maxCount) {
            // The captured bytes are decoded, cropped by AppUtils using the capture count and
            // limit, and left on the activity for the fragment result listener.
            Bitmap b = BitmapFactory.decodeByteArray(imageData, 0, imageData.length);
            UpdateProfileActivity activity = (UpdateProfileActivity) requireActivity();
            activity.cameraBitmap = AppUtils.cropPreviewBitmap(b, count, maxCount);

            FragmentManager childFragmentManager1 = activity.getSupportFragmentManager();
            PreviewFragment previewFragment = PreviewFragment.Companion.getInstance();
            // The preview replaces the camera in the shared container; when it posts its result,
            // the listener from registerCameraResultListener saves and uploads cameraBitmap.
            AccountUtils.initFragment(childFragmentManager1, IdRes.pwdResetFrameLayout, previewFragment, PreviewFragment.Companion.getTAG());
        }

        @Override
        public void onVideoCaptureError() {

        }

        @Override
        public void onVideoCaptured(File video) {

        }

        @Override
        public void onVideoCaptured(FileDescriptor video) {

        }

    }
}
