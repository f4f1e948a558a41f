/*
 * States of a translation session, from Idle and Loading to success, failure, or Ready once the
 * offline models are downloaded.
 */
package translation

sealed class TranslationState {
    data class TranslationSuccess(val translatedModel: TranslatedModel?) : TranslationState()
    object Ready : TranslationState()
    object Idle : TranslationState()
    data class DownloadFailed(val errorMessage: String?) : TranslationState()
    data class TranslationFailed(val errorMessage: String?) : TranslationState()
    object Loading : TranslationState()
}
