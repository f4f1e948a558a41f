/*
 * Shows a screen for setting or changing the account password and sends the change to the server.
 * The arguments carry the user's name, phone number, picture URL, a flag for whether a password
 * already exists, and a base URL. Without an existing password the old-password row is hidden and
 * an empty old password is sent. Two text watchers give live feedback on password strength and on
 * whether the confirmation matches, and the submit button checks the three fields before an
 * asynchronous Retrofit call. On success a flag is saved to shared preferences and the screen
 * closes after an animation; on failure the form comes back with a toast or an inline
 * wrong-old-password marker.
 */
package com.normeno.account;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.Fragment;

import com.google.gson.JsonArray;
import com.google.gson.JsonParser;
import com.google.gson.JsonObject;
import com.squareup.picasso.Picasso;

import api.ApiClient;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import app.account.AccountUtils;

/**
 * The class-level onClick is empty; every click on this screen goes to the anonymous listeners set
 * up in onCreateView.
 */
public class ResetPasswordFragment extends Fragment implements View.OnClickListener {
    /**
     * Text that trims to nothing counts as blank, so three spaces fail the same way as an empty
     * field.
     */
    private boolean isBlank(String txt) {
        return txt.trim().length() == 0;
    }

    private TextView userNameText, userNumberText, passwordStrengthText, matchingText, wrongOldPasswordText;
    TextView resetPasswordButton, dummyPasswordText;
    View notNowButton, dummyBorder;
    EditText oldPasswordInput, newPasswordInput, confirmPasswordInput;
    View rootView;
    ProgressBar progressBar;
    ImageView colorCircle, tickMark;
    ConstraintLayout resetPasswordLayout, oldPasswordLayout;
    private ImageView profileImage;
    /**
     * Decides whether the old password is required and sent; it starts from the arguments and
     * becomes true after a successful update.
     */
    private boolean hasPassword;
    private String baseUrl;

    /**
     * Puts the values under fixed keys that onCreateView reads back; the picture key must match
     * exactly as spelled in both places.
     */
    public static ResetPasswordFragment newInstance(String userName, String phoneNumber, String profileImage, boolean hasPassword, String baseUrl) {
        ResetPasswordFragment resetPasswordFragment = new ResetPasswordFragment();
        Bundle bundle = new Bundle();
        bundle.putString("NAME", userName);
        bundle.putString("PHONE_NUMBER", phoneNumber);
        bundle.putString("PROFILE_IMSGE_URL", profileImage);
        bundle.putBoolean("HAS_PWD", hasPassword);
        bundle.putString("main_apps_base_url", baseUrl);
        resetPasswordFragment.setArguments(bundle);
        return resetPasswordFragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.normeno_account_activity_pwd_reset, container, false);
        progressBar = rootView.findViewById(R.id.progressBar1);
        colorCircle = rootView.findViewById(R.id.colorCircle1);
        tickMark = rootView.findViewById(R.id.tickMark1);
        // These empty defaults apply when there are no arguments; the two-argument getString calls
        // below also fall back when a key is absent or mapped to null.
        String userName = "", phoneNumber = "", profileImageUrl = "";
        hasPassword = false;

        Bundle bundle = getArguments();
        if (bundle != null) {
            userName = bundle.getString("NAME", "");
            phoneNumber = bundle.getString("PHONE_NUMBER", "");
            profileImageUrl = bundle.getString("PROFILE_IMSGE_URL", "");
            hasPassword = bundle.getBoolean("HAS_PWD", false);
            baseUrl = bundle.getString("main_apps_base_url", "https://accounts.service.example/api/");
        }

        oldPasswordLayout = rootView.findViewById(R.id.clOldPassword);
        dummyBorder = rootView.findViewById(R.id.vDummyBorder1);
        dummyPasswordText = rootView.findViewById(R.id.dummyTvPassword2);
        // GONE removes the old-password row and its border without leaving space, and the
        // remaining field's label is set to the plain password string.
        if (!hasPassword) {
            oldPasswordLayout.setVisibility(View.GONE);
            dummyBorder.setVisibility(View.GONE);
            dummyPasswordText.setText(getResources().getString(R.string.normeno_account_password));
        }

        userNameText = rootView.findViewById(R.id.resetPassUserName);
        userNameText.setText(userName);

        userNumberText = rootView.findViewById(R.id.resetPassUserNumber);
        userNumberText.setText(phoneNumber);

        wrongOldPasswordText = rootView.findViewById(R.id.tvWrongOldPwd);

        resetPasswordLayout = rootView.findViewById(R.id.clResetPassword);
        resetPasswordLayout.setVisibility(View.VISIBLE);

        resetPasswordButton = rootView.findViewById(R.id.btnResetPassword);
        oldPasswordInput = rootView.findViewById(R.id.et1ResetOldPassword);
        newPasswordInput = rootView.findViewById(R.id.et2ResetNewPassword);
        confirmPasswordInput = rootView.findViewById(R.id.et3ResetConfirmPassword);
        notNowButton = rootView.findViewById(R.id.btnResetPasswordNotNow);
        passwordStrengthText = rootView.findViewById(R.id.tvSetPassStrong2);
        matchingText = rootView.findViewById(R.id.tvSetPassMatching3);

        // Asks for the keyboard to show and for the window to resize, so the form stays above the
        // keyboard.
        requireActivity().getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_VISIBLE | WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);

        profileImage = rootView.findViewById(R.id.resetPassProfilePicture);
        // Picasso loads the picture only when a URL is present; otherwise a bundled placeholder is
        // shown.
        if (!TextUtils.isEmpty(profileImageUrl))
            Picasso.get().load(profileImageUrl).into(profileImage);
        else
            profileImage.setImageDrawable(getResources().getDrawable(R.drawable.normeno_account_place_holder_image));

        confirmPasswordInput.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Runs on each change to the confirmation field and compares the full texts
                // exactly, so case and spaces count.
                if (!newPasswordInput.getText().toString().equals(s.toString())) {
                    matchingText.setTextColor(getResources().getColor(R.color.normenoAccountWarningColor));
                    matchingText.setText("NOT MATCHING");
                } else {
                    matchingText.setTextColor(getResources().getColor(R.color.normenoAccountDefaultBtnColor));
                    matchingText.setText("MATCHING");
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
        newPasswordInput.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // AccountUtils.getStrength returns a label that is shown as is. STRONG and MEDIUM
                // get their own colours, and any other label gets the warning colour.
                String strength = AccountUtils.getStrength(s.toString());
                passwordStrengthText.setText(strength);
                if (strength.equals("STRONG")) {
                    passwordStrengthText.setTextColor(getResources().getColor(R.color.normenoAccountDefaultBtnColor));
                } else if (strength.equals("MEDIUM")) {
                    passwordStrengthText.setTextColor(getResources().getColor(R.color.normenoAccountNormenoAccountYellow));
                } else {
                    passwordStrengthText.setTextColor(getResources().getColor(R.color.normenoAccountWarningColor));
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
        resetPasswordButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String oldPassword = oldPasswordInput.getText().toString();
                String newPassword = newPasswordInput.getText().toString();
                String confirmPassword = confirmPasswordInput.getText().toString();

                // The checks run in order and stop at the first failure: the old password only
                // when one exists, then the new password, then the confirmation. A mismatch
                // between new and confirmation shows no toast; only the live matching label
                // signals it.
                if (hasPassword && isBlank(oldPassword)) {
                    AccountUtils.showToast(getContext(), getResources().getString(R.string.normeno_account_empty_old_pwd));
                } else if (isBlank(newPassword)) {
                    AccountUtils.showToast(getContext(), getResources().getString(R.string.normeno_account_empty_new_pwd));
                } else if (isBlank(confirmPassword)) {
                    AccountUtils.showToast(getContext(), getResources().getString(R.string.normeno_account_empty_conf_pwd));
                } else if (newPassword.equals(confirmPassword)) {
                    // Both tokens are fetched up front, and only the SSO token gets the JWT
                    // prefix.
                    String mSsoToken = "JWT " + AuthManager.getInstance(getContext()).getmSsoToken();
                    String authenticationToken = AuthManager.getInstance(requireContext()).getAuthenticationToken();

                    if (!hasPassword) {
                        oldPassword = "";
                    }

                    // Building the full endpoint URL first lets the prefix test below choose
                    // between the two tokens.
                    String autoLoginUrlForTokenLogin = AccountUtils.getUserMeEndPointUrl(baseUrl);
                    // the accounts host takes the SSO token, any other host the authentication token
                    String passwordUpdateToken = autoLoginUrlForTokenLogin.startsWith("https://accounts.service.example/") ? mSsoToken : authenticationToken;

                    // The API service is picked using the main app's version code from
                    // AuthManager; for accounts without a password the old password goes out as an
                    // empty string.
                    Call<JsonObject> setPwdRes = ApiClient.getAPIService(AuthManager.getInstance(requireContext().getApplicationContext()).getMainAppVersionCode())
                            .setPassword(autoLoginUrlForTokenLogin, passwordUpdateToken, newPassword, oldPassword);

                    // The form is hidden and a fading progress bar shown before the call is
                    // queued, so the button cannot be tapped again while the request runs.
                    resetPasswordLayout.setVisibility(View.GONE);
                    AccountUtils.animationFadeInXml(getContext(), progressBar, R.anim.normeno_account_fade_in_100);
                    setPwdRes.enqueue(new Callback<JsonObject>() {
                        @Override
                        public void onFailure(Call<JsonObject> call, Throwable t) {
                            // Callbacks can arrive after the fragment is detached; getContext() is
                            // then null and the UI is left alone. Otherwise the indicators are
                            // hidden and the form restored, with a no-internet toast.
                            if (getContext() != null) {
                                if (progressBar.getVisibility() == View.VISIBLE)
                                    progressBar.setVisibility(View.GONE);
                                if (tickMark.getVisibility() == View.VISIBLE)
                                    tickMark.setVisibility(View.GONE);
                                if (colorCircle.getVisibility() == View.VISIBLE)
                                    colorCircle.setVisibility(View.GONE);
                                resetPasswordLayout.setVisibility(View.VISIBLE);

                                AccountUtils.showToast(getContext(), getResources().getString(R.string.normeno_account_no_internet));
                            }
                        }

                        @Override
                        public void onResponse(Call<JsonObject> call, Response<JsonObject> response) {
                            if (response.isSuccessful()) {
                                // The flag goes to a fixed private preferences file, and apply()
                                // writes it in the background. It uses the root view's context, so
                                // it is saved even if the fragment has already been detached.
                                SharedPreferences sharedPreferences = rootView.getContext().getSharedPreferences("ACCKIT_LIBRARY_040147", Context.MODE_PRIVATE);
                                SharedPreferences.Editor editor = sharedPreferences.edit();
                                editor.putBoolean("HAS_PWD", true);
                                editor.apply();
                                hasPassword = true;
                                if (getContext() != null) {
                                    AccountUtils.showSuccessAnimation(getContext(), progressBar, tickMark, colorCircle);
                                    // The 1050 ms delay lets the success animation play before the
                                    // screen is popped; the isAdded check stops requireActivity
                                    // from throwing if the fragment is already gone.
                                    colorCircle.postDelayed(new Runnable() {
                                        @Override
                                        public void run() {
                                            // Back may already have removed the screen during the delay.
                                            if (isAdded())
                                                requireActivity().onBackPressed();
                                        }
                                    }, 1050);
                                }
                            } else {
                                if (getContext() != null) {
                                    if (progressBar.getVisibility() == View.VISIBLE)
                                        progressBar.setVisibility(View.GONE);
                                    if (tickMark.getVisibility() == View.VISIBLE)
                                        tickMark.setVisibility(View.GONE);
                                    if (colorCircle.getVisibility() == View.VISIBLE)
                                        colorCircle.setVisibility(View.GONE);
                                    resetPasswordLayout.setVisibility(View.VISIBLE);

                                    // The form comes back first, so the user can edit and retry
                                    // whichever error is shown.
                                    JsonArray filedErrorJsonArray = null;
                                    try {
                                        // The error body is read as a JSON array whose first
                                        // element is a message string. A read or parse error
                                        // leaves the array null and leads to the generic toast.
                                        filedErrorJsonArray = new JsonParser().parse(response.errorBody().string()).getAsJsonArray();
                                    } catch (Exception e) {
                                        e.printStackTrace();
                                    }
                                    if (filedErrorJsonArray != null && filedErrorJsonArray.size() > 0) {
                                        String errorMessage = filedErrorJsonArray.get(0).getAsString();
                                        // A message containing the invalid-old-password text marks
                                        // the old-password field WRONG instead of showing a toast.
                                        if (errorMessage.contains("Invalid old password")) {
                                            wrongOldPasswordText.setText("WRONG");
                                        } else {
                                            AccountUtils.showToast(getContext(), getResources().getString(R.string.normeno_account_sth_went_wrong));
                                        }
                                    } else {
                                        AccountUtils.showToast(getContext(), getResources().getString(R.string.normeno_account_sth_went_wrong));
                                    }
                                }
                            }
                        }
                    });
                }
            }
        });

        notNowButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Not now makes no server call; it hides the form and leaves through the
                // activity's back handling.
                resetPasswordLayout.setVisibility(View.GONE);
                requireActivity().onBackPressed();
            }
        });

        return rootView;
    }

    @Override
    public void onClick(View view) {

    }
}
