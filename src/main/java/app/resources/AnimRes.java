/*
 * Holds integer ids for animation resources as public static final int fields, so callers can
 * refer to an animation by name. Most fields are set by literal initializers and are compile-time
 * constants. The rest are blank finals set once in the static block, either to a literal or to a
 * value copied from normeno.words.R.anim. Those blank finals are not constant expressions, so they
 * cannot be used as switch case labels, and callers read them from this class at run time instead
 * of having them inlined.
 */
package app.resources;

/**
 * Values must stay unique within this class. They rise with the alphabetical order of the names,
 * e.g. abc_fade_in 2130771968 and abc_fade_out 2130771969. The anims the code plays take aapt's
 * ids instead: the aapt that builds this app keeps type 0x01 for attributes.
 */
public final class AnimRes {
  public static final int abc_fade_in = 2130771968;
  
  public static final int abc_fade_out = 2130771969;
  
  public static final int abc_grow_fade_in_from_bottom = 2130771970;
  
  public static final int abc_popup_enter = 2130771971;
  
  public static final int abc_popup_exit = 2130771972;
  
  public static final int abc_shrink_fade_out_from_bottom = 2130771973;
  
  public static final int abc_slide_in_bottom = 2130771974;
  
  public static final int abc_slide_in_top = 2130771975;
  
  public static final int abc_slide_out_bottom = 2130771976;
  
  public static final int abc_slide_out_top = 2130771977;
  
  public static final int abc_tooltip_enter = 2130771978;
  
  public static final int abc_tooltip_exit = 2130771979;
  
  public static final int activity_in = 2130771980;
  
  public static final int activity_in_back = 2130771981;
  
  public static final int activity_out = 2130771982;
  
  public static final int activity_out_back = 2130771983;
  
  public static final int btn_checkbox_to_checked_box_inner_merged_animation = 2130771984;
  
  public static final int btn_checkbox_to_checked_box_outer_merged_animation = 2130771985;
  
  public static final int btn_checkbox_to_checked_icon_null_animation = 2130771986;
  
  public static final int btn_checkbox_to_unchecked_box_inner_merged_animation = 2130771987;
  
  public static final int btn_checkbox_to_unchecked_check_path_merged_animation = 2130771988;
  
  public static final int btn_checkbox_to_unchecked_icon_null_animation = 2130771989;
  
  public static final int btn_radio_to_off_mtrl_dot_group_animation = 2130771990;
  
  public static final int btn_radio_to_off_mtrl_ring_outer_animation = 2130771991;
  
  public static final int btn_radio_to_off_mtrl_ring_outer_path_animation = 2130771992;
  
  public static final int btn_radio_to_on_mtrl_dot_group_animation = 2130771993;
  
  public static final int btn_radio_to_on_mtrl_ring_outer_animation = 2130771994;
  
  public static final int btn_radio_to_on_mtrl_ring_outer_path_animation = 2130771995;
  
  public static final int design_bottom_sheet_slide_in = 2130771996;
  
  public static final int design_bottom_sheet_slide_out = 2130771997;
  
  public static final int design_snackbar_in = 2130771998;
  
  public static final int design_snackbar_out = 2130771999;
  
  /**
   * The value jumps by seven after design_snackbar_out (2130771999 to 2130772006), and no field in
   * this class holds 2130772000 through 2130772005.
   */
  public static final int fragment_fast_out_extra_slow_in = 2130772006;
  
  /**
   * Blank final that gets 2130772007 in the static block rather than here, so it is not a
   * compile-time constant even though its value is fixed.
   */
  public static final int learning_diagonally_slide_in;
  
  public static final int learning_diagonally_slide_out;
  
  public static final int learning_scale_and_alpha_anim;
  
  /**
   * Set from normeno.words.R.anim rather than from a literal, so its number is whatever that field
   * holds when this class initializes; nothing in this class keeps it apart from the other values.
   */
  public static final int learning_slide_in_left;
  
  /**
   * Literal value that sits between two fields copied from normeno.words.R.anim:
   * learning_slide_in_left above and learning_slide_out_right below.
   */
  public static final int learning_slide_in_right = 2130772011;
  
  public static final int learning_slide_out_left = 2130772012;
  
  public static final int learning_slide_out_right;
  
  public static final int linear_indeterminate_line1_head_interpolator = 2130772014;
  
  public static final int linear_indeterminate_line1_tail_interpolator = 2130772015;
  
  public static final int linear_indeterminate_line2_head_interpolator = 2130772016;
  
  public static final int linear_indeterminate_line2_tail_interpolator = 2130772017;
  
  public static final int m3_bottom_sheet_slide_in = 2130772018;
  
  public static final int m3_bottom_sheet_slide_out = 2130772019;
  
  public static final int m3_motion_fade_enter = 2130772020;
  
  public static final int m3_motion_fade_exit = 2130772021;
  
  public static final int m3_side_sheet_slide_in = 2130772022;
  
  public static final int m3_side_sheet_slide_out = 2130772023;
  
  public static final int mtrl_bottom_sheet_slide_in = 2130772024;
  
  public static final int mtrl_bottom_sheet_slide_out = 2130772025;
  
  public static final int mtrl_card_lowers_interpolator = 2130772026;
  
  public static final int normeno_account_fade_in_100 = 2130772027;
  
  public static final int normeno_account_fade_in_500 = 2130772028;
  
  public static final int normeno_account_fade_in_800 = 2130772029;
  
  public static final int normeno_account_fade_out_100 = 2130772030;
  
  public static final int normeno_account_fade_out_500 = 2130772031;
  
  public static final int normeno_account_shake = 2130772032;
  
  public static final int normeno_account_tick_xlate = 2130772033;
  
  public static final int slide_down_anim = 2130772034;
  
  /**
   * The four slide_in and slide_out fields mix sources. slide_in_left and slide_out_right come
   * from normeno.words.R.anim, while the other two take the literals 2130772037 and 2130772039 in
   * the static block.
   */
  public static final int slide_in_left;
  
  public static final int slide_in_right;
  
  public static final int slide_out_left;
  
  public static final int slide_out_right;
  
  public static final int slide_up_anim = 2130772043;
  
  static {
    // Java runs this block once, when the class is first initialized. Each blank final above must
    // be assigned exactly once here, or the class will not compile.
    learning_diagonally_slide_in = 2130772007;
    learning_diagonally_slide_out = 2130772008;
    learning_scale_and_alpha_anim = 2130772009;
    // The value is copied at this point, and later reads of this field never look at
    // normeno.words.R.anim again.
    learning_slide_in_left = normeno.words.R.anim.learning_slide_in_left;
    learning_slide_out_right = normeno.words.R.anim.learning_slide_out_right;
    slide_in_left = normeno.words.R.anim.slide_in_left;
    slide_in_right = 2130772037;
    slide_out_left = 2130772039;
    slide_out_right = normeno.words.R.anim.slide_out_right;
  }
}
