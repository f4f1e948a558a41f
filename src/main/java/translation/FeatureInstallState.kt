/*
 * Install progress for the offline translation module, carried on the same TranslationState stream
 * as translations.
 */
package translation

sealed class FeatureInstallState : TranslationState() {
    object Installing : FeatureInstallState()
    object Installed : FeatureInstallState()
    data class Downloading(val progress: Long, val totalDownload: Long) : FeatureInstallState()
    data class Failed(val errorMessage: String?) : FeatureInstallState()
}
