package app.billing

import android.app.Activity
import com.google.android.play.core.appupdate.AppUpdateInfo
import com.google.android.play.core.appupdate.AppUpdateManager
import com.google.android.play.core.appupdate.AppUpdateManagerFactory
import com.google.android.play.core.install.model.UpdateAvailability

/**
 * Helper class to check and handle in-app updates.
 */
object AppUpdateHelper {

    /**
     * Check for an in-app update and notify the caller whether one is available.
     *
     * @param activity The activity used to create the update manager.
     * @param updateType The type of update flow to check for (AppUpdateType.FLEXIBLE
     * or AppUpdateType.IMMEDIATE).
     * @param minStalenessDays The minimum number of days since the update became available
     * before prompting the user.
     * @param onUpdateAvail Called when an update is available.
     * @param noUpdateAvailable Called when no update is available.
     */
    @JvmStatic
    fun checkAndUpdateAppIfUpdateAvailable(
        activity: Activity,
        updateType: Int,
        minStalenessDays: Int,
        onUpdateAvail: (AppUpdateManager, AppUpdateInfo, Int) -> Unit,
        noUpdateAvailable: (String) -> Unit
    ) {
        // A new manager is created on every call, bound to this activity.
        val appUpdateManager = AppUpdateManagerFactory.create(activity)
        val appUpdateInfoTask = appUpdateManager.appUpdateInfo

        // Both listeners run asynchronously. On failure noUpdateAvailable is called
        // with the error message.
        appUpdateInfoTask
            .addOnSuccessListener { appUpdateInfo ->
                if (appUpdateInfo.updateAvailability() == UpdateAvailability.UPDATE_AVAILABLE &&
                    appUpdateInfo.isUpdateTypeAllowed(updateType) &&
                    (appUpdateInfo.clientVersionStalenessDays() ?: 0) >= minStalenessDays
                ) {
                    onUpdateAvail(appUpdateManager, appUpdateInfo, updateType)
                } else {
                    // The same message covers all three cases: no update, type not allowed, or not
                    // stale enough.
                    noUpdateAvailable("No update available!")
                }
            }
            .addOnFailureListener { e ->
                logUpdateError(e)
                noUpdateAvailable(e.localizedMessage ?: e.toString())
            }
    }

    /**
     * Start the in-app update flow.
     *
     * @param appUpdateManager The AppUpdateManager instance.
     * @param appUpdateInfo The AppUpdateInfo instance.
     * @param updateType The type of update flow (AppUpdateType.FLEXIBLE or AppUpdateType.IMMEDIATE).
     * @param activity The activity from which the update flow will be started.
     * @param IN_APP_UPDATE_REQUEST_CODE The request code for app update.
     * @param onUpdateStart Called with true if the update flow started successfully, otherwise false.
     */
    fun startInAppUpdate(
        appUpdateManager: AppUpdateManager,
        appUpdateInfo: AppUpdateInfo,
        updateType: Int,
        activity: Activity,
        IN_APP_UPDATE_REQUEST_CODE: Int,
        onUpdateStart: (Boolean) -> Unit
    ) {
        try {
            // The outcome comes back to the activity's result callback under
            // IN_APP_UPDATE_REQUEST_CODE.
            appUpdateManager.startUpdateFlowForResult(
                appUpdateInfo,
                updateType,
                activity,
                IN_APP_UPDATE_REQUEST_CODE
            )
            // True only means the flow was launched without throwing, not that the update was
            // accepted or installed.
            onUpdateStart(true)
        } catch (e: Exception) {
            e.printStackTrace()
            onUpdateStart(false)
        }
    }

    private fun logUpdateError(e: Exception) {
        e.getLocalizedMessage()
    }
}
