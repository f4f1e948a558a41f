/*
 * Pairs the user status with order details under the JSON keys user and order, and parcels both as
 * a Parcelable. Neither field is nullable, so no presence flags are written: the user block comes
 * first and the order block follows directly, and createFromParcel must read them in that same
 * sequence.
 */
package normeno.learning.data.remote.dto.crystal_store

import android.os.Parcel
import android.os.Parcelable

import androidx.annotation.Keep

import com.google.gson.annotations.SerializedName

@Keep
data class InAppSubscriptionResponse(
    @SerializedName("user")
    val userStatusInfo: UserStatusInfo,
    @SerializedName("order")
    val orderDetails: OrderDetails
) : Parcelable {

    override fun describeContents(): Int = 0

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        userStatusInfo.writeToParcel(parcel, flags)
        orderDetails.writeToParcel(parcel, flags)
    }

    companion object CREATOR : Parcelable.Creator<InAppSubscriptionResponse> {
        override fun createFromParcel(parcel: Parcel): InAppSubscriptionResponse {
            return InAppSubscriptionResponse(
                userStatusInfo = UserStatusInfo.CREATOR.createFromParcel(parcel),
                orderDetails = OrderDetails.CREATOR.createFromParcel(parcel)
            )
        }

        override fun newArray(size: Int): Array<InAppSubscriptionResponse?> = arrayOfNulls(size)
    }
}
