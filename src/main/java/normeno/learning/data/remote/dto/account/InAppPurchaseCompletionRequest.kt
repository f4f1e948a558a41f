/*
 * Request body holding the platform, product id, purchase token and package name; Gson writes two
 * fields under snake_case keys.
 */
package normeno.learning.data.remote.dto.account

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
data class InAppPurchaseCompletionRequest(
    val platform :String,
    @SerializedName("product_id")
    val productId: String,
    val token:String,
    @SerializedName("package_name")
    val packageName :String,
)
