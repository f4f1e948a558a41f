// Stand-in for ML Kit's MlKitContext (ML Kit translate is not served): holds the application
// context that the translate stand-in reads the dictionary data through.
package com.google.mlkit.common.sdkinternal;

import android.content.Context;
import com.google.firebase.components.ComponentRegistrar;
import java.util.List;

public class MlKitContext {
    private static MlKitContext instance;
    private final Context applicationContext;

    private MlKitContext(Context context) {
        applicationContext = context.getApplicationContext();
    }

    public static synchronized MlKitContext initialize(Context context, List<ComponentRegistrar> registrars) {
        if (instance == null) instance = new MlKitContext(context);
        return instance;
    }

    public static synchronized MlKitContext getInstance() {
        if (instance == null) throw new IllegalStateException("MlKitContext has not been initialized");
        return instance;
    }

    public Context getApplicationContext() {
        return applicationContext;
    }
}
