package app.account

/** Told when the soft keyboard opens or closes over a screen. */
interface KeyboardStateListener {
    fun onStateChange(isKeyboardOpen: Boolean)
}
