package app.helpers

sealed class UiState {
    /**
     * Only Loaded carries data; Loading and Empty are singletons.
     */
    object Loading : UiState()
    data class Loaded<out T>(val data: T, val sourceText:String, val translatedString:String) : UiState()
    object Empty : UiState()
}
