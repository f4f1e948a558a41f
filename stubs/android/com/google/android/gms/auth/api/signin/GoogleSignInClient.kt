// Stand-in for Google Sign-In's client (Play services' auth is not rebuilt here): its sign-in
// screen answers with the account GoogleSignIn.setStandInAccount chose.
package com.google.android.gms.auth.api.signin

import android.content.Context
import android.content.Intent
import com.google.android.gms.tasks.Task
import com.google.android.gms.tasks.Tasks

class GoogleSignInClient internal constructor(private val context: Context) {

    val signInIntent: Intent get() = Intent("com.google.android.gms.auth.GOOGLE_SIGN_IN").setPackage(context.packageName)

    fun signOut(): Task<Void?> {
        GoogleSignIn.signedInAccount = null
        return Tasks.forResult(null)
    }
}
