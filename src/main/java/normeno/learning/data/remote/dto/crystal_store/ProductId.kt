package normeno.learning.data.remote.dto.crystal_store

import androidx.annotation.Keep

import com.google.gson.annotations.SerializedName

/** The body of a store order: the product being bought. */
@Keep
data class ProductId(@SerializedName("product_id") val productId: String)
