/*
 * Models loading progress as four parcelable singleton states, so any state can be stored in a
 * Bundle.
 */
package normeno.learning.presentation.uistates

import android.os.Parcelable
import androidx.annotation.Keep
import kotlinx.parcelize.Parcelize

@Keep
sealed class Loader : Parcelable {

    @Parcelize
    object Idle : Loader()

    @Parcelize
    object Loading : Loader()

    @Parcelize
    object Completed : Loader()

    @Parcelize
    object Dismissed : Loader()

}
