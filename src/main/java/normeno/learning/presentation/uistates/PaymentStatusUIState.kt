/*
 * Payment result state starting at Loading with EmptyContent; its loader and paymentStatus are
 * var, reassignable without copy.
 */
package normeno.learning.presentation.uistates

import androidx.annotation.Keep
import app.answer.domain.ContentState

@Keep
data class PaymentStatusUIState(
    var loader: Loader = Loader.Loading,
    val errorMessage: String = "",
    val paidAmount: Int = 0,
    val crystalBalance: Int = 0,
    val subscriptionValidity: String? = null,
    var paymentStatus: ContentState = ContentState.EmptyContent
)
