package app.billing

import app.billing.result.BillingClientStateListener
import app.billing.result.acknowledgePurchase
import app.billing.result.consumePurchase
import app.billing.result.queryProductDetails

import com.android.billingclient.api.AcknowledgePurchaseParams
import com.android.billingclient.api.BillingClient
import com.android.billingclient.api.BillingResult
import com.android.billingclient.api.ConsumeParams
import com.android.billingclient.api.ProductDetails
import com.android.billingclient.api.QueryProductDetailsParams

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

object GooglePayHelper {

    /**
     * Selects the product details and offer token where offer priceAmountMicros is minimum
     *
     * @param productDetailsList List of product details to select from
     * @param offerTag The tag to filter offers by
     * @param productType The type of product ("SUBSCRIPTION" or anything else for in-app)
     * @return Pair of selected product details and offer token
     */
    private fun selectCheapestOffer(
        productDetailsList: List<ProductDetails>?,
        offerTag: String, productType: String
    ): Pair<ProductDetails?, String?> {
        val productDetails: ProductDetails?
        var offerToken: String? = null

        // Logic to get the cheapest matching subscription offer and its offer token
        if (productType == "SUBSCRIPTION") {
            val allOffers =
                arrayListOf<Pair<Long, String>>()
            productDetailsList?.forEach { productDetail ->
                productDetail.subscriptionOfferDetails?.forEach { offer ->
                    offer.offerTags.forEach { tag ->
                        if (offerTag == tag) {
                            allOffers.add(
                                Pair(
                                    offer.pricingPhases.pricingPhaseList.minBy { it.priceAmountMicros }.priceAmountMicros,
                                    offer.offerToken
                                )
                            )
                        }
                    }
                }
            }

            // minBy throws NoSuchElementException when no offer carries offerTag. On equal prices
            // the first offer found wins.
            offerToken = allOffers.minBy {
                it.first
            }.second
            // The offer token may come from any entry, but the details are always the first entry
            // of the list.
            productDetails = productDetailsList?.get(0)
        } else {
            productDetails = productDetailsList?.get(0)
        }
        return Pair(productDetails, offerToken)
    }

    /**
     * Acknowledges a subscription purchase with the given token
     *
     * @param billingClient The billing client used for the acknowledgment
     * @param purchaseToken The token from the purchase to acknowledge
     * @param onPurchaseAcknowledged Callback invoked with acknowledgment result (true for success, false for failure)
     */
    suspend fun acknowledgeSubscription(
        billingClient: BillingClient,
        purchaseToken: String,
        onPurchaseAcknowledged: (Boolean) -> Unit
    ) {
        val acknowledgePurchaseParams =
            AcknowledgePurchaseParams.newBuilder().setPurchaseToken(purchaseToken).build()
        val acknowledgePurchaseResult =
            acknowledgePurchase(billingClient, acknowledgePurchaseParams)
        // 0 is BillingResponseCode.OK
        if (acknowledgePurchaseResult.responseCode == 0) {
            onPurchaseAcknowledged(true)
        } else {
            onPurchaseAcknowledged(false)
        }
    }

    /**
     * Consumes a one-time product purchase with the given token
     *
     * @param billingClient The billing client used for the consumption
     * @param purchaseToken The token from the purchase to consume
     * @param onPurchaseConsumed Callback invoked with consumption result (true for success, false for failure)
     */
    suspend fun consumeProductPurchase(
        billingClient: BillingClient,
        purchaseToken: String,
        onPurchaseConsumed: (Boolean) -> Unit
    ) {
        val consumeParams =
            ConsumeParams.newBuilder().setPurchaseToken(purchaseToken).build()
        // Wait for consume
        val consumeResult = consumePurchase(billingClient, consumeParams)
        // Same check as for acknowledgment: only response code 0 counts as success.
        if (consumeResult.billingResult.responseCode == 0) {
            onPurchaseConsumed(true)
        } else {
            onPurchaseConsumed(false)
        }
    }

    /**
     * Queries available product details for the product matching the product type and selects the appropriate offer
     *
     * @param productId The requested product ID (the queried ID is chosen by productType)
     * @param productType The type of product ("SUBSCRIPTION" or anything else for in-app)
     * @param selectedPlanTag The tag to filter offers by when selecting the best option
     * @return Pair of selected product details and offer token, or null values if not available
     */
    suspend fun getOfferTokenFromProductList(
        productId: String,
        productType: String,
        selectedPlanTag: String, billingClient: BillingClient
    ): Pair<ProductDetails?, String?> {
        val productList = arrayListOf<String>()
        productList.add(productId)
        val queryProductDetailsParams =
            QueryProductDetailsParams.newBuilder().setProductList(
                listOf(
                    QueryProductDetailsParams.Product.newBuilder()
                        .setProductId(if (productType == "SUBSCRIPTION") "premium_access" else "crystals50")
                        .setProductType(
                            if (productType == "SUBSCRIPTION")
                                "subs"
                            else
                                "inapp"
                        )
                        .build()
                )
            ).build()

        var productDetails = null
        var offerToken = null
        val productDetailsResult =
            withContext(Dispatchers.IO) {
            queryProductDetails(
                billingClient,
                queryProductDetailsParams
            )
        }

        val productList1 = productDetailsResult.productDetailsList

        // process returned productDetailsList
        return if (!productList1.isNullOrEmpty()) {
            selectCheapestOffer(productList1, selectedPlanTag, productType)
        } else {
            Pair(productDetails, offerToken)
        }
    }

    /**
     * Starts the payment process using Google Play Billing
     * Connects to the billing client and queries for product details when connection is established
     *
     * @param productId The ID of the product to purchase
     * @param billingClient The BillingClient instance to use for the transaction
     * @param selectedPlanTag The tag to filter offers by when selecting the best option
     * @param productType The type of product ("SUBSCRIPTION" or anything else for in-app)
     * @param onOfferTokenRetrieved Callback with retrieved product details and offer token
     */
    suspend fun startPaymentThroughGooglePay(
        productId: String,
        billingClient: BillingClient,
        selectedPlanTag: String,
        productType: String, onOfferTokenRetrieved: (Pair<ProductDetails?, String?>) -> Unit
    ) {
        // connect
        billingClient.startConnection(object : BillingClientStateListener {
            // The setup result is delivered through this listener, not as a return value of
            // startConnection.
            override fun onBillingSetupFinished(billingResult: BillingResult) {
                val responseCode = billingResult.responseCode

                // For any non-zero setup result, onOfferTokenRetrieved is never called.
                if (responseCode == 0) {
                    // onBillingSetupFinished is not a suspend function, so the suspending query
                    // has to be started from launch.
                    GlobalScope.launch {
                        // now get product details from the Play Store
                        val response = getOfferTokenFromProductList(
                            productId,
                            productType,
                            selectedPlanTag, billingClient
                        )
                        onOfferTokenRetrieved(response)
                    }
                }
            }

            override fun onBillingServiceDisconnected() {
            }
        })
    }
}
