/*
 * Makes a list of commands Parcelable by writing their count and then each command in order, and
 * rebuilds the list by reading them back in that same order.
 */
package normeno.learning.presentation.ui.components.game_progress

import android.os.Parcel
import android.os.Parcelable

import androidx.annotation.Keep

@Keep
data class Trajectory(
    val commands: List<Command>
) : Parcelable {
    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        // The count goes first so createFromParcel knows how many commands to read; an empty list
        // writes only a zero.
        dest.writeInt(commands.size)
        commands.forEach { command ->
            command.writeToParcel(dest, flags)
        }
    }

    // Parcelable creator
    companion object CREATOR : Parcelable.Creator<Trajectory> {
        override fun createFromParcel(parcel: Parcel): Trajectory {
            val size = parcel.readInt()
            val commands = ArrayList<Command>(size)
            repeat(size) {
                val command = Command.CREATOR.createFromParcel(parcel)
                commands.add(command)
            }
            return Trajectory(commands)
        }

        override fun newArray(size: Int): Array<Trajectory?> {
            return arrayOfNulls(size)
        }
    }
}
