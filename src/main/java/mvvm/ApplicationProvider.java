/*
 * Lets a holder of the Android Application hand it to code that needs one.
 */
package mvvm;

import android.app.Application;

public interface ApplicationProvider {

    Application getApplication();

}
