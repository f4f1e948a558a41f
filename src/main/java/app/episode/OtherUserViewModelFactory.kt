/*
 * Supplies OtherUserViewModel with the user id its constructor requires.
 */
package app.episode

import android.app.Application
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider

@Suppress("UNCHECKED_CAST")
class OtherUserViewModelFactory(
    private val application: Application,
    private val userId: String
) : ViewModelProvider.AndroidViewModelFactory(application) {

    /**
     * Any other class throws instead of falling back to the parent factory.
     */
    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        if (modelClass.isAssignableFrom(OtherUserViewModel::class.java)) {
            return OtherUserViewModel(application, userId) as T
        }
        throw IllegalArgumentException("Unknown ViewModel class")
    }
}
