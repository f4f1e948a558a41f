/*
 * Runs one step of a multi-step profile editing flow, where the user picks one of two genders.
 * onCreateView reads the next and previous step codes from the arguments, takes the step list and
 * its size from the host EditProfileActivity, fetches the two API gender values, and then wires
 * the views. initGui hides the back arrow based on the previous code, and onClick depends on the
 * list. Tapping an image stores the matching API value and swaps the drawables. The next arrow
 * writes the choice into the activity's update map and then either submits the profile or mounts
 * the following step's fragment.
 */
package com.normeno.account;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import com.normeno.account.AuthManager.EditProfileRequestCode;

import java.util.List;

import app.account.AccountUtils;

/**
 * The fragment is its own click listener for all five tappable views and tells them apart by view
 * id in onClick.
 */
public class GenderSelectionFragment extends Fragment implements View.OnClickListener {

    /**
     * These are static, so every instance shares them; initGenderValues overwrites both from the
     * host activity each time a view is created.
     */
    private static String genderMaleValue;
    private static String genderFemaleValue;
    private ImageView maleImage;
    private ImageView femaleImage;
    /**
     * Holds the API value of the tapped gender, not a label; it stays null until an image is
     * tapped, and the next arrow will not proceed while it is null.
     */
    private String selectedGender = null;
    private View rootView;
    private ImageView nextArrow;
    private ImageView prevArrow;
    private TextView skipText;
    /**
     * Filled from the activity in getEditProfileList, together with a size taken from the
     * activity's own size getter; onClick uses both to find the step after next.
     */
    private List<AuthManager.EditProfileRequestCode> editProfileRequestCodes;
    private EditProfileRequestCode nextRequestCode;
    private EditProfileRequestCode prevRequestCode;
    private EditProfileActivity activity;
    private int editProfileListSize;

    /**
     * Stores the neighbouring step codes under the keys that initArguments reads back; either may
     * be null, which means there is no step on that side.
     */
    public static GenderSelectionFragment getInstance(EditProfileRequestCode nextRequestCode, EditProfileRequestCode prevRequestCode) {
        GenderSelectionFragment fragment = new GenderSelectionFragment();
        Bundle bundle = new Bundle();
        bundle.putSerializable("next_class", nextRequestCode);
        bundle.putSerializable("prev_class", prevRequestCode);
        fragment.setArguments(bundle);
        return fragment;
    }

    private void initGenderValues() {
        genderMaleValue = activity.getGenderMaleRequestValueInApi();
        genderFemaleValue = activity.getGenderFemaleRequestValueInApi();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {

        rootView = inflater.inflate(
                R.layout.normeno_account_fragment_select_gender, container, false);
        // The host must be an EditProfileActivity, or this cast throws ClassCastException; the
        // three init calls that follow all call into it.
        activity = (EditProfileActivity) getActivity();
        initArguments();
        getEditProfileList();
        initGenderValues();
        initGui();
        return rootView;
    }

    private void initGui() {
        nextArrow = rootView.findViewById(R.id.arrowNext);
        prevArrow = rootView.findViewById(R.id.arrowPrev);
        maleImage = rootView.findViewById(R.id.ivMale);
        femaleImage = rootView.findViewById(R.id.ivFeMale);
        skipText = rootView.findViewById(R.id.tvSkipInGender);

        nextArrow.setOnClickListener(this);
        prevArrow.setOnClickListener(this);
        maleImage.setOnClickListener(this);
        femaleImage.setOnClickListener(this);
        skipText.setOnClickListener(this);

        // With no previous step the back arrow keeps its space in the layout but is invisible, so
        // it receives no taps.
        if (prevRequestCode == null)
            prevArrow.setVisibility(View.INVISIBLE);
    }

    private void initArguments() {
        // getArguments() is non-null here when the fragment was built through getInstance.
        nextRequestCode = (EditProfileRequestCode) getArguments().getSerializable("next_class");
        prevRequestCode = (EditProfileRequestCode) getArguments().getSerializable("prev_class");
    }

    public void getEditProfileList() {
        editProfileRequestCodes = activity.getEditProfileRequestCodeList();
        editProfileListSize = activity.getEditProfileRequestCodeListSize();
    }

    public EditProfileRequestCode getNextEditProfileRequestCode() {
        return nextRequestCode;
    }

    /**
     * onClick reads this field at tap time, so a new value applies from the next tap of the next
     * arrow.
     */
    public void setNextEditProfileRequestCode(EditProfileRequestCode nextRequestCode) {
        this.nextRequestCode = nextRequestCode;
    }

    @Override
    public void onClick(View view) {
        // Each selection marks one image selected and the other non-selected, in both background
        // and icon, so tapping back and forth leaves exactly one highlighted.
        if (view.getId() == maleImage.getId()) {
            selectedGender = genderMaleValue;
            maleImage.setBackground(ContextCompat.getDrawable(activity, R.drawable.normeno_account_circular_image_background_selected));
            femaleImage.setBackground(ContextCompat.getDrawable(activity, R.drawable.normeno_account_circular_image_background_non_selected));

            maleImage.setImageDrawable(ContextCompat.getDrawable(activity, R.drawable.normeno_account_male_selected));
            femaleImage.setImageDrawable(ContextCompat.getDrawable(activity, R.drawable.normeno_account_female_non_selected));

        } else if (view.getId() == femaleImage.getId()) {
            selectedGender = genderFemaleValue;
            femaleImage.setBackground(ContextCompat.getDrawable(activity, R.drawable.normeno_account_circular_image_background_selected));
            maleImage.setBackground(ContextCompat.getDrawable(activity, R.drawable.normeno_account_circular_image_background_non_selected));

            femaleImage.setImageDrawable(ContextCompat.getDrawable(activity, R.drawable.normeno_account_female_selected));
            maleImage.setImageDrawable(ContextCompat.getDrawable(activity, R.drawable.normeno_account_male_non_selected));
        } else if (view.getId() == nextArrow.getId()) {
            if (selectedGender != null) {

                // updating map for api call
                activity.updateMapToBeUpdatedForProfile(EditProfileRequestCode.GENDER, selectedGender);

                // if next fragment is null(this is the last edit activity) then update all changed data from all fragments
                // of edit profile activity else open the next fragment
                if (nextRequestCode == null) {
                    // update profile data
                    activity.updateProfile();
                } else {
                    FragmentManager fragmentManager = activity.getSupportFragmentManager();

                    EditProfileRequestCode nextOfNextRequestCode = null;
                    // The step after nextRequestCode sits two places after GENDER. For example,
                    // with [NAME, GENDER, BIRTH_DATE, IMAGE] and size 4, GENDER is at 1 and 1 + 2
                    // = 3 < 4, so IMAGE is passed on; with [NAME, GENDER, IMAGE], 3 < 3 fails and
                    // null is passed.
                    int indexOfNextRequestCode = editProfileRequestCodes.indexOf(EditProfileRequestCode.GENDER);

                    if (indexOfNextRequestCode + 2 < editProfileListSize)
                        nextOfNextRequestCode = editProfileRequestCodes.get(indexOfNextRequestCode + 2);

                    // The mounted fragment gets GENDER as its previous step. Only IMAGE and
                    // BIRTH_DATE are handled; any other next code mounts nothing.
                    if (nextRequestCode.equals(EditProfileRequestCode.IMAGE)) {
                        UploadImageFragment nextFragmentToBeMount = UploadImageFragment.getInstance(nextOfNextRequestCode, EditProfileRequestCode.GENDER);
                        AccountUtils.mountFragmentUploadImage(fragmentManager, nextFragmentToBeMount);
                    } else if (nextRequestCode.equals(EditProfileRequestCode.BIRTH_DATE)) {
                        DateOfBirthFragment nextFragmentToBeMount = DateOfBirthFragment.getInstance(nextOfNextRequestCode, EditProfileRequestCode.GENDER);
                        AccountUtils.mountFragmentDateOfBirth(fragmentManager, nextFragmentToBeMount);
                    }
                }
            }
            else {
                // Without a selection the next arrow only shows a short toast and stores nothing.
                Toast.makeText(activity.getApplicationContext(), getResources().getString(R.string.normeno_account_please_select_a_gender), Toast.LENGTH_SHORT).show();
            }
        } else if (view.getId() == prevArrow.getId()) {
            if (prevRequestCode != null) {
                // Back navigation acts only when the previous step is NAME, mounting the name
                // fragment with null; any other previous code leaves the screen unchanged.
                if (prevRequestCode.equals(EditProfileRequestCode.NAME)) {
                    FragmentManager fragmentManager = activity.getSupportFragmentManager();
                    AccountUtils.mountEnterNameFragment(fragmentManager, null);
                }
            }
        } else if (view.getId() == skipText.getId()) {
            // Skipping stores no gender; the activity is told that GENDER was skipped and handles
            // what follows.
            activity.doTaskOnSkipClickedInFragment(EditProfileRequestCode.GENDER);
        }
    }
}
