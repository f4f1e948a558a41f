/*
 * Holds integer ids for plurals resources, 2131820544 to 2131820548 in declaration order; the two
 * learning fields are blank finals set in the static block.
 */
package app.resources;

public final class PluralsRes {
  public static final int exo_controls_fastforward_by_amount_description = 2131820544;
  
  public static final int exo_controls_rewind_by_amount_description = 2131820545;
  
  public static final int learing_day_string;
  
  public static final int learning_current_target;
  
  public static final int mtrl_badge_content_description = 2131820548;
  
  static {
    learing_day_string = 2131820546;
    learning_current_target = 2131820547;
  }
}
