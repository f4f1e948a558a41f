package com.google.android.gms.ads;

/** Stand-in for Google Mobile Ads' error passed when full-screen content fails to show. */
public class AdError {
}
