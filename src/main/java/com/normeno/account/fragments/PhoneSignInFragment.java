/*
 * Runs the phone-number sign-in screen inside NormenoAccount2Activity, offering OTP or password
 * sign-in plus a skip-phone social login. onCreateView takes the host activity and its view model,
 * and onViewCreated then runs initSignInOption, initGui, setupToolbar and observeSignInOption in
 * that order. It also registers the bottom-sheet result listeners. The sign-in option LiveData
 * decides which fields show and which request submitSignIn sends. The OTP path goes requestOtp →
 * success animation → openOtpScreen, and the password path goes loginWithPassword →
 * establishSession → finishWithSuccess. Each Retrofit call and the in-flight flag are stored in
 * the view model's sign-in repo, which lets cancelRetrofit cancel whichever calls exist.
 */
package com.normeno.account.fragments;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.telephony.TelephonyManager;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.core.content.ContextCompat;
import androidx.core.content.res.ResourcesCompat;
import androidx.fragment.app.FragmentResultListener;

import com.facebook.AccessToken;
import com.google.gson.JsonParser;
import com.google.gson.JsonObject;
import com.normeno.account.AuthManager;
import com.normeno.account.ColorResources;
import com.normeno.account.DrawableResources;
import com.normeno.account.FbLoginController;
import com.normeno.account.IdRes;
import com.normeno.account.Interfaces.MotionFragmentCallback;
import app.resources.StringResources;
import com.normeno.account.activitykt.NormenoAccount2Activity;
import com.normeno.account.model.DataModel;
import com.normeno.account.model.RequestOtpResponse;
import com.normeno.account.model.SkipPhoneModel;
import com.normeno.account.ui.CustomSpinner;

import api.ApiClient;

import base.BaseFragment;

import app.bindings.SigninFragment2Binding;

import app.account.KeyboardUtils;
import app.account.SystemUiHelper;

import java.net.SocketTimeoutException;
import java.util.Objects;
import java.util.TreeMap;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

import app.account.DrawableLoader;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import security.RequestSigner;
import security.RsaCrypto;

import account.login.SignInOption;
import account.login.SignInViewModel;

import app.account.AccountUtils;
import app.account.AppUtils;
import app.account.SoftInputUtils;

import app.account.country.CountryList;
import app.account.PasswordMaskTransformation;

/**
 * Implements the MotionFragmentCallback state hooks as empty methods and overrides BaseFragment's
 * cancelRetrofit so the host can stop this screen's requests.
 */
public class PhoneSignInFragment extends BaseFragment implements MotionFragmentCallback {

    /**
     * Passed as the origin tag when ContactUsFragment is opened from the sign-in options sheet.
     */
    public static final String TAG = PhoneSignInFragment.class.getSimpleName();

    /**
     * The host cast in onCreateView; its own view model's raa repo holds the OTP tokens, API key,
     * authenticate URL and payload that the requests read.
     */
    private NormenoAccount2Activity activity;

    private View rootView;
    /**
     * Built in initGui from the view model; it stays null if that construction throws, so the
     * SIM-country lookup after it and trimIsoAndSetNumber then fail.
     */
    private CountryList countryAdapter;

    /**
     * Taken from the host activity, so the spinner flag, stored calls, access token and sign-in
     * option live in the activity's object rather than in this fragment.
     */
    SignInViewModel viewModel = null;
    /**
     * Valid only between onCreateView and onDestroyView; async callbacks check getContext() and
     * isAdded() before touching it, and resetUi also checks it for null.
     */
    private SigninFragment2Binding binding = null;

    /**
     * The someOption view; its label always names the option the user could switch to, not the one
     * in use.
     */
    private TextView toggleOptionText;

    /**
     * Spinner selection also fires for programmatic selections, so the repo's
     * mSpinnerSelectedByUser flag decides whether an event counts as the user's choice.
     */
    AdapterView.OnItemSelectedListener countrySelectedListener = new AdapterView.OnItemSelectedListener() {
        @Override
        public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
            try {
                // When the flag is false, which onResume sets, this event only flips it to true
                // and returns, so one selection event after resume changes nothing and logs
                // nothing.
                if (!viewModel.getSignInRepo().getMSpinnerSelectedByUser()) {
                    viewModel.getSignInRepo().setMSpinnerSelectedByUser(true);
                    return;
                }

                // TreeMap keeps the event keys sorted, so countryCode comes before countryName in
                // the logged map.
                TreeMap<String, Object> streamingMap = new TreeMap<>();
                streamingMap.put("countryCode", countryAdapter.getItem(position).countryCode);
                streamingMap.put("countryName", countryAdapter.getItem(position).countryName);

                AuthManager.getInstance(requireActivity()).getMultiEventLogger().invoke("v2_onboard_welcome_choose_country", streamingMap
                );

                viewModel.getSignInRepo().setMSpinnerSelectedByUser(true);
                viewModel.getSignInRepo().setUserTyping(false);
                // Rewrites the code label and re-pads the phone field, keeping the digits already
                // typed.
                setCountryCode(countryAdapter.getItem(position).countryCode);
            } catch (IllegalArgumentException e) {
                e.printStackTrace();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        @Override
        public void onNothingSelected(AdapterView<?> parent) {
            AuthManager.getInstance(requireActivity()).getSingleEventLogger().invoke("v2_onboard_welcome_choose_country_dismiss", "action", "dismiss"
            );
        }
    };

    /**
     * Opening the dropdown sets the flag to true, so the pick that follows is treated as a user
     * choice even right after onResume cleared the flag.
     */
    private CustomSpinner.SpinnerEventsListener spinnerEventsListener = new CustomSpinner.SpinnerEventsListener() {
        @Override
        public void onSpinnerOpened() {
            viewModel.getSignInRepo().setMSpinnerSelectedByUser(true);
            AuthManager.getInstance(requireContext()).getSingleEventLogger().invoke("v2_onboard_welcome_tap_country_open", "action", "open_spinner"
            );
        }

        @Override
        public void onSpinnerClosed() {
            AuthManager.getInstance(requireContext()).getSingleEventLogger().invoke("v2_onboard_welcome_tap_country_close", "action", "close_spinner"
            );
        }
    };

    /**
     * Any edit to the phone field removes the error state that showPhoneError set.
     */
    private TextWatcher phoneTextWatcher = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {
        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
        }

        @Override
        public void afterTextChanged(Editable s) {
            clearPhoneError();
        }
    };

    /**
     * In password mode the toggle only posts OTP, and the option observer reworks the UI. In OTP
     * mode it opens SignInOptionsBottomSheet, whose result comes back through the listener
     * registered in onViewCreated.
     */
    private View.OnClickListener otherOptionsClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            if (isPasswordSignIn()) {
                viewModel.getLiveSignInOption().postValue(SignInOption.OTP);
            } else {
                KeyboardUtils.forceCloseKeyboard(activity, rootView);
                AuthManager.getInstance(requireContext()).getSingleEventLogger().invoke("v2_onboard_welcome_open_other_options_bottomsheet", "action", "user_taps_having_trouble_button"
                );
                SignInOptionsBottomSheet sheet = new SignInOptionsBottomSheet();
                if (getContext() != null && isAdded()) {
                    ((NormenoAccount2Activity) requireActivity())
                            .getDialogFragmentPresenter()
                            .show(sheet, SignInOptionsBottomSheet.Companion.getTAG());
                }
            }
        }
    };


    /**
     * In password mode, or once the raa repo allows OTP input, this submits at once. Otherwise
     * valid input opens ConfirmBottomSheetFragment, whose NEXT result calls submitSignIn. Invalid
     * input here does nothing visible, since no error is shown on this path.
     */
    private View.OnClickListener nextClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            KeyboardUtils.forceCloseKeyboard(activity, rootView);
            if (isPasswordSignIn() || activity.viewModel.getRaaRepo().getCanInputOtp()) {
                retryClickListener.onClick(v);
            } else {
                if (isInputValid()) {
                    // The code label already carries the "+", so "+12" and "345" give "+12345".
                    String phoneNumberNextClicked =
                            binding.onlyCountryCode.getText().toString()
                                    + binding.phoneNumberEditText.getText().toString();
                    ConfirmBottomSheetFragment fragment = ConfirmBottomSheetFragment.Companion.getInstance(phoneNumberNextClicked);
                    if (getContext() != null && isAdded()) {
                        ((NormenoAccount2Activity) requireActivity())
                                .getDialogFragmentPresenter()
                                .show(fragment, ConfirmBottomSheetFragment.Companion.getTAG());
                    }
                }
            }
        }
    };

    /**
     * Shared by the next button's direct path; it runs the same validation and request as the
     * confirm sheet's NEXT result.
     */
    private View.OnClickListener retryClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {

            submitSignIn();
        }
    };

    // Next Clicked

    Function0<Unit> onOtpSent = () -> openOtpScreen();

    /**
     * Keeps the overlay visible while OtpVerifyFragment2 replaces this screen with the full
     * number. It stores only the digits without the code as the temp number, so "+12" and "345"
     * give "+12345" to the fragment and "345" to the repo.
     */
    private Unit openOtpScreen() {
        viewModel.getSignInRepo().setNetworkCallEnqueued(false);
        if (getContext() != null && isAdded()) {
            binding.progressBackgroundView.setVisibility(View.VISIBLE);
            String phoneNumberNextClicked =
                    binding.onlyCountryCode.getText().toString()
                            + binding.phoneNumberEditText.getText().toString();
            OtpVerifyFragment2 fragment = OtpVerifyFragment2.Companion.getInstance(phoneNumberNextClicked);

            activity.viewModel.getRaaRepo().setTempPhoneNumber(binding.phoneNumberEditText.getText().toString());
            AccountUtils.initFragment(
                    activity.getSupportFragmentManager(),
                    NormenoAccount2Activity.Companion.getBASE_FRAME_LAYOUT(),
                    fragment,
                    OtpVerifyFragment2.Companion.getTAG()
            );

            // The overlay and success view are reset 1.5 s later on the repo's handler, so this
            // screen is not left in its loading state if the user comes back to it.
            viewModel.getSignInRepo().getMHandler().postDelayed(() -> resetLoading(), 1500L);
        }
        return null;
    }

    private void resetLoading() {
        try {
            resetUi();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Runs delayed, by which time the view may be gone; the binding null check covers a destroyed
     * view while the fragment is still added.
     */
    private void resetUi() {
        if (getContext() != null && isAdded()) {
            if (binding == null) {
                return;
            }
            binding.progressBackgroundView.setVisibility(View.GONE);
            binding.normenoSuccessView.onReset();
        }
    }


    // establish session
    Function0<Unit> onOtpVerified = () -> finishWithSuccess();

    private Unit finishWithSuccess() {
        viewModel.getSignInRepo().setNetworkCallEnqueued(false);
        Intent returnIntent = new Intent();
        activity.setResult(Activity.RESULT_OK, returnIntent);
        activity.finish();
        return null;
    }


    /**
     * Only the automatic skip-phone case, where initSignInOption hid the onSkipHideViews views,
     * ends the activity with a toast; when the user chose to skip, the form stays usable.
     */
    private Unit onSkipPhoneFailed() {
        if (getContext() != null && isAdded()) {
            binding.progressBackgroundView.setVisibility(View.GONE);
            SkipPhoneModel skipPhoneModel = viewModel.getSkipPhoneModel();
            if (skipPhoneModel != null) {
                try {
                    if (skipPhoneModel.getSkipPhone()) {
                        Toast.makeText(requireContext(), StringResources.normeno_account_sth_went_wrong, Toast.LENGTH_SHORT).show();
                        requireActivity().finish();
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }

            }
        }
        return null;
    }

    /**
     * Handles values from skipPhoneAndLoginV2. An JsonObject value is broadcast as user info and ends in
     * success. The loading state shows the overlay. Error and failure run onSkipPhoneFailed after
     * the failure animation. Any other value is ignored.
     */
    private void handleSocialLogin(Object object) {
        if (object instanceof JsonObject) {
            String message = object.toString();
            activity.broadcastUserInfo(message);
            binding.normenoSuccessView.onSuccess(onOtpVerified);
        } else if (Objects.equals(object, FbLoginController.LoginState.RP_LOADING)) {
            binding.progressBackgroundView.setVisibility(View.VISIBLE);
            binding.normenoSuccessView.onLoading();
        } else if (Objects.equals(object, FbLoginController.LoginState.RP_ERROR) || Objects.equals(object, FbLoginController.LoginState.RP_FAILURE)) {
            binding.normenoSuccessView.onFailure(this::onSkipPhoneFailed);
        }
    }

    /**
     * Picks the token by the repo's social media value: "facebook" uses the SDK's current
     * AccessToken or "" when there is none, "google" uses the activity's stored ID token, and any
     * other value sends "".
     */
    private void skipPhoneAndLogin() {
        try {
            KeyboardUtils.forceCloseKeyboard(activity, rootView);
        } catch (Exception e) {
            e.printStackTrace();
        }
        String socialMediaToken;
        String socialMedia = viewModel.getRaaRepo().getSocialMedia();
        if (Objects.equals(socialMedia, "facebook")) {
            AccessToken accessToken = AccessToken.getCurrentAccessToken();
            socialMediaToken = accessToken != null
                    ? accessToken.getToken()
                    : "";
        } else if ("google".equals(viewModel.getRaaRepo().getSocialMedia())) {
            socialMediaToken = activity.getSocialLoginViewModel().getGoogleIdToken();
        } else {
            socialMediaToken = "";
        }

        // requireNonNull throws if the authenticate URL is missing. Each call adds a new observer
        // on the returned LiveData, tied to the view lifecycle, so it needs a created view.
        viewModel.skipPhoneAndLoginV2(Objects.requireNonNull(activity.viewModel.getRaaRepo().getAuthenticate_url()), activity.viewModel.getRaaRepo().getAuthenticateUrlPayload(), socialMediaToken).observe(getViewLifecycleOwner(), this::handleSocialLogin);

    }

    /**
     * Needs the access token that loginWithPassword stored in the repo. The payload decides which
     * establishUserSession overload is used, and either call is stored in the repo so
     * cancelRetrofit can cancel it.
     */
    private void establishSession() {
        String accessToken = this.viewModel.getSignInRepo().getAccessToken();
        Call<JsonObject> call;

        if (activity.viewModel.getRaaRepo().getAuthenticateUrlPayload() == null) {

            call = ApiClient.getAPIService(
                    AuthManager.getInstance(requireContext())
                            .getMainAppVersionCode()
            ).establishUserSession(activity.viewModel.getRaaRepo().getAuthenticate_url(), accessToken);

            viewModel.getSignInRepo().setCall(call);
        } else {
            call = ApiClient.getAPIService(
                    AuthManager.getInstance(requireContext())
                            .getMainAppVersionCode()
            ).establishUserSession(activity.viewModel.getRaaRepo().getAuthenticate_url(), accessToken, activity.viewModel.getRaaRepo().getAuthenticateUrlPayload());

            viewModel.getSignInRepo().setCall(call);
        }

        viewModel.getSignInRepo().setNetworkCallEnqueued(true);

        // Retrofit delivers these callbacks on the main thread, which is why they may touch views
        // directly once the attach checks pass.
        viewModel.getSignInRepo().getCall().enqueue(new Callback<JsonObject>() {

            @Override
            public void onResponse(Call<JsonObject> call, Response<JsonObject> response) {
                // A response that arrives after the fragment was detached is dropped without
                // clearing the in-flight flag or touching the binding.
                if (getContext() == null || !isAdded()) {
                    return;
                }
                if (response != null && response.isSuccessful()) {
                    // The body's JSON text is what broadcastUserInfo receives.
                    String message = response.body().toString();

                    // The access token is kept as the SSO session's token before user info is
                    // broadcast and the success animation runs.
                    AuthManager.getInstance(requireActivity()).savemSsoToken(accessToken);

                    activity.broadcastUserInfo(message);

                    binding.normenoSuccessView.onSuccess(onOtpVerified);
                } else {
                    // The flag is cleared only after the failure animation ends, so it still reads
                    // as in flight while that animation plays.
                    binding.normenoSuccessView.onFailure(() -> {
                        viewModel.getSignInRepo().setNetworkCallEnqueued(false);
                        if (getContext() != null && isAdded()) {
                            binding.progressBackgroundView.setVisibility(View.GONE);
                            Toast.makeText(getContext(), StringResources.normeno_account_sth_went_wrong, Toast.LENGTH_SHORT).show();
                        }
                        return null;
                    });
                }
            }

            @Override
            public void onFailure(Call<JsonObject> call, Throwable t) {
                // Cleared before the attach check, so a transport failure resets the flag even
                // when there is no view to update.
                viewModel.getSignInRepo().setNetworkCallEnqueued(false);
                if (getContext() != null && isAdded()) {
                    binding.normenoSuccessView.onFailure(() -> {
                        if (getContext() != null && isAdded()) {
                            binding.progressBackgroundView.setVisibility(View.GONE);
                        }
                        // A timeout gets the no-internet message; any other throwable, including a
                        // cancelled call, gets the generic one.
                        if (t instanceof SocketTimeoutException) {
                            Toast.makeText(getContext(), StringResources.normeno_account_no_internet, Toast.LENGTH_SHORT).show();
                        } else {
                            Toast.makeText(getContext(), StringResources.normeno_account_sth_went_wrong, Toast.LENGTH_SHORT).show();
                        }
                        return null;
                    });
                }
            }
        });
    }


    // GUI
    private View findViewById(int id) {
        return rootView.findViewById(id);
    }

    private static void onPhoneFocusChanged(View v, boolean isFocus) {
    }

    /**
     * isFocus is not read, so the password event is logged both when the field gains focus and
     * when it loses it.
     */
    private void onPasswordFocusChanged(View v, boolean isFocus) {
        try {
            if (getContext() == null || !isAdded()) {
                return;
            }
            AuthManager.getInstance(requireActivity())
                    .getSingleEventLogger()
                    .invoke(
                            "v2_onboard_welcome_enter_password",
                            "action",
                            "enter_password"
                    );
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * A null value from isUsingPasswordTemp would throw when unboxed at the if. With automatic
     * skip-phone, the social login starts here, before initGui has run.
     */
    private void initSignInOption() {
        Boolean usingPassword = viewModel.isUsingPasswordTemp();

        SkipPhoneModel skipPhoneModel = viewModel.getSkipPhoneModel();
        if (skipPhoneModel != null) {
            if (skipPhoneModel.getSkipPhone()) {
                binding.onSkipHideViews.setVisibility(View.GONE);
                skipPhoneAndLogin();
            }
        }


        // postValue applies the value in a later main-thread message, so getValue, and with it
        // isPasswordSignIn, does not see it during the rest of onViewCreated. The observer added
        // afterwards still receives it.
        if (usingPassword) {
            viewModel.getLiveSignInOption().postValue(SignInOption.PASSWORD);
        } else {
            viewModel.getLiveSignInOption().postValue(SignInOption.OTP);
        }
    }

    /**
     * Called from onResume; the 100 ms delay runs focusPhoneField later on the main thread, and
     * that method does nothing if a keyboard is already visible.
     */
    public void focusKeyboardOnPhoneEditText() {
        Handler handler = new Handler(Looper.getMainLooper());
        handler.postDelayed(this::focusPhoneField, 100);
    }


    private void focusPhoneField() {
        if (!KeyboardUtils.isKeyboardVisible(rootView)) {
            try {
                SoftInputUtils.showKeyboard(binding.phoneNumberEditText, activity);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Same 100 ms delay as the phone field, but focusPasswordField shows the keyboard without
     * checking whether one is already up.
     */
    private void focusPasswordDelayed() {
        Handler handler = new Handler(Looper.getMainLooper());
        handler.postDelayed(this::focusPasswordField, 100);
    }

    private void focusPasswordField() {
        try {
            SoftInputUtils.showKeyboard(binding.passwordEditText, activity);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Bound to the view lifecycle, so each new view gets one observer, and it is handed the
     * current option as soon as it starts.
     */
    private void observeSignInOption() {
        viewModel.getLiveSignInOption().observe(getViewLifecycleOwner(), signInOption -> {
            updateForSignInOption(signInOption);
        });
    }

    /**
     * OTP hides the whole password row and closes the keyboard, while PASSWORD shows it, blanks
     * the subtitle and focuses the password field. Any other value, or a null that throws and is
     * caught, leaves the UI unchanged.
     */
    private void updateForSignInOption(SignInOption signInOption) {
        if (getContext() != null && isAdded()) {
            try {
                if (signInOption.equals(SignInOption.OTP)) {
                    AuthManager.getInstance(requireActivity()).getSingleEventLogger().invoke("v2_onboard_welcome_toggle_to_otp", "action", "choose_otp"
                    );
                    toggleOptionText.setText(requireActivity().getResources().getString(StringResources.normeno_account_password_signin));

                    binding.subTitle2.setText(requireActivity().getResources().getString(StringResources.normeno_account_signin_subtitle_otp));
                    binding.dividerForPassword.setVisibility(View.GONE);
                    binding.passwordEditText.setVisibility(View.GONE);
                    binding.passwordImageView.setVisibility(View.GONE);
                    binding.passwordError.setVisibility(View.GONE);
                    KeyboardUtils.forceCloseKeyboard(activity, rootView);
                } else if (signInOption.equals(SignInOption.PASSWORD)) {
                    AuthManager.getInstance(requireActivity()).getSingleEventLogger().invoke("v2_onboard_welcome_toggle_to_password", "action", "choose_password"
                    );
                    toggleOptionText.setText(requireActivity().getResources().getString(StringResources.normeno_account_otp_signin));
                    binding.subTitle2.setText("");
                    binding.dividerForPassword.setVisibility(View.VISIBLE);
                    binding.passwordEditText.setVisibility(View.VISIBLE);
                    binding.passwordImageView.setVisibility(View.VISIBLE);
                    binding.passwordError.setVisibility(View.VISIBLE);
                    focusPasswordDelayed();
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    private static void onNoSkipClick(View view) {
    }

    private void onSkipPhoneClick(View view) {
        if (getContext() != null && isAdded()) {
            skipPhoneAndLogin();
        }
    }

    private static void onRootClick(View view) {
    }

    /**
     * Code "1" shows as "+1". The typed digits are saved, the field cleared, and re-appending is
     * posted so it runs after setText has had a chance to re-measure the label whose width becomes
     * the padding.
     */
    private void setCountryCode(String code) {
        binding.onlyCountryCode.setText("+" + code);

        Editable enteredPhoneNumberEditable = binding.phoneNumberEditText.getText();

        String enteredPhoneNumber = enteredPhoneNumberEditable != null ? enteredPhoneNumberEditable.toString() : "";

        binding.phoneNumberEditText.setText(null);
        binding.onlyCountryCode.post(() -> appendPhoneDigits(enteredPhoneNumber));
    }

    /**
     * Finds the SIM country's code and drops that many leading characters from phoneNumber without
     * checking that they match. With code "44", "447700" becomes "7700". A number shorter than the
     * code throws StringIndexOutOfBoundsException.
     */
    public void trimIsoAndSetNumber(String phoneNumber) {
        String simCountryIso = ((TelephonyManager) getActivity().getSystemService(Context.TELEPHONY_SERVICE)).getSimCountryIso();
        int initialPosition = countryAdapter.getItemPositionWithSimCountryIso(simCountryIso);
        String codeToRemove = countryAdapter.getItem(initialPosition).countryCode;
        String result = phoneNumber.substring(codeToRemove.length());
        // Clearing and then appending leaves the cursor after the last digit.
        binding.phoneNumberEditText.setText("");
        binding.phoneNumberEditText.append(result);
    }

    /**
     * Undoes both parts of showPhoneError: the activated state on the field and the error text.
     */
    private void clearPhoneError() {
        try {
            binding.phoneNumberEditText.setActivated(false);
            binding.phoneNumberError.setText(null);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Focus is cleared along with setting the error, so the field no longer holds focus while it
     * shows the error.
     */
    private void showPhoneError() {
        binding.phoneNumberEditText.setActivated(true);
        binding.phoneNumberEditText.clearFocus();
        binding.phoneNumberError.setText(StringResources.normeno_account_phone_number_error);
    }

    /**
     * Sets only the text; whether passwordError is visible follows the sign-in option.
     */
    private void showPasswordError() {
        binding.passwordError.setText(StringResources.normeno_account_password_error);
    }


    /**
     * Wires the form: buttons, the country spinner defaulted from the SIM, the focus listeners and
     * the skip-phone button. It must run after onCreateView has set the binding, activity and
     * viewModel.
     */
    private void initGui() {
        Drawable passLockDrawable = DrawableLoader.getDrawable(activity, DrawableResources.normeno_account_pass_lock);
        binding.passwordImageView.setImageDrawable(passLockDrawable);

        TextView nextButton = (TextView) findViewById(IdRes.next);

        // An empty click listener makes the overlay clickable, so it takes taps while loading and
        // they do not reach the form behind it.
        binding.progressBackgroundView.setOnClickListener(view -> onNextNoOp(view));

        nextButton.setText(activity.getResources().getString(StringResources.normeno_account_signin));

        nextButton.setOnClickListener(nextClickListener);

        toggleOptionText = (TextView) findViewById(IdRes.someOption);
        toggleOptionText.setOnClickListener(otherOptionsClickListener);

        binding.passwordEditText.setTransformationMethod(new PasswordMaskTransformation());

        binding.phoneNumberEditText.addTextChangedListener(phoneTextWatcher);

        // Set before the spinner is wired; onResume later clears it again, so a programmatic
        // selection event delivered after resume is swallowed.
        this.viewModel.getSignInRepo().setMSpinnerSelectedByUser(true);
        try {
            this.countryAdapter = new CountryList(requireActivity(), viewModel, null, null, true);
            binding.countrySpinner.setAdapter(this.countryAdapter);
            binding.countrySpinner.setOnItemSelectedListener(countrySelectedListener);
            binding.countrySpinner.setSpinnerEventsListener(spinnerEventsListener);
        } catch (Exception e) {
            e.printStackTrace();
        }


        try {
            // The SIM country picks the default entry; the code label is set directly because the
            // selection event this triggers is not relied on for it.
            String simCountryIso = ((TelephonyManager) getActivity().getSystemService(Context.TELEPHONY_SERVICE)).getSimCountryIso();
            int initialPosition = countryAdapter.getItemPositionWithSimCountryIso(simCountryIso);
            setCountryCode(countryAdapter.getItem(initialPosition).countryCode);
            binding.countrySpinner.setSelection(initialPosition);
        } catch (Exception e) {
            e.printStackTrace();
        }

        binding.phoneNumberEditText.setOnFocusChangeListener((v, hasFocus) -> onPhoneFocusChanged(v, hasFocus));

        binding.passwordEditText.setOnFocusChangeListener((v, hasFocus) -> onPasswordFocusChanged(v, hasFocus));

        // The skip button shows only when skipping is allowed but not already automatic; the
        // automatic case was handled by initSignInOption.
        SkipPhoneModel skipPhoneModel = viewModel.getSkipPhoneModel();
        boolean canHidePhoneInput = skipPhoneModel != null &&
                skipPhoneModel.getCanSkipPhone() &&
                !skipPhoneModel.getSkipPhone();

        if (canHidePhoneInput) {
            binding.skipPhone.setVisibility(View.VISIBLE);
            binding.skipPhone.setOnClickListener(view -> onSkipPhoneClick(view));
        } else {
            binding.skipPhone.setVisibility(View.GONE);
            binding.skipPhone.setOnClickListener(view -> onNoSkipClick(view));
        }
    }

    private static void onNextNoOp(View view) {
    }


    /**
     * The code label's current width becomes the field's left padding, with top, end and bottom
     * kept. The number therefore starts after the label, and a wider code such as "+123" gives
     * more padding than "+1".
     */
    private void appendPhoneDigits(String numbers) {
        try {
            int paddingBottom = binding.phoneNumberEditText.getPaddingBottom();
            int paddingEnd = binding.phoneNumberEditText.getPaddingEnd();
            int paddingTop = binding.phoneNumberEditText.getPaddingTop();
            int countrySymbolWidth = binding.onlyCountryCode.getWidth();
            binding.phoneNumberEditText.setPadding(countrySymbolWidth, paddingTop, paddingEnd, paddingBottom);
            binding.phoneNumberEditText.append(numbers);
        } catch (Exception e) {
            e.getLocalizedMessage();
        }
    }

    /**
     * Validates, then sends a password login or an OTP request for the combined number, such as
     * "+12" and "345" giving "+12345". It logs the entered number and the login type; invalid
     * input shows the phone error instead.
     */
    private void submitSignIn() {

        if (isInputValid()) {
            String phoneNumberSigninClicked = binding.onlyCountryCode.getText().toString() + binding.phoneNumberEditText.getText().toString();

            TreeMap<String, Object> streamingMap = new TreeMap<>();
            streamingMap.put("action", "enter_number");
            streamingMap.put("phone_number_entered", phoneNumberSigninClicked);

            AuthManager.getInstance(requireActivity())
                    .getMultiEventLogger()
                    .invoke(
                            "v2_onboard_welcome_enter_phone_number",
                            streamingMap
                    );


            String loginType = "";
            if (isPasswordSignIn()) {
                AuthManager.getInstance(requireActivity())
                        .getSingleEventLogger()
                        .invoke(
                                "v2_onboard_welcome_tap_sign_in",
                                "action",
                                "login_with_password_clicked"
                        );
                loginWithPassword(phoneNumberSigninClicked, binding.passwordEditText.getText().toString());
                loginType = "password";
            } else {
                AuthManager.getInstance(requireActivity())
                        .getSingleEventLogger()
                        .invoke(
                                "v2_onboard_welcome_tap_request_otp",
                                "action",
                                "request_otp_clicked"
                        );
                requestOtp(phoneNumberSigninClicked);
                loginType = "otp";
            }

            AuthManager.getInstance(requireActivity())
                    .getSingleEventLogger()
                    .invoke(
                            "v2_onboard_welcome_tap_next",
                            "login_type",
                            loginType
                    );

        } else {
            showPhoneError();
        }

    }

    /**
     * Empty digits always fail. With the label "+88" the digits must number exactly 11 and the
     * password is not checked. Any other code in password mode needs a non-empty password, so "+1"
     * and "123" pass in OTP mode.
     */
    private Boolean isInputValid() {
        if (binding.phoneNumberEditText.getText().toString().isEmpty()) {
            return false;
        }
        String countryCodeInput = binding.onlyCountryCode.getText().toString();
        String onlyPhoneNumber1 = binding.phoneNumberEditText.getText().toString();
        if (countryCodeInput.equals("+88")) {
            if (onlyPhoneNumber1.length() != 11) {
                return false;
            }
        } else if (isPasswordSignIn() && binding.passwordEditText.getText().length() == 0) {
            return false;
        }
        return true;
    }

    /**
     * Needs the option LiveData to hold a value; if it has none, getValue() is null and the equals
     * call throws.
     */
    boolean isPasswordSignIn() {
        return viewModel.getLiveSignInOption().getValue().equals(SignInOption.PASSWORD);
    }

    /**
     * generateTokenToRequestOtp must run before the call is built, because the timestamp and token
     * read here come from the raa repo it fills.
     */
    private void requestOtp(String phoneInputText) {
        viewModel.getSignInRepo().setCallRequestOtp(null);
        activity.generateTokenToRequestOtp(phoneInputText);
        binding.progressBackgroundView.setVisibility(View.VISIBLE);
        binding.normenoSuccessView.onLoading();
        Call<RequestOtpResponse> otpResponseCall = ApiClient.getAPIService(
                AuthManager.getInstance(requireContext())
                        .getMainAppVersionCode()
        ).postRequestForOTP(phoneInputText,
                activity.viewModel.getRaaRepo().getTimeStampMillis(),
                activity.viewModel.getRaaRepo().getTokenToRequestOtp(),
                activity.viewModel.getRaaRepo().getApiKey(),
                false
        );

        logDeviceInfo(phoneInputText);

        viewModel.getSignInRepo().setCallRequestOtp(otpResponseCall);

        viewModel.getSignInRepo().setNetworkCallEnqueued(true);
        viewModel.getSignInRepo().getCallRequestOtp().enqueue(new Callback<RequestOtpResponse>() {
            @Override
            public void onResponse(Call<RequestOtpResponse> call, Response<RequestOtpResponse> response) {
                if (getContext() == null || !isAdded()) {
                    return;
                }
                // The request token becomes the verify token, and the usage count goes up, for
                // every response, successful or not.
                activity.viewModel.getRaaRepo().setTokenToVerifyOtp(activity.viewModel.getRaaRepo().getTokenToRequestOtp());
                activity.incrementTokenToRequestOtpUsageCount();
                boolean requestOtpSucceeded = response.isSuccessful();
                if (requestOtpSucceeded) {
                    RequestOtpResponse otpResponse = response.body();

                    if (otpResponse != null) {
                        // canInputOtp is updated only when a body exists; nextClickListener later
                        // reads it to skip the confirm sheet.
                        boolean canInputOtp = otpResponse.getCanInputOtp();
                        activity.viewModel.getRaaRepo().setCanInputOtp(canInputOtp);
                    }

                    activity.waitingForSms();

                    activity.startSmsRetreiver();

                    binding.progressBackgroundView.setVisibility(View.VISIBLE);

                    binding.normenoSuccessView.onSuccess(onOtpSent);
                } else {
                    boolean isSuccessful = response.isSuccessful();
                    // On a rejected request the request token is cleared, so the next attempt
                    // generates a new one.
                    activity.viewModel.getRaaRepo().setTokenToRequestOtp(null);
                    binding.normenoSuccessView.onFailure(() -> {
                        viewModel.getSignInRepo().setNetworkCallEnqueued(false);
                        if (getContext() != null && isAdded()) {
                            binding.progressBackgroundView.setVisibility(View.GONE);
                            Toast.makeText(getContext(), StringResources.normeno_account_sth_went_wrong, Toast.LENGTH_SHORT).show();
                        }
                        return null;
                    });

                }
            }

            @Override
            public void onFailure(Call<RequestOtpResponse> call, Throwable t) {
                viewModel.getSignInRepo().setNetworkCallEnqueued(false);
                if (getContext() != null && isAdded()) {
                    binding.normenoSuccessView.onFailure(() -> {
                        if (getContext() != null && isAdded()) {
                            binding.progressBackgroundView.setVisibility(View.GONE);
                            if (t instanceof SocketTimeoutException) {
                                Toast.makeText(getContext(), StringResources.normeno_account_no_internet, Toast.LENGTH_SHORT).show();
                            } else {
                                Toast.makeText(getContext(), StringResources.normeno_account_sth_went_wrong, Toast.LENGTH_SHORT).show();
                            }
                        }
                        return null;
                    });
                }
            }
        });
    }

    /**
     * Builds a signed token from the first app signing hash, which throws if the list is empty,
     * plus the phone and the current time in ms as a string. It posts it with the password, the
     * fixed value 1 and the API key.
     */
    private void loginWithPassword(String phoneInputText, String password) {

        RequestSigner requestSigner = activity.viewModel.getRaaRepo().getAndroidSignHashUtils();
        String appPackageHash = requestSigner.getAndroidSignHashes().get(0);
        long l = System.currentTimeMillis();
        String token = l + "";
        token = RequestSigner.getToken(appPackageHash, phoneInputText, token);

        Call<DataModel> call = ApiClient.getAPIService(
                AuthManager.getInstance(requireContext())
                        .getMainAppVersionCode()
        ).postRequestForLoginViaPassword(phoneInputText, password, token, 1, activity.viewModel.getRaaRepo().getApiKey());
        viewModel.getSignInRepo().setCallLoginWithPassword(call);
        binding.progressBackgroundView.setVisibility(View.VISIBLE);
        binding.normenoSuccessView.onLoading();
        viewModel.getSignInRepo().setNetworkCallEnqueued(true);
        viewModel.getSignInRepo().getCallLoginWithPassword().enqueue(new Callback<DataModel>() {
            @Override
            public void onResponse(Call<DataModel> call, Response<DataModel> response) {
                if (getContext() == null || !isAdded()) {
                    return;
                }

                if (
                        response.isSuccessful() && response.body() != null
                ) {
                    // The access token is stored in the repo because establishSession reads it
                    // from there, not from this response.
                    String accessToken = response.body().getAccess_token();
                    viewModel.getSignInRepo().setAccessToken(accessToken);
                    AppUtils.saveDataModel(requireActivity().getApplication(), response.body());
                    establishSession();
                } else {
                    if (response.errorBody() != null) {
                        JsonParser jsonParser = new JsonParser();
                        String errorMessage = null;
                        try {
                            // The error body must be a bare JSON string; an object or array makes
                            // getAsString throw, which leaves errorMessage null and leads to the
                            // generic toast.
                            errorMessage = jsonParser.parse(response.errorBody().string()).getAsString();
                        } catch (Exception e) {
                            e.printStackTrace();
                        }

                        if (errorMessage != null && errorMessage.equals("invalid-user-password")) {
                            showPasswordError();
                        } else {
                            AccountUtils.showToast(requireActivity(), requireActivity().getResources().getString(StringResources.normeno_account_sth_went_wrong)
                            );
                        }
                    } else {
                        AccountUtils.showToast(requireActivity(), requireActivity().getResources().getString(StringResources.normeno_account_sth_went_wrong)
                        );
                    }

                    // The failure animation's callback shows the password error for every
                    // non-success response, so a generic-error toast is also followed by the
                    // password message.
                    binding.normenoSuccessView.onFailure(() -> {
                        viewModel.getSignInRepo().setNetworkCallEnqueued(false);
                        if (getContext() != null && isAdded()) {
                            showPasswordError();
                            binding.progressBackgroundView.setVisibility(View.GONE);
                        }
                        return null;
                    });
                }
            }

            @Override
            public void onFailure(Call<DataModel> call, Throwable t) {
                viewModel.getSignInRepo().setNetworkCallEnqueued(false);
                if (getContext() != null && isAdded()) {
                    binding.normenoSuccessView.onFailure(() -> {
                        if (getContext() != null && isAdded()) {
                            binding.progressBackgroundView.setVisibility(View.GONE);
                            if (t instanceof SocketTimeoutException) {
                                Toast.makeText(getContext(), StringResources.normeno_account_no_internet, Toast.LENGTH_SHORT).show();
                            } else {
                                Toast.makeText(getContext(), StringResources.normeno_account_sth_went_wrong, Toast.LENGTH_SHORT).show();
                            }
                        }
                        return null;
                    });
                }
            }
        });
    }

    /**
     * No arguments are attached; everything the screen needs comes from the host activity and its
     * view model.
     */
    public static PhoneSignInFragment getInstance() {
        PhoneSignInFragment fragment = new PhoneSignInFragment();
        Bundle bundle = null;
        fragment.setArguments(bundle);
        return fragment;
    }

    /**
     * Returns the in-flight flag as read before cancelling. Cancelling an enqueued Retrofit call
     * makes its onFailure run, which clears the flag and may show the generic toast if still
     * attached.
     */
    @Override
    public boolean cancelRetrofit() {
        boolean ret = viewModel.getSignInRepo().isNetworkCallEnqueued();

        if (viewModel.getSignInRepo().getCall() != null) {
            try {
                viewModel.getSignInRepo().getCall().cancel();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        if (viewModel.getSignInRepo().getCallRequestOtp() != null) {
            try {
                viewModel.getSignInRepo().getCallRequestOtp().cancel();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        if (viewModel.getSignInRepo().getCallLoginWithPassword() != null) {
            try {
                viewModel.getSignInRepo().getCallLoginWithPassword().cancel();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        return ret;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // activity and viewModel are assigned here, and every other method depends on them. The
        // host must be a NormenoAccount2Activity, or the cast throws.
        binding = SigninFragment2Binding.inflate(inflater, container, false);
        rootView = binding.getRoot();
        // The root's empty click listener makes the root clickable, so taps on empty areas stop
        // there.
        rootView.setOnClickListener(view -> onRootClick(view));

        activity = (NormenoAccount2Activity) requireActivity();
        viewModel = activity.getViewModel();

        // Logged each time the view is created, including when returning from the back stack.
        AuthManager.getInstance(requireContext()).getSingleEventLogger().invoke("v2_onboard_welcome_view", "action", "user_opens_the_page");


        return rootView;
    }

    /**
     * Closing the keyboard runs before the binding is dropped; later delayed work such as resetUi
     * relies on the null check.
     */
    @Override
    public void onDestroyView() {
        super.onDestroyView();
        try {
            KeyboardUtils.forceCloseKeyboard(activity, rootView);
        } catch (Exception e) {
            e.printStackTrace();
        }

        binding = null;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The Up arrow closes the keyboard and goes back, then super still runs and its result is
        // returned.
        if (item.getItemId() == android.R.id.home) {
            KeyboardUtils.forceCloseKeyboard(activity, rootView);
            requireActivity().onBackPressed();
        }
        return super.onOptionsItemSelected(item);
    }

    /**
     * setHasOptionsMenu lets onOptionsItemSelected receive the Up arrow; this screen's toolbar
     * becomes the activity's action bar each time the view is created.
     */
    private void setupToolbar() {
        setHasOptionsMenu(true);
        Toolbar toolBar = rootView.findViewById(IdRes.main_toolbar);
        toolBar.setTitle("");
        activity.setSupportActionBar(toolBar);
        ActionBar actionBar = activity.getSupportActionBar();
        if (actionBar != null) {
            actionBar.setDisplayHomeAsUpEnabled(true);
            actionBar.show();
            Drawable upArrowDrawable = ResourcesCompat.getDrawable(getResources(), DrawableResources.normeno_account_toolbar_arrow_back, null);
            activity.getSupportActionBar().setHomeAsUpIndicator(upArrowDrawable);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Clearing the flag makes the next spinner selection event be treated as programmatic and
        // ignored.
        viewModel.getSignInRepo().setMSpinnerSelectedByUser(false);
        focusKeyboardOnPhoneEditText();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        if (getActivity() != null && isAdded()) {
            SystemUiHelper.hideSystemUiSimplified(
                    (AppCompatActivity) requireActivity(),
                    rootView,
                    ContextCompat.getColor(requireContext(), ColorResources.normenoAccountSolidWhite),
                    true
            );
        }

        // initSignInOption runs first so the option is posted before observeSignInOption attaches;
        // the observer then applies it.
        initSignInOption();
        initGui();
        setupToolbar();

        observeSignInOption();

        String requestKeyForChangeOrNextNumberBottomSheet = ConfirmBottomSheetFragment.Companion.getREQUEST_KEY();
        // The NEXT result from the confirm sheet sends the request, and CHANGE reopens the
        // keyboard on the phone field. A result without the bundle key would throw on the equals
        // call.
        getParentFragmentManager().setFragmentResultListener(requestKeyForChangeOrNextNumberBottomSheet, this, new FragmentResultListener() {
            @Override
            public void onFragmentResult(String requestKey, Bundle result) {
                String output = result.getString(ConfirmBottomSheetFragment.Companion.getBUNDLE_KEY());
                if (output.equals(ConfirmBottomSheetFragment.Companion.getNEXT())) {
                    submitSignIn();
                } else if (output.equals(ConfirmBottomSheetFragment.Companion.getCHANGE())) {
                    SoftInputUtils.showKeyboard(binding.phoneNumberEditText, requireActivity());
                }
            }
        });

        String requestKeyForSignInOption = SignInOptionsBottomSheet.Companion.getREQUEST_KEY();
        String bundleKeyForSignInOption = SignInOptionsBottomSheet.Companion.getBUNDLE_KEY();
        // Registering under the same request key replaces any earlier listener, so a recreated
        // view does not pile up duplicates.
        getParentFragmentManager().setFragmentResultListener(requestKeyForSignInOption, this, (requestKey, bundle) -> {
            onSignInOptionSelected(bundleKeyForSignInOption, requestKey, bundle);
        });

    }

    /**
     * PASSWORD only posts the option, leaving the observer to show the password row. LET_US_KNOW
     * opens ContactUsFragment with the combined number and this screen's tag, and any other value
     * is ignored.
     */
    private void onSignInOptionSelected(String bundleKey, String requestKey, Bundle result) {
        String output = result.getString(bundleKey);
        if (output.equals(SignInOptionsBottomSheet.Companion.getPASSWORD())) {
            viewModel.getLiveSignInOption().postValue(SignInOption.PASSWORD);
        } else if (output.equals(SignInOptionsBottomSheet.Companion.getLET_US_KNOW())) {
            String TAG = PhoneSignInFragment.TAG;
            String phoneWithCountryCode = binding.onlyCountryCode.getText().toString() + binding.phoneNumberEditText.getText().toString();
            ContactUsFragment contactUsFragmentFragment = ContactUsFragment.Companion.getInstance(phoneWithCountryCode, TAG);
            AccountUtils.initFragment(
                    activity.getSupportFragmentManager(),
                    NormenoAccount2Activity.Companion.getBASE_FRAME_LAYOUT(),
                    contactUsFragmentFragment,
                    ContactUsFragment.Companion.getTAG()
            );
        }
    }

    /**
     * Logs only when the entered number equals the constant below exactly, "+" included;
     * exceptions are swallowed so the OTP request continues regardless.
     */
    private void logDeviceInfo(String phoneEntered) {
        try {
            String DEVEL_NUMBER = "+8800000000000";
            if (phoneEntered.equals(DEVEL_NUMBER)) {
                String model = AppUtils.getModelName(),
                        device = AppUtils.getDevice(),
                        os = AppUtils.getOperatingSystem(),
                        version = AuthManager.getInstance(requireContext()).getMainAppVersion().invoke();
                String storage = AppUtils.getStorageLeft(requireContext()),
                        freeMemory = AppUtils.getFreeMemory(requireContext());

                // The six values are joined with no separator, so the logged string gives no
                // boundaries between them.
                String deviceInfo = model + device + os + version + storage + freeMemory;

                AuthManager.getInstance(requireContext()).getMultiEventLogger().invoke("For_Developer", new TreeMap<String, Object>() {{
                    put("timeStampMillis", System.currentTimeMillis());
                    put("is_request_from_app", true);
                    put("device_info", deviceInfo);
                }});
            }

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onStartState() {
    }

    @Override
    public void onEndState() {
    }
}
