package normeno.words.worker.backup

/**
 * The backup file found in the signed-in account's Drive, as BackupListItem shows it: the account
 * email, the size in bytes and the creation time in epoch milliseconds.
 */
data class DriveBackUpFile(val id: String, val email: String?, val size: Long, val createdTime: Long)
