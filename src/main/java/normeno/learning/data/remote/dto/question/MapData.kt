/*
 * Holds the offset, scale, light and dark gradient colours and trajectory for a map, read from
 * JSON by Gson and moved between Android components as a Parcelable. The private constructor reads
 * fields in exactly the order writeToParcel writes them, with Trajectory's own data last. equals
 * and hashCode are written by hand so the arrays count by content.
 */
package normeno.learning.data.remote.dto.question

import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.Keep
import normeno.learning.presentation.ui.components.game_progress.Trajectory
import com.google.gson.annotations.SerializedName

@Keep
data class MapData(
    @SerializedName("dx") val dx : Float = 0f,
    @SerializedName("dy") val dy : Float = 0f,
    @SerializedName("scale") val scaleNullable: Float? = DEFAULT_SCALE,
    @SerializedName("gradient") val gradient : Array<String>? = null,
    @SerializedName("gradient_dark") val gradientDark : Array<String>? = null,
    @SerializedName("trajectory") val trajectory: Trajectory
): Parcelable {

    /**
     * When scale is absent or null, this falls back to DEFAULT_SCALE, so callers always get a
     * Float.
     */
    val scale get() = scaleNullable ?: DEFAULT_SCALE

    private constructor(parcel: Parcel) : this(
        parcel.readFloat(),
        parcel.readFloat(),
        if (parcel.readInt() == 0) {
            null
        } else {
            parcel.readFloat()
        },
        parcel.createStringArray(),
        parcel.createStringArray(),
        Trajectory.CREATOR.createFromParcel(parcel)
    )

    // Arrays are compared by content, not by reference
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (javaClass != other?.javaClass) return false

        other as MapData

        if (dx != other.dx) return false
        if (dy != other.dy) return false
        // This compares the raw nullable value, so one instance with null and one with 2f are
        // unequal even though both report scale 2f.
        if (scaleNullable != other.scaleNullable) return false
        if (gradient != null) {
            if (other.gradient == null) return false
            if (!gradient.contentEquals(other.gradient)) return false
        } else if (other.gradient != null) return false
        if (gradientDark != null) {
            if (other.gradientDark == null) return false
            if (!gradientDark.contentEquals(other.gradientDark)) return false
        } else if (other.gradientDark != null) return false
        if (trajectory != other.trajectory) return false

        return true
    }

    override fun hashCode(): Int {
        // Each field is folded in as 31 * result + hash, using contentHashCode for the arrays so
        // that objects which equals accepts always hash alike.
        var result = dx.hashCode()
        result = 31 * result + dy.hashCode()
        result = 31 * result + (scaleNullable?.hashCode() ?: 0)
        result = 31 * result + (gradient?.contentHashCode() ?: 0)
        result = 31 * result + (gradientDark?.contentHashCode() ?: 0)
        result = 31 * result + trajectory.hashCode()
        return result
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeFloat(dx)
        parcel.writeFloat(dy)
        // A Float? cannot be written directly, so a 0 or 1 marker goes first and the float follows
        // only when present.
        if (scaleNullable == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeFloat(scaleNullable)
        }
        parcel.writeStringArray(gradient)
        parcel.writeStringArray(gradientDark)
        trajectory.writeToParcel(parcel, flags)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<MapData> {
        override fun createFromParcel(parcel: Parcel): MapData {
            return MapData(parcel)
        }

        override fun newArray(size: Int): Array<MapData?> {
            return arrayOfNulls(size)
        }

        /**
         * Used both as the constructor default and as the fallback for a null scale.
         */
        const val DEFAULT_SCALE = 2f
    }
}
