/*
 * Theme attribute ids copied from normeno.words.R.attr; they name slots rather than colours, so
 * the colour comes from resolving one against the current theme. Their names match ColorResources
 * fields, yet the numbers differ.
 */
package com.normeno.account;

/** Theme attributes of the account screens, as aapt numbers them. */
public final class AttrResources {
    public static final int normenoAccountColorPrimary = normeno.words.R.attr.normenoAccountColorPrimary;
    public static final int normenoAccountDefaultPinEditTextColor = normeno.words.R.attr.normenoAccountDefaultPinEditTextColor;
    public static final int normenoAccountDefaultPinEditTextColorError = normeno.words.R.attr.normenoAccountDefaultPinEditTextColorError;
    public static final int normenoAccountMainTextColorLight = normeno.words.R.attr.normenoAccountMainTextColorLight;
}
