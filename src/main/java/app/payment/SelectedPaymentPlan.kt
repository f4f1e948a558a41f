package app.payment

import uf.c_2

/**
 * Prices and percentage default to 0; text fields default to null.
 */
data class SelectedPaymentPlan(
    val id: String? = null,
    val title: String? = null,
    val productType: String? = null,
    @c_2(value = "original_price") val originalPrice: Int = 0,
    @c_2(value = "discounted_price") val discountedPrice: Int = 0,
    @c_2(value = "discount_percentage") val discountPercentage: Int = 0, //discount percentage
    val validity: String? = null
)
