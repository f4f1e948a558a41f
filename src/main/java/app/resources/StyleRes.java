/*
 * Gathers style resource ids of the course screens (the bottom sheet dialog animation and default
 * styles of custom views) copied from the app's generated R class, plus one id set in a static
 * initializer.
 */
package app.resources;

public final class StyleRes {
    // bottom sheet dialogs
    public static final int LearningDialogAnimation = normeno.words.R.style.LearningDialogAnimation;

    // default styles of the course screens' custom views
    public static final int CustomHighLightPopupDefault = normeno.words.R.style.CustomHighLightPopupDefault;
    public static final int LearningButtonPrimaryStyle = normeno.words.R.style.LearningButtonPrimaryStyle;
    public static final int RoundedDasViewDefault = normeno.words.R.style.RoundedDasViewDefault;

  public static final int slide_right;
  
  static {
    slide_right = 2132148224;
  }
}
