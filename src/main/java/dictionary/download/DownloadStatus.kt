/*
 * Lists every state a dictionary data download can be in as singleton objects of a sealed class,
 * so a when expression over them can be exhaustive.
 */
package dictionary.download

sealed class DownloadStatus {
    object Initial : DownloadStatus()
    object Downloading : DownloadStatus()
    object Downloaded : DownloadStatus()
    object Installing : DownloadStatus()
    object Completed : DownloadStatus()
    object Failed : DownloadStatus()
    object Cancelled : DownloadStatus()
    object Paused : DownloadStatus()
}
