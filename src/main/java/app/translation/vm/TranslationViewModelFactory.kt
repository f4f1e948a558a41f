/*
 * Creates TranslationViewModel instances bound to the application for ViewModelProvider.
 */
package app.translation.vm

import android.app.Application
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider

class TranslationViewModelFactory(
    private val _application: Application
) : ViewModelProvider.NewInstanceFactory() {

    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        // Returns a TranslationViewModel whatever modelClass is requested, and the cast to T is
        // unchecked.
        return TranslationViewModel(_application) as T
    }
}
