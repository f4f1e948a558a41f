/*
 * Gson maps two JSON booleans about skipping the phone step; both default to false.
 */
package com.normeno.account.model

import com.google.gson.annotations.SerializedName

data class SkipPhoneModel(
    @SerializedName("can_skip_phone")
    var canSkipPhone: Boolean = false,

    @SerializedName("skip_phone")
    var skipPhone: Boolean = false
)
