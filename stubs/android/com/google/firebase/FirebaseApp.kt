// Stand-in for FirebaseApp (firebase-common): holds the application context; the Firebase
// stand-ins beside it need no project configuration.
package com.google.firebase

import android.content.Context

class FirebaseApp private constructor(val applicationContext: Context) {
    companion object {
        private var defaultApp: FirebaseApp? = null

        @JvmStatic
        fun initializeApp(context: Context): FirebaseApp? = synchronized(this) {
            if (defaultApp == null) defaultApp = FirebaseApp(context.applicationContext ?: context)
            defaultApp
        }

        @JvmStatic
        fun getInstance(): FirebaseApp =
            defaultApp ?: throw IllegalStateException("Default FirebaseApp is not initialized")
    }
}
