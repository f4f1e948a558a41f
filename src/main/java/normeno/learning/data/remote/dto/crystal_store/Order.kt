/*
 * Carries a store order between screens as a Parcelable. writeToParcel writes order id, product
 * id, amount and status in that order, and CREATOR reads them back in the same order, so the two
 * must change together. Null ids and status survive the round trip as null.
 */
package normeno.learning.data.remote.dto.crystal_store

import android.os.Parcel
import android.os.Parcelable

import androidx.annotation.Keep

import com.google.gson.annotations.SerializedName

/** A store order placed for a local payment, with its status once paid. */
@Keep
data class Order(
    @SerializedName("order_id") val orderId: String? = null,
    @SerializedName("product_id") val productId: String? = null,
    val amount: Double = 0.0,
    val status: String? = null
) : Parcelable {
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(orderId)
        parcel.writeString(productId)
        parcel.writeDouble(amount)
        parcel.writeString(status)
    }

    /**
     * 0 means no file descriptors are among the parcelled contents.
     */
    override fun describeContents(): Int = 0

    companion object CREATOR : Parcelable.Creator<Order> {
        override fun createFromParcel(parcel: Parcel): Order {
            return Order(
                parcel.readString(),
                parcel.readString(),
                parcel.readDouble(),
                parcel.readString()
            )
        }

        override fun newArray(size: Int): Array<Order?> = arrayOfNulls(size)
    }
}
