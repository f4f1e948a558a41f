package app.resources;

public final class StyleRes {
    // account-store-settings (issues 11, 12, 13)
    public static final int LearningDialogAnimation = normeno.words.R.style.LearningDialogAnimation;

    // course-play
    public static final int CustomHighLightPopupDefault = normeno.words.R.style.CustomHighLightPopupDefault;
    public static final int LearningButtonPrimaryStyle = normeno.words.R.style.LearningButtonPrimaryStyle;
    public static final int RoundedDasViewDefault = normeno.words.R.style.RoundedDasViewDefault;
}
