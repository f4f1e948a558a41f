package com.facebook;

import android.content.Context;

/**
 * Stand-in for the Facebook SDK entry point (the SDK is not rebuilt here). It only remembers that
 * it was initialised, and which Facebook identity a test or the start command chose.
 */
public final class FacebookSdk {

    private static volatile boolean initialized;

    private FacebookSdk() {
    }

    public static void sdkInitialize(Context context) {
        initialized = true;
    }

    public static boolean isInitialized() {
        return initialized;
    }
}
