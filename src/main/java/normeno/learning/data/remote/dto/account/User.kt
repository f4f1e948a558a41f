package normeno.learning.data.remote.dto.account

import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

/**
 * class for holding a user received from the server
 * @param id id of the user
 * @param email user's email
 * @param name user's name
 */
@Keep
data class User(
    @SerializedName("_id")
    val id:String = "",
    @SerializedName("email")
    val email:String = "",
    @SerializedName("name") val name: String= "",
): Parcelable {
    /**
     * All fields are non-null, so every write stores a real string and the !! reads in
     * createFromParcel hold. The order id, email, name must match there.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(id)
        parcel.writeString(email)
        parcel.writeString(name)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<User> {
        override fun createFromParcel(parcel: Parcel): User {
            return User(
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString()!!
            )
        }

        override fun newArray(size: Int): Array<User?> {
            return arrayOfNulls(size)
        }
    }

}
