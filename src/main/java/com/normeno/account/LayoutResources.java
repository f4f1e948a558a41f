/*
 * Layout ids copied from normeno.words.R.layout, for inflating the account screens. Ten of them
 * are registered in DataBinderMapperImpl and get generated bindings from it; for the other seven,
 * such as normeno_account_success_view, that mapper returns null.
 */
package com.normeno.account;

/** Layouts of the account screens, as aapt numbers them. */
public final class LayoutResources {
    public static final int fragment_fb_login = normeno.words.R.layout.fragment_fb_login;
    /**
     * The accoount spelling is the resource's own; DataBinderMapperImpl repeats it in its tag
     * string, and both must agree with the layout file name.
     */
    public static final int normeno_accoount_fragment_upload_image = normeno.words.R.layout.normeno_accoount_fragment_upload_image;
    public static final int normeno_account_activity_edit_profile = normeno.words.R.layout.normeno_account_activity_edit_profile;
    public static final int normeno_account_activity_update_profile = normeno.words.R.layout.normeno_account_activity_update_profile;
    public static final int normeno_account_feedback_fragment = normeno.words.R.layout.normeno_account_feedback_fragment;
    public static final int normeno_account_fragment_camera = normeno.words.R.layout.normeno_account_fragment_camera;
    public static final int normeno_account_fragment_contact_us = normeno.words.R.layout.normeno_account_fragment_contact_us;
    public static final int normeno_account_fragment_date_of_birth = normeno.words.R.layout.normeno_account_fragment_date_of_birth;
    /**
     * The mapper binds this layout with FacebookSignupBindingImpl; because the pairing goes by
     * layout id, renaming the layout means changing both the R reference and the tag string there.
     */
    public static final int normeno_account_fragment_enter_name = normeno.words.R.layout.normeno_account_fragment_enter_name;
    public static final int normeno_account_google_login_fragment = normeno.words.R.layout.normeno_account_google_login_fragment;
    public static final int normeno_account_options_image_upload = normeno.words.R.layout.normeno_account_options_image_upload;
    public static final int normeno_account_otp_verify_fragment2 = normeno.words.R.layout.normeno_account_otp_verify_fragment2;
    public static final int normeno_account_photo_preview = normeno.words.R.layout.normeno_account_photo_preview;
    public static final int normeno_account_resend_otp_fragment2 = normeno.words.R.layout.normeno_account_resend_otp_fragment2;
    public static final int normeno_account_signin_fragment2 = normeno.words.R.layout.normeno_account_signin_fragment2;
    public static final int normeno_account_success_view = normeno.words.R.layout.normeno_account_success_view;
    public static final int signin_bottom_sheet = normeno.words.R.layout.signin_bottom_sheet;
}
