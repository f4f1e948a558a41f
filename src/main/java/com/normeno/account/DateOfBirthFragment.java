/*
 * Collects a birth date through a date picker for one step of the profile-editing flow hosted by
 * EditProfileActivity. onCreateView reads the next and previous step codes from the arguments,
 * pulls the step list from the activity, creates a calendar at the current time and wires click
 * listeners. Tapping the date area opens a DatePickerDialog, and its onDateSet stores the pick in
 * the calendar and fills the day, month and year views. The next arrow reads those views back,
 * joins them as day-month-year and hands the string to the activity. The previous arrow remounts
 * the earlier step's fragment, and skip defers to the activity.
 */
package com.normeno.account;

import app.resources.StringResources;
import android.app.DatePickerDialog;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.DatePicker;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import app.account.AccountUtils;

import java.util.Calendar;
import java.util.List;

public class DateOfBirthFragment extends Fragment
        implements View.OnClickListener, DatePickerDialog.OnDateSetListener {
    private View rootView;
    private EditProfileActivity activity;
    private List<AuthManager.EditProfileRequestCode> editProfileList;
    private int editProfileListSize;
    private ImageView nextArrow, prevArrow;
    private TextView skipView;
    /**
     * Starts at the current date and time, then holds the last picked date, so reopening the
     * picker shows that date.
     */
    private Calendar calendar;
    private View dateOfBirthView;
    private TextView date, month, year;
    /**
     * Either code may be null: a null previous code hides the previous arrow, and a null next code
     * makes this the last step, so the next arrow submits the whole profile.
     */
    private AuthManager.EditProfileRequestCode nextRequestCode, prevRequestCode;

    public DateOfBirthFragment() {}

    /**
     * The step codes travel in the argument bundle under "next_class" and "prev_class";
     * readArguments reads them back under the same keys.
     */
    public static DateOfBirthFragment getInstance(@Nullable AuthManager.EditProfileRequestCode nextRequestCode, @Nullable AuthManager.EditProfileRequestCode prevRequestCode) {
        DateOfBirthFragment dateOfBirthFragment = new DateOfBirthFragment();
        Bundle bundle = new Bundle();
        bundle.putSerializable("next_class", nextRequestCode);
        bundle.putSerializable("prev_class", prevRequestCode);
        dateOfBirthFragment.setArguments(bundle);
        return dateOfBirthFragment;
    }

    private void readArguments() {
        nextRequestCode = (AuthManager.EditProfileRequestCode) getArguments().getSerializable("next_class");
        prevRequestCode = (AuthManager.EditProfileRequestCode) getArguments().getSerializable("prev_class");
    }

    private void initGui() {
        nextArrow = rootView.findViewById(IdRes.arrowNext);
        prevArrow = rootView.findViewById(IdRes.arrowPrev);
        skipView = rootView.findViewById(IdRes.tvSkipInDateOfBirth);
        dateOfBirthView = rootView.findViewById(IdRes.viewDateOfBirth);
        date = dateOfBirthView.findViewById(IdRes.etDateInDateOfBirth);
        month = dateOfBirthView.findViewById(IdRes.etMonthInDateOfBirth);
        year = dateOfBirthView.findViewById(IdRes.etYearInDateOfBirth);
        nextArrow.setOnClickListener(this);
        prevArrow.setOnClickListener(this);
        skipView.setOnClickListener(this);
        dateOfBirthView.setOnClickListener(this);
        // The arrow is made INVISIBLE rather than GONE, so it keeps its space in the layout.
        if (prevRequestCode == null) {
            prevArrow.setVisibility(View.INVISIBLE);
        }
    }

    private void initCalendar() {
        calendar = Calendar.getInstance();
    }

    private void showDatePicker() {
        // Opens at the calendar's date, which is today on first open and the last picked date
        // afterwards; the result comes back through onDateSet on this fragment.
        new DatePickerDialog(activity, this, calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH), calendar.get(Calendar.DAY_OF_MONTH)).show();
    }

    /**
     * Expects a 1-based month. Day and month below 10 get a leading zero, so day 5 of month 3 in
     * 1990 shows as 05, 03 and 1990; the year is not padded.
     */
    private void updateDateViews(int year, int month, int day) {
        String dayString = day <= 9 ? "0" + day : String.valueOf(day);
        String monthString = month <= 9 ? "0" + month : String.valueOf(month);
        String yearString = String.valueOf(year);
        date.setText(dayString);
        this.month.setText(monthString);
        this.year.setText(yearString);
        this.month.setPadding(this.month.getPaddingLeft(), this.month.getPaddingTop(), 0, this.month.getPaddingBottom());
    }

    public void getEditProfileList() {
        editProfileList = activity.getEditProfileRequestCodeList();
        editProfileListSize = activity.getEditProfileRequestCodeListSize();
    }

    public void setNextEditProfileRequestCode(AuthManager.EditProfileRequestCode editProfileRequestCode) {
        this.nextRequestCode = editProfileRequestCode;
    }

    public AuthManager.EditProfileRequestCode getNextEditProfileRequestCode() {
        return nextRequestCode;
    }

    public void setPrevEditProfileRequestCode(AuthManager.EditProfileRequestCode editProfileRequestCode) {
        this.prevRequestCode = editProfileRequestCode;
    }

    public AuthManager.EditProfileRequestCode getPrevEditProfileRequestCode() {
        return prevRequestCode;
    }

    @Override
    public void onClick(View view) {
        int id = view.getId();
        if (id == nextArrow.getId()) {
            String birthDateDay = date.getText().toString().trim();
            String birthDateMonth = month.getText().toString().trim();
            String birthDateYear = year.getText().toString().trim();
            // The views are only filled by onDateSet, so an empty field means no date has been
            // picked yet, and a toast asks the user to pick one.
            if (TextUtils.isEmpty(birthDateDay) || TextUtils.isEmpty(birthDateMonth) || TextUtils.isEmpty(birthDateYear)) {
                Toast.makeText(activity.getApplicationContext(), getResources().getString(StringResources.normeno_account_please_select_birth_day), Toast.LENGTH_SHORT).show();
            } else {
                // Example: the views 05, 03 and 1990 give the string 05-03-1990.
                String birthDate = birthDateDay + "-" + birthDateMonth + "-" + birthDateYear;
                activity.updateMapToBeUpdatedForProfile(AuthManager.EditProfileRequestCode.BIRTH_DATE, birthDate);
                // Only the last step triggers the profile update; with a later step pending, this
                // branch only records the value in the activity.
                if (nextRequestCode == null) {
                    activity.updateProfile();
                }
            }
        } else if (id == prevArrow.getId()) {
            if (prevRequestCode != null) {
                // The earlier step is remounted by passing null instead of a new instance; a
                // previous code other than NAME, GENDER or IMAGE does nothing.
                if (prevRequestCode.equals(AuthManager.EditProfileRequestCode.NAME)) {
                    AccountUtils.mountEnterNameFragment(activity.getSupportFragmentManager(), null);
                } else if (prevRequestCode.equals(AuthManager.EditProfileRequestCode.GENDER)) {
                    AccountUtils.mountFragmentSelectGender(activity.getSupportFragmentManager(), null);
                } else if (prevRequestCode.equals(AuthManager.EditProfileRequestCode.IMAGE)) {
                    AccountUtils.mountFragmentUploadImage(activity.getSupportFragmentManager(), null);
                }
            }
        } else if (id == skipView.getId()) {
            // The activity receives this step's code and decides what follows the skip.
            activity.doTaskOnSkipClickedInFragment(AuthManager.EditProfileRequestCode.BIRTH_DATE);
        } else if (id == dateOfBirthView.getId()) {
            showDatePicker();
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = inflater.inflate(LayoutResources.normeno_account_fragment_date_of_birth, container, false);
        activity = (EditProfileActivity) getActivity();
        // readArguments must run before initGui, because initGui hides the previous arrow based on
        // prevRequestCode.
        readArguments();
        getEditProfileList();
        initCalendar();
        initGui();
        return rootView;
    }

    @Override
    public void onDateSet(DatePicker view, int year, int month, int dayOfMonth) {
        calendar.set(Calendar.YEAR, year);
        calendar.set(Calendar.MONTH, month);
        calendar.set(Calendar.DAY_OF_MONTH, dayOfMonth);
        // DatePicker months are 0-based, so the calendar takes the raw value while the views get
        // month + 1; picking March gives 2 here and 03 on screen.
        updateDateViews(year, month + 1, dayOfMonth);
    }
}
