/*
 * Runs a step-by-step profile editing flow. The intent supplies a map from each requested step
 * (name, gender, image, birth date) to the request field that step fills. The steps are queued in
 * a fixed order and shown one fragment at a time. Public methods store field values, drop skipped
 * steps and keep a prefix-sum stack of collected points. When no step remains, updateProfile
 * clears the fragments and either finishes at once or sends the collected fields to the user
 * endpoint, then reports through setResult and local broadcasts.
 */
package com.normeno.account;

import app.resources.StringResources;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.FragmentManager;

import com.google.gson.JsonObject;
import com.normeno.account.camerax.CameraFragment;
import com.normeno.account.ui.NormenoSuccessView;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Stack;

import app.account.AccountUtils;
import app.account.LanguageUtils;

import app.account.KeyboardStateListener;
import app.account.KeyboardUtils;
import app.account.SystemUiHelper;

import kotlin.Unit;

import api.ApiClient;
import api.AccountKitAPIService;

public class EditProfileActivity extends AppCompatActivity implements View.OnClickListener {

    private static String logTag = EditProfileActivity.class.getName();

    /**
     * Number of steps still queued. It starts as the requested map's size, is reset to the list's
     * size after each skip, and bounds every next-step index lookup.
     */
    private int requestCodeCount;
    /**
     * Maps each requested step to the request field name it fills. Its values become the keys of
     * the update map, and a skipped step is removed from it.
     */
    private Map<AuthManager.EditProfileRequestCode,String> requestedFragmentMap;

    /**
     * Values sent for male and female gender, read from the intent with defaults of "1" and "0"
     * and exposed through the getters at the end.
     */
    private String genderMaleRequestValue;
    private String genderFemaleRequestValue;

    /**
     * Shows a loading state, then runs the result handler given to onSuccess or onFailure.
     */
    private NormenoSuccessView successView;
    private ImageView errorImageView;
    private TextView errorTitleView;
    private TextView errorSubTitleView;
    private TextView retryView;

    /**
     * Running point totals. The bottom entry is the intent's REFERRAL_BITS, and each add pushes
     * the current top plus new points, so starting at 5 and adding 3 then 2 gives 5, 8, 10. It
     * must not be empty when peeked, because Stack.peek then throws EmptyStackException.
     */
    private Stack<Integer> collectedBitsStack = new Stack<>();
    /**
     * Queued steps in the fixed order NAME, GENDER, IMAGE, BIRTH_DATE. A step's next and previous
     * steps are its neighbours in this list.
     */
    private List<AuthManager.EditProfileRequestCode> editProfileRequestCodeList = new ArrayList<>();
    /**
     * Field-name-to-value pairs sent in the update request. An empty map makes updateProfile
     * finish without any network call.
     */
    private Map<String, String> mapToBeUpdatedForProfile = new HashMap<>();
    /**
     * When false, results go out as a login-success broadcast instead of the edit-profile actions.
     */
    private boolean useBroadcast = true;

    /**
     * Default base URL, replaced by the main_apps_base_url extra when present.
     */
    private String mainAppsBaseUrl = "https://accounts.vendor.example/api/";
    private String mainAppName = "Sample App";

    public Bitmap profileBitmap = null;

    /**
     * Reads the requested step map from the intent. Only steps whose mapped field name is non-null
     * are queued, always in the order NAME, GENDER, IMAGE, BIRTH_DATE whatever the map's own
     * order. Without the extra, the list stays empty and the count stays 0, so mountFirstFragment
     * mounts nothing.
     */
    private void initEditProfileRequestCodes() {
        requestedFragmentMap = (Map<AuthManager.EditProfileRequestCode, String>) getIntent().getSerializableExtra("key_name_edit_profile_activity_requested_fragment_map");

        if(requestedFragmentMap != null){
            // The count is the map's size, taken before the null-value checks below filter the
            // queue.
            requestCodeCount = requestedFragmentMap.size();

            if(requestedFragmentMap.get(AuthManager.EditProfileRequestCode.NAME) != null){
                editProfileRequestCodeList.add(AuthManager.EditProfileRequestCode.NAME);
            }
            if(requestedFragmentMap.get(AuthManager.EditProfileRequestCode.GENDER) != null){
                editProfileRequestCodeList.add(AuthManager.EditProfileRequestCode.GENDER);
            }
            if(requestedFragmentMap.get(AuthManager.EditProfileRequestCode.IMAGE) != null){
                editProfileRequestCodeList.add(AuthManager.EditProfileRequestCode.IMAGE);
            }
            if(requestedFragmentMap.get(AuthManager.EditProfileRequestCode.BIRTH_DATE) != null){
                editProfileRequestCodeList.add(AuthManager.EditProfileRequestCode.BIRTH_DATE);
            }

        }//end of if(requestedFragmentMap != null)
    }

    @Override
    protected void attachBaseContext(Context newBase) {
        // A null context is passed through unchanged. Otherwise the base context is wrapped with
        // the language settings, so resources resolve in the chosen language.
        if (newBase == null) {
            super.attachBaseContext(newBase);
        } else {
            super.attachBaseContext(LanguageUtils.initSettingsForLanguage(newBase));
        }
    }

    /**
     * Back presses are consumed here. The back stack is popped only when the camera fragment is
     * showing; otherwise the press does nothing.
     */
    @Override
    public void onBackPressed() {
        popCameraFragment();
    }

    private void popCameraFragment() {
        androidx.fragment.app.Fragment cameraFragment = getSupportFragmentManager().findFragmentByTag("CameraFragment");
        // The instanceof test also fails for a null lookup result, when no fragment carries that
        // tag.
        if(cameraFragment instanceof CameraFragment){
            if (cameraFragment.isVisible() && cameraFragment.isAdded()) {
                getSupportFragmentManager().popBackStack();
            }
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        int currentApiVersion = Build.VERSION.SDK_INT;

        // Below API 28 the window goes full screen through the legacy fullscreen flag.
        if (currentApiVersion < 28) {
            getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                    WindowManager.LayoutParams.FLAG_FULLSCREEN);
        }

        setContentView(LayoutResources.normeno_account_activity_edit_profile);

        // The intent extras and the step queue must be read before the first fragment is mounted,
        // because mounting reads the queue and its count.
        readIntentExtras();
        initEditProfileRequestCodes();

        //hide statusbar

        View view = findViewById(IdRes.mainContainer);
        SystemUiHelper.hideSystemUiSimplified(this, view, ContextCompat.getColor(this, ColorResources.normenoAccountSolidWhite), true);

        KeyboardUtils.onKeyboardOpenOrClose(this, view, true, new KeyboardStateListener() {
            @Override
            public void onStateChange(boolean visible) {

            }
        });

        // APP_NAME comes from the manifest meta-data. A missing bundle or key falls back to the
        // default name, and a failed lookup leaves the field's initial value.
        try {
            ApplicationInfo ai = getPackageManager().getApplicationInfo(this.getPackageName(), PackageManager.GET_META_DATA);
            Bundle bundle = ai.metaData;
            mainAppName = bundle != null ? bundle.getString("APP_NAME", "Sample App") : "Sample App";
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }

        // Views are bound before mounting, so hideError and a later updateProfile find the error
        // views and the success view.
        bindViews();
        mountFirstFragment();
    }

    private void bindViews() {
        successView = findViewById(IdRes.normenoSuccessView);
        errorImageView = findViewById(IdRes.errorImgView);
        errorTitleView = findViewById(IdRes.errorTitle);
        errorSubTitleView = findViewById(IdRes.errorSubTitle);
        retryView = findViewById(IdRes.retry);
        // The error panel starts hidden, with no retry listener attached.
        hideError();
    }

    /**
     * Mounts the fragment for the first queued step and passes the second queued step as its next
     * step, or null when only one step is queued. For example, a queue of GENDER, BIRTH_DATE
     * mounts the gender fragment with BIRTH_DATE as next.
     */
    private void mountFirstFragment() {
        if (requestCodeCount >= 1) {
            FragmentManager fragmentManager = getSupportFragmentManager();
            if (this.editProfileRequestCodeList.get(0) == AuthManager.EditProfileRequestCode.NAME) {
                EnterNameFragment enterNameFragment;
                if (requestCodeCount >= 2) {
                    enterNameFragment = EnterNameFragment.getInstance(editProfileRequestCodeList.get(1));
                } else {
                    enterNameFragment = EnterNameFragment.getInstance(null);
                }
                AccountUtils.mountEnterNameFragment(fragmentManager, enterNameFragment);
            } else if (this.editProfileRequestCodeList.get(0) == AuthManager.EditProfileRequestCode.GENDER) {
                GenderSelectionFragment genderSelectionFragment;
                if (requestCodeCount >= 2) {
                    // As the first step it has no previous step, so the second argument is null.
                    genderSelectionFragment = GenderSelectionFragment.getInstance(editProfileRequestCodeList.get(1),null);
                } else {
                    genderSelectionFragment = GenderSelectionFragment.getInstance(null,null);
                }
                AccountUtils.mountFragmentSelectGender(fragmentManager, genderSelectionFragment);
            } else if(this.editProfileRequestCodeList.get(0) == AuthManager.EditProfileRequestCode.IMAGE){
                UploadImageFragment uploadImageFragment;
                if (requestCodeCount >= 2) {
                    uploadImageFragment = UploadImageFragment.getInstance(editProfileRequestCodeList.get(1),null);
                } else {
                    uploadImageFragment = UploadImageFragment.getInstance(null,null);
                }
                AccountUtils.mountFragmentUploadImage(fragmentManager,uploadImageFragment);
            } else if(this.editProfileRequestCodeList.get(0) == AuthManager.EditProfileRequestCode.BIRTH_DATE){
                DateOfBirthFragment dateOfBirthFragment;
                if (requestCodeCount >= 2) {
                    dateOfBirthFragment = DateOfBirthFragment.getInstance(editProfileRequestCodeList.get(1),null);
                } else {
                    dateOfBirthFragment = DateOfBirthFragment.getInstance(null,null);
                }
                AccountUtils.mountFragmentDateOfBirth(fragmentManager,dateOfBirthFragment);
            }
        }
    }

    @Override
    public void onClick(View view) {
    }

    /**
     * Pushes a new running total equal to the top plus the points, so a top of 8 with 4 points
     * pushes 12. It relies on the stack holding at least the starting value pushed by
     * readIntentExtras.
     */
    public void addToPrefixSumCollectedBitsStack(int referralPoint) {
        Integer prevSum = getTopFromPrefixSumCollectedBitsStack();
        Integer newSum = prevSum + referralPoint;
        collectedBitsStack.push(newSum);
    }

    /**
     * Drops a skipped step from the flow. The step's field leaves the update map, the step leaves
     * the queue and the requested map, and its fragment is removed. Next, the links of each live
     * step fragment are rebuilt from the shorter queue. Finally, either the following step is
     * mounted or, when the skipped step was last, the profile update is sent. The next step is
     * chosen before the removal, so it is the skipped step's old successor.
     */
    public void doTaskOnSkipClickedInFragment(AuthManager.EditProfileRequestCode editProfileRequestCodeFromIntent) {
        AuthManager.EditProfileRequestCode nextEditProfileRequestCode = null;

        // Gives -1 when the step is not queued. Then index + 1 is 0, and the first queued step, if
        // any, is taken as next.
        int indexOfRequestCodeFromIntent = editProfileRequestCodeList.indexOf(editProfileRequestCodeFromIntent);

        // With the queue NAME, IMAGE, BIRTH_DATE and IMAGE skipped, index 1 makes BIRTH_DATE the
        // next step.
        if(indexOfRequestCodeFromIntent +1 < requestCodeCount){
            nextEditProfileRequestCode = editProfileRequestCodeList.get(indexOfRequestCodeFromIntent + 1);
        }

        try{
            if(requestedFragmentMap != null) {
                // Removes the skipped step's field, so a value entered earlier for it is not sent.
                mapToBeUpdatedForProfile.remove(requestedFragmentMap.get(editProfileRequestCodeFromIntent));
            }
        }catch (Exception e){
            e.printStackTrace();
        }

        if(indexOfRequestCodeFromIntent != -1){
            editProfileRequestCodeList.remove(indexOfRequestCodeFromIntent);
            // From here on the count equals the shortened list's size, and the bound checks below
            // rely on that.
            requestCodeCount = editProfileRequestCodeList.size();
        }


        if(requestedFragmentMap != null) {
            requestedFragmentMap.remove(editProfileRequestCodeFromIntent);
        }


        androidx.fragment.app.Fragment fragmentToBeRemoved = null;

        // Only the gender, image and birth date fragments are looked up by tag for removal; a NAME
        // step has no branch here.
        if(editProfileRequestCodeFromIntent == AuthManager.EditProfileRequestCode.GENDER){
            fragmentToBeRemoved = getSupportFragmentManager().findFragmentByTag("normeno_account_fragment_select_gender");
        }else if(editProfileRequestCodeFromIntent == AuthManager.EditProfileRequestCode.IMAGE){
            fragmentToBeRemoved = getSupportFragmentManager().findFragmentByTag("normeno_accoount_fragment_upload_image");
        }else if(editProfileRequestCodeFromIntent == AuthManager.EditProfileRequestCode.BIRTH_DATE){
            fragmentToBeRemoved = getSupportFragmentManager().findFragmentByTag("normeno_account_fragment_date_of_birth");
        }

        if(fragmentToBeRemoved != null) {
            getSupportFragmentManager()
                    .beginTransaction()
                    .remove(fragmentToBeRemoved)
                    .commitAllowingStateLoss();
        }

        // Each step fragment still attached gets its links recomputed from the shortened queue. A
        // link is replaced only when it was already set, so a step that had no next keeps none.
        // For example, with NAME, IMAGE, BIRTH_DATE and IMAGE skipped, the name fragment's next
        // becomes BIRTH_DATE.
        for (androidx.fragment.app.Fragment fragment : getSupportFragmentManager().getFragments()) {
            if (fragment instanceof EnterNameFragment) {
                EnterNameFragment enterNameFragment = (EnterNameFragment) fragment;
                enterNameFragment.getEditProfileList();
                if (enterNameFragment.getNextEditProfileRequestCode() != null) {
                    int indexOfThisRequestCode = editProfileRequestCodeList.indexOf(AuthManager.EditProfileRequestCode.NAME);
                    if(indexOfThisRequestCode != -1){
                        if(indexOfThisRequestCode + 1 < requestCodeCount){
                            enterNameFragment.setNextEditProfileRequestCode(editProfileRequestCodeList.get(indexOfThisRequestCode + 1));
                        }else {
                            enterNameFragment.setNextEditProfileRequestCode(null);
                        }
                    }
                }
            } else if (fragment instanceof GenderSelectionFragment) {
                GenderSelectionFragment genderSelectionFragment = (GenderSelectionFragment) fragment;
                genderSelectionFragment.getEditProfileList();

                if(genderSelectionFragment.getNextEditProfileRequestCode() != null) {
                    int indexOfThisRequestCode = editProfileRequestCodeList.indexOf(AuthManager.EditProfileRequestCode.GENDER);
                    if(indexOfThisRequestCode != -1){
                        if(indexOfThisRequestCode + 1 < requestCodeCount){
                            genderSelectionFragment.setNextEditProfileRequestCode(editProfileRequestCodeList.get(indexOfThisRequestCode + 1));
                        }else {
                            genderSelectionFragment.setNextEditProfileRequestCode(null);
                        }
                    }
                }
            } else if (fragment instanceof UploadImageFragment){
                UploadImageFragment uploadImageFragment = (UploadImageFragment) fragment;
                uploadImageFragment.getEditProfileList();

                if(uploadImageFragment.getNextEditProfileRequestCode() != null) {
                    int indexOfThisRequestCode = editProfileRequestCodeList.indexOf(AuthManager.EditProfileRequestCode.IMAGE);
                    if(indexOfThisRequestCode != -1){
                        if(indexOfThisRequestCode + 1 < requestCodeCount){
                            uploadImageFragment.setNextEditProfileRequestCode(editProfileRequestCodeList.get(indexOfThisRequestCode + 1));
                        }else {
                            uploadImageFragment.setNextEditProfileRequestCode(null);
                        }
                    }
                }

                // The image fragment also keeps a previous step, which is reset to its queue
                // neighbour before it, or to null when it is now at the front.
                if(uploadImageFragment.getPrevEditProfileRequestCode() != null) {
                    int indexOfThisRequestCode = editProfileRequestCodeList.indexOf(AuthManager.EditProfileRequestCode.IMAGE);
                    if(indexOfThisRequestCode >= 1){
                        uploadImageFragment.setPrevEditProfileRequestCode(editProfileRequestCodeList.get(indexOfThisRequestCode - 1));
                    }else {
                        uploadImageFragment.setPrevEditProfileRequestCode(null);
                    }
                }
            } else if(fragment instanceof DateOfBirthFragment){
                DateOfBirthFragment dateOfBirthFragment = (DateOfBirthFragment) fragment;
                dateOfBirthFragment.getEditProfileList();

                if(dateOfBirthFragment.getNextEditProfileRequestCode() != null) {
                    int indexOfThisRequestCode = editProfileRequestCodeList.indexOf(AuthManager.EditProfileRequestCode.BIRTH_DATE);
                    if(indexOfThisRequestCode != -1){
                        if(indexOfThisRequestCode + 1 < requestCodeCount){
                            dateOfBirthFragment.setNextEditProfileRequestCode(editProfileRequestCodeList.get(indexOfThisRequestCode + 1));
                        }else {
                            dateOfBirthFragment.setNextEditProfileRequestCode(null);
                        }
                    }
                }

                if(dateOfBirthFragment.getPrevEditProfileRequestCode() != null) {
                    int indexOfThisRequestCode = editProfileRequestCodeList.indexOf(AuthManager.EditProfileRequestCode.BIRTH_DATE);
                    if(indexOfThisRequestCode >= 1){
                        dateOfBirthFragment.setPrevEditProfileRequestCode(editProfileRequestCodeList.get(indexOfThisRequestCode -1));
                    }else {
                        dateOfBirthFragment.setPrevEditProfileRequestCode(null);
                    }
                }
            }
        }

        // No successor means the skipped step was the last one, so the collected fields are sent
        // now.
        if(nextEditProfileRequestCode == null){
            updateProfile();
        }else{
            // Finds the neighbours of the next step in the shortened queue. With NAME, BIRTH_DATE
            // and BIRTH_DATE as next, next-next is null and previous is NAME.
            int indexOfNextEditProfileRequestCode = editProfileRequestCodeList.indexOf(nextEditProfileRequestCode);
            AuthManager.EditProfileRequestCode nextNextEditProfileRequestCode = null;
            if(indexOfNextEditProfileRequestCode+1 < requestCodeCount){
                nextNextEditProfileRequestCode = editProfileRequestCodeList.get(indexOfNextEditProfileRequestCode+1);
            }

            AuthManager.EditProfileRequestCode prevNextEditProfileRequestCode = null;
            if(indexOfNextEditProfileRequestCode >= 1){
                prevNextEditProfileRequestCode = editProfileRequestCodeList.get(indexOfNextEditProfileRequestCode-1);
            }
            // A new fragment is mounted here only for an IMAGE or BIRTH_DATE successor; a NAME or
            // GENDER successor mounts nothing.
            if(nextEditProfileRequestCode == AuthManager.EditProfileRequestCode.IMAGE){
                UploadImageFragment uploadImageFragment = UploadImageFragment.getInstance(nextNextEditProfileRequestCode,prevNextEditProfileRequestCode);
                AccountUtils.mountFragmentUploadImage(getSupportFragmentManager(), uploadImageFragment);
            }else if(nextEditProfileRequestCode == AuthManager.EditProfileRequestCode.BIRTH_DATE){
                DateOfBirthFragment dateOfBirthFragment = DateOfBirthFragment.getInstance(nextNextEditProfileRequestCode,prevNextEditProfileRequestCode);
                AccountUtils.mountFragmentDateOfBirth(getSupportFragmentManager(), dateOfBirthFragment);
            }
        }

    }


    /**
     * Broadcasts the response JSON first, then stores the updated profile in preferences, then
     * finishes with RESULT_OK and an empty intent.
     */
    public void onUpdateProfileFinishActivity(JsonObject jsonElement) {

        broadcastSuccess(jsonElement.toString());

        AccountUtils.updateInPrefAfterProfileUpdate(jsonElement, getApplicationContext());

        setResult(RESULT_OK, new Intent());
        finish();
    }


    /**
     * Removes the latest running total, undoing the last add. Popping the starting value as well
     * leaves the stack empty, and later peeks then throw.
     */
    public void popPrefixSumCollectedBitsStack() {
        collectedBitsStack.pop();
    }

    /**
     * Discards every added total except the bottom starting value, then adds the new points on
     * top. With 5, 8, 10 and 4 points, the stack becomes 5, 9. On an empty stack, get(0) throws,
     * the exception is caught, and 0 is used as the base.
     */
    public void resetAndAddToPrefixSumCollectedBitsStack(int referralPoint) {
        Integer top = 0;
        try {
            top = collectedBitsStack.get(0);
        } catch (ArrayIndexOutOfBoundsException e) {
            e.printStackTrace();
        } catch (Exception exception) {
            exception.printStackTrace();
        }
        collectedBitsStack.clear();
        collectedBitsStack.push(top);
        addToPrefixSumCollectedBitsStack(referralPoint);
    }

    /**
     * Returns the current running total. Stack.peek throws EmptyStackException if every entry has
     * been popped.
     */
    public Integer getTopFromPrefixSumCollectedBitsStack() {
        return collectedBitsStack.peek();
    }

    /**
     * Returns the queue field itself, so changes a caller makes to the list change the queue.
     */
    public List<AuthManager.EditProfileRequestCode> getEditProfileRequestCodeList() {
        return editProfileRequestCodeList;
    }

    /**
     * Returns the tracked requestCodeCount rather than the list's size; the two match after any
     * skip.
     */
    public int getEditProfileRequestCodeListSize() {
        return requestCodeCount;
    }

    /**
     * True only when the first queued step is NAME; an empty queue gives false.
     */
    public boolean isFirstTime() {
        boolean isFirstTime = false;
        int index = 0;
        if (editProfileRequestCodeList.size() > 0) {
            if (editProfileRequestCodeList.get(index) == AuthManager.EditProfileRequestCode.NAME) {
                isFirstTime = true;
            }
        }

        return isFirstTime;
    }

    /**
     * Stores the value under the field name mapped to the step, the same key the skip handler
     * removes. requestedFragmentMap must be non-null here.
     */
    public void updateMapToBeUpdatedForProfile(AuthManager.EditProfileRequestCode editProfileRequestCode, String value) {
        mapToBeUpdatedForProfile.put(requestedFragmentMap.get(editProfileRequestCode), value);
    }

    /**
     * Sends the collected fields, or finishes when there are none. The base URL is read again, the
     * error panel is hidden, loading is shown, and every back stack entry is popped, so no step
     * fragment remains on the stack.
     */
    public void updateProfile() {

        //read intent again, because maybe the intent was changed before calling this method

        String main_apps_base_url = getIntent().getStringExtra("main_apps_base_url");
        if (main_apps_base_url != null) {
            mainAppsBaseUrl = main_apps_base_url;
        }

        hideError();
        successView.onLoading();

        if (getSupportFragmentManager().getBackStackEntryCount() > 0) {
            getSupportFragmentManager().popBackStack(null, FragmentManager.POP_BACK_STACK_INCLUSIVE);
        }

        // Nothing was collected, for example because every step was skipped. No request is made;
        // the nothing-changed broadcast goes out and the activity finishes with RESULT_OK.
        if (mapToBeUpdatedForProfile.size() == 0) {
            broadcastFinishedOnNothing();
            setResult(RESULT_OK, new Intent());
            finish();
        } else {
            String authToken;
            // Builds the API service for the main app's version code kept by AuthManager.
            AccountKitAPIService apiService = ApiClient.getAPIService(AuthManager.getInstance(getApplicationContext()).getMainAppVersionCode());

            final String userMeEndPointUrl = AccountUtils.getUserMeEndPointUrl(mainAppsBaseUrl);

            // Endpoints under the default accounts host get the SSO token with a JWT prefix; any
            // other base URL uses the stored authentication token as it is.
            if (userMeEndPointUrl.startsWith("https://accounts.vendor.example/")) {
                authToken = "JWT " + AuthManager.getInstance(getApplicationContext()).getmSsoToken();
            } else {
                authToken = AuthManager.getInstance(this).getAuthenticationToken();
            }

            apiService.updateUserProfile(userMeEndPointUrl, authToken, mapToBeUpdatedForProfile).enqueue(new Callback<JsonObject>() {

                // Each failure handler shows the same toast and the profile-update error panel
                // with its retry button.
                private Unit notifyFailureUi(){
                    Toast.makeText(getApplicationContext(), getResources().getString(StringResources.normeno_account_failed_to_edit_profile), Toast.LENGTH_SHORT).show();
                    showError(-1);

                    return null;
                }

                private Unit handleSuccessBody(Response<JsonObject> response){
                    onUpdateProfileFinishActivity(response.body());
                    return null;
                }

                private Unit notifyEmptyBodyFailure(){
                    Toast.makeText(getApplicationContext(), getResources().getString(StringResources.normeno_account_failed_to_edit_profile), Toast.LENGTH_SHORT).show();
                    showError(-1);

                    return null;
                }

                private Unit notifyUnsuccessfulResponse(Response<JsonObject> response){
                    Toast.makeText(getApplicationContext(), getResources().getString(StringResources.normeno_account_failed_to_edit_profile), Toast.LENGTH_SHORT).show();
                    showError(-1);
                    return null;
                }

                @Override
                public void onResponse(Call<JsonObject> call, Response<JsonObject> response) {
                    // Only a 2xx status with a body counts as success. A 2xx status without a body
                    // and any non-2xx status both go to failure handlers.
                    if (response.isSuccessful()) {
                        if (response.body() != null) {
                            // Result handlers are passed to successView, which runs them, so the
                            // toast, error view and finish follow its result state. The handlers
                            // return null only to fit the Unit return type.
                            successView.onSuccess(() -> handleSuccessBody(response));
                        } else {
                            successView.onFailure(this::notifyEmptyBodyFailure);
                        }
                    } else {
                        successView.onFailure(() -> notifyUnsuccessfulResponse(response));
                    }
                }

                @Override
                public void onFailure(Call<JsonObject> call, Throwable t) {
                    // Errors that produce no response at all, such as network failures, also end
                    // in the profile-update error panel.
                    successView.onFailure(this::notifyFailureUi);
                }
            });
        }
    }

    /**
     * Retry runs the whole update again with the same collected fields.
     */
    private View.OnClickListener retryClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            updateProfile();
        }
    };

    // -1: profile update failed, -2: no internet connection
    private void showError(int errorCode) {
        // All four views are shown and retry is armed for any code. Codes other than -1 and -2
        // leave the image and texts as they were.
        errorImageView.setVisibility(View.VISIBLE);
        errorTitleView.setVisibility(View.VISIBLE);
        errorSubTitleView.setVisibility(View.VISIBLE);
        retryView.setVisibility(View.VISIBLE);
        retryView.setOnClickListener(retryClickListener);
        if (errorCode == -1) {
            errorImageView.setImageResource(DrawableResources.normeno_account_ic_sth_went_wrong);
            errorTitleView.setText("Failed to update your profile");
            errorSubTitleView.setText("There was an error while updating your profile. Please try again.");
        } else if (errorCode == -2) {
            errorImageView.setImageResource(DrawableResources.normeno_account_ic_no_internet);
            errorTitleView.setText("No internet");
            errorSubTitleView.setText("There is no internet. Please check your internet connection and try again.");
        }
    }

    /**
     * Also detaches the retry listener, so retry is armed only while the error panel is visible.
     */
    private void hideError() {
        errorImageView.setVisibility(View.GONE);
        errorTitleView.setVisibility(View.GONE);
        errorSubTitleView.setVisibility(View.GONE);
        retryView.setOnClickListener(null);
        retryView.setVisibility(View.GONE);
    }

    /**
     * Used when no field changed. With broadcasts on, it sends the on-nothing action; otherwise it
     * sends the login-success action with an empty login_response.
     */
    private void broadcastFinishedOnNothing() {
        if (useBroadcast) {
            androidx.localbroadcastmanager.content.LocalBroadcastManager.getInstance(getApplicationContext()).sendBroadcast(new Intent().setAction("edit_profile_finished_action_on_nothing"));
        } else {
            Intent intent = new Intent("com.normeno.account.LOGIN_SUCCESS");
            intent.putExtra("login_response", "");
            androidx.localbroadcastmanager.content.LocalBroadcastManager.getInstance(this).sendBroadcast(intent);
        }
    }

    /**
     * With broadcasts on, sends the success action carrying the response JSON and the current
     * running point total. The total is 0 when AuthManager reports that bits are not shown.
     * Otherwise it sends login-success with login_response set to fromOnBoardOnly.
     */
    private void broadcastSuccess(String jsonResponse) {


        if (useBroadcast) {

            Integer collectedBits = 0;

            if(AuthManager.getInstance(this).isShowBits()) {
                collectedBits = getTopFromPrefixSumCollectedBitsStack();
            }

            androidx.localbroadcastmanager.content.LocalBroadcastManager.getInstance(getApplicationContext()).sendBroadcast(new Intent().setAction("edit_profile_finished_action_success")
                    .putExtra("extra_json_string_from_edit_profile", jsonResponse)
                    .putExtra("BROADCAST_RECEIVER_INTENT_COLLECTED_BITS", collectedBits)
            );
        } else {
            Intent intent = new Intent("com.normeno.account.LOGIN_SUCCESS");
            intent.putExtra("login_response", "fromOnBoardOnly");
            androidx.localbroadcastmanager.content.LocalBroadcastManager.getInstance(this).sendBroadcast(intent);
        }
    }

    /**
     * Reads the starting point total, the base URL, the gender values and the broadcast mode,
     * which defaults to true when the extra is absent.
     */
    private void readIntentExtras() {
        int numberOfPointCollected = 0;
        numberOfPointCollected = getIntent().getIntExtra("REFERRAL_BITS",0);
        // This first push is the stack's bottom entry, which reset keeps and each add builds on; a
        // missing extra pushes 0.
        collectedBitsStack.push(numberOfPointCollected);


        String main_apps_base_url = getIntent().getStringExtra("main_apps_base_url");
        if (main_apps_base_url != null) {
            mainAppsBaseUrl = main_apps_base_url;
        }

        genderMaleRequestValue = getIntent().getStringExtra("key_name_for_gender_male_for_edit_profile");
        genderFemaleRequestValue = getIntent().getStringExtra("key_name_for_gender_female_for_edit_profile");
        if(genderMaleRequestValue == null){
            genderMaleRequestValue = "1";
        }
        if(genderFemaleRequestValue == null){
            genderFemaleRequestValue = "0";
        }

        useBroadcast = getIntent().getBooleanExtra("should_use_broadcast_in_edit_profile_activity", true);
    }


    /**
     * Returns the base URL as last read from the intent; updateProfile reads it again before
     * sending.
     */
    public String getMainAppsBaseUrl() {
        return mainAppsBaseUrl;
    }

    public String getMainAppName() {
        return mainAppName;
    }

    public String getGenderMaleRequestValueInApi() {
        return genderMaleRequestValue;
    }

    public String getGenderFemaleRequestValueInApi() {
        return genderFemaleRequestValue;
    }
}
