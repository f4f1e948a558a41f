package com.normeno.account;

/** Styles of the account screens, as aapt numbers them. */
public final class StyleRes {
    public static final int AccountKitTheme_Default = normeno.words.R.style.AccountKitTheme_Default;
}
