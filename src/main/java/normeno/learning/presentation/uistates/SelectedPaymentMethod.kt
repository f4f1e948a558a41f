/*
 * Names the two payment choices: local payment or Google Pay.
 */
package normeno.learning.presentation.uistates

import androidx.annotation.Keep

@Keep
enum class SelectedPaymentMethod {
    LOCAL_PAY,
    GOOGLE_PAY
}
