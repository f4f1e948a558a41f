package normeno.words;

import static org.robolectric.util.reflector.Reflector.reflector;

import android.content.Context;
import androidx.work.Configuration;
import androidx.work.WorkManager;
import androidx.work.impl.WorkManagerImpl;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.util.reflector.Direct;
import org.robolectric.util.reflector.ForType;
import org.robolectric.util.reflector.Static;

/**
 * Robolectric runs no content provider before the application starts, so the startup provider that the
 * manifest declares for WorkManager never runs there. This shadow does its job on the first getInstance:
 * WorkManager is set up with the default configuration, as the provider does on a device, in the
 * process a device would name.
 */
@Implements(value = WorkManager.class, isInAndroidSdk = false)
public class WorkManagerStartShadow {

  @Implementation
  protected static WorkManager getInstance(Context context) {
    if (WorkManagerImpl.getInstance() == null) {
      // A device names the app's process after its package; Robolectric's application info names none,
      // and WorkManager then runs no work in a process it can't tell is the app's own.
      WorkManager.initialize(context.getApplicationContext(),
          new Configuration.Builder().setDefaultProcessName(context.getPackageName()).build());
    }
    return reflector(WorkManagerReflector.class).getInstance(context);
  }

  @ForType(WorkManager.class)
  interface WorkManagerReflector {
    @Static
    @Direct
    WorkManager getInstance(Context context);
  }
}
