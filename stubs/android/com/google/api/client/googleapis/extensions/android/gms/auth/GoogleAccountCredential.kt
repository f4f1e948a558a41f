// Stand-in for the Google API client's account credential: it only names the Google account whose
// Drive (a folder on this machine, see Drive) is used.
package com.google.api.client.googleapis.extensions.android.gms.auth

import android.accounts.Account
import android.content.Context

class GoogleAccountCredential private constructor(val scopes: Collection<String>) {

    var selectedAccount: Account? = null

    companion object {
        @JvmStatic
        fun usingOAuth2(context: Context, scopes: Collection<String>) = GoogleAccountCredential(scopes)
    }
}
