/*
 * Wraps ApiService calls for store products, purchase orders, local payment order status and
 * in-app subscription status and completion, passing the caller's token to each. Four of these
 * calls go through ApiHelper.handleApi and come back as an ApiResult; the order call instead runs
 * on the IO dispatcher and returns a nullable body.
 */
package app.remote

import app.api.result.ApiHelper
import app.api.result.ApiResult
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import network.ApiService
import normeno.learning.data.remote.dto.account.InAppPurchaseCompletionRequest
import normeno.learning.data.remote.dto.crystal_store.CrystalStoreOrderResponse
import normeno.learning.data.remote.dto.crystal_store.CrystalStoreResponse
import normeno.learning.data.remote.dto.crystal_store.InAppSubscriptionResponse
import normeno.learning.data.remote.dto.crystal_store.ProductId

class RemoteCrystalStoreDataSource(
    private val apiService: ApiService,
) {

    suspend fun getCrystalStoreProducts(token: String): ApiResult<CrystalStoreResponse> = ApiHelper.handleApi {
        apiService.getCrystalStoreProducts(token)
    }

    /**
     * Failure here shows only as null: a null response, a non-success status or a successful
     * response with an empty body all give null. Exceptions from the call are not caught, so they
     * reach the caller.
     */
    suspend fun buySubscriptionOrCrystals(token: String, product: ProductId): CrystalStoreOrderResponse? = withContext(Dispatchers.IO) {
        val response = apiService.buySubscriptionOrCrystals(token, product)
        if (response != null && response.isSuccessful) {
            response.body()
        } else {
            null
        }
    }

    /**
     * The API takes the token first, so these two arguments are passed in the reverse of this
     * method's parameter order.
     */
    suspend fun getLocalPaymentOrderStatus(orderID: String, token: String): ApiResult<CrystalStoreOrderResponse> = ApiHelper.handleApi {
        apiService.getLocalPaymentOrderStatus(token, orderID)
    }

    suspend fun getInAppSubscriptionDetails(productId: String, token: String): ApiResult<InAppSubscriptionResponse>  = ApiHelper.handleApi {
        apiService.getSubscriptionStatus(token, productId)
    }
    suspend fun completeInAppPurchaseRequest(inAppObj: InAppPurchaseCompletionRequest, token: String): ApiResult<InAppSubscriptionResponse> = ApiHelper.handleApi {
        apiService.completeInAppPurchase(token, inAppObj)
    }

    companion object
}
