/*
 * Holds a product details query's BillingResult and its possibly null list of details.
 */
package app.billing.result

import com.android.billingclient.api.BillingResult
import com.android.billingclient.api.ProductDetails

data class ProductDetailsResult(
    val billingResult: BillingResult,
    val productDetailsList: MutableList<ProductDetails>?
)
