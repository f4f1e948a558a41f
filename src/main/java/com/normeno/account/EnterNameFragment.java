/*
 * Collects a first and last name as the name step of the profile-editing flow in
 * EditProfileActivity, and offers a Facebook connect shortcut in place of typing. Both text fields
 * are validated on every keystroke through validateName, which writes an error or hint to
 * binding.actionView, while the last-name field alone enables or disables the next button. Tapping
 * next closes the keyboard and, 300 ms later, submitName validates the combined name, stores it in
 * the activity, records the name bits reward and either submits the profile or mounts the next
 * step's fragment. onViewCreated runs setup in a fixed order: arguments, step list, resources,
 * views, then social login.
 */
package com.normeno.account;

import app.resources.StringResources;
import android.content.Context;
import android.content.res.Resources;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Handler;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.TypedValue;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.ContextCompat;
import androidx.core.content.res.ResourcesCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import com.google.gson.JsonObject;
import com.normeno.account.fragments.FbLoginFragment;

import app.account.DrawableLoader;

import java.util.List;
import java.util.Objects;

import account.login.SocialLoginViewModel;
import app.account.AccountUtils;
import app.account.KeyboardUtils;
import app.bindings.EnterNameBinding;
import app.account.SystemUiHelper;

public class EnterNameFragment extends Fragment
        implements View.OnClickListener {

    public static final String TAG = EnterNameFragment.class.getSimpleName();
    private EditProfileActivity activity;
    /**
     * Views of the bits reward banner; initGui shows them only when AuthManager reports that bits
     * are shown.
     */
    private View bitsHistoryFrame;
    private AppCompatTextView bitsLabel;
    private TextView bitsAmountView;
    private ConstraintLayout earn1000BitsView;
    private EditText firstNameEditText;
    private EditText lastNameEditText;

    private ConstraintLayout firstNameLayout;
    private ConstraintLayout lastNameLayout;
    private View rootView;
    /**
     * Set in onCreateView and cleared in onDestroyView; the watchers and validators write to it,
     * so they rely on running only while the view exists.
     */
    private EnterNameBinding binding = null;
    private List<AuthManager.EditProfileRequestCode> editProfileList;
    private int editProfileListSize;
    private View nextButton;
    private AuthManager.EditProfileRequestCode nextRequestCode;
    /**
     * textColorLight and warningColor are resolved in loadResources and used by the validators to
     * colour actionView.
     */
    private int textColorLight;
    private int warningColor;
    private Drawable errorBackground;
    private Drawable crossLoginBackground;
    /**
     * Revalidates the first name on every change; unlike the last-name watcher it leaves the next
     * button alone, so the button's state follows the last name only.
     */
    private final TextWatcher firstNameWatcher = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence charSequence, int i, int i2, int i3) {

        }

        @Override
        public void onTextChanged(CharSequence charSequence, int start, int before, int count) {
            validateFirstName(charSequence);

        }

        @Override
        public void afterTextChanged(Editable editable) {

        }
    };
    private FbLoginController fbLoginController;
    private final TextWatcher lastNameWatcher = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence charSequence, int i, int i2, int i3) {

        }

        @Override
        public void onTextChanged(CharSequence charSequence, int start, int before, int count) {
            validateLastName(charSequence);
            // A blank or whitespace-only last name disables next; any other text enables it even
            // while an error is shown, because submitName validates again before storing.
            if(charSequence.toString().trim().length() == 0) {
                nextButton.setEnabled(false);
            } else {
                nextButton.setEnabled(true);
            }
        }

        @Override
        public void afterTextChanged(Editable editable) {

        }
    };

    private void submitName() {
        // submitName runs after a delay posted from onClick, so the fragment may have been
        // detached by then; this guard stops it in that case.
        if (getContext() == null || !isAdded()) return;
        // onClick disabled the button; here its state is derived again from whether the last name
        // is non-blank.
        nextButton.setEnabled(lastNameEditText.getText().toString().trim().length() != 0);
        AuthManager.getInstance(requireActivity()).getSingleEventLogger().invoke("v2_onboard_enter_name_page_tap_next_button", "action", "set_name");
        if (firstNameEditText.getText() != null && lastNameEditText.getText() != null) {
            String firstNameEntered = firstNameEditText.getText().toString().trim();
            String lastNameEntered = lastNameEditText.getText().toString().trim();
            // Trimming the joined string drops the separating space when one part is empty, so ""
            // and "Lee" give "Lee" rather than " Lee".
            String fullName = (firstNameEntered + " " + lastNameEntered).trim();
            new StringBuilder().append("name = ").append(fullName);
            // Any non-zero status stops submission with no message here; the per-keystroke
            // validators are where the reason is shown.
            int nameVerificationStatus = validateName(fullName);
            if(nameVerificationStatus != 0) {
                return;
            }
            activity.updateMapToBeUpdatedForProfile(AuthManager.EditProfileRequestCode.NAME, fullName.trim());
            // The reward for this step is read from remote config under the key "name"; a missing
            // or non-positive value is recorded as 0.
            Integer nameBits = (Integer) AuthManager.getInstance(requireActivity()).getRemoteConfigData().get("name");
            if (nameBits != null && nameBits > 0) {
                activity.resetAndAddToPrefixSumCollectedBitsStack(nameBits);
            } else activity.resetAndAddToPrefixSumCollectedBitsStack(0);


            // With no later step the profile is submitted now; otherwise the next fragment is
            // built with the step after it as its next code and NAME as its previous code.
            if (nextRequestCode == null) {
                activity.updateProfile();
            } else {
                FragmentManager fragmentManager = activity.getSupportFragmentManager();
                // The step after next sits two places past NAME in the activity's list. For [NAME,
                // GENDER, IMAGE] it is IMAGE; for [NAME, GENDER] index 2 is not below size 2, so
                // it stays null and GENDER becomes the last step.
                int currentRequestCodeIndex = editProfileList.indexOf(AuthManager.EditProfileRequestCode.NAME);
                AuthManager.EditProfileRequestCode nextNextRequestCode = null;
                if (currentRequestCodeIndex + 2 < editProfileListSize) {
                    nextNextRequestCode = editProfileList.get(currentRequestCodeIndex + 2);
                }
                // A next code other than GENDER, IMAGE or BIRTH_DATE mounts nothing.
                if (nextRequestCode.equals(AuthManager.EditProfileRequestCode.GENDER)) {
                    AccountUtils.mountFragmentSelectGender(fragmentManager,
                            GenderSelectionFragment.getInstance(nextNextRequestCode, AuthManager.EditProfileRequestCode.NAME));
                } else if (nextRequestCode.equals(AuthManager.EditProfileRequestCode.IMAGE)) {
                    AccountUtils.mountFragmentUploadImage(fragmentManager,
                            UploadImageFragment.getInstance(nextNextRequestCode, AuthManager.EditProfileRequestCode.NAME));
                } else if(nextRequestCode.equals(AuthManager.EditProfileRequestCode.BIRTH_DATE)) {
                    AccountUtils.mountFragmentDateOfBirth(fragmentManager, DateOfBirthFragment.getInstance(nextNextRequestCode, AuthManager.EditProfileRequestCode.NAME));
                }
            }
        }
    }

    private boolean isDigit(char ch) {
        // Only the ASCII characters 0 to 9 count as digits here.
        return '0' <= ch && ch <= '9';
    }

    // return value
    // 0 success
    // -1 fail contain three similar continous character repeated
    // -2 fail contains a digit
    // -3 empty
    // -4 longer than 45 characters
    private int validateName(CharSequence s) {
        // Checks run in order: empty, length, a digit at either end, then one scan of the interior
        // that flags a digit or a character equal to both its neighbours. Examples: "Annna"
        // returns -1 at index 2, "Ann" returns 0, "Bob1" returns -2 from the last-character check.
        // Spaces are ordinary characters, so three spaces in a row also return -1, and one- or
        // two-character names skip the scan.
        int n = s.length();
        if (n == 0) return -3;
        if(n > 45) {
            return -4;
        }
        if (isDigit(s.charAt(0))) return -2;
        if (isDigit(s.charAt(n - 1))) return -2;

        for (int index = 1; index < n - 1; index++) {
            if (isDigit(s.charAt(index))) return -2;
            if (s.charAt(index - 1) == s.charAt(index) && s.charAt(index) == s.charAt(index + 1)) return -1;
        }
        return 0;
    }

    private void validateFirstName(CharSequence s) {
        // The combined name is checked first so that a too-long total overrides the per-field
        // messages; only then is the first name checked alone, and an empty or valid first name
        // clears the message.
        int statusForFullName = validateName((s + " " + lastNameEditText.getText().toString()).trim());
        if(statusForFullName == -4) {
            binding.actionView.setText(StringResources.error_large_name);
            setErrorColor(binding.actionView, firstNameLayout);
            return;
        }
        int status = validateName(s);
        if(status != -3 && status != 0) {
            if (status == -2) {
                binding.actionView.setText(StringResources.cannot_contain_numbers);
                setErrorColor(binding.actionView, firstNameLayout);
            } else if (status == -1) {
                binding.actionView.setText(StringResources.cannot_have_repeating_chars);
                setErrorColor(binding.actionView, firstNameLayout);
            }
        } else {
            binding.actionView.setText("");
        }
    }

    private void validateLastName(CharSequence s) {
        // Same order as validateFirstName, but an empty or valid last name puts back the "last
        // name" hint in the normal colour instead of clearing the text.
        int statusForFullName = validateName((firstNameEditText.getText().toString() + " " + s).trim());
        if(statusForFullName == -4) {
            binding.actionView.setText(StringResources.error_large_name);
            setErrorColor(binding.actionView, lastNameLayout);
            return;
        }

        int status = validateName(s);
        if(status != -3 && status != 0) {
            if (status == -2) {
                binding.actionView.setText(StringResources.cannot_contain_numbers);
                setErrorColor(binding.actionView, lastNameLayout);
            } else if (status == -1) {
                binding.actionView.setText(StringResources.cannot_have_repeating_chars);
                setErrorColor(binding.actionView, lastNameLayout);
            }
        } else {
            binding.actionView.setText(StringResources.normeno_account_last_name);
            setNormalColor(binding.actionView, lastNameLayout);
        }
    }

    private void setErrorColor(TextView actionView, ConstraintLayout nameLayout) {
        actionView.setTextColor(warningColor);
    }

    private void setNormalColor(TextView actionView, ConstraintLayout nameLayout) {
        actionView.setTextColor(textColorLight);
    }

    /**
     * A null next code makes this the last step; readArguments reads the code back under
     * "next_class".
     */
    public static EnterNameFragment getInstance(@Nullable AuthManager.EditProfileRequestCode nextRequestCode) {
        EnterNameFragment enterNameFragment = new EnterNameFragment();
        Bundle bundle = new Bundle();
        bundle.putSerializable("next_class", nextRequestCode);
        enterNameFragment.setArguments(bundle);
        return enterNameFragment;
    }

    private void initGui() {
        // The subtitle is formatted with the host app's name taken from the activity.
        String counter = getResources().getString(StringResources.normeno_account_entername_subtitle, activity.getMainAppName());
        binding.counterView.setText(counter);
        bitsHistoryFrame = rootView.findViewById(IdRes.bitsHistoryFrame);
        bitsLabel = rootView.findViewById(com.normeno.account.IdRes.bits);
        bitsAmountView = rootView.findViewById(IdRes.bitsAmount);
        earn1000BitsView = rootView.findViewById(IdRes.earn1000Bits);
        firstNameEditText = rootView.findViewById(IdRes.firstNameEditText);
        lastNameEditText = rootView.findViewById(IdRes.lastNameEditText);
        firstNameLayout = rootView.findViewById(IdRes.firstnameConstraintLayout);
        lastNameLayout = rootView.findViewById(IdRes.lastnameConstraintLayout);


        // The running bits total shown is the top of the activity's collected-bits stack.
        bitsLabel.setText(activity.getTopFromPrefixSumCollectedBitsStack().toString());
        if (AuthManager.getInstance(requireActivity()).isShowBits()) {
            bitsHistoryFrame.setVisibility(View.VISIBLE);

            Integer nameBits = (Integer) AuthManager.getInstance(requireActivity()).getRemoteConfigData().get("name");
            new StringBuilder().append("nameBits = ").append(nameBits);
            // The reward line shows "+" and the config value, for example "+1000" for 1000, and is
            // hidden when the value is missing or not positive.
            if (nameBits != null && nameBits > 0) {
                earn1000BitsView.setVisibility(View.VISIBLE);
                bitsAmountView.setText("+" + nameBits);
            } else {
                earn1000BitsView.setVisibility(View.INVISIBLE);
            }
        } else {
            bitsHistoryFrame.setVisibility(View.INVISIBLE);
            bitsLabel.setVisibility(View.INVISIBLE);
            bitsAmountView.setVisibility(View.INVISIBLE);
            earn1000BitsView.setVisibility(View.INVISIBLE);
        }

        // Focus changes only log analytics events, and they fire both on gaining and on losing
        // focus.
        firstNameEditText.setOnFocusChangeListener((v, hasFocus) -> onFirstNameFocusChange(v, hasFocus));

        lastNameEditText.setOnFocusChangeListener((v1, hasFocus) -> onLastNameFocusChange(v1, hasFocus));

        nextButton = rootView.findViewById(com.normeno.account.IdRes.next);
        ((TextView) nextButton).setText(StringResources.normeno_account_next);

        nextButton.setOnClickListener(this);
        // Next starts disabled; only the last-name watcher turns it on.
        nextButton.setEnabled(false);

        firstNameEditText.addTextChangedListener(firstNameWatcher);
        lastNameEditText.addTextChangedListener(lastNameWatcher);
        firstNameEditText.setOnKeyListener(firstNameKeyListener);
        lastNameEditText.setOnKeyListener(lastNameKeyListener);

    }

    /**
     * The controller is built with the activity's base URL; tapping the header starts the connect
     * flow in onFacebookClick.
     */
    private void setupFacebookLogin() {
        EditProfileActivity activity = (EditProfileActivity) requireActivity();
        AppCompatActivity appCompatActivity = (AppCompatActivity) requireActivity();

        fbLoginController = new FbLoginController(appCompatActivity, activity.getMainAppsBaseUrl());

        binding.headerLayout.setOnClickListener(this::onFacebookClick);

    }

    private void readArguments() {
        nextRequestCode = (AuthManager.EditProfileRequestCode) getArguments().getSerializable("next_class");
    }

    private void loadResources() {

        TypedValue typedValue = new TypedValue();
        Context theme = requireContext();
        // The light text colour comes from a theme attribute, so it follows whichever theme is
        // active.
        theme.getTheme().resolveAttribute(AttrResources.normenoAccountMainTextColorLight, typedValue, true);
        textColorLight = typedValue.data;
        Resources resources = requireContext().getResources();
        this.warningColor = ResourcesCompat.getColor(resources, ColorResources.normenoAccountWarningColor2, null);
        crossLoginBackground = DrawableLoader.getDrawable(requireContext(), DrawableResources.normeno_account_cross_login_background);
        errorBackground = DrawableLoader.getDrawable(requireContext(), DrawableResources.normeno_account_error_background);
    }

    private void onFacebookClick(@NonNull View v) {
        FacebookConnectFragment fragment = new FacebookConnectFragment();
        Bundle args = new Bundle();
        args.putString("LOGIN", "connect");
        fragment.setArguments(args);
        // The connect fragment carries LOGIN=connect and is handed to the controller together with
        // the edit-profile container id.
        fbLoginController.fbLogin((AppCompatActivity) v.getContext(), fragment, IdRes.flForEditProfileFragmentMount);
    }

    /**
     * Watches the login status in the shared view model and turns each result into analytics
     * events and navigation. Logging sits in its own try block, so a failure while logging still
     * lets the result be handled below it.
     */
    public static final class FacebookConnectFragment extends FbLoginFragment {
        @Override
        public void initObservers() {
            SocialLoginViewModel vm = getSocialLoginViewModel();
            if (vm != null) {
                vm.getLiveFbStatus().observe(this.getViewLifecycleOwner(), loginResult -> {
                    try {
                        // FB states log whether continue or cancel was tapped; a JsonObject result
                        // logs status 200 and an RP failure or error logs 400.
                        if (Objects.equals(loginResult, FbLoginController.LoginState.FB_SUCCESS)) {
                            AuthManager.getInstance(requireContext()).getSingleEventLogger().invoke("v2_onboard_enter_name_tap_facebook", "action", "continue_tapped");
                        } else if (Objects.equals(loginResult ,FbLoginController.LoginState.FB_CANCEL) || Objects.equals(loginResult, FbLoginController.LoginState.FB_ERROR)) {
                            AuthManager.getInstance(requireContext()).getSingleEventLogger().invoke("v2_onboard_enter_name_tap_facebook", "action", "cancel_tapped");
                        }
                        if (loginResult instanceof JsonObject) {
                            AuthManager.getInstance(requireContext()).getSingleEventLogger().invoke("v2_onboard_enter_name_social_connect_result",
                                    "status", 200);
                        } else if (Objects.equals(loginResult, FbLoginController.LoginState.RP_FAILURE) || Objects.equals(loginResult, FbLoginController.LoginState.RP_ERROR)) {
                            AuthManager.getInstance(requireContext()).getSingleEventLogger().invoke("v2_onboard_enter_name_social_connect_result",
                                    "status", 400);
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    // For an JsonObject result, the name bits are recorded the same way submitName
                    // records them, then the result is handed to the activity.
                    if (loginResult instanceof JsonObject) {
                        JsonObject result = (JsonObject) loginResult;
                        EditProfileActivity activity = (EditProfileActivity) requireActivity();
                        Integer nameBits = (Integer) AuthManager.getInstance(requireActivity()).getRemoteConfigData().get("name");
                        if (nameBits != null && nameBits > 0) {
                            activity.resetAndAddToPrefixSumCollectedBitsStack(nameBits);
                        } else activity.resetAndAddToPrefixSumCollectedBitsStack(0);
                        activity.onUpdateProfileFinishActivity(result);
                    } else if (Objects.equals(loginResult, FbLoginController.LoginState.RP_FAILURE) || Objects.equals(loginResult, FbLoginController.LoginState.RP_ERROR) ||
                            Objects.equals(loginResult, FbLoginController.LoginState.FB_ERROR) || Objects.equals(loginResult, FbLoginController.LoginState.FB_CANCEL)) {
                        // On any failure or cancel the connect fragment is popped and the status
                        // reset, so the stored failure is not handed again to a later observer.
                        requireActivity().getSupportFragmentManager().popBackStack();
                        SocialLoginViewModel vm1 = getSocialLoginViewModel();
                        if (vm1 != null) {
                            vm1.resetLiveFbStatus();
                        }
                    }
                });
            }
        }
    }

    private final View.OnKeyListener firstNameKeyListener = new View.OnKeyListener() {
        @Override
        public boolean onKey(View v, int keyCode, KeyEvent event) {
            // Enter on the first name moves focus to the last name and consumes the key event.
            if ((event.getAction() == KeyEvent.ACTION_DOWN) && (event.getKeyCode() == KeyEvent.KEYCODE_ENTER)) {
                firstNameEditText.clearFocus();
                lastNameEditText.requestFocus();
                return true;
            }
            return false;
        }
    };

    private final View.OnKeyListener lastNameKeyListener = new View.OnKeyListener() {
        @Override
        public boolean onKey(final View v, int keyCode, KeyEvent event) {
            if ((event.getAction() == KeyEvent.ACTION_DOWN) && (event.getKeyCode() == KeyEvent.KEYCODE_ENTER)) {
                lastNameEditText.clearFocus();
                // Enter on the last name only closes the keyboard; it does not submit.
                KeyboardUtils.forceCloseKeyboard(rootView);
                return true;
            }
            return false;
        }
    };

    private void onFirstNameFocusChange(View v, boolean hasFocus) {
        AuthManager.getInstance(requireActivity()).getSingleEventLogger().invoke("v2_onboard_enter_name_page_typing_firstname", "action", "typing_first_name");
    }

    private void onLastNameFocusChange(View v, boolean hasFocus) {
        AuthManager.getInstance(requireActivity()).getSingleEventLogger().invoke("v2_onboard_enter_name_page_typing_lastname", "action", "typing_last_name");
    }

    public void getEditProfileList() {
        editProfileList = activity.getEditProfileRequestCodeList();
        editProfileListSize = activity.getEditProfileRequestCodeListSize();
    }

    public AuthManager.EditProfileRequestCode getNextEditProfileRequestCode() {
        return nextRequestCode;
    }


    @Override
    public void onClick(View view) {
        int id = view.getId();
        if (id == nextButton.getId()) {
            // Disabling next at once blocks repeat taps during the delay; submitName sets it again
            // from the last name.
            nextButton.setEnabled(false);
            firstNameEditText.clearFocus();
            lastNameEditText.clearFocus();
            KeyboardUtils.forceCloseKeyboard(rootView);

            // submitName runs 300 ms later on this thread's Handler, after focus has been cleared
            // and the keyboard closed; its isAdded check covers the fragment leaving in the
            // meantime.
            new Handler().postDelayed(this::submitName, 300);
        }
    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Only inflates the binding; all view setup waits for onViewCreated.
        binding = EnterNameBinding.inflate(inflater, container, false);
        rootView = binding.getRoot();
        activity = (EditProfileActivity) getActivity();
        return rootView;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        binding = null;
    }

    @Override
    public void onResume() {
        super.onResume();
        // System bars are hidden again each time the page resumes, with white as the bar colour; a
        // failure while logging the page-view event is caught and printed.
        SystemUiHelper.hideSystemUiSimplified(activity, rootView, ContextCompat.getColor(activity, ColorResources.normenoAccountSolidWhite), true);
        try {
            AuthManager.getInstance(requireContext()).getSingleEventLogger().invoke("v2_onboard_enter_name_page_view", "action", "user_is_seeing_enter_name_page");
        } catch(Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The order matters: loadResources must precede initGui because the watchers it attaches
        // use the colours, and setupFacebookLogin needs the binding made in onCreateView.
        readArguments();
        getEditProfileList();
        loadResources();
        initGui();
        setupFacebookLogin();
    }

    public void setNextEditProfileRequestCode(AuthManager.EditProfileRequestCode editProfileRequestCode) {
        this.nextRequestCode = editProfileRequestCode;
    }
}
