package normeno.learning.data.remote.dto.account

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName as c_2

@Keep
data class ReferralModel (
    @c_2("link")
    val link: String,
    @c_2("info")
    val info: String,
    @c_2("shareText")
    val shareText: String,
)
