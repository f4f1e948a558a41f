/*
 * Pairs an on/off flag with a Long remainder time value.
 */
package normeno.learning.data.remote.dto.account

import androidx.annotation.Keep

@Keep
data class DailyRemainder(
    val isEnable: Boolean,
    val remainderTime: Long
)
