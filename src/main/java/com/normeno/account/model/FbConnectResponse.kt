/*
 * Gson maps a name and an image string, both defaulting empty.
 */
package com.normeno.account.model

import com.google.gson.annotations.SerializedName

data class FbConnectResponse(
    @SerializedName("name")
    var name: String = "",

    @SerializedName("image")
    var image: String = "",
)
