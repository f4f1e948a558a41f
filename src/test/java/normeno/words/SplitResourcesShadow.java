package normeno.words;

import static org.robolectric.util.reflector.Reflector.reflector;

import android.content.Context;
import android.content.pm.PackageManager;
import android.content.res.ResourcesImpl;
import java.util.Arrays;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.annotation.RealObject;
import org.robolectric.annotation.Resetter;
import org.robolectric.shadows.ShadowArscResourcesImpl;
import org.robolectric.shadows.ShadowResourcesImpl;
import org.robolectric.util.reflector.Direct;
import org.robolectric.util.reflector.ForType;

/**
 * On a device, SplitCompat.install makes an installed feature module's resources reachable under the
 * module's package name (the app's package, a dot, the module's name). Here the modules' resources are
 * built into the app's own resource table, so a name asked for under an installed module's package (one
 * the package manager lists among the app's split names) is looked up in the app's package, as the split
 * answers it on a device; a module not installed has no resources. Otherwise Robolectric's own shadow.
 */
@Implements(value = ResourcesImpl.class, isInAndroidSdk = false)
public class SplitResourcesShadow extends ShadowArscResourcesImpl {

  @RealObject ResourcesImpl real;

  @Implementation
  protected int getIdentifier(String name, String defType, String defPackage) {
    Context app = RuntimeEnvironment.getApplication();
    String base = app.getPackageName();
    if (defPackage != null && defPackage.startsWith(base + ".")) {
      try {
        String[] splits = app.getPackageManager().getPackageInfo(base, 0).splitNames;
        if (splits != null && Arrays.asList(splits).contains(defPackage.substring(base.length() + 1))) {
          defPackage = base;
        }
      } catch (PackageManager.NameNotFoundException e) {
        throw new IllegalStateException(e);
      }
    }
    return reflector(ResourcesImplReflector.class, real).getIdentifier(name, defType, defPackage);
  }

  @Resetter
  public static void reset() {
    ShadowResourcesImpl.reset();
  }

  @ForType(ResourcesImpl.class)
  interface ResourcesImplReflector {
    @Direct
    int getIdentifier(String name, String defType, String defPackage);
  }
}
