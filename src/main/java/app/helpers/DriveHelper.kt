/*
 * Handles Google Drive access in three steps. requestSignIn launches Google sign-in asking for the
 * drive.file scope. isDrivePermissionAvailable checks whether a signed-in account was granted that
 * scope. buildDriverService then creates a Drive client that authenticates as that account and is
 * named after the app.
 */
package app.helpers

import android.app.Activity
import android.content.Context
import android.content.Intent
import androidx.activity.result.ActivityResultLauncher
import com.google.android.gms.auth.api.signin.GoogleSignIn
import com.google.android.gms.auth.api.signin.GoogleSignInAccount
import com.google.android.gms.auth.api.signin.GoogleSignInClient
import com.google.android.gms.auth.api.signin.GoogleSignInOptions
import com.google.android.gms.common.api.Scope
import com.google.api.client.extensions.android.http.AndroidHttp
import com.google.api.client.googleapis.extensions.android.gms.auth.GoogleAccountCredential
import com.google.api.client.json.jackson2.JacksonFactory
import com.google.api.services.drive.Drive
import com.google.api.services.drive.DriveScopes
import normeno.words.R

object DriveHelper {

fun buildDriverService(googleAccount: GoogleSignInAccount, context: Context): Drive {

    val credential = GoogleAccountCredential.usingOAuth2(
        context, setOf(DriveScopes.DRIVE_FILE)
    )

    // Binds the OAuth2 credential to the signed-in account, so Drive requests run under it.
    credential.selectedAccount = googleAccount.account

    return Drive.Builder(
        AndroidHttp.newCompatibleTransport(),
        JacksonFactory(),
        credential
    )
        .setApplicationName(context.getString(R.string.app_name))
        .build()
}

/**
 * Returns false for a null account or null scopes. It stops at the first granted scope whose URI
 * equals drive.file.
 */
fun isDrivePermissionAvailable(googleAccount: GoogleSignInAccount?): Boolean {
    val scopes = googleAccount?.grantedScopes
    var isAvailable = false
    if (scopes != null) {
        for (s in scopes) {

            if (s.scopeUri == DriveScopes.DRIVE_FILE) {
                isAvailable = true
                break
            }
        }
    }
    return isAvailable
}

fun requestSignIn(activity: Activity?, signInResultRequest
    : ActivityResultLauncher<Intent>) {
    val signInOptions =
        GoogleSignInOptions.Builder(GoogleSignInOptions.DEFAULT_SIGN_IN)
            .requestEmail()
            .requestScopes(Scope(DriveScopes.DRIVE_FILE))
            .build()

    val googleSignInClient: GoogleSignInClient? = activity?.let { GoogleSignIn.getClient(it, signInOptions) }
    // Clears the cached sign-in so the launched intent starts a fresh sign-in instead of reusing
    // the last account.
    googleSignInClient?.signOut()
    signInResultRequest.launch(googleSignInClient?.signInIntent)
}
}
