// Stand-in for Google Sign-In's account (Play services' auth is not rebuilt here).
package com.google.android.gms.auth.api.signin

import android.accounts.Account
import com.google.android.gms.common.api.Scope

class GoogleSignInAccount(val email: String, val grantedScopes: Set<Scope>) {
    val account: Account get() = Account(email, "com.google")
    val displayName: String get() = email.substringBefore('@')
}
