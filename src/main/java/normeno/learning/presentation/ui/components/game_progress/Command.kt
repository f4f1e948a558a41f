/*
 * Pairs a command string with a ParcelableChapter for sending through a Parcel. The string is
 * written first and the chapter second, and createFromParcel reads them back in that same order.
 * The chapter's class is resolved with Command's class loader.
 */
package normeno.learning.presentation.ui.components.game_progress

import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.Keep
import app.chapterview.ParcelableChapter

@Keep
data class Command(
    val cmd: String, val gameLevelObject: ParcelableChapter
) : Parcelable {

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.apply {
            writeString(cmd)
            writeParcelable(gameLevelObject, flags)
        }
    }

    companion object CREATOR : Parcelable.Creator<Command> {
        override fun createFromParcel(parcel: Parcel): Command {
            return Command(
                parcel.readString()!!,
                parcel.readParcelable(Command::class.java.classLoader)!!
            )
        }

        override fun newArray(size: Int): Array<Command?> {
            return arrayOfNulls(size)
        }
    }
}
