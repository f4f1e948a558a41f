package com.normeno.account;

/** Colours of the account camera screens, as aapt numbers them. */
public final class AppColors {
    public static final int normenoAccountCameraTransBlackColor = normeno.words.R.color.normenoAccountCameraTransBlackColor;
    public static final int normenoAccountSolidWhite = normeno.words.R.color.normenoAccountSolidWhite;
}
