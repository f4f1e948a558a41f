/*
 * Each constant copies the same-named entry of normeno.words.R.id, so account code reaches the
 * views of the app's layouts through this class with the exact numbers those layouts were built
 * with. The values hold only within one build, so they belong in lookups, never in stored data.
 */
package com.normeno.account;

/** View ids that the account bindings look up, as aapt numbers them. */
public final class AppIds {
    /**
     * findViewById with one of these finds, in an inflated layout, the view that declared that id,
     * or null if none did.
     */
    public static final int clickLetUsKnow = normeno.words.R.id.clickLetUsKnow;
    public static final int clickPassword = normeno.words.R.id.clickPassword;
    /**
     * Names that mix snake and camel case, such as connect_with_fb and fb_divider, follow the R
     * field names, which come from the ids in the layouts.
     */
    public static final int connect_with_fb = normeno.words.R.id.connect_with_fb;
    public static final int country_spinner = normeno.words.R.id.country_spinner;
    public static final int divider = normeno.words.R.id.divider;
    public static final int dividerForPassword = normeno.words.R.id.dividerForPassword;
    public static final int facebookIcon = normeno.words.R.id.facebookIcon;
    public static final int fb_divider = normeno.words.R.id.fb_divider;
    public static final int firstNameEditText = normeno.words.R.id.firstNameEditText;
    public static final int firstnameConstraintLayout = normeno.words.R.id.firstnameConstraintLayout;
    public static final int guideline = normeno.words.R.id.guideline;
    public static final int guideline40 = normeno.words.R.id.guideline40;
    public static final int guideline50p = normeno.words.R.id.guideline50p;
    public static final int hintFirstName = normeno.words.R.id.hintFirstName;
    public static final int hintLastName = normeno.words.R.id.hintLastName;
    public static final int imagePreview = normeno.words.R.id.imagePreview;
    public static final int lastNameEditText = normeno.words.R.id.lastNameEditText;
    public static final int lastnameConstraintLayout = normeno.words.R.id.lastnameConstraintLayout;
    public static final int letUsKnowSubTitle = normeno.words.R.id.letUsKnowSubTitle;
    public static final int letUsKnowTitle = normeno.words.R.id.letUsKnowTitle;
    public static final int loginWithFacebook = normeno.words.R.id.loginWithFacebook;
    public static final int main = normeno.words.R.id.main;
    public static final int normenoSuccessView = normeno.words.R.id.normenoSuccessView;
    public static final int okButton = normeno.words.R.id.okButton;
    /**
     * onSkipHideViews is a view id like its neighbours, whatever its name suggests.
     */
    public static final int onSkipHideViews = normeno.words.R.id.onSkipHideViews;
    public static final int onlyCountryCode = normeno.words.R.id.onlyCountryCode;
    public static final int or = normeno.words.R.id.or;
    public static final int passwordEditText = normeno.words.R.id.passwordEditText;
    public static final int passwordError = normeno.words.R.id.passwordError;
    public static final int passwordImageView = normeno.words.R.id.passwordImageView;
    public static final int passwordSubTitle = normeno.words.R.id.passwordSubTitle;
    public static final int passwordTitle = normeno.words.R.id.passwordTitle;
    public static final int phoneNumberEditText = normeno.words.R.id.phoneNumberEditText;
    public static final int phoneNumberError = normeno.words.R.id.phoneNumberError;
    public static final int progressBackgroundView = normeno.words.R.id.progressBackgroundView;
    public static final int progressBar = normeno.words.R.id.progressBar;
    public static final int retryButton = normeno.words.R.id.retryButton;
    public static final int skipPhone = normeno.words.R.id.skipPhone;
    /**
     * subTitle and subtitle differ only in letter case but copy two distinct R entries, so they
     * are different ids; swapping them looks up the wrong view.
     */
    public static final int subTitle = normeno.words.R.id.subTitle;
    public static final int subTitle2 = normeno.words.R.id.subTitle2;
    public static final int subtitle = normeno.words.R.id.subtitle;
    public static final int title = normeno.words.R.id.title;
    /**
     * title2 is its own entry, not derived from title, so no arithmetic on these numbers reaches a
     * neighbouring view.
     */
    public static final int title2 = normeno.words.R.id.title2;
    /**
     * The field name must match the R name exactly, or this line stops compiling.
     */
    public static final int warning_text_view = normeno.words.R.id.warning_text_view;
}
