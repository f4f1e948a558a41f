/*
 * Filters broadcasts down to SMS retriever results and forwards them to the single listener set
 * through setOTPListener; setting another replaces it, and setting null makes results be dropped.
 */
package com.normeno.account

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import com.google.android.gms.auth.api.phone.SmsRetriever
import com.google.android.gms.common.api.CommonStatusCodes
import com.google.android.gms.common.api.Status

/** Hands the sign-in screen the SMS that the SMS retriever caught, or tells it the wait ran out. */
class OTPSMSBroadcastReceiver : BroadcastReceiver() {

    interface OtpListener {
        fun onOTPReceived(otp: String?)
        fun onOTPTimeOut()
    }

    private var otpListener: OtpListener? = null

    fun setOTPListener(listener: OtpListener?) {
        otpListener = listener
    }

    override fun onReceive(context: Context, intent: Intent) {
        if (intent.action != SmsRetriever.SMS_RETRIEVED_ACTION) return
        val extras = intent.extras ?: return
        // Missing extras or a status of another type end the call quietly.
        val status = extras.get(SmsRetriever.EXTRA_STATUS) as? Status ?: return
        when (status.statusCode) {
            // The message text may be null, and the listener must cope with that.
            CommonStatusCodes.SUCCESS -> otpListener?.onOTPReceived(extras.getString(SmsRetriever.EXTRA_SMS_MESSAGE))
            // Any other status code is ignored.
            CommonStatusCodes.TIMEOUT -> otpListener?.onOTPTimeOut()
        }
    }
}
