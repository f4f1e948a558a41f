package normeno.learning.data.remote.dto.crystal_store

import android.os.Parcel
import android.os.Parcelable

import androidx.annotation.Keep

import com.google.gson.annotations.SerializedName

/** A store plan: a monthly subscription or a crystal pack. */
@Keep
data class PaymentPlan(
    @SerializedName("_id") val id: String = "",
    val title: String = "",
    @SerializedName("android_product") val androidProduct: String = "",
    val price: Int = 0,
    @SerializedName("compare_at_price") val compareAtPrice: Int = 0,
    val unit: Int = 0,
    @SerializedName("is_selected") var isSelected: Boolean = false
) : Parcelable {
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(id)
        parcel.writeString(title)
        parcel.writeString(androidProduct)
        parcel.writeInt(price)
        parcel.writeInt(compareAtPrice)
        parcel.writeInt(unit)
        parcel.writeInt(if (isSelected) 1 else 0)
    }

    override fun describeContents(): Int = 0

    companion object CREATOR : Parcelable.Creator<PaymentPlan> {
        override fun createFromParcel(parcel: Parcel): PaymentPlan {
            return PaymentPlan(
                parcel.readString() ?: "",
                parcel.readString() ?: "",
                parcel.readString() ?: "",
                parcel.readInt(),
                parcel.readInt(),
                parcel.readInt(),
                parcel.readInt() != 0
            )
        }

        override fun newArray(size: Int): Array<PaymentPlan?> = arrayOfNulls(size)
    }
}
