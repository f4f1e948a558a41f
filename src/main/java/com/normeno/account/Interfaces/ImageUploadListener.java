package com.normeno.account.Interfaces;

/** Progress and outcome of a profile photo upload. */
public interface ImageUploadListener {
    void onProgressUpdate(int percentage);

    void uploadFailed();

    void uploaded(String response);
}
