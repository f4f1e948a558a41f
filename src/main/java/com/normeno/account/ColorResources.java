/*
 * Colour ids copied from normeno.words.R.color; a colour lookup on a Context turns one into its
 * ARGB value.
 */
package com.normeno.account;

/** Colours of the account screens, as aapt numbers them. */
public final class ColorResources {
    /**
     * Shares its name with an AttrResources field, but this is a colour id, not an attribute, so
     * the two are not interchangeable.
     */
    public static final int normenoAccountDefaultPinEditTextColor = normeno.words.R.color.normenoAccountDefaultPinEditTextColor;
    public static final int normenoAccountDefaultPinEditTextColorError = normeno.words.R.color.normenoAccountDefaultPinEditTextColorError;
    public static final int normenoAccountMainTextColorLight = normeno.words.R.color.normenoAccountMainTextColorLight;
    /**
     * Copies the same R entry as AppColors.normenoAccountSolidWhite, so the two fields hold equal
     * numbers.
     */
    public static final int normenoAccountSolidWhite = normeno.words.R.color.normenoAccountSolidWhite;
    public static final int normenoAccountWarningColor2 = normeno.words.R.color.normenoAccountWarningColor2;
    public static final int normeno_account_light_blue = normeno.words.R.color.normeno_account_light_blue;
    public static final int ridmikAccountBlack0E0E2C = normeno.words.R.color.ridmikAccountBlack0E0E2C;
}
