package com.normeno.account;

import app.resources.StringResources;
import app.account.ImageUploadHelper;

import android.Manifest;
import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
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
import android.os.Handler;
import android.os.ParcelFileDescriptor;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.Surface;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.motion.widget.MotionLayout;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.ContextCompat;
import androidx.core.content.res.ResourcesCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentResultListener;
import androidx.lifecycle.ViewModelProvider;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import account.login.ImageUploadViewModel;
import account.login.SocialLoginViewModel;
import app.account.AccountUtils;
import app.account.AppUtils;
import app.bindings.UploadImageBinding;
import app.account.SystemUiHelper;

import com.google.android.material.snackbar.Snackbar;
import com.google.gson.JsonObject;
import com.normeno.account.Interfaces.ImageUploadListener;
import com.normeno.account.camerax.CameraFragment;
import com.normeno.account.camerax.PreviewFragment;
import com.normeno.account.fragments.FbLoginFragment;
import com.normeno.account.ui.CircleProgressBar;
import com.normeno.account.ui.RoundCornerImageInExistingUser;

import java.io.File;
import java.io.FileDescriptor;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.Objects;
import java.util.TreeMap;

/**
 * Host-specific fragment: onCreateView casts the host to EditProfileActivity, and most methods
 * call into it through editProfileActivity, so it can only be mounted in that activity.
 */
public class UploadImageFragment extends Fragment implements ImageUploadListener {

    public final static String TAG = UploadImageFragment.class.getSimpleName();

    /**
     * Delay between shake animations of the camera label, 20000 ms or 20 seconds;
     * startShakeAnimation reposts shakeRunnable with it to form a repeating loop.
     */
    private final static Integer SHAKE_DELAY_MS = 20000;

    /**
     * Values stored in selectedOption only when permissions had to be requested first; -1 means
     * neither, and showUploadSuccess maps these values to uploadResult.
     */
    private static int GALLERY_OPTION = 1, CAMERA_OPTION = 2;

    /**
     * fromBits is the total carried in from earlier steps, read from the top of the activity's
     * stack in initGui; galleryBits and cameraBits are the per-option rewards from remote config,
     * set to 0 when missing or when the user is not on a first run with bits shown.
     */
    Integer fromBits = 0, galleryBits = 0, cameraBits = 0;

    /**
     * Read from the fragment arguments; nextRequestCode decides what Next opens (null means the
     * profile is updated right away), prevRequestCode decides whether a toolbar is shown and where
     * Up goes.
     */
    private AuthManager.EditProfileRequestCode nextRequestCode, prevRequestCode;


    /**
     * Fragment reference for use inside the anonymous click listener, where this is the listener,
     * not the fragment.
     */
    private UploadImageFragment self = this;
    /**
     * Photo to upload; set from the gallery intent data or by the fragment-result listener after
     * writing the captured bitmap, and read by uploadPhoto and the request-5002 branch.
     */
    private Uri photoUri = null;
    /**
     * Scoped to the activity in initGui, so the end-bits value and the camera-or-gallery flag
     * outlive this fragment and are shared with other fragments of the same activity.
     */
    private ImageUploadViewModel viewModel;


    private View rootView,
            galleryButton,
            cameraButton;

    /**
     * Ordered steps of the edit-profile flow from the activity; the Next handler looks up IMAGE in
     * it to find the step two places ahead, bounded by editProfileRequestCodeListSize.
     */
    private List<AuthManager.EditProfileRequestCode> editProfileRequestCodeList;

    private int editProfileRequestCodeListSize;
    private TextView skipTextView, nextButton, galleryTextView, cameraTextView, imgUploadFailedTextView;
    private TextView changePhotoOrTryAgainTextView;
    private ImageView maleImageView, femaleImageView;
    private MotionLayout motionLayout;
    private ConstraintLayout cameraBitsLayout, galleryBitsLayout;
    private TextView bitsAmountTextView, bitsAmountCameraTextView;
    private AppCompatTextView bitsTextView;
    /**
     * Reset to -1 when permissions were already granted, so only a pick that went through the
     * permission dialog sets uploadResult to "library" or "selfie" on success.
     */
    private int selectedOption = -1;
    private RoundCornerImageInExistingUser userImageView;
    private CircleProgressBar progressBar;
    /**
     * Gate for the Next button: it moves on only once set by showUploadSuccess or uploaded, and
     * showUploadFailed clears it again.
     */
    private boolean imageUploaded = false;
    /**
     * Created in initGui with the no-argument constructor, so it posts to the looper of the thread
     * that runs initGui; onDestroy and onDetach remove all its pending callbacks, which ends the
     * shake loop.
     */
    private Handler handler;

    /**
     * One pass of the shake loop; startShakeAnimation posts this same runnable again, so it
     * repeats every SHAKE_DELAY_MS while the fragment stays added.
     */
    private Runnable shakeRunnable = () -> {
        startShakeAnimation();
    };
    /**
     * Starts as Java null, becomes the string "null" after a failure and "library" or "selfie"
     * after a success through a permission dialog; the Next handler logs it and sends "skip" when
     * it is still Java null.
     */
    private String uploadResult;
    /**
     * Host activity cached in onCreateView; code that runs before that, or after the fragment is
     * detached, cannot use it.
     */
    private EditProfileActivity editProfileActivity;

    /**
     * Public no-argument constructor lets the framework recreate the fragment; getInstance
     * supplies the navigation arguments through the bundle instead.
     */
    public UploadImageFragment() {
    }

    /**
     * Returns false when the fragment has no context. Read and write storage are both required;
     * forCamera also requires CAMERA. For example, with both storage permissions granted but
     * camera denied, forCamera=true gives false and forCamera=false gives true.
     */
    private boolean hasPermissions(boolean forCamera) {
        if (getContext() == null) {
            return false;
        }
        boolean readMemoryGranted = ContextCompat.checkSelfPermission(requireContext(), Manifest.permission.READ_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED;
        boolean writeMemoryGranted = ContextCompat.checkSelfPermission(requireContext(), Manifest.permission.WRITE_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED;


        boolean result = readMemoryGranted && writeMemoryGranted;
        if (forCamera) {
            boolean cameraGranted = ContextCompat.checkSelfPermission(requireContext(), Manifest.permission.CAMERA) == PackageManager.PERMISSION_GRANTED;
            result = result && cameraGranted;
        }
        return result;
    }

    /**
     * Single entry point used both after a tap with permissions granted and after the camera
     * permission result with code 9090.
     */
    private void launchCamera() {
        openBuiltinCamera();
    }

    /**
     * Returns quietly when detached. Otherwise logs the event and mounts a new
     * CameraCaptureFragment in the activity's edit-profile container under CameraFragment's tag.
     * Any exception is only printed, which leaves the user on this screen.
     */
    private void openBuiltinCamera() {
        if (getContext() == null || !isAdded())
            return;

        AuthManager.getInstance(requireContext())
                .getSingleEventLogger()
                .invoke("v2_onboard_upload_image_page_open_builtin_camera", "action", "open_builtin_camera");

        try {
            Fragment fragment = new CameraCaptureFragment();
            AccountUtils.initFragment(requireActivity().getSupportFragmentManager(), IdRes.flForEditProfileFragmentMount, fragment, CameraFragment.Companion.getTAG());
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Built in setupFbLoginButton and used by onFbLoginClicked; it stays null until onViewCreated
     * has run.
     */
    private FbLoginController fbLoginController;
    /**
     * One listener shared by the gallery, camera, Next, skip and user-image views, dispatching on
     * the clicked view's id; a click whose id matches none of the four branches does nothing.
     */
    private View.OnClickListener onClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View view) {

            int id = view.getId();
            if (id == cameraButton.getId()) {
                // Reward total after this option is uploaded, stored before the permission check
                // so showUploadSuccess can animate to it later. For example fromBits 30 and
                // cameraBits 10 give 40.
                int stopBit = fromBits + cameraBits;
                viewModel.setImageUploadEndBits(stopBit);
                AuthManager.getInstance(requireActivity())
                        .getSingleEventLogger()
                        .invoke("v2_onboard_upload_image_page_tap_camera_button",
                                "action",
                                "tap_on_camera_button");

                // Read by addUploadBitsToStack to choose cameraBits over galleryBits when Next is
                // tapped after a successful upload.
                viewModel.setUsingCameraImage(true);
                if (hasPermissions(true)) {
                    selectedOption = -1;
                    TreeMap<String, Object> logParams = new TreeMap<>();
                    logParams.put("action", "check_self_permission");
                    logParams.put("status", "all_permissions_granted");
                    logParams.put("source", "camera_option");
                    AuthManager.getInstance(requireActivity())
                            .getMultiEventLogger()
                            .invoke("v2_onboard_upload_image_page_camera_permission",
                                    logParams);
                    launchCamera();
                } else {
                    // Remembers the pending option so a later successful upload reports "selfie";
                    // the actual camera launch happens in onRequestPermissionsResult under code
                    // 9090.
                    selectedOption = CAMERA_OPTION;
                    TreeMap<String, Object> logParams = new TreeMap<>();
                    logParams.put("action", "check_self_permission");
                    logParams.put("status", "all_permissions_NOT_granted");
                    logParams.put("source", "camera_option");
                    AuthManager.getInstance(requireActivity())
                            .getMultiEventLogger()
                            .invoke("v2_onboard_upload_image_page_request_camera_permission",
                                    logParams);

                    logParams = new TreeMap<>();
                    logParams.put("action", "start_request_camera_permissions_show_popup");
                    logParams.put("source", "camera_option");
                    AuthManager.getInstance(requireActivity())
                            .getMultiEventLogger()
                            .invoke("v2_onboard_upload_image_page_request_camera_permission_show_popup",
                                    logParams);

                    // Asks for storage and camera together; the answer comes back in
                    // onRequestPermissionsResult with request code 9090.
                    requestMediaPermissions(true);
                }
            } else if (id == galleryButton.getId()) {
                // Same end-bits computation as the camera branch but with the gallery reward, e.g.
                // fromBits 30 plus galleryBits 5 gives 35.
                int stopBit = fromBits + galleryBits;
                viewModel.setImageUploadEndBits(stopBit);
                AuthManager.getInstance(requireActivity())
                        .getSingleEventLogger()
                        .invoke("v2_onboard_upload_image_page_tap_gallery",
                                "action",
                                "open_gallery");

                viewModel.setUsingCameraImage(false);

                if (hasPermissions(false)) {
                    selectedOption = -1;
                    TreeMap<String, Object> logParams = new TreeMap<>();
                    logParams.put("action", "check_self_permission");
                    logParams.put("status", "all_permissions_granted");
                    logParams.put("source", "gallery_option");
                    AuthManager.getInstance(requireActivity())
                            .getMultiEventLogger()
                            .invoke("v2_onboard_upload_image_page_gallery_permission",
                                    logParams);

                    // Opens the picker with request code 5001, which onActivityResult treats as
                    // the gallery result; self is needed because this here is the listener.
                    ImageUploadHelper.goToGallery(self, editProfileActivity.getPackageManager(), 5001);
                } else {
                    selectedOption = GALLERY_OPTION;
                    TreeMap<String, Object> logParams = new TreeMap<>();
                    logParams.put("action", "check_self_permission");
                    logParams.put("status", "all_permissions_NOT_granted");
                    logParams.put("source", "gallery_option");
                    AuthManager.getInstance(requireActivity())
                            .getMultiEventLogger()
                            .invoke("v2_onboard_upload_image_page_request_gallery_permission",
                                    logParams);

                    logParams = new TreeMap<>();
                    logParams.put("action", "start_request_gallery_permissions_show_popup");
                    logParams.put("source", "gallery_option");
                    AuthManager.getInstance(requireActivity())
                            .getMultiEventLogger()
                            .invoke("v2_onboard_upload_image_page_request_gallery_permission_show_popup",
                                    logParams);

                    // Storage-only request; its answer arrives with request code 9091 and, when
                    // all are granted, opens the gallery.
                    requestMediaPermissions(false);
                }

            } else if (id == nextButton.getId()) {
                TreeMap<String, Object> logParams = new TreeMap<>();
                logParams.put("action", "upload_image");
                // uploadResult can still be Java null here when nothing has been uploaded; TreeMap
                // accepts a null value.
                logParams.put("RESULT", uploadResult);
                AuthManager.getInstance(requireActivity())
                        .getMultiEventLogger()
                        .invoke("v2_onboard_upload_image_page_tap_next", logParams);
                String str = uploadResult != null ? uploadResult : "skip";
                AuthManager.getInstance(requireActivity())
                        .getSingleEventLogger()
                        .invoke("v2_onboard_upload_image_page_go_next_screen",
                                "result",
                                str);

                if (imageUploaded) {
                    // The reward is pushed before navigating, so whatever reads the stack's top
                    // next already includes this step's bits.
                    addUploadBitsToStack();
                    if (nextRequestCode == null) { // no next fragments are pending
                        editProfileActivity.updateProfile();
                    } else {
                        // next pending fragments are available

                        FragmentManager fm = editProfileActivity.getSupportFragmentManager();

                        // Picks the step two places after IMAGE in the list, passed to the
                        // birth-date fragment as its own next step. With [NAME, IMAGE, BIRTH_DATE,
                        // GENDER] and size 4, IMAGE is at 1 and 1+2=3<4 gives GENDER; with [IMAGE,
                        // BIRTH_DATE], 0+2=2 is not below 2, giving null.
                        AuthManager.EditProfileRequestCode doTask = editProfileRequestCodeList.indexOf(AuthManager.EditProfileRequestCode.IMAGE) + 2 < editProfileRequestCodeListSize ? editProfileRequestCodeList.get(editProfileRequestCodeList.indexOf(AuthManager.EditProfileRequestCode.IMAGE) + 2) : null;
                        if (nextRequestCode.equals(AuthManager.EditProfileRequestCode.BIRTH_DATE))
                            AccountUtils.mountFragmentDateOfBirth(fm, DateOfBirthFragment.getInstance(doTask, AuthManager.EditProfileRequestCode.IMAGE));
                    }
                } else {
                    // Next without an upload shows a toast and stays on this screen.
                    Toast.makeText(editProfileActivity.getApplicationContext(), getResources().getString(StringResources.normeno_account_please_upload_image), Toast.LENGTH_SHORT).show();
                }
            } else if (id == skipTextView.getId()) {
                TreeMap<String, Object> logParams = new TreeMap<>();
                logParams.put("action", "skip_setting_image");
                logParams.put("source", "skip_button_at_the_bottom");
                AuthManager.getInstance(requireActivity())
                        .getMultiEventLogger()
                        .invoke("v2_onboard_upload_image_page_tap_skip", logParams);

                AuthManager.getInstance(requireActivity())
                        .getSingleEventLogger()
                        .invoke("v2_onboard_upload_image_page_go_next_screen",
                                "result",
                                "skip");

                // Skip lets the activity decide the next step, identified by the IMAGE request
                // code.
                editProfileActivity.doTaskOnSkipClickedInFragment(AuthManager.EditProfileRequestCode.IMAGE);
            }
        }
    };

    /**
     * Must run after onCreateView because it reads binding; the controller gets the activity's
     * base URL and the connect layout opens the Facebook flow.
     */
    private void setupFbLoginButton() {
        EditProfileActivity activity = (EditProfileActivity) requireActivity();
        fbLoginController = new FbLoginController((AppCompatActivity) requireActivity(), activity.getMainAppsBaseUrl());
        binding.connectWithFbLayout.setOnClickListener(this::onFbLoginClicked);
    }

    /**
     * Assumes arguments were set, as getInstance does; the keys "next_class" and "prev_class" must
     * match the ones getInstance writes, and a missing key yields null.
     */
    private void readNavigationArgs() {
        nextRequestCode = (AuthManager.EditProfileRequestCode) getArguments().getSerializable("next_class");
        prevRequestCode = (AuthManager.EditProfileRequestCode) getArguments().getSerializable("prev_class");
    }

    /**
     * Called only when there is a previous step, so the Up arrow appears only then;
     * setHasOptionsMenu lets onOptionsItemSelected receive the home item.
     */
    private void setupToolbar() {

        setHasOptionsMenu(true);
        Toolbar toolbar = (Toolbar) rootView.findViewById(IdRes.main_toolbar);
        toolbar.setTitle("");

        // The host is cast to EditProfileActivity but used through the AppCompatActivity
        // action-bar API, with an empty title and a custom back-arrow drawable.
        AppCompatActivity activity = (EditProfileActivity) requireActivity();
        activity.setSupportActionBar(toolbar);
        activity.getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        activity.getSupportActionBar().show();
        Drawable drawable = ResourcesCompat.getDrawable(getResources(), DrawableResources.normeno_account_toolbar_arrow_back, null);


        activity.getSupportActionBar().setHomeAsUpIndicator(drawable);
    }

    /**
     * Marks the login fragment with LOGIN="connect" and hands it to the controller, which mounts
     * it in the same edit-profile container as this fragment.
     */
    private void onFbLoginClicked(View v) {
        FacebookLoginFragment facebookLoginFragment = new FacebookLoginFragment();
        Bundle bundle = new Bundle();
        bundle.putString("LOGIN", "connect");
        facebookLoginFragment.setArguments(bundle);

        fbLoginController.fbLogin((AppCompatActivity) v.getContext(), facebookLoginFragment, IdRes.flForEditProfileFragmentMount);
    }

    /**
     * Bound to the change-photo link by onEndState; going back to the start state re-attaches the
     * listeners that onEndState removed from the gallery and camera buttons.
     */
    private void onRetryClicked(View v) {
        onStartState();
    }

    private void setCameraTextAnimation(Animation anim) {
        cameraTextView.setAnimation(anim);
    }

    /**
     * Bound to Next by showUploadFailed, so after a failed upload Next acts as skip and logs that
     * source instead of uploading.
     */
    private void onUploadLaterClicked(View v) {
        TreeMap<String, Object> logParams = new TreeMap<>();
        logParams.put("action", "skip_setting_image");
        logParams.put("source", "default_next_button_working_as_skip");
        AuthManager.getInstance(requireActivity())
                .getMultiEventLogger()
                .invoke("v2_onboard_upload_image_page_upload_later", logParams);

        editProfileActivity.doTaskOnSkipClickedInFragment(AuthManager.EditProfileRequestCode.IMAGE);
    }

    /**
     * The storage permissions are always requested, CAMERA only for the camera path; the codes
     * 9090 (with camera) and 9091 (without) are the ones onRequestPermissionsResult branches on.
     */
    private void requestMediaPermissions(boolean forCamera) {
        String[] permissions = forCamera ? new String[]{
                Manifest.permission.READ_EXTERNAL_STORAGE,
                Manifest.permission.WRITE_EXTERNAL_STORAGE,
                Manifest.permission.CAMERA
        } : new String[]{
                Manifest.permission.READ_EXTERNAL_STORAGE,
                Manifest.permission.WRITE_EXTERNAL_STORAGE
        };

        this.requestPermissions(permissions, forCamera ? 9090 : 9091);
    }

    /**
     * One pass of the repeating shake: it resets the camera label's animation, sets a freshly
     * loaded shake animation on the UI thread, then schedules shakeRunnable again; the guards stop
     * the loop once the fragment is no longer added.
     */
    private void startShakeAnimation() {
        // check if the view is still active
        if (getContext() == null || !isAdded()) {
            return;
        }

        // The old animation is cleared first so each pass installs a new one rather than keeping
        // the previous instance.
        cameraTextView.setAnimation(null);
        cameraTextView.clearAnimation();

        if (getActivity() != null) {
            Animation animation = AnimationUtils.loadAnimation(requireActivity(), AnimRes.normeno_account_shake);
            requireActivity().runOnUiThread(() -> setCameraTextAnimation(animation));
        }

        //it will not proceed if the view is not active
        if (getContext() == null || !isAdded()) {
            return;
        }


        // Re-arms the loop; it keeps running until handler callbacks are removed in onDestroy or
        // onDetach or a guard above returns.
        handler.postDelayed(shakeRunnable, SHAKE_DELAY_MS);
    }

    /**
     * Puts the screen into the failed state. uploadResult becomes the string "null", so a later
     * Next logs that instead of "skip". Progress resets to 0, the failure icon is shown at alpha
     * 0x00FF (255, fully opaque), and Next switches to the upload-later label and handler until
     * onStartState restores them.
     */
    @SuppressLint("WrongConstant")
    private void showUploadFailed() {
        this.uploadResult = "null";
        imageUploaded = false;
        userImageView.setRoundImage(false);
        progressBar.setProgress(0.0f);
        userImageView.setImageAlpha(0x00FF);
        userImageView.setImageResource(DrawableResources.normeno_acount_ic_photo_upload_failed);

        imgUploadFailedTextView.setText("");

        changePhotoOrTryAgainTextView.setText(StringResources.normeno_account_try_again);
        nextButton.setText(StringResources.normeno_account_upload_photo_later);
        nextButton.setEnabled(true);
        // Replaces the shared listener on Next, so from here a tap skips the step instead of
        // checking imageUploaded.
        nextButton.setOnClickListener(this::onUploadLaterClicked);

        AuthManager.getInstance(requireActivity())
                .getSingleEventLogger()
                .invoke("v2_onboard_upload_image_page_upload_failed", "action", "image_upload_failed");
    }

    /**
     * Fills the progress bar, marks the upload done and animates the bits counter from fromBits to
     * the end value stored when the option was tapped, e.g. 30 to 40 for a 10-bit camera reward.
     */
    private void showUploadSuccess() {

        progressBar.setProgress(1.0f);
        imageUploaded = true;
        userImageView.setImageAlpha(0x00FF);

        AppUtils.onBitsCountChange(bitsTextView, fromBits, viewModel.getImageUploadEndBits());
        AuthManager.getInstance(requireActivity())
                .getSingleEventLogger()
                .invoke("v2_onboard_upload_image_page_upload_success", "action", "image_upload_successfull");

        // Only a pick that went through the permission dialog sets a label; with permissions
        // already granted selectedOption is -1 and uploadResult keeps its old value.
        if (selectedOption == GALLERY_OPTION)
            this.uploadResult = "library";
        else if (selectedOption == CAMERA_OPTION)
            this.uploadResult = "selfie";
    }

    /**
     * Dims the image to alpha 0x007F (127, about half) under an empty progress ring and moves the
     * layout to its end state. onEndState also removes the gallery and camera listeners, so no
     * second pick can start while this upload runs.
     */
    private void showUploadStarted() {
        userImageView.setRoundImage(true);
        userImageView.setImageAlpha(0x007F);
        progressBar.setProgress(0.0f);
        motionLayout.transitionToEnd();
        changePhotoOrTryAgainTextView.setText(StringResources.normeno_account_change_photo);

        onEndState();

        AuthManager.getInstance(requireActivity())
                .getSingleEventLogger()
                .invoke("v2_onboard_upload_image_page_start_image_upload", "action", "image_upload_started");
    }

    // for camera fragment only
    private void uploadPhoto() {
        // Uploads photoUri, which the fragment-result listener set just before calling this;
        // progress and result come back through this fragment's ImageUploadListener methods.
        ImageUploadHelper.uploadProfilePicture(photoUri, editProfileActivity, editProfileActivity.getMainAppsBaseUrl(), this, userImageView);
    }

    /**
     * Factory that stores the next and previous steps under the keys readNavigationArgs reads;
     * either value may be null.
     */
    public static UploadImageFragment getInstance(AuthManager.EditProfileRequestCode editProfileRequestCode, AuthManager.EditProfileRequestCode prevEditProfileRequestCode) {
        UploadImageFragment uploadImageFragment = new UploadImageFragment();
        Bundle args = new Bundle();
        args.putSerializable("next_class", editProfileRequestCode);
        args.putSerializable("prev_class", prevEditProfileRequestCode);
        uploadImageFragment.setArguments(args);
        return uploadImageFragment;
    }

    /**
     * Needs rootView, editProfileActivity and prevRequestCode in place, so it runs from
     * onViewCreated after onCreateView and readNavigationArgs. It looks up the views, wires the
     * start state, loads the bit rewards and starts the shake loop.
     */
    private void initGui() {
        viewModel = new ViewModelProvider(requireActivity()).get(ImageUploadViewModel.class);
        motionLayout = rootView.findViewById(IdRes.motionLayout);
        changePhotoOrTryAgainTextView = rootView.findViewById(IdRes.changePhotoOrTryAgain);
        imgUploadFailedTextView = (TextView) rootView.findViewById(IdRes.imgUploadFailed);
        bitsTextView = rootView.findViewById(IdRes.bits);
        bitsAmountTextView = rootView.findViewById(IdRes.bitsAmount);
        bitsAmountCameraTextView = rootView.findViewById(IdRes.bitsAmountCamera);
        cameraBitsLayout = rootView.findViewById(IdRes.earnBitsFromCamera);
        galleryBitsLayout = rootView.findViewById(IdRes.earnBitsFromGallery);
        galleryTextView = rootView.findViewById(IdRes.galleryTextView);
        cameraTextView = rootView.findViewById(IdRes.cameraTextView);

        nextButton = rootView.findViewById(IdRes.next);
        maleImageView = rootView.findViewById(IdRes.ivMale);
        femaleImageView = rootView.findViewById(IdRes.ivFeMale);
        skipTextView = rootView.findViewById(IdRes.someOption);

        userImageView = rootView.findViewById(IdRes.userimage);
        userImageView.setRoundImage(true);
        progressBar = rootView.findViewById(IdRes.progressBarForImageUpload);
        galleryButton = rootView.findViewById(IdRes.gallery);
        cameraButton = rootView.findViewById(IdRes.camera);

        nextButton.setText(StringResources.normeno_account_next);

        // Attaches the shared click listener to the buttons, which must happen after all the views
        // above are looked up.
        onStartState();

        skipTextView.setText(StringResources.normeno_account_skip_text);
        if (prevRequestCode != null)
            setupToolbar();

        // Running total from earlier steps; the counter animates from 0 up to it, e.g. 0 to 30.
        fromBits = editProfileActivity.getTopFromPrefixSumCollectedBitsStack();
        AppUtils.onBitsCountChange(bitsTextView, 0, fromBits);
        Object galleryBitsObj = AuthManager.getInstance(requireActivity())
                .getRemoteConfigData()
                .get("photo_gallery");
        Object cameraBitsObj = AuthManager.getInstance(requireActivity())
                .getRemoteConfigData()
                .get("photo_camera");

        // The casts expect remote config to hold these values as Integer; a missing key gives
        // null, which is replaced by 0 just below.
        galleryBits = (Integer) (galleryBitsObj);
        cameraBits = (Integer) (cameraBitsObj);

        if (galleryBits == null) {
            galleryBits = 0;
        }
        if (cameraBits == null) {
            cameraBits = 0;
        }

        boolean isShowBits = AuthManager.getInstance(requireActivity()).isShowBits();

        LinearLayout normenoAccountPartialBitsLl = (LinearLayout) rootView.findViewById(IdRes.normeno_account_partial_bits_ll);
        ImageButton imageButton = (ImageButton) rootView.findViewById(IdRes.imageButton);

        if (isShowBits) {

            normenoAccountPartialBitsLl.setVisibility(View.VISIBLE);
            imageButton.setVisibility(View.VISIBLE);
            bitsTextView.setVisibility(View.VISIBLE);
            // Users not on their first run get no photo reward and no reward badges, even with
            // bits shown.
            if (!editProfileActivity.isFirstTime()) {
                galleryBits = 0;
                galleryBitsLayout.setVisibility(View.INVISIBLE);
                cameraBits = 0;
                cameraBitsLayout.setVisibility(View.INVISIBLE);
            } else {
                // A positive reward shows its badge with a plus sign, e.g. galleryBits 5 shows
                // "+5"; a zero reward hides the badge.
                if (galleryBits == null || galleryBits == 0) {
                    galleryBits = 0;
                    galleryBitsLayout.setVisibility(View.INVISIBLE);
                } else {
                    galleryBitsLayout.setVisibility(View.VISIBLE);
                    bitsAmountTextView.setText("+" + galleryBits);
                }

                if (cameraBits == null || cameraBits == 0) {
                    cameraBits = 0;
                    cameraBitsLayout.setVisibility(View.INVISIBLE);
                } else {
                    cameraBitsLayout.setVisibility(View.VISIBLE);
                    bitsAmountCameraTextView.setText("+" + cameraBits);
                }
            }


        } else {
            // With bits hidden, all counters and badges are hidden, but galleryBits and cameraBits
            // keep their config values.
            normenoAccountPartialBitsLl.setBackground(null);
            normenoAccountPartialBitsLl.setVisibility(View.GONE);
            imageButton.setVisibility(View.GONE);
            bitsTextView.setVisibility(View.GONE);
            bitsTextView.setVisibility(View.INVISIBLE);
            bitsAmountTextView.setVisibility(View.INVISIBLE);
            bitsAmountCameraTextView.setVisibility(View.INVISIBLE);
            cameraBitsLayout.setVisibility(View.INVISIBLE);
            galleryBitsLayout.setVisibility(View.INVISIBLE);
        }


        // The handler must exist before startShakeAnimation posts to it.
        handler = new Handler();
        startShakeAnimation();
    }

    /**
     * Big-image state used while uploading or after a result: the gallery and camera buttons lose
     * their listeners and the change-photo link becomes the retry that returns to the start state.
     */
    private void onEndState() {
        motionLayout.transitionToEnd();

        changePhotoOrTryAgainTextView.setOnClickListener(this::onRetryClicked);
        galleryButton.setOnClickListener(null);
        cameraButton.setOnClickListener(null);

        AuthManager.getInstance(requireActivity())
                .getSingleEventLogger()
                .invoke("v2_onboard_upload_image_page_ui_state2",
                        "action",
                        "user_sees_big_image,_and_camera_gallery_buttons_are_invisible_invisible");
    }

    /**
     * Small-image state: re-attaches the shared listener to five views and restores the Next label
     * and handler that showUploadFailed replaces.
     */
    private void onStartState() {
        motionLayout.transitionToStart();
        nextButton.setOnClickListener(onClickListener);
        galleryButton.setOnClickListener(onClickListener);
        cameraButton.setOnClickListener(onClickListener);
        skipTextView.setOnClickListener(onClickListener);
        userImageView.setOnClickListener(onClickListener);

        nextButton.setText(StringResources.normeno_account_next);

        imgUploadFailedTextView.setText("");

        AuthManager.getInstance(requireActivity())
                .getSingleEventLogger()
                .invoke("v2_onboard_upload_image_page_ui_state1",
                        "action",
                        "user_sees_small_image,_and_camera_gallery_buttons_are_visible");
    }

    /**
     * For first-run users it pushes the reward of the option the view model says was used:
     * cameraBits when the flag is true, galleryBits when false, 0 when it was never set. For
     * example flag true with cameraBits 10 pushes 10. A value is pushed even when it is 0.
     */
    void addUploadBitsToStack() {
        if (getActivity() == null)
            return;
        EditProfileActivity activity = (EditProfileActivity) getActivity();
        if (activity != null && activity.isFirstTime()) {
            int bits = 0;
            Boolean isUsingCameraImage = viewModel.isUsingCameraImage();

            if (isUsingCameraImage != null) {
                if (isUsingCameraImage)
                    bits = cameraBits;
                else if (!isUsingCameraImage)
                    bits = galleryBits;
            }

            activity.addToPrefixSumCollectedBitsStack(bits);

        }
    }

    /**
     * Copies the step list and its size from the activity; the Next handler needs both, so this
     * runs in onViewCreated before any click.
     */
    public void getEditProfileList() {
        editProfileRequestCodeList = editProfileActivity.getEditProfileRequestCodeList();
        editProfileRequestCodeListSize = editProfileActivity.getEditProfileRequestCodeListSize();
    }

    public AuthManager.EditProfileRequestCode getNextEditProfileRequestCode() {
        return nextRequestCode;
    }

    public AuthManager.EditProfileRequestCode getPrevEditProfileRequestCode() {
        return prevRequestCode;
    }

    /**
     * Handles the gallery result (5001) and a capture result (5002); everything sits in a try so
     * any exception is printed rather than thrown. A cancelled result, or one without RESULT_OK,
     * changes nothing.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        try {

            if (getContext() == null || !isAdded())
                return;

            // Gallery result: missing data counts as a failed upload; otherwise the chosen URI is
            // uploaded as picked, without any rotation.
            if (requestCode == 5001 && resultCode == Activity.RESULT_OK) {
                // gallery option
                if (data == null) {
                    showUploadFailed();
                    return;
                }
                photoUri = data.getData();
                userImageView.setImageAlpha(0x007F);
                showUploadStarted();
                ImageUploadHelper.uploadProfilePicture(photoUri, editProfileActivity, editProfileActivity.getMainAppsBaseUrl(), this, userImageView);
            } else if (requestCode == 5002 && resultCode == Activity.RESULT_OK) {
                //capture option

                if (photoUri != null) {

                    // The capture path first reads the EXIF orientation so the bitmap can be
                    // turned upright before it is uploaded.
                    ExifInterface exif;
                    try {
                        // From API 24 the ExifInterface(FileDescriptor) constructor exists, so the
                        // URI is opened through the content resolver; earlier versions read the
                        // file through its path instead.
                        if (android.os.Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {

                            ParcelFileDescriptor parcelFileDescriptor;
                            parcelFileDescriptor = requireContext()
                                    .getContentResolver()
                                    .openFileDescriptor(photoUri, "r");
                            FileDescriptor fileDescriptor = parcelFileDescriptor.getFileDescriptor();
                            try {
                                exif = new ExifInterface(fileDescriptor);
                            } finally {
                                // The descriptor is closed once the ExifInterface has been built,
                                // even if construction throws.
                                parcelFileDescriptor.close();
                            }

                        } else {
                            File photoFile = new File(photoUri.getPath());
                            String photoAbsolutePath = photoFile.getAbsolutePath();
                            exif = new ExifInterface(photoAbsolutePath);
                        }
                    } catch (Exception exception) {
                        // Any failure to read EXIF leaves orientation at 0, so no rotation is
                        // applied.
                        exif = null;
                    }

                    int orientation = 0;
                    int degree = 0;
                    if (exif != null) {
                        orientation = exif.getAttributeInt(ExifInterface.TAG_ORIENTATION, ExifInterface.ORIENTATION_UNDEFINED);
                    }

                    boolean bitmapLoaded = true;
                    // Maps the EXIF orientation values 6, 3 and 8 to clockwise rotations of 90,
                    // 180 and 270 degrees; every other value, including the mirrored ones, leaves
                    // degree at 0. For example a portrait photo tagged 6 is turned 90 degrees.
                    if (orientation == 6) {
                        degree = 90;
                    } else if (orientation == 3) {
                        degree = 180;
                    } else if (orientation == 8) {
                        degree = 270;
                    }

                    Matrix matrix = new Matrix();

                    Bitmap imageBitmap = null;

                    try {

                        imageBitmap = AppUtils.getBitmapFromUri(requireContext(), photoUri, null);
                        if (degree != 0) {
                            matrix.setRotate(degree);
                            // Builds a rotated, filtered copy of the full bitmap; for 90 or 270
                            // degrees width and height swap, e.g. 4000x3000 becomes 3000x4000.
                            imageBitmap = Bitmap.createBitmap(imageBitmap, 0, 0, imageBitmap.getWidth(), imageBitmap.getHeight(), matrix, true);
                        }

                    } catch (Exception e) {
                        // A load or rotation failure clears the bitmap and marks the step as
                        // failed, which later routes to the failure UI.
                        e.printStackTrace();
                        imageBitmap = null;
                        bitmapLoaded = false;
                    }


                    // the output file is written even if loading failed; only a fully written bitmap gets uploaded
                    boolean isOutputSaved = false;
                    Uri outputUri = null;
                    FileOutputStream out = null;

                    try {
                        // A timestamped name in the app cache directory keeps each capture in its
                        // own file.
                        String fileName = requireContext().getCacheDir().getAbsolutePath() + File.separator + System.currentTimeMillis() + "_output.PNG";
                        File file = new File(fileName);
                        outputUri = Uri.fromFile(file);
                        out = new FileOutputStream(file);
                        imageBitmap.compress(Bitmap.CompressFormat.JPEG, 90, out);
                        // Set only when compress returned without throwing and the bitmap loaded,
                        // so isOutputSaved is the one value that decides between upload and
                        // failure.
                        isOutputSaved = bitmapLoaded;
                    } catch (FileNotFoundException e) {
                        e.printStackTrace();
                    } catch (NullPointerException e) {
                        e.printStackTrace();
                    } catch (Exception e) {
                        e.printStackTrace();
                    } finally {
                        try {
                            out.flush();
                        } catch (IOException e) {
                            e.printStackTrace();
                        }
                        try {
                            out.close();
                        } catch (IOException e) {
                            e.printStackTrace();
                        }
                    }

                    // Uploads the rotated copy in the cache, not the original photoUri.
                    if (isOutputSaved) {
                        userImageView.setImageAlpha(0x007F);
                        showUploadStarted();
                        ImageUploadHelper.uploadProfilePicture(outputUri, editProfileActivity, editProfileActivity.getMainAppsBaseUrl(), this, userImageView);
                    } else {
                        // The failure state is applied first, and the change-photo link and a
                        // snackbar then suggest using a different camera.
                        motionLayout.transitionToEnd();
                        showUploadFailed();
                        changePhotoOrTryAgainTextView.setText(StringResources.normeno_account_use_different_camera);
                        Snackbar.make(rootView, StringResources.normeno_account_use_different_camera, Snackbar.LENGTH_SHORT).show();
                    }


                }

            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Registers, on the activity's FragmentManager, a listener for PreviewFragment's request key
     * with this fragment as lifecycle owner. The bundle it receives is ignored; the bitmap comes
     * from the activity field that CameraCaptureFragment.onImageCaptured sets.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        String requestKey = PreviewFragment.Companion.getREQUEST_KEY();
        requireActivity().getSupportFragmentManager().setFragmentResultListener(requestKey, this, new FragmentResultListener() {
            @Override
            public void onFragmentResult(@NonNull String requestKey, @NonNull Bundle result) {
                // A null profileBitmap goes straight to the failure branch at the bottom.
                Bitmap profileBitmap = ((EditProfileActivity) getActivity()).profileBitmap;
                if (profileBitmap != null) {
                    String fileName = System.currentTimeMillis() + "_captured_img.PNG";
                    if (getContext() == null || !isAdded())
                        return;
                    // Stored in the app's external pictures directory under a timestamped name.
                    File file = requireContext().getExternalFilesDir(Environment.DIRECTORY_PICTURES);
                    file = new File(file, fileName);


                    // photoUri is set before the file is written because uploadPhoto reads it.
                    photoUri = Uri.fromFile(file);
                    boolean isBitmapSaved = false;

                    FileOutputStream outputStream = null;
                    try {
                        outputStream = new FileOutputStream(file);
                    } catch (FileNotFoundException e) {
                        e.printStackTrace();
                    }


                    if (outputStream != null) {
                        // Quality 100; isBitmapSaved follows whether the stream could be opened.
                        profileBitmap.compress(Bitmap.CompressFormat.JPEG, 100, outputStream);
                        isBitmapSaved = true;
                        try {
                            outputStream.close();
                        } catch (IOException e) {
                            e.printStackTrace();
                        }
                    }


                    // A saved file is uploaded through uploadPhoto with the same dim-and-progress
                    // start as the gallery path.
                    if (isBitmapSaved) {
                        userImageView.setImageAlpha(0x007F);
                        showUploadStarted();
                        uploadPhoto();
                    } else {
                        motionLayout.transitionToEnd();
                        showUploadFailed();
                        changePhotoOrTryAgainTextView.setText(StringResources.normeno_account_use_different_camera);
                        Snackbar.make(rootView, StringResources.normeno_account_use_different_camera, Snackbar.LENGTH_SHORT).show();
                    }
                } else {
                    motionLayout.transitionToEnd();
                    showUploadFailed();
                    changePhotoOrTryAgainTextView.setText(StringResources.normeno_account_use_different_camera);
                    Snackbar.make(rootView, StringResources.normeno_account_use_different_camera, Snackbar.LENGTH_SHORT).show();
                }
            }
        });
    }

    /**
     * Inflates through the view binding and caches the host as EditProfileActivity for the rest of
     * the fragment's methods.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        binding = UploadImageBinding.inflate(inflater, container, false);
        rootView = binding.getRoot();
        editProfileActivity = (EditProfileActivity) getActivity();
        return rootView;
    }

    /**
     * Stops the shake loop so no runnable stays queued after the fragment is destroyed.
     */
    @Override
    public void onDestroy() {
        if (handler != null) {
            handler.removeCallbacksAndMessages(null);
        }
        super.onDestroy();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Drops the binding with the view; setupFbLoginButton is the only reader and runs between
        // onCreateView and here.
        binding = null;
    }

    @Override
    public void onDetach() {
        // Also removes pending callbacks on detach, which covers a loop re-armed after onDestroy.
        if (handler != null) {
            handler.removeCallbacksAndMessages(null);
        }
        super.onDetach();
    }

    /**
     * Up pops this step's entry from the activity's bits stack, then mounts the name or gender
     * screen according to prevRequestCode; other values, or null, only pop. The result is always
     * the superclass result.
     */
    @Override
    public boolean onOptionsItemSelected(@NonNull MenuItem item) {
        int id = item.getItemId();
        if (id == android.R.id.home) {

            editProfileActivity.popPrefixSumCollectedBitsStack();

            if (prevRequestCode != null) {
                if (prevRequestCode.equals(AuthManager.EditProfileRequestCode.NAME)) {
                    FragmentManager fm = editProfileActivity.getSupportFragmentManager();
                    AccountUtils.mountEnterNameFragment(fm, null);
                } else if (prevRequestCode.equals(AuthManager.EditProfileRequestCode.GENDER)) {
                    FragmentManager fm = editProfileActivity.getSupportFragmentManager();
                    AccountUtils.mountFragmentSelectGender(fm, null);
                }
            }
        }
        return super.onOptionsItemSelected(item);
    }


    //this is implementing the interface ImageUploadListener
    @Override
    public void onProgressUpdate(int progressUpdateValue) {
        if (getContext() != null) {
            float currentPercent = progressUpdateValue * 0.01f;
            progressBar.setProgress(currentPercent);
        }
    }


    /**
     * Counts the non-granted entries in grantResults; a count of 0 opens the camera (9090) or
     * gallery (9091). An empty grantResults also gives 0 and is treated as all granted.
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        //requestCode 9090 is with camera 9091 is without camera

        if (requestCode == 9090) {
            TreeMap<String, Object> logParams = new TreeMap<>();
            logParams.put("action", "after_camera_permission_check");
            logParams.put("source", "camera_option");
            int len = grantResults.length, borrow = 0;
            for (int i = 0; i < len; i++) {
                if (grantResults[i] != PackageManager.PERMISSION_GRANTED) {
                    borrow++;
                }
            }
            if (borrow == 0) {
                logParams.put("status", "all_permissions_granted");
                AuthManager.getInstance(requireActivity())
                        .getMultiEventLogger()
                        .invoke("v2_onboard_upload_image_page_camera_permission_result", logParams);
                launchCamera();
            } else {
                logParams.put("status", "all_permissions_NOT_granted");
                // On a refusal each permission is checked again on its own so the log records
                // which ones are granted and which are denied, e.g. granted [READ, WRITE] and
                // denied [CAMERA].
                String[] permissions2 = {
                        Manifest.permission.READ_EXTERNAL_STORAGE,
                        Manifest.permission.WRITE_EXTERNAL_STORAGE,
                        Manifest.permission.CAMERA
                };
                List<String> grantedPermissions = new ArrayList<>();
                List<String> deniedPermissions = new ArrayList<>();

                for (String permission : permissions2) {
                    boolean status = ContextCompat.checkSelfPermission(requireContext(), permission) == PackageManager.PERMISSION_GRANTED;
                    if (status) {
                        grantedPermissions.add(permission);
                    } else {
                        deniedPermissions.add(permission);
                    }
                }
                logParams.put("granted_permissions", grantedPermissions.toString());
                logParams.put("denied_permissions", deniedPermissions.toString());
                AuthManager.getInstance(requireActivity())
                        .getMultiEventLogger()
                        .invoke("v2_onboard_upload_image_page_camera_permission_result", logParams);
            }

        } else if (requestCode == 9091) {
            TreeMap<String, Object> logParams = new TreeMap<>();
            logParams.put("action", "after_camera_permission_check");
            logParams.put("source", "camera_option");
            int len = grantResults.length, borrow = 0;
            for (int i = 0; i < len; i++) {
                if (grantResults[i] != PackageManager.PERMISSION_GRANTED) {
                    borrow++;
                }
            }
            if (0 == borrow) {
                logParams.put("status", "all_permissions_granted");
                AuthManager.getInstance(requireActivity())
                        .getMultiEventLogger()
                        .invoke("v2_onboard_upload_image_page_gallery_permission_result", logParams);
                // All storage permissions granted: opens the picker with 5001, the same code used
                // when permissions were already granted.
                ImageUploadHelper.goToGallery(self, editProfileActivity.getPackageManager(), 5001);
            } else {
                logParams.put("status", "all_permissions_NOT_granted");
                String[] permissions2 = {
                        Manifest.permission.READ_EXTERNAL_STORAGE,
                        Manifest.permission.WRITE_EXTERNAL_STORAGE
                };
                List<String> grantedPermissions = new ArrayList<>();
                List<String> deniedPermissions = new ArrayList<>();

                for (String permission : permissions2) {
                    boolean status = ContextCompat.checkSelfPermission(requireContext(), permission) == PackageManager.PERMISSION_GRANTED;
                    if (status) {
                        grantedPermissions.add(permission);
                    } else {
                        deniedPermissions.add(permission);
                    }
                }
                logParams.put("granted_permissions", grantedPermissions.toString());
                logParams.put("denied_permissions", deniedPermissions.toString());
                AuthManager.getInstance(requireActivity())
                        .getMultiEventLogger()
                        .invoke("v2_onboard_upload_image_page_gallery_permission_result", logParams);
            }
        }
    }

    /**
     * Applies the white system-UI styling on every resume and logs the page view; a logging
     * failure is printed and does not affect the screen.
     */
    @Override
    public void onResume() {
        super.onResume();

        SystemUiHelper.hideSystemUiSimplified((AppCompatActivity) requireActivity(),
                rootView,
                ContextCompat.getColor(requireContext(), ColorResources.normenoAccountSolidWhite),
                true);

        try {
            AuthManager.getInstance(requireContext())
                    .getSingleEventLogger()
                    .invoke("v2_onboard_upload_image_page_view",
                            "action",
                            "user_is_seeing_upload_profile_picture_page");
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * Order matters: the arguments and step list must be loaded before initGui and before any
     * click, and setupFbLoginButton needs the binding from onCreateView.
     */
    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        readNavigationArgs();
        getEditProfileList();
        initGui();
        setupFbLoginButton();
    }

    public void setNextEditProfileRequestCode(AuthManager.EditProfileRequestCode editProfileRequestCode) {
        nextRequestCode = editProfileRequestCode;
    }

    public void setPrevEditProfileRequestCode(AuthManager.EditProfileRequestCode editProfileRequestCode) {
        prevRequestCode = editProfileRequestCode;
    }

    /**
     * Ignored when the fragment has no context; otherwise shows the failure state.
     */
    @Override
    public void uploadFailed() {
        if (getContext() != null) {
            showUploadFailed();
        }
    }

    //this is implementing the interface ImageUploadListener
    @Override
    public void uploaded(String mediaJson) {
        if (getContext() != null) {
            showUploadSuccess();
            skipTextView.setVisibility(View.INVISIBLE);
            userImageView.setOnClickListener(null);
            imageUploaded = true;
        }

        // The broadcast with the returned media JSON is sent even when the fragment is detached,
        // through the cached activity's application context.
        Intent intent = new Intent()
                .setAction("upload_profile_image_action")
                .putExtra("extra_json_string_from_edit_profile", mediaJson);
        LocalBroadcastManager.getInstance(editProfileActivity.getApplicationContext())
                .sendBroadcast(intent);
    }


    /**
     * Facebook connect screen that observes the live login status and either finishes the profile
     * or removes itself on failure or cancel.
     */
    public static final class FacebookLoginFragment extends FbLoginFragment {

        @Override
        public void initObservers() {
            SocialLoginViewModel viewModel = getSocialLoginViewModel();
            if (viewModel != null) {
                // Observed with the view lifecycle owner, so updates stop when this fragment's
                // view is destroyed; no observer is set when the view model is null.
                viewModel.getLiveFbStatus().observe(getViewLifecycleOwner(), this::onFbLoginResult);
            }
        }

        private void onFbLoginResult(Object status) {
            try {
                // The first block only logs which button the status implies: success as continue,
                // cancel or error as cancel.
                if (Objects.equals(status, FbLoginController.LoginState.FB_SUCCESS))
                    AuthManager.getInstance(requireContext())
                            .getSingleEventLogger()
                            .invoke("v2_onboard_upload_image_tap_facebook",
                                    "action",
                                    "continue_tapped");
                else if (Objects.equals(status, FbLoginController.LoginState.FB_CANCEL) || Objects.equals(status, FbLoginController.LoginState.FB_ERROR))
                    AuthManager.getInstance(requireContext())
                            .getSingleEventLogger()
                            .invoke("v2_onboard_upload_image_tap_facebook",
                                    "action",
                                    "cancel_tapped");


                // An JsonObject result is logged as status 200. RP_FAILURE and RP_ERROR are logged as
                // 400.
                if (status instanceof JsonObject) {
                    AuthManager.getInstance(requireContext())
                            .getSingleEventLogger()
                            .invoke("v2_onboard_upload_image_social_connect_result", "status", 200);
                } else if (Objects.equals(status, FbLoginController.LoginState.RP_FAILURE)
                        || Objects.equals(status, FbLoginController.LoginState.RP_ERROR)) {
                    AuthManager.getInstance(requireContext())
                            .getSingleEventLogger()
                            .invoke("v2_onboard_upload_image_social_connect_result", "status", 400);
                }
            } catch (Exception ex) {
                ex.printStackTrace();
            }
            // On an JsonObject result, the photo_camera reward from remote config (0 when missing) is
            // pushed before the activity finishes the profile.
            if (status instanceof JsonObject) {
                Integer photoCamera = (Integer) AuthManager.getInstance(requireActivity())
                        .getRemoteConfigData()
                        .get("photo_camera");
                photoCamera = photoCamera == null ? Integer.valueOf(0) : photoCamera;

                EditProfileActivity activity = ((EditProfileActivity) requireActivity());
                activity.addToPrefixSumCollectedBitsStack(photoCamera);

                activity.onUpdateProfileFinishActivity((JsonObject) status);
            } else if (Objects.equals(status, FbLoginController.LoginState.RP_FAILURE) || Objects.equals(status, FbLoginController.LoginState.RP_ERROR)
                    || Objects.equals(status, FbLoginController.LoginState.FB_ERROR)
                    || Objects.equals(status, FbLoginController.LoginState.FB_CANCEL)
            ) {
                // On any failure or cancel status the fragment is popped off the back stack and
                // the live status is reset through the view model when there is one.
                requireActivity().getSupportFragmentManager().popBackStack();
                SocialLoginViewModel viewModel = getSocialLoginViewModel();
                if (viewModel != null) {
                    viewModel.resetLiveFbStatus();
                }
            }
        }
    }


    /**
     * Camera screen used by openBuiltinCamera; only still-image capture and display rotation do
     * anything, and the video, gallery, error and camera-count callbacks are empty.
     */
    public static class CameraCaptureFragment extends CameraFragment {
        @Override
        public void onCameraError() {

        }

        @Override
        public void onVideoCaptured(File file) {

        }

        @Override
        public void onVideoCaptured(FileDescriptor fileDescriptor) {

        }

        @Override
        public void onVideoCaptureError() {

        }

        @Override
        public void onGalleryClicked() {

        }


        /**
         * Falls back to ROTATION_0 when detached so the camera code still gets a valid rotation.
         */
        @Override
        public int getDisplayRotation() {
            if (getContext() == null || !isAdded()) {
                return Surface.ROTATION_0;
            }
            return requireActivity().getWindowManager().getDefaultDisplay().getRotation();
        }

        @Override
        public void onCameraCountButtonClicked() {

        }

        /**
         * Decodes the JPEG, crops it to the preview size, stores it in the activity's
         * profileBitmap and mounts the preview screen; the listener registered in onCreate for
         * PreviewFragment's request key later reads that field. Any exception is printed and
         * leaves the camera screen in place.
         */
        @Override
        public void onImageCaptured(byte[] jpeg, int width, int height) {
            try {
                Bitmap bitmap = AppUtils.cropPreviewBitmap(BitmapFactory.decodeByteArray(jpeg, 0, jpeg.length), width, height);
                EditProfileActivity activity = ((EditProfileActivity) getActivity());
                activity.profileBitmap = bitmap;

                PreviewFragment previewFragment = PreviewFragment.Companion.getInstance();
                AccountUtils.initFragment(requireActivity().getSupportFragmentManager(), IdRes.flForEditProfileFragmentMount, previewFragment, PreviewFragment.Companion.getTAG());

            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Set in onCreateView and cleared in onDestroyView; it is non-null only while the view exists.
     */
    private UploadImageBinding binding = null;
}
