/*
 * Holds the dictionary download screen's state; by default the data module is not available and
 * the download status is Initial.
 */
package dictionary.download

data class DictionaryDataDownloadUiState(
    val isDataModuleAvailable: Boolean = false,
    val downloadStatus: DownloadStatus = DownloadStatus.Initial
)
