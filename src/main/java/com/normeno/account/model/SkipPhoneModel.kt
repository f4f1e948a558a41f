package com.normeno.account.model

import uf.c_2

/**
 * Both flags default to false, so neither applies unless set.
 */
data class SkipPhoneModel(
    @c_2("can_skip_phone")
    var canSkipPhone: Boolean = false,

    @c_2("skip_phone")
    var skipPhone: Boolean = false
)
