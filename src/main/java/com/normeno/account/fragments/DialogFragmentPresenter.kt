/*
 * Shows DialogFragments only while the observed lifecycle is resumed. Dialogs requested at other
 * times are queued and shown in order on the next onResume, and any still queued are dropped on
 * onDestroy. isResumed only changes once this object is added as an observer to a lifecycle.
 */
package com.normeno.account.fragments

import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner

class DialogFragmentPresenter(private val context: FragmentActivity) : DefaultLifecycleObserver {
    private val pendingDialogs = mutableListOf<DialogFragmentPresentation>()
    private var isResumed = false

    override fun onResume(owner: LifecycleOwner) {
        isResumed = true
        pendingDialogs.forEach {
            it.dialog.show(
                context.supportFragmentManager,
                it.tag
            )
        }
        pendingDialogs.clear()
    }

    override fun onPause(owner: LifecycleOwner) {
        isResumed = false
    }

    override fun onDestroy(owner: LifecycleOwner) {
        pendingDialogs.clear()
    }

    fun show(
        dialogFragment: DialogFragment,
        tag: String?
    ) {
        // If the lifecycle is paused or was never resumed, the dialog is queued instead of shown.
        if (isResumed) dialogFragment.show(
            context.supportFragmentManager,
            tag
        ) else pendingDialogs.add(DialogFragmentPresentation(dialogFragment, tag))
    }

    data class DialogFragmentPresentation(val dialog: DialogFragment, val tag: String?)
}
