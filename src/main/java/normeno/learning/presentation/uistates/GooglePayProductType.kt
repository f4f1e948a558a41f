/*
 * Distinguishes subscription products from in-app products as two enum constants.
 */
package normeno.learning.presentation.uistates

import androidx.annotation.Keep

@Keep
enum class GooglePayProductType {
    SUBSCRIPTION,
    IN_APP_PRODUCT
}
