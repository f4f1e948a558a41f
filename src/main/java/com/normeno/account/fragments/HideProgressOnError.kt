/*
 * Callback that hides the password fragment's progress background once a request fails.
 */
package com.normeno.account.fragments

import android.view.View

internal class HideProgressOnError(private val fragment: SetPasswordFragment2) : () -> Unit {
    override fun invoke() {
        fragment.progressBackgroundView.visibility = View.GONE
    }

}
