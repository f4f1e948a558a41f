/*
 * Shared constants for the account package: a result key string and a default photo size.
 */
package com.normeno.account

internal object AccountConstants {
    val RESULT = "result"
    // in pixel
    val PHOTO_DEFAULT_SIZE_PX = 640
}
