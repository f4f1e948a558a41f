package normeno.words.worker.backup

/**
 * The local backup file that FindLocalBackupWorker finds (handed on as JSON) and BackupListItem
 * shows. timestamp is the file's last-modified time under the name the row reads.
 */
data class BackupFile(val path: String, val size: Long, val lastModified: Long?) {
    val timestamp: Long?
        get() = lastModified
}
