/*
 * Holds integer ids for animator resources as public static final int fields. The 37 values run
 * without a break from 2130837506 to 2130837542, one higher per field in declaration order. Two
 * fields, learn_card_flip_out and learning_card_flip_in, are blank finals set in the static block,
 * and all the others are compile-time constants.
 */
package app.resources;

public final class AnimatorRes {
  public static final int core_card_flip_in = 2130837506;
  
  public static final int core_card_flip_out = 2130837507;
  
  public static final int design_appbar_state_list_animator = 2130837508;
  
  public static final int design_fab_hide_motion_spec = 2130837509;
  
  public static final int design_fab_show_motion_spec = 2130837510;
  
  public static final int fragment_close_enter = 2130837511;
  
  public static final int fragment_close_exit = 2130837512;
  
  public static final int fragment_fade_enter = 2130837513;
  
  public static final int fragment_fade_exit = 2130837514;
  
  public static final int fragment_open_enter = 2130837515;
  
  public static final int fragment_open_exit = 2130837516;
  
  /**
   * Blank final given 2130837517 in the static block. Together with learning_card_flip_in
   * (2130837518), it fills the step between fragment_open_exit (2130837516) and
   * m3_btn_elevated_btn_state_list_anim (2130837519).
   */
  public static final int learn_card_flip_out;
  
  public static final int learning_card_flip_in;
  
  public static final int m3_btn_elevated_btn_state_list_anim = 2130837519;
  
  public static final int m3_btn_state_list_anim = 2130837520;
  
  public static final int m3_card_elevated_state_list_anim = 2130837521;
  
  public static final int m3_card_state_list_anim = 2130837522;
  
  public static final int m3_chip_state_list_anim = 2130837523;
  
  public static final int m3_elevated_chip_state_list_anim = 2130837524;
  
  public static final int m3_extended_fab_change_size_collapse_motion_spec = 2130837525;
  
  public static final int m3_extended_fab_change_size_expand_motion_spec = 2130837526;
  
  public static final int m3_extended_fab_hide_motion_spec = 2130837527;
  
  public static final int m3_extended_fab_show_motion_spec = 2130837528;
  
  public static final int m3_extended_fab_state_list_animator = 2130837529;
  
  public static final int mtrl_btn_state_list_anim = 2130837530;
  
  public static final int mtrl_btn_unelevated_state_list_anim = 2130837531;
  
  public static final int mtrl_card_state_list_anim = 2130837532;
  
  public static final int mtrl_chip_state_list_anim = 2130837533;
  
  public static final int mtrl_extended_fab_change_size_collapse_motion_spec = 2130837534;
  
  public static final int mtrl_extended_fab_change_size_expand_motion_spec = 2130837535;
  
  public static final int mtrl_extended_fab_hide_motion_spec = 2130837536;
  
  public static final int mtrl_extended_fab_show_motion_spec = 2130837537;
  
  public static final int mtrl_extended_fab_state_list_animator = 2130837538;
  
  public static final int mtrl_fab_hide_motion_spec = 2130837539;
  
  public static final int mtrl_fab_show_motion_spec = 2130837540;
  
  public static final int mtrl_fab_transformation_sheet_collapse_spec = 2130837541;
  
  /**
   * Last and highest value here: 2130837542 is 36 more than core_card_flip_in's 2130837506, one
   * for each field in between.
   */
  public static final int mtrl_fab_transformation_sheet_expand_spec = 2130837542;
  
  static {
    // Both assignments run once at class initialization. Because these fields are not constant
    // expressions, callers read them from this class at run time rather than having them inlined.
    learn_card_flip_out = 2130837517;
    learning_card_flip_in = 2130837518;
  }
}
