/*
 * Gson maps the can_input_otp JSON field into one required boolean.
 */
package com.normeno.account.model

import com.google.gson.annotations.SerializedName

data class RequestOtpResponse(
    @SerializedName("can_input_otp")
    var canInputOtp: Boolean
)
