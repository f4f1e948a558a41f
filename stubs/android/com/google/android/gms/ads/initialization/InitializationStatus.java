package com.google.android.gms.ads.initialization;

/** Stand-in for Google Mobile Ads' initialisation status. */
public final class InitializationStatus {
}
