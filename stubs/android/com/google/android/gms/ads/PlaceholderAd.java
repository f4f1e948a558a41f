package com.google.android.gms.ads;

import android.app.Activity;
import android.app.Dialog;
import android.graphics.Color;
import android.view.View;

/**
 * Stand-in's own (no such class in Google Mobile Ads): the plain placeholder a loaded full-screen ad
 * (app open, rewarded) shows over the activity in place of the ad network's creative. Showing it reports
 * the ad shown, closing it reports it dismissed, as the real SDK does.
 */
public final class PlaceholderAd {

    private PlaceholderAd() {
    }

    public static void show(Activity activity, FullScreenContentCallback callback) {
        Dialog dialog = new Dialog(activity, android.R.style.Theme_Black_NoTitleBar_Fullscreen);
        dialog.setOwnerActivity(activity);
        View placeholder = new View(activity);
        placeholder.setBackgroundColor(Color.GRAY);
        dialog.setContentView(placeholder);
        dialog.setOnDismissListener(d -> {
            if (callback != null) callback.onAdDismissedFullScreenContent();
        });
        dialog.show();
        if (callback != null) callback.onAdShowedFullScreenContent();
    }
}
