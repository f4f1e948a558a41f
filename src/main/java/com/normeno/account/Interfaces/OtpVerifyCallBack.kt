/*
 * Callback for an OTP verification outcome: success with a request token and an input flag, error,
 * or failure.
 */
package com.normeno.account.Interfaces

interface OtpVerifyCallBack {
    fun onSuccess(otpRequestToken: String?, canInputOtp: Boolean?)
    fun onError()
    fun onFailure()
}
