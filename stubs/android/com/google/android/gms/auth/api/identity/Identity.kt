// Stand-in for the One Tap entry point of Play services' identity API (its client talks to Google
// Play services, which is not here): it hands out the stand-in sign-in client.
package com.google.android.gms.auth.api.identity

import android.content.Context

object Identity {
    @JvmStatic
    fun getSignInClient(context: Context): SignInClient = SignInClient(context.applicationContext)
}
