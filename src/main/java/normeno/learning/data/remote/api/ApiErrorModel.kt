/*
 * Pairs an error string with a message from a failed remote API response.
 */
package normeno.learning.data.remote.api

import androidx.annotation.Keep

@Keep
data class ApiErrorModel(
    val error: String,
    val message: String
)
