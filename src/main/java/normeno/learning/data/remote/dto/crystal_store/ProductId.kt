package normeno.learning.data.remote.dto.crystal_store

import androidx.annotation.Keep

import com.google.gson.annotations.SerializedName as c_2

/** The body of a store order: the product being bought. */
@Keep
data class ProductId(@c_2("product_id") val productId: String)
