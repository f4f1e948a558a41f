/*
 * Builds SocialLoginViewModel, which needs a base URL that the default Android factory cannot
 * supply.
 */
package account.login

import android.app.Application
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider

class SocialLoginViewModelFactory(private val application: Application, private val mainAppBaseUrl: String)
    : ViewModelProvider.AndroidViewModelFactory(application) {
    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        // Ignores modelClass, so the cast holds only when SocialLoginViewModel is requested.
        return SocialLoginViewModel(application, mainAppBaseUrl) as T
    }
}
