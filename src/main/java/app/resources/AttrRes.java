/*
 * Re-exports theme attribute ids from normeno.words.R under the same names, so the learning
 * screens can name them through this one class. Each field copies its R.attr value when the class
 * is initialised. Nothing here reads a theme, so an id still has to be resolved against the
 * current theme, for example through Theme.resolveAttribute or obtainStyledAttributes, to become a
 * colour or drawable. The result changes with whichever theme is in use.
 */
package app.resources;

/** Theme attribute ids the learning screens read; the values are aapt's (res/values/attrs.xml). */
public final class AttrRes {
  public static final int LearningTextColorComingSoon = normeno.words.R.attr.LearningTextColorComingSoon;
  public static final int LearningTextColorNew = normeno.words.R.attr.LearningTextColorNew;
  public static final int LearningTextColorPremium = normeno.words.R.attr.LearningTextColorPremium;
  /**
   * colorPrimary is read from normeno.words.R like every field here, so it holds the id that this
   * R table lists under that name.
   */
  public static final int colorPrimary = normeno.words.R.attr.colorPrimary;
  public static final int learningAppStatusBarColor = normeno.words.R.attr.learningAppStatusBarColor;
  public static final int learningBackgroundColor = normeno.words.R.attr.learningBackgroundColor;
  public static final int learningCardBorder = normeno.words.R.attr.learningCardBorder;
  public static final int learningCardColor = normeno.words.R.attr.learningCardColor;
  public static final int learningCardShadow = normeno.words.R.attr.learningCardShadow;
  public static final int learningCheckpointPopupProgressTrack = normeno.words.R.attr.learningCheckpointPopupProgressTrack;
  public static final int learningDividerColor = normeno.words.R.attr.learningDividerColor;
  public static final int learningGoalSelectedStrokeColor = normeno.words.R.attr.learningGoalSelectedStrokeColor;
  public static final int learningLeaderBoardRowIsMeBackground = normeno.words.R.attr.learningLeaderBoardRowIsMeBackground;
  public static final int learningMainTextColor = normeno.words.R.attr.learningMainTextColor;
  public static final int learningMultipleCorrectTextColor = normeno.words.R.attr.learningMultipleCorrectTextColor;
  public static final int learningMultipleTextColor = normeno.words.R.attr.learningMultipleTextColor;
  public static final int learningMultipleWrongTextColor = normeno.words.R.attr.learningMultipleWrongTextColor;
  /**
   * The start and end of the playing gradient are two separate attributes, so each one is resolved
   * on its own.
   */
  public static final int learningQuestionPlayingBGGradientEndColor = normeno.words.R.attr.learningQuestionPlayingBGGradientEndColor;
  public static final int learningQuestionPlayingBGGradientStartColor = normeno.words.R.attr.learningQuestionPlayingBGGradientStartColor;
  public static final int learningSecondaryTextColor = normeno.words.R.attr.learningSecondaryTextColor;
  public static final int learningStrikeThroughColor = normeno.words.R.attr.learningStrikeThroughColor;
  public static final int learningSubscriptionBgColor = normeno.words.R.attr.learningSubscriptionBgColor;
  public static final int learningTextColorPrimary = normeno.words.R.attr.learningTextColorPrimary;
  public static final int state_correct = normeno.words.R.attr.state_correct;
  public static final int state_not_selected = normeno.words.R.attr.state_not_selected;
  public static final int state_selected = normeno.words.R.attr.state_selected;
  public static final int state_wrong = normeno.words.R.attr.state_wrong;

  /**
   * The private constructor keeps the class a holder of constants only, so no instance of it can
   * be made.
   */
  private AttrRes() {
  }
}
