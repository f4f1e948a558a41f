package com.google.android.gms.ads;

/** Stand-in for Google Mobile Ads' banner listener. */
public abstract class AdListener {

    public void onAdLoaded() {
    }

    public void onAdFailedToLoad(LoadAdError loadAdError) {
    }
}
