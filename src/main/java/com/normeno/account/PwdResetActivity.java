/*
 * Shows a password-change screen where the user types the old password and a new one twice, with
 * live strength and match labels, and then sends the change to a remote service. onCreate reads
 * display data and an optional base URL from the launching intent and checks a "HAS_PWD" flag in
 * shared preferences. It then wires two text watchers and two click listeners. The submit listener
 * enqueues an asynchronous Retrofit call, and its callback either stores the flag and finishes, or
 * shows feedback and leaves the screen open. Each path that sets a result uses RESULT_OK, and the
 * outcome is told apart only by the string in the "PwdResetResult" extra.
 */
package com.normeno.account;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.google.gson.JsonArray;
import com.google.gson.JsonParser;
import com.google.gson.JsonObject;
import com.squareup.picasso.Picasso;

import api.ApiClient;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import java.io.Serializable;

import app.account.AccountUtils;
import app.account.LanguageUtils;

public class PwdResetActivity extends AppCompatActivity implements Serializable {

    /**
     * These four strings are the possible values of the "PwdResetResult" extra, and resultReturned
     * holds whichever one applies at the moment.
     */
    private static String resultOk = "PASSWORD_RESET_OK";
    private static String resultFailed = "PASSWORD_RESET_FAILED";
    private static String resultOthers = "OTHERS";
    private static String resultNotSetYet = "YOU_HAVENT_SET_PWD_YET";
    ConstraintLayout resetPasswordLayout;
    TextView resetPasswordButton;
    EditText oldPasswordField, newPasswordField, confirmPasswordField;
    View notNowButton;
    private TextView wrongOldPasswordText, passwordStrengthText, passwordMatchingText, userNameText, userNumberText;
    private ImageView profilePictureView;
    /**
     * Starts as resultOthers and is overwritten on each outcome before a result intent is built.
     */
    private String resultReturned = resultOthers;
    /**
     * This default service root is replaced in onCreate when the intent carries
     * "main_apps_base_url", and it is passed as the first argument of setPassword.
     */
    private String mainAppsBaseUrl = "https://accounts.example/";

    @Override
    protected void attachBaseContext(Context base) {
        // A non-null base context goes through LanguageUtils.initSettingsForLanguage before being
        // attached, while a null base is handed to the superclass unchanged.
        if (base == null) {
            super.attachBaseContext(base);
        } else {
            super.attachBaseContext(LanguageUtils.initSettingsForLanguage(base));
        }
    }

    /**
     * No result is set here, so the caller gets whatever setResult last stored, or RESULT_CANCELED
     * if nothing was stored.
     */
    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.normeno_account_activity_pwd_reset);
        Intent intent = getIntent();
        String fullName = intent.getStringExtra("full_name");
        String phoneNumber = intent.getStringExtra("phone_number");
        String profilePictureurl = intent.getStringExtra("propic_url");
        String mainAppsBaseUrlPassedByIntent = intent.getStringExtra("main_apps_base_url");
        // The default URL is overridden only when the extra is present, and an empty string would
        // still replace it.
        if (mainAppsBaseUrlPassedByIntent != null) {
            mainAppsBaseUrl = mainAppsBaseUrlPassedByIntent;
        }
        // Without an existing password there is nothing to reset
        boolean hasPwd = getApplicationContext().getSharedPreferences("ACCKIT_LIBRARY_040147", Context.MODE_PRIVATE).getBoolean("HAS_PWD", false);
        // Reports resultNotSetYet and finishes. finish() only schedules teardown, so the view
        // setup below still runs for this instance.
        if (!hasPwd) {
            resultReturned = resultNotSetYet;
            Intent result = new Intent();
            result.putExtra("PwdResetResult", resultReturned);
            setResult(Activity.RESULT_OK, result);
            finish();
        }

        userNameText = findViewById(R.id.resetPassUserName);
        userNameText.setText(fullName);
        userNumberText = findViewById(R.id.resetPassUserNumber);
        userNumberText.setText(phoneNumber);

        wrongOldPasswordText = findViewById(R.id.tvWrongOldPwd);
        resetPasswordLayout = findViewById(R.id.clResetPassword);
        resetPasswordButton = findViewById(R.id.btnResetPassword);
        oldPasswordField = findViewById(R.id.et1ResetOldPassword);
        newPasswordField = findViewById(R.id.et2ResetNewPassword);
        confirmPasswordField = findViewById(R.id.et3ResetConfirmPassword);
        notNowButton = findViewById(R.id.btnResetPasswordNotNow);
        passwordStrengthText = findViewById(R.id.tvSetPassStrong2);
        passwordMatchingText = findViewById(R.id.tvSetPassMatching3);

        // Shows the keyboard on entry and resizes the window so the form stays above it.
        this.getWindow().setSoftInputMode(
                WindowManager.LayoutParams.SOFT_INPUT_STATE_VISIBLE | WindowManager.LayoutParams
                        .SOFT_INPUT_ADJUST_RESIZE
        );
        profilePictureView = findViewById(R.id.resetPassProfilePicture);
        // A missing picture URL falls back to the bundled placeholder drawable, and otherwise
        // Picasso loads the image asynchronously into the view.
        if (profilePictureurl != null) {
            Picasso.get().load(profilePictureurl).into(profilePictureView);
        } else {
            profilePictureView.setImageDrawable(getResources().getDrawable(R.drawable.normeno_account_place_holder_image));
        }
        // Fades the form in over the animation resource named here.
        AccountUtils.animationFadeInXml(getApplicationContext(), resetPasswordLayout, AnimRes.normeno_account_fade_in_500);
        confirmPasswordField.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence newPwd, int start, int before, int count) {
                String firstPwd = newPasswordField.getText().toString();
                if (!firstPwd.equals(newPwd.toString())) {
                    passwordMatchingText.setTextColor(getResources().getColor(R.color.normenoAccountWarningColor));
                    passwordMatchingText.setText("NOT MATCHING");
                } else {
                    int color = AccountUtils.getAttributeColor(PwdResetActivity.this, R.attr.normenoAccountDefaultBtnColor);
                    passwordMatchingText.setTextColor(color);
                    passwordMatchingText.setText("MATCHING");
                }
            }

            @Override
            public void afterTextChanged(Editable editable) {

            }
        });
        newPasswordField.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int start, int before, int count) {
                String pwd = charSequence.toString();
                String strenthText = AccountUtils.getStrength(pwd);
                passwordStrengthText.setText(strenthText);
                if (strenthText.equals("STRONG")) {
                    int color = AccountUtils.getAttributeColor(PwdResetActivity.this, R.attr.normenoAccountDefaultBtnColor);
                    passwordStrengthText.setTextColor(color);

                } else if (strenthText.equals("MEDIUM")) {
                    passwordStrengthText.setTextColor(getResources().getColor(R.color.normenoAccountNormenoAccountYellow));
                } else {
                    passwordStrengthText.setTextColor(getResources().getColor(R.color.normenoAccountWarningColor));
                }
            }

            @Override
            public void afterTextChanged(Editable editable) {

            }
        });
        resetPasswordButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                String oldPwd = oldPasswordField.getText().toString();
                String newPwd1 = newPasswordField.getText().toString();
                String newPwd2 = confirmPasswordField.getText().toString();
                if (newPwd1.equals(newPwd2)) {
                    // The stored SSO token is sent with a "JWT " prefix as the authorization
                    // value.
                    String ssoToken = "JWT " + AuthManager.getInstance(getApplicationContext()).getmSsoToken();
                    AccountUtils.getUserMeEndPointUrl(mainAppsBaseUrl);
                    String versionCode = AuthManager.getInstance(getApplicationContext()).getMainAppVersionCode();
                    // Arguments are the base URL, the auth header, the new password and the old
                    // password, in that order. versionCode selects the API service instance.
                    Call<JsonObject> changePass = ApiClient.getAPIService(versionCode).setPassword(mainAppsBaseUrl, ssoToken, newPwd1, oldPwd);
                    // Runs asynchronously. Retrofit on Android delivers these callbacks on the
                    // main thread, which lets them touch views and finish the activity.
                    changePass.enqueue(new Callback<JsonObject>() {
                        @Override
                        public void onResponse(Call<JsonObject> call, Response<JsonObject> response) {
                            // On success the "HAS_PWD" flag is stored as true, so later launches
                            // pass the check in onCreate, and then resultOk is returned.
                            if (response.isSuccessful()) {
                                resultReturned = resultOk;

                                getApplicationContext().getSharedPreferences("ACCKIT_LIBRARY_040147", Context.MODE_PRIVATE).edit()
                                        .putBoolean("HAS_PWD", true).apply();
                                Intent result = new Intent();
                                result.putExtra("PwdResetResult", resultReturned);
                                setResult(Activity.RESULT_OK, result);
                                finish();


                            } else {
                                // The error body is read as a JSON array. Any parse or read
                                // exception leaves asJsonArray null, so only the toast appears and
                                // the activity stays open for another try.
                                resultReturned = resultFailed;
                                AccountUtils.showToast(getApplicationContext(), getResources().getString(R.string.normeno_account_sth_went_wrong));
                                JsonArray asJsonArray = null;
                                try {
                                    asJsonArray = new JsonParser().parse(response.errorBody().string()).getAsJsonArray();
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }
                                // Only a first element whose text contains "Invalid old password"
                                // marks the old-password field as wrong, and other server messages
                                // leave that label untouched.
                                if (asJsonArray != null && asJsonArray.size() > 0 && asJsonArray.get(0).getAsString().contains("Invalid old password")) {
                                    wrongOldPasswordText.setText("Wrong");
                                }
                            }

                        }

                        @Override
                        public void onFailure(Call<JsonObject> call, Throwable t) {
                            AccountUtils.showToast(getApplicationContext(), getResources().getString(R.string.normeno_account_no_internet));

                        }
                    });
                }
            }
        });
        notNowButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Hides the form, reports resultOthers and closes without calling the service.
                resetPasswordLayout.setVisibility(View.GONE);
                resultReturned = resultOthers;
                Intent result = new Intent();
                result.putExtra("PwdResetResult", resultReturned);
                setResult(Activity.RESULT_OK, result);
                finish();
            }
        });
    }


}
