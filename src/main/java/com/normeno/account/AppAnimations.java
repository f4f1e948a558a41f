package com.normeno.account;

/** Animations of the account screens, as aapt numbers them. */
public final class AppAnimations {
    public static final int normeno_account_fade_in_100 = normeno.words.R.anim.normeno_account_fade_in_100;
}
