/*
 * Plain holder of payment result values; every field has a default, so any may be omitted.
 */
package normeno.learning.data.remote.dto.crystal_store

import androidx.annotation.Keep

@Keep
data class CrystalStorePaymentData(
    val paidAmount: Int = 0,
    val updatedCrystalBalance: Int = 0,
    val subscriptionValidity: String? = null,
)
