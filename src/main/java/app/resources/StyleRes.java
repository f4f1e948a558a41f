package app.resources;

public final class StyleRes {
    // course-play
    public static final int CustomHighLightPopupDefault = normeno.words.R.style.CustomHighLightPopupDefault;
    public static final int LearningButtonPrimaryStyle = normeno.words.R.style.LearningButtonPrimaryStyle;
    public static final int RoundedDasViewDefault = normeno.words.R.style.RoundedDasViewDefault;
}
