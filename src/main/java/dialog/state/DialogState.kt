package dialog.state

/**
 * Three dialog UI states as singletons, so they compare by identity.
 */
sealed class DialogState {
    object Idle : DialogState()
    object Loading : DialogState()

    object Error : DialogState()

    companion object {
        // Code 1 is loading, 2 is error, any other code is idle.
        fun getDialogUIState(uiCode: Int) : DialogState {
            return when (uiCode) {
                1 -> Loading
                2 -> Error
                else -> Idle
            }
        }
    }
}
