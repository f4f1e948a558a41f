package normeno.learning.data.remote.dto.account

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName as c_2

@Keep
data class InAppPurchaseCompletionRequest(
    val platform :String,
    @c_2("product_id")
    val productId: String,
    val token:String,
    @c_2("package_name")
    val packageName :String,
)
