package com.normeno.account.model

import uf.c_2

/**
 * Both fields default to empty strings, so construction needs no arguments.
 */
data class FbConnectResponse(
    @c_2("name")
    var name: String = "",

    @c_2("image")
    var image: String = "",
)
