/*
 * Carries the order record of a purchase between screens as a Parcelable. The three strings are
 * written and read back in one order (id, sub product id, order id), so writeToParcel and CREATOR
 * must change together.
 */
package normeno.learning.data.remote.dto.crystal_store

import android.os.Parcel
import android.os.Parcelable

import androidx.annotation.Keep

import com.google.gson.annotations.SerializedName

/** The order a completed in-app purchase was recorded under. */
@Keep
data class OrderDetails(
    val id: String = "",
    @SerializedName("sub_product_id") val subProductId: String = "",
    @SerializedName("order_id") val orderId: String = ""
) : Parcelable {
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(id)
        parcel.writeString(subProductId)
        parcel.writeString(orderId)
    }

    override fun describeContents(): Int = 0

    companion object CREATOR : Parcelable.Creator<OrderDetails> {
        override fun createFromParcel(parcel: Parcel): OrderDetails {
            // Each null read becomes an empty string, matching the constructor defaults, so the
            // non-null fields never receive null; for example, a parcel holding null for orderId
            // yields an orderId of "".
            return OrderDetails(
                parcel.readString() ?: "",
                parcel.readString() ?: "",
                parcel.readString() ?: ""
            )
        }

        override fun newArray(size: Int): Array<OrderDetails?> = arrayOfNulls(size)
    }
}
