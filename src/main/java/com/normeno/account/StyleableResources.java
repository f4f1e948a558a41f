package com.normeno.account;

/** Styleable of the account success view, as aapt numbers it. */
public final class StyleableResources {
    public static final int[] NormenoSuccessView = normeno.words.R.styleable.NormenoSuccessView;
    public static final int NormenoSuccessView_normeno_success_diameter = normeno.words.R.styleable.NormenoSuccessView_normeno_success_diameter;
}
