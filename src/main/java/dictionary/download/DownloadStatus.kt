package dictionary.download

/**
 * Stages of a dictionary data download; Initial holds before any download starts.
 */
sealed class DownloadStatus {
    object Initial : DownloadStatus()
    object Downloading : DownloadStatus()
    object Completed : DownloadStatus()
    object Failed : DownloadStatus()
    object Cancelled : DownloadStatus()
    object Paused : DownloadStatus()
}
