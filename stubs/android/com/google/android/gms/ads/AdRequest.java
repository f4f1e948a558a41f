package com.google.android.gms.ads;

/** Stand-in for Google Mobile Ads' ad request (no ad network is reachable here). */
public final class AdRequest {

    private AdRequest() {
    }

    /** No ad network knows this device, so it is never registered as a test device. */
    public boolean isTestDevice(android.content.Context context) {
        return false;
    }

    public static final class Builder {
        public AdRequest build() {
            return new AdRequest();
        }
    }
}
