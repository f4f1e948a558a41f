/*
 * Carries an order and a user status that may each be absent, and parcels them with an int
 * presence flag before each value. The reader consumes the flags in the same sequence the writer
 * emits them, so the order comes first.
 */
package normeno.learning.data.remote.dto.crystal_store

import android.os.Parcel
import android.os.Parcelable

import androidx.annotation.Keep

import com.google.gson.annotations.SerializedName

@Keep
data class CrystalStoreOrderResponse(
    val order: Order?,
    @SerializedName("user")
    val userStatusInfo: UserStatusInfo?,
) : Parcelable {
    override fun describeContents(): Int = 0

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        // Handle nullable Order
        if (order != null) {
            parcel.writeInt(1) // Non-null marker
            order.writeToParcel(parcel, flags)
        } else {
            parcel.writeInt(0) // Null marker
        }

        // Handle nullable UserStatusInfo
        if (userStatusInfo != null) {
            parcel.writeInt(1) // Non-null marker
            userStatusInfo.writeToParcel(parcel, flags)
        } else {
            parcel.writeInt(0) // Null marker
        }
    }

    companion object CREATOR : Parcelable.Creator<CrystalStoreOrderResponse> {
        override fun createFromParcel(parcel: Parcel): CrystalStoreOrderResponse {
            // Named arguments are evaluated in written order, so the order flag is read before the
            // user flag, and any nonzero flag counts as present; a null order with a user present
            // reads 0, then 1 and the user.
            return CrystalStoreOrderResponse(
                order = if (parcel.readInt() == 0) null else Order.CREATOR.createFromParcel(parcel),
                userStatusInfo = if (parcel.readInt() == 0) null else UserStatusInfo.CREATOR.createFromParcel(parcel)
            )
        }
        override fun newArray(size: Int): Array<CrystalStoreOrderResponse?> = arrayOfNulls(size)
    }
}
