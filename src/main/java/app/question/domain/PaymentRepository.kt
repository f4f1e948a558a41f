/*
 * Declares payment operations: synchronous cached user data, suspending user id and crystal store
 * lookups, completion of local and Google payments, and a purchase call that reports through
 * callbacks.
 */
package app.question.domain

import app.api.result.ApiResult
import com.android.billingclient.api.ProductDetails
import normeno.learning.data.remote.dto.account.UserAccountDataItem
import normeno.learning.data.remote.dto.crystal_store.CrystalStorePaymentData
import normeno.learning.presentation.uistates.CrystalStoreUIState

interface PaymentRepository {
    fun getUserData(): UserAccountDataItem?

    suspend fun getUserId(): String?

    suspend fun getCrystalStoreProducts(): CrystalStoreUIState

    suspend fun completeLocalPayment(orderId: String): ApiResult<CrystalStorePaymentData>

    /**
     * Returns nothing; the outcome arrives through goToPaymentStatusPage as a success flag and
     * optional message, and onGooglePayOfferTokenRetrieved receives a nullable ProductDetails and
     * offer token pair.
     */
    suspend fun buySubscriptionOrCrystals(
        productId: String,
        selectedPlanTag: String,
        selectedPaymentMethod: String,
        selectedProductType: String,
        goToPaymentStatusPage: (isSuccess: Boolean, message: String?) -> Unit,
        onGooglePayOfferTokenRetrieved: (offerTokenData: Pair<ProductDetails?, String?>) -> Unit
    )

    suspend fun completeGooglePayment(
        productId: String,
        productType: String,
        productPrice: Double,
        googlePayPurchaseToken: String
    )
}
