/*
 * Enum of six error states; @Keep preserves it through code shrinking.
 */
package normeno.learning.domain.utils

import androidx.annotation.Keep

@Keep
enum class AppErrorState {
    DO_NOTHING,
    NO_ERROR,
    UNLOCK_FAILED,
    AUTH_ERROR,
    NO_INTERNET_ERROR,
    SOMETHING_WENT_WRONG_ERROR
}
