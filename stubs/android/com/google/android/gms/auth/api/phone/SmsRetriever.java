package com.google.android.gms.auth.api.phone;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.google.android.gms.common.api.CommonStatusCodes;
import com.google.android.gms.common.api.Status;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

/**
 * Stand-in for Play services' SMS retriever (not rebuilt here). Starting it always succeeds; an
 * SMS "arrives" when a test or the start command calls {@link #deliver}, which broadcasts it the
 * way the real retriever does.
 */
public final class SmsRetriever {

    public static final String SMS_RETRIEVED_ACTION = "com.google.android.gms.auth.api.phone.SMS_RETRIEVED";
    public static final String EXTRA_STATUS = "com.google.android.gms.auth.api.phone.EXTRA_STATUS";
    public static final String EXTRA_SMS_MESSAGE = "com.google.android.gms.auth.api.phone.EXTRA_SMS_MESSAGE";

    private SmsRetriever() {
    }

    public static SmsRetrieverClient getClient(Context context) {
        return new SmsRetrieverClient();
    }

    /** Broadcasts an SMS with this text to the app's registered retriever receivers. */
    public static void deliver(Context context, String message) {
        Bundle extras = new Bundle();
        extras.putParcelable(EXTRA_STATUS, new Status(CommonStatusCodes.SUCCESS));
        extras.putString(EXTRA_SMS_MESSAGE, message);
        context.sendBroadcast(new Intent(SMS_RETRIEVED_ACTION).putExtras(extras));
    }

    public static class SmsRetrieverClient {
        public Task<Void> startSmsRetriever() {
            return Tasks.forResult(null);
        }
    }
}
