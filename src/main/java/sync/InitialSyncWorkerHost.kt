package sync

/** The host's hook for the first sync after a sign-in: the contract that ModuleBridge.backUpV2CallBack holds. */
typealias InitialSyncWorkerHost = backup.BackupCallback
