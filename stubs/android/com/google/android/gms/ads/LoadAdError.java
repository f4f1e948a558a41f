package com.google.android.gms.ads;

/** Stand-in for Google Mobile Ads' load error. */
public final class LoadAdError {

    /** The ad network's "no fill" code. */
    public static final int ERROR_CODE_NO_FILL = 3;

    private final int code;
    private final String message;

    public LoadAdError(int code, String message) {
        this.code = code;
        this.message = message;
    }

    public int getCode() {
        return code;
    }

    public String getMessage() {
        return message;
    }

    /** No ad network answered, so there is no response to describe. */
    public Object getResponseInfo() {
        return null;
    }

    /** The stand-in's errors have no underlying cause. */
    public AdError getCause() {
        return null;
    }

    public String getDomain() {
        return "com.google.android.gms.ads";
    }

    @Override
    public String toString() {
        return "LoadAdError(code=" + code + ", message=" + message + ")";
    }
}
