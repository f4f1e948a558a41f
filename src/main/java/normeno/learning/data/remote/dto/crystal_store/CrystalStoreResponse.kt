/*
 * Models the store response parsed by Gson, with the monthly_plans and reward_video keys mapped to
 * two camel-case properties, and parcels it for passing between Android components. Its fields and
 * parcel layout match CrystalStoreDataItem field for field. writeToParcel emits each list as a
 * count followed by that many PaymentPlan blocks, then the reward video and the refer block, and
 * createFromParcel reads them back in that exact sequence.
 */
package normeno.learning.data.remote.dto.crystal_store

import android.os.Parcel
import android.os.Parcelable

import androidx.annotation.Keep

import com.google.gson.annotations.SerializedName

@Keep
data class CrystalStoreResponse(
    @SerializedName("monthly_plans")
    val monthlyPlans: ArrayList<PaymentPlan>,
    val crystals: ArrayList<PaymentPlan>,
    @SerializedName("reward_video")
    val rewardVideo: RewardVideo,
    val refer: Refer,
) : Parcelable {
    override fun describeContents(): Int = 0

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(monthlyPlans.size)
        for (monthlyPlan in monthlyPlans) {
            monthlyPlan.writeToParcel(parcel, flags)
        }
        parcel.writeInt(crystals.size)
        for (crystal in crystals) {
            crystal.writeToParcel(parcel, flags)
        }
        rewardVideo.writeToParcel(parcel, flags)
        refer.writeToParcel(parcel, flags)
    }

    companion object CREATOR : Parcelable.Creator<CrystalStoreResponse> {
        override fun createFromParcel(parcel: Parcel): CrystalStoreResponse {
            // The count sizes the list up front, and a count of zero skips the loop and yields an
            // empty list; reading in any other order than the writer would misalign every later
            // field.
            val monthlyPlansCount = parcel.readInt()
            val monthlyPlans = ArrayList<PaymentPlan>(monthlyPlansCount)
            for (i in 0 until monthlyPlansCount) {
                monthlyPlans.add(PaymentPlan.CREATOR.createFromParcel(parcel))
            }
            
            val crystalsCount = parcel.readInt()
            val crystals = ArrayList<PaymentPlan>(crystalsCount)
            for (i in 0 until crystalsCount) {
                crystals.add(PaymentPlan.CREATOR.createFromParcel(parcel))
            }
            
            return CrystalStoreResponse(
                monthlyPlans = monthlyPlans,
                crystals = crystals,
                rewardVideo = RewardVideo.CREATOR.createFromParcel(parcel),
                refer = Refer.CREATOR.createFromParcel(parcel)
            )
        }

        override fun newArray(size: Int): Array<CrystalStoreResponse?> {
            return arrayOfNulls(size)
        }
    }
}
