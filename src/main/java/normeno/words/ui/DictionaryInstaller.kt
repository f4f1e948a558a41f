/*
 * Installs the dictionary database from a raw resource packaged in a feature split, verifies it,
 * then marks it ready and builds indexes. Every failure, including a failed verification, is
 * printed and rethrown as CancellationException, so callers only ever see one failure type.
 */
package normeno.words.ui

import android.util.Log
import app.dao.LearningPreferences
import app.dictionary.DatabaseFileHelper
import app.dictionary.DictionaryDatabase
import app.question.data.DatabaseManager
import com.google.android.play.core.splitcompat.SplitCompat
import normeno.learning.core.data.database.AppDataBase
import java.util.concurrent.CancellationException

class DictionaryInstaller(
    private val activity: AppMainActivity
) {
    fun install() {
        try {
            // SplitCompat has to run first so that resources from the dictionary_data split are
            // reachable through this activity.
            SplitCompat.install(activity)
            // The raw dictionary file is packaged in the dictionary_data module
            val resID = activity.getResources().getIdentifier(
                "dictionary",
                "raw",
                activity.getApplicationContext().getPackageName() + ".dictionary_data"
            )
            Log.d("AppMainActivity", "resID: $resID")
            // If the resource is not found, getIdentifier returns 0 and openRawResource throws,
            // and the catch below turns that into a CancellationException.
            val dataFile = activity.getResources().openRawResource(resID)
            try {
                val dbHelper = DatabaseFileHelper(activity, dataFile)
                dbHelper.createDataBase()
            } finally {
                dataFile.close()
            }

            // A second helper without a data stream is used only to confirm that the database is
            // available.
            val dbHelperCheck = DatabaseFileHelper(activity)

            if (!dbHelperCheck.checkDatabaseAvailable()) {
                throw CancellationException()
            }

            // The flag and the observer notification happen only after verification passes, so
            // observers are never told true for a database that failed the check.
            LearningPreferences.instance?.isDictionaryDatabaseCreated = true

            // postValue lets this notification be sent from a non-main thread.
            DatabaseManager.getInstance().databaseObservable.postValue(true)

            DictionaryDatabase.getInstance(activity.applicationContext).createIndexes()
            AppDataBase.getInstance(activity.applicationContext).initialize()

        } catch (e: Exception) {
            e.printStackTrace()
            throw CancellationException()
        }
    }
}
