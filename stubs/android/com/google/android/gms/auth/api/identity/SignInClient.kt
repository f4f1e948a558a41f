// Stand-in for Google's One Tap sign-in service (Play services is not here): it offers the account
// GoogleSignIn.setStandInAccount chose, and its credential carries that account's ID token for the
// server client id the request named; with no account chosen there is no credential to offer.
package com.google.android.gms.auth.api.identity

import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import android.util.Base64
import com.google.android.gms.auth.api.signin.GoogleSignIn
import com.google.android.gms.common.api.ApiException
import com.google.android.gms.common.api.CommonStatusCodes
import com.google.android.gms.common.api.Status
import com.google.android.gms.tasks.Task
import com.google.android.gms.tasks.Tasks
import org.json.JSONObject

class SignInClient internal constructor(private val context: Context) {
    private var serverClientId: String? = null

    /** The account chooser's pending intent, when an account can answer the request. */
    fun beginSignIn(request: BeginSignInRequest): Task<BeginSignInResult> {
        val options = request.googleIdTokenRequestOptions
        if (!options.isSupported || GoogleSignIn.chosenAccount == null)
            return Tasks.forException(ApiException(Status(CommonStatusCodes.CANCELED, "Cannot find a matching credential.")))
        serverClientId = options.serverClientId
        val chooser = Intent("com.google.android.gms.auth.api.identity.BEGIN_SIGN_IN").setPackage(context.packageName)
        return Tasks.forResult(BeginSignInResult(PendingIntent.getActivity(context, 0, chooser, PendingIntent.FLAG_IMMUTABLE)))
    }

    /** The chooser's answer: the chosen account's credential with its ID token (unsigned here). */
    fun getSignInCredentialFromIntent(data: Intent?): SignInCredential {
        val account = GoogleSignIn.chosenAccount ?: throw ApiException(Status.RESULT_CANCELED)
        val claims = JSONObject().put("iss", "https://accounts.google.com").put("aud", serverClientId)
            .put("sub", account.email).put("email", account.email)
        val encode = { text: String -> Base64.encodeToString(text.toByteArray(), Base64.URL_SAFE or Base64.NO_WRAP or Base64.NO_PADDING) }
        val idToken = encode("{\"alg\":\"none\",\"typ\":\"JWT\"}") + "." + encode(claims.toString()) + "."
        return SignInCredential(account.email, account.displayName, null, null, null, null, idToken, null, null)
    }
}
