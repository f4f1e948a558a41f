package backup

/** What the host hands ModuleBridge to hear of word-list backups (ModuleBridge.backUpV2CallBack). */
interface BackupCallback
