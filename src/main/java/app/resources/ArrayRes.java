/*
 * Holds integer ids for array resources. Five learning_* fields are blank finals set in the static
 * block, and the other three are literal constants.
 */
package app.resources;

public final class ArrayRes {
  public static final int com_normeno_account_phone_country_codes = 2130903041;
  
  public static final int exo_controls_playback_speeds = 2130903047;
  
  /**
   * With the four fields after it, this field takes the consecutive values 2130903051 to
   * 2130903055, set in the static block; normeno_account_normeno_apps follows at 2130903056.
   */
  public static final int learning_goal_stat_days;
  
  public static final int learning_question_card_keep_it_up_subtitle;
  
  public static final int learning_question_card_keep_it_up_title;
  
  public static final int learning_question_card_thumbs_up_subtitle;
  
  public static final int learning_question_card_thumbs_up_title;
  
  public static final int normeno_account_normeno_apps = 2130903056;
  
  static {
    learning_goal_stat_days = 2130903051;
    learning_question_card_keep_it_up_subtitle = 2130903052;
    learning_question_card_keep_it_up_title = 2130903053;
    learning_question_card_thumbs_up_subtitle = 2130903054;
    learning_question_card_thumbs_up_title = 2130903055;
  }
}
