// Stand-in for Google Sign-In's options (Play services' auth is not rebuilt here).
package com.google.android.gms.auth.api.signin

import com.google.android.gms.common.api.Scope

class GoogleSignInOptions private constructor(val scopes: Set<Scope>, val requestsEmail: Boolean) {

    class Builder(options: GoogleSignInOptions) {
        private val scopes = options.scopes.toMutableSet()
        private var email = options.requestsEmail

        fun requestEmail() = apply { email = true }
        fun requestScopes(scope: Scope, vararg more: Scope) = apply { scopes.add(scope); scopes.addAll(more) }
        fun build() = GoogleSignInOptions(scopes, email)
    }

    companion object {
        /**
         * Holds no scopes here, unlike the real default requesting basic profile.
         */
        @JvmField
        val DEFAULT_SIGN_IN = GoogleSignInOptions(emptySet(), false)
    }
}
