package com.google.android.gms.auth.api.identity;

import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;

import com.google.android.gms.common.api.ApiException;
import com.google.android.gms.common.api.CommonStatusCodes;
import com.google.android.gms.common.api.Status;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

/**
 * Stand-in for the One Tap client. beginSignIn answers with an account-picker intent when an
 * account is chosen (see {@link Identity#setStandInAccount}), and fails as "no account" otherwise;
 * the picker's result carries the chosen account's credential.
 */
public class SignInClient {

    public static final String ACTION_PICK = "com.google.android.gms.auth.api.identity.STAND_IN_PICK";
    static final String EXTRA_ID = "id";
    static final String EXTRA_ID_TOKEN = "id_token";

    private final Context context;

    SignInClient(Context context) {
        this.context = context;
    }

    public Task<BeginSignInResult> beginSignIn(BeginSignInRequest request) {
        if (Identity.standInId == null) {
            return Tasks.forException(new ApiException(new Status(CommonStatusCodes.CANCELED, "no Google account on this device")));
        }
        Intent pick = new Intent(ACTION_PICK).putExtra(EXTRA_ID, Identity.standInId).putExtra(EXTRA_ID_TOKEN, Identity.standInIdToken);
        return Tasks.forResult(new BeginSignInResult(PendingIntent.getActivity(context, 0, pick,
                PendingIntent.FLAG_IMMUTABLE | PendingIntent.FLAG_UPDATE_CURRENT)));
    }

    /** The credential in a picker result: the picker hands back the intent it was started with. */
    public SignInCredential getSignInCredentialFromIntent(Intent data) throws ApiException {
        if (data == null || data.getStringExtra(EXTRA_ID) == null) {
            throw new ApiException(new Status(CommonStatusCodes.CANCELED));
        }
        return new SignInCredential(data.getStringExtra(EXTRA_ID), data.getStringExtra(EXTRA_ID_TOKEN), null);
    }
}
