/*
 * Dimension ids copied from normeno.words.R.dimen; Resources.getDimensionPixelSize turns one into
 * pixels for the device's density.
 */
package com.normeno.account;

/** Dimensions of the account views, as aapt numbers them. */
public final class DimenResources {
    public static final int normeno_account_big_image_round_corner_radius = normeno.words.R.dimen.normeno_account_big_image_round_corner_radius;
    public static final int normeno_account_circle_progress_width = normeno.words.R.dimen.normeno_account_circle_progress_width;
    public static final int normeno_account_existing_image_radius = normeno.words.R.dimen.normeno_account_existing_image_radius;
}
