/*
 * Holds integer ids for font resources; the nine values run from 2131296256 to 2131296264, one per
 * field, with learning_icon's 2131296260 set in the static block between icon and regular.
 */
package app.resources;

public final class FontRes {
  public static final int bold = 2131296256;
  
  public static final int file_dictionary_icomoon = 2131296257;
  
  public static final int file_learning_icon = 2131296258;
  
  public static final int icon = 2131296259;
  
  public static final int learning_icon;
  
  public static final int regular = 2131296261;
  
  public static final int normeno_account_font_bold = 2131296262;
  
  public static final int normeno_account_font_primary = 2131296263;
  
  public static final int roboto_medium_numbers = 2131296264;
  
  static {
    learning_icon = 2131296260;
  }
}
