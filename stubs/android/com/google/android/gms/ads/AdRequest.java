// Stand-in for com.google.android.gms.ads.AdRequest: an empty request handed to the AdView stand-in.
package com.google.android.gms.ads;

public class AdRequest {
    private AdRequest() {
    }

    public static class Builder {
        public AdRequest build() {
            return new AdRequest();
        }
    }
}
