/*
 * Pairs a Loader with an AppErrorState and makes the pair Parcelable, writing the loader as a
 * nested Parcelable and the error by its name, then reading both back in that order.
 */
package normeno.learning.presentation.uistates

import android.os.Parcel
import android.os.Parcelable

import androidx.annotation.Keep

import normeno.learning.domain.utils.AppErrorState

@Keep
data class ChapterStarterLoaderUIState(
    val loader: Loader = Loader.Idle,
    val appErrorState: AppErrorState,
) : Parcelable {
    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeParcelable(loader, flags)
        // The name is turned back by AppErrorState.valueOf, so renaming a constant breaks parcels
        // written earlier.
        dest.writeString(appErrorState.name)
    }

    // Parcelable creator
    companion object CREATOR : Parcelable.Creator<ChapterStarterLoaderUIState> {
        override fun createFromParcel(parcel: Parcel): ChapterStarterLoaderUIState {
            // Both reads use !!, so a null loader or missing name throws rather than yielding a
            // partial state.
            return ChapterStarterLoaderUIState(
                loader = parcel.readParcelable<Loader>(ChapterStarterLoaderUIState::class.java.classLoader)!!,
                appErrorState = AppErrorState.valueOf(parcel.readString()!!)
            )
        }

        override fun newArray(size: Int): Array<ChapterStarterLoaderUIState?> {
            return arrayOfNulls(size)
        }
    }
}
