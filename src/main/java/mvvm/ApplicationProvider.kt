package mvvm

import android.app.Application

/**
 * Single source of the Application for objects that take a provider.
 */
interface ApplicationProvider {


    fun getApplication(): Application

}
