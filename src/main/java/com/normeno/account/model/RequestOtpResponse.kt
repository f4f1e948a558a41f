package com.normeno.account.model

import uf.c_2

/**
 * canInputOtp has no default, so every construction must supply it.
 */
data class RequestOtpResponse(
    @c_2("can_input_otp")
    var canInputOtp: Boolean
)
