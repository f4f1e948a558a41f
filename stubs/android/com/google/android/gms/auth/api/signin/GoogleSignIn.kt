// Stand-in for Google Sign-In (Play services' auth is not rebuilt here). The Google account that
// signs in is the one a test or the start command chose with setStandInAccount; none until then.
package com.google.android.gms.auth.api.signin

import android.app.Activity
import android.content.Context
import android.content.Intent
import com.google.android.gms.common.api.Scope
import com.google.android.gms.tasks.Task
import com.google.android.gms.tasks.Tasks

object GoogleSignIn {

    @Volatile
    internal var chosenAccount: GoogleSignInAccount? = null

    @Volatile
    internal var signedInAccount: GoogleSignInAccount? = null

    /** Chooses the account (and the scopes it grants) that signs in, and signs it in; null signs out. */
    @JvmStatic
    fun setStandInAccount(email: String?, vararg grantedScopeUris: String) {
        chosenAccount = email?.let { GoogleSignInAccount(it, grantedScopeUris.map { uri -> Scope(uri) }.toSet()) }
        signedInAccount = chosenAccount
    }

    @JvmStatic
    fun getLastSignedInAccount(context: Context): GoogleSignInAccount? = signedInAccount

    @JvmStatic
    fun getClient(activity: Activity, options: GoogleSignInOptions): GoogleSignInClient = GoogleSignInClient(activity)

    /** The sign-in screen's answer: the chosen account, now signed in, or a failure when none was chosen. */
    @JvmStatic
    fun getSignedInAccountFromIntent(data: Intent?): Task<GoogleSignInAccount> {
        val account = chosenAccount ?: return Tasks.forException(IllegalStateException("sign-in cancelled"))
        signedInAccount = account
        return Tasks.forResult(account)
    }
}
