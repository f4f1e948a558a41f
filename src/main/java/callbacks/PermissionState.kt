package callbacks

/**
 * Called back by CloudAndPlaneView's error state when the user taps retry.
 */
fun interface PermissionState {
    fun onRetry()
}
