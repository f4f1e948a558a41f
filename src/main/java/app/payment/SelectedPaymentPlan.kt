/*
 * Holds a chosen payment plan's id, title, product type, prices, discount and validity for JSON
 * mapping with Gson.
 */
package app.payment

import com.google.gson.annotations.SerializedName

data class SelectedPaymentPlan(
    val id: String? = null,
    val title: String? = null,
    val productType: String? = null,
    @SerializedName(value = "original_price") val originalPrice: Int = 0,
    @SerializedName(value = "discounted_price") val discountedPrice: Int = 0,
    @SerializedName(value = "discount_percentage") val discountPercentage: Int = 0, //discount percentage
    val validity: String? = null
)
