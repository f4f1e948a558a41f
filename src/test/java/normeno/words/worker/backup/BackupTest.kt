/*
 * Drives the backup settings screen and the backup, upload and restore workers end to end under
 * Robolectric. Before each test a shared external directory is added, so BackupPaths has a place
 * to write, and backupFile names the phone backup inside that directory. onDatabase and rows run
 * queries on a one-off executor thread and flatten each row into a "|"-joined string, so
 * assertions compare plain lists. backupScreen opens settings on the backup page, from which tests
 * tap the backup button or the restore preference. The Drive tests set a system property and a
 * signed-in account before building the Drive service, and clear both in finally so later tests do
 * not see them.
 */
package normeno.words.worker.backup

import android.app.Activity
import android.content.Intent
import android.os.BatteryManager
import android.text.format.Formatter
import android.view.View
import android.widget.CheckBox
import android.widget.TextView
import androidx.preference.Preference
import androidx.recyclerview.widget.RecyclerView
import androidx.work.OneTimeWorkRequestBuilder
import androidx.work.WorkInfo
import androidx.work.WorkManager
import app.db.model.CustomWordList
import app.db.model.CustomWordListWord
import app.dao.LearningPreferences
import app.db.model.SearchHistory
import app.home.holder.BackupViewHolder
import app.helpers.BackupPaths
import app.helpers.DriveHelper
import app.settings.SettingsFromHome
import app.settings.SettingsFromHome.finishedWork
import app.settings.SettingsFromHome.idle
import app.settings.SettingsFromHome.waitFor
import com.google.android.gms.auth.api.signin.GoogleSignIn
import com.google.api.client.http.FileContent
import com.google.api.services.drive.Drive
import com.google.api.services.drive.DriveScopes
import com.normeno.account.AuthManager
import home.DictionaryAppStart
import home.HomeFragment
import java.io.ByteArrayOutputStream
import java.io.File
import java.util.concurrent.Executors
import leaderboard.LearningServerUsers
import normeno.learning.core.data.database.AppDataBase
import normeno.words.R
import normeno.words.ui.RestoreBackupActivity
import normeno.words.ui.settings_pref.SettingsActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Rule
import org.junit.Test
import org.junit.rules.TemporaryFolder
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowEnvironment
import stubs.server.LearningServer

/** The backup screen's jobs: the phone backup and its restore, the Drive upload, and what a restore runs. */
@RunWith(RobolectricTestRunner::class)
class BackupTest {
    /**
     * Gives each test a fresh directory, which JUnit deletes afterwards; it holds the Drive's
     * storage and the files uploaded to it.
     */
    @get:Rule
    val temp = TemporaryFolder()

    private val app = RuntimeEnvironment.getApplication()

    // A device's shared storage, where the backup folder lies (Robolectric has none by itself).
    @Before
    fun sharedStorage() {
        ShadowEnvironment.addExternalDir("sdcard")
    }

    /**
     * The name is appended to the directory string as text, so getBackupDirectory must return a
     * path ending in a separator for the file to land inside that directory.
     */
    private val backupFile get() = File(BackupPaths.getBackupDirectory(app) + "normeno.words.backup")

    // Room refuses queries on the main thread, as the program's callers know.
    private fun <T> onDatabase(work: (AppDataBase) -> T): T =
        Executors.newSingleThreadExecutor().submit<T> { work(AppDataBase.getInstance(app)) }.get()

    /**
     * generateSequence stops at the first null, that is, when moveToNext returns false, and use
     * closes the cursor. Each column is read as a string, so a row with word_id 11 and a true
     * is_english reads "11|1", because SQLite stores booleans as integers.
     */
    private fun rows(sql: String): List<String> = onDatabase { database ->
        database.openHelper.readableDatabase.query(sql).use { cursor ->
            generateSequence { if (cursor.moveToNext()) (0 until cursor.columnCount).joinToString("|") { cursor.getString(it) } else null }.toList()
        }
    }

    /**
     * After the "backup" preference is clicked, idle runs the pending main-looper work so the
     * backup page exists before callers look for its views.
     */
    private fun backupScreen(): SettingsActivity = SettingsFromHome.open().also {
        val settings = it.supportFragmentManager.findFragmentById(R.id.settingContainer) as app.settings.SettingsFragment
        settings.findPreference<Preference>("backup")!!.performClick()
        idle()
    }

    private fun tapBackUpNow(screen: SettingsActivity) {
        // The button may appear only once the backup page's view is built, so waitFor polls until
        // findViewById returns it and then clicks it.
        waitFor({ screen.findViewById<View>(R.id.backup_button) }) { it != null }.performClick()
    }

    @Test
    fun aWordListBackedUpOnThePhoneComesBackWholeAfterTheTablesAreCleared() {
        // Builds one custom list holding two words, one with each language flag, plus a
        // search-history row, and returns the list's id for the SQL below.
        val listId = onDatabase { database ->
            val dao = database.wordDao()
            // The insert returns the new row id as a Long; it is narrowed to Int for the words'
            // foreign-key field.
            val id = dao.insertCustomWordList(CustomWordList(name = "Travel")).toInt()
            dao.insertOrIgnoreCustomWordListWord(CustomWordListWord(customWordListFk = id, wordId = 11, isEnglish = true))
            dao.insertOrIgnoreCustomWordListWord(CustomWordListWord(customWordListFk = id, wordId = 12, isEnglish = false))
            // a table that also carries a query's name for a column (AppDataBase's generated columns)
            dao.upsertSearchHistory(SearchHistory(wordId = 11, word = "apple", lastSearchTimeMillis = 5))
            id
        }
        // The list id is put into the SQL so that both queries see only this list's rows.
        val listSql = "SELECT name FROM custom_wordlist WHERE custom_wordlist_id = $listId"
        val wordsSql = "SELECT word_id, is_english FROM custom_wordlist_words WHERE custom_wordlist_fk = $listId ORDER BY word_id"

        val screen = backupScreen()
        tapBackUpNow(screen)
        // finishedWork's result must be exactly one SUCCEEDED state, so the single
        // LocalBackupWorker run succeeded; a non-empty file proves something was written.
        assertEquals(listOf(WorkInfo.State.SUCCEEDED), finishedWork("LocalBackupWorker"))
        assertTrue(backupFile.length() > 0)

        // The three tables are cleared with raw SQL, which leaves the backup file as the only
        // source of the rows checked after the restore.
        onDatabase { database -> listOf("custom_wordlist_words", "custom_wordlist", "SearchHistory").forEach { database.openHelper.writableDatabase.execSQL("DELETE FROM $it") } }
        // Confirms the list is gone, so any rows seen later came from the restore.
        assertEquals(emptyList<String>(), rows(listSql))

        val backup = screen.supportFragmentManager.findFragmentById(R.id.settingContainer) as app.settings.BackupSettingsFragment
        backup.findPreference<Preference>("restore_backup")!!.performClick()
        // Robolectric records the started activity instead of launching it, so the intent is read
        // from the shadow and the activity is built by hand from it.
        val restoreIntent = shadowOf(screen).nextStartedActivity
        assertEquals(RestoreBackupActivity::class.java.name, restoreIntent.component!!.className)
        val restore = Robolectric.buildActivity(RestoreBackupActivity::class.java, restoreIntent).setup().get()
        val restoreButton = restore.findViewById<View>(R.id.restore_button)
        // waitFor polls until the restore button is enabled; the click is made only then.
        assertTrue(waitFor({ restoreButton.isEnabled }) { it })
        restoreButton.performClick()
        // The activity finishing marks the end of the restore.
        assertTrue(waitFor({ restore.isFinishing }) { it })

        assertEquals(Activity.RESULT_OK, shadowOf(restore).resultCode)
        // The result carries INITIAL_RESTORE_KEY_VIA_GOOGLE as true; the home test below hands
        // back the same extra.
        assertTrue(shadowOf(restore).resultIntent.getBooleanExtra("INITIAL_RESTORE_KEY_VIA_GOOGLE", false))
        assertEquals(listOf("Travel"), rows(listSql))
        // Both word rows are back with their flags: word 11 with is_english true ("1") and word 12
        // with false ("0").
        assertEquals(listOf("11|1", "12|0"), rows(wordsSql))
        assertEquals(listOf("11|apple|5"), rows("SELECT word_id, word, last_search_time_millis FROM SearchHistory"))
    }

    @Test
    fun theHomesBackupCardOpensTheRestoreWhoseResultIsKeptAndSyncsTheWordLists() {
        // Modules are installed before the sign-in token is saved and the main activity is
        // started.
        DictionaryAppStart.installModules()
        // The pair's second part is the token that signIn returns, saved as the current session.
        AuthManager.getInstance().saveAuthenticationToken(LearningServerUsers.signIn(LearningServer.shared(), "home-restore").second)
        // the sync waits for a battery that is not low
        app.sendStickyBroadcast(Intent(Intent.ACTION_BATTERY_CHANGED)
            .putExtra(BatteryManager.EXTRA_LEVEL, 90).putExtra(BatteryManager.EXTRA_SCALE, 100))
        // The battery broadcast is sticky, so it is already in place when the started app
        // registers for it; a level of 90 on a scale of 100 is 90%.
        val main = DictionaryAppStart.start()
        val list = main.supportFragmentManager.findFragmentByTag(HomeFragment.TAG)!!.requireView().findViewById<RecyclerView>(R.id.mainList)
        // The RecyclerView creates its children only when it is measured and laid out. Each poll
        // lays it out 20000 pixels tall so that rows far down exist, then looks for the one with a
        // BackupViewHolder.
        val card = waitFor({
            list.measure(0, 0); list.layout(0, 0, 1000, 20000)
            (0 until list.childCount).map { list.getChildAt(it) }.firstOrNull { list.getChildViewHolder(it) is BackupViewHolder }
        }) { it != null }!!
        card.performClick()
        idle()
        // The card opens a fragment tagged "NORMENO_BACKUP_V2", whose Google-restore view starts
        // RestoreBackupActivity for a result.
        main.supportFragmentManager.findFragmentByTag("NORMENO_BACKUP_V2")!!.requireView().findViewById<View>(R.id.restore_google_backup).performClick()
        idle()

        val restore = shadowOf(main).nextStartedActivityForResult.intent
        assertEquals(RestoreBackupActivity::class.java.name, restore.component!!.className)
        // The restore itself is not run here; the test hands back the OK result, with its extra,
        // that the first test sees RestoreBackupActivity return.
        shadowOf(main).receiveResult(restore, Activity.RESULT_OK, Intent().putExtra("INITIAL_RESTORE_KEY_VIA_GOOGLE", true))
        // The home must keep that extra in LearningPreferences.
        assertTrue(LearningPreferences.sharedPreferences!!.getBoolean("INITIAL_RESTORE_KEY_VIA_GOOGLE", false))
        // the first word-list sync runs (its last step, the next sync, stops at its given SQL: see the README)
        assertTrue(WorkInfo.State.SUCCEEDED in finishedWork("INITIAL_BACKUP_SYNC_WORK"))
        // The V2 flag is checked only after the initial sync work has been seen to succeed.
        assertTrue(LearningPreferences.sharedPreferences!!.getBoolean("INITIAL_RESTORE_KEY_VIA_NORMENO_V2", false))
    }

    /** The signed-in account's stand-in Drive, holding an older backup: the Drive and that file's id. */
    private fun olderDriveBackup(): Pair<Drive, String> {
        // Needs the account set by the calling test; getLastSignedInAccount would otherwise return
        // null and the !! would throw.
        val drive = DriveHelper.buildDriverService(GoogleSignIn.getLastSignedInAccount(app)!!, app)
        // The content differs from any real backup, so the upload's replacement can be told apart.
        val older = temp.newFile("older").apply { writeText("an older backup") }
        return drive to drive.files().create(
            com.google.api.services.drive.model.File().setName("normeno.words.backup"),
            FileContent("application/octet-stream", older)
        ).execute().id
    }

    @Test
    fun aDriveBackupReplacesTheOlderFileInTheAccountsDrive() {
        // Set before anything builds the Drive service and cleared in finally, so the setting
        // holds only for this test.
        System.setProperty("drive.stand_in.dir", temp.root.path)
        GoogleSignIn.setStandInAccount("backup.reader@example.com", DriveScopes.DRIVE_FILE)
        try {
            val (drive, olderId) = olderDriveBackup()

            tapBackUpNow(backupScreen())
            // LocalBackupWorker is looked up by name and UploadToDriveWorker by tag. The combined
            // states must collapse to just SUCCEEDED, so neither worker failed.
            val states = finishedWork("LocalBackupWorker") + finishedWork("UploadToDriveWorker", byTag = true)
            assertEquals(setOf(WorkInfo.State.SUCCEEDED), states.toSet())

            val files = drive.files().list().setQ("mimeType='application/octet-stream'").execute().files
            // Exactly one file with the backup name is left, and its id differs from the older
            // file's, so the older file was replaced rather than kept alongside.
            assertEquals(listOf("normeno.words.backup"), files.map { it.name })
            assertNotEquals(olderId, files[0].id)
            val uploaded = ByteArrayOutputStream().also { drive.files().get(files[0].id).executeMediaAndDownloadTo(it) }
            // The Drive copy's bytes, read as UTF-8, must equal the phone backup's text.
            assertEquals(backupFile.readText(), uploaded.toString("UTF-8"))
        } finally {
            GoogleSignIn.setStandInAccount(null)
            System.clearProperty("drive.stand_in.dir")
        }
    }

    @Test
    fun aDriveUploadWithNoBackupOnThePhoneKeepsTheAccountsDriveBackup() {
        System.setProperty("drive.stand_in.dir", temp.root.path)
        GoogleSignIn.setStandInAccount("backup.reader@example.com", DriveScopes.DRIVE_FILE)
        try {
            val (drive, olderId) = olderDriveBackup()
            // Deletes the whole backup directory, so the upload worker finds no local file.
            backupFile.parentFile!!.deleteRecursively()

            // The worker is enqueued directly rather than from the screen, so no local backup runs
            // first to recreate the file.
            val request = OneTimeWorkRequestBuilder<UploadToDriveWorker>().build()
            WorkManager.getInstance(app).enqueue(request)
            // waitFor polls until the work reaches a finished state, and that state must be
            // FAILED.
            assertEquals(WorkInfo.State.FAILED,
                waitFor({ WorkManager.getInstance(app).getWorkInfoById(request.id).get().state }) { it.isFinished })

            val files = drive.files().list().setQ("mimeType='application/octet-stream'").execute().files
            // Only the older file, with its original id, is left.
            assertEquals(listOf(olderId), files.map { it.id })
        } finally {
            GoogleSignIn.setStandInAccount(null)
            System.clearProperty("drive.stand_in.dir")
        }
    }

    @Test
    fun theAccountsDriveBackupIsListedAndRestoredWithNoneOnThePhone() {
        System.setProperty("drive.stand_in.dir", temp.root.path)
        GoogleSignIn.setStandInAccount("backup.reader@example.com", DriveScopes.DRIVE_FILE)
        try {
            val backup = temp.newFile("backup").apply {
                // The backup is SQL text: one INSERT OR IGNORE adding list 60, which the last
                // assertion looks for.
                writeText("INSERT OR IGNORE INTO custom_wordlist(custom_wordlist_id,name) VALUES(60,'From Drive');\n")
            }
            DriveHelper.buildDriverService(GoogleSignIn.getLastSignedInAccount(app)!!, app).files().create(
                com.google.api.services.drive.model.File().setName("normeno.words.backup"),
                FileContent("application/octet-stream", backup)
            ).execute()
            // No phone backup exists, so the restore can only use the Drive file.
            assertTrue(!backupFile.exists())

            val screen = backupScreen()
            (screen.supportFragmentManager.findFragmentById(R.id.settingContainer) as app.settings.BackupSettingsFragment)
                .findPreference<Preference>("restore_backup")!!.performClick()
            val restore = Robolectric.buildActivity(RestoreBackupActivity::class.java, shadowOf(screen).nextStartedActivity).setup().get()
            val restoreButton = restore.findViewById<View>(R.id.restore_button)
            assertTrue(waitFor({ restoreButton.isEnabled }) { it })
            val drive = restore.findViewById<View>(R.id.drive_backup)
            // Returns null for a view that is not visible, so each assertion checks both that the
            // view is shown and what it says.
            fun text(row: View, id: Int) = row.findViewById<TextView>(id).takeIf { it.visibility == View.VISIBLE }?.text?.toString()
            assertEquals("backup.reader@example.com", text(drive, R.id.title))
            // The size row must contain the uploaded file's length, formatted the way the platform
            // formats file sizes.
            assertTrue(text(drive, R.id.size)!!.contains(Formatter.formatFileSize(app, backup.length())))
            // The Drive row is checked by default, while the local row shows the not-found text.
            assertTrue(drive.findViewById<CheckBox>(R.id.check_box).isChecked)
            assertEquals(restore.getString(R.string.settings_backup_not_found), text(restore.findViewById(R.id.local_backup), R.id.not_found))

            restoreButton.performClick()
            assertTrue(waitFor({ restore.isFinishing }) { it })
            assertEquals(Activity.RESULT_OK, shadowOf(restore).resultCode)
            // List 60 from the Drive file is now in the database.
            assertEquals(listOf("From Drive"), rows("SELECT name FROM custom_wordlist WHERE custom_wordlist_id = 60"))
        } finally {
            GoogleSignIn.setStandInAccount(null)
            System.clearProperty("drive.stand_in.dir")
        }
    }

    @Test
    fun aRestoreRunsOnlyTheBackupsOwnInsertStatements() {
        // The directory may not exist yet, so it is created before the file is written.
        backupFile.parentFile!!.mkdirs()
        // The file mixes a two-row insert, whose second value holds an escaped quote and a
        // newline, with a DELETE line and a line that follows an INSERT with DROP TABLE after its
        // semicolon.
        backupFile.writeText(
            "INSERT OR IGNORE INTO custom_wordlist(custom_wordlist_id,name) VALUES(70,'Kept'),(71,'it''s\ntwo lines');\n" +
                "DELETE FROM custom_wordlist;\n" +
                "INSERT OR IGNORE INTO custom_wordlist(custom_wordlist_id,name) VALUES(72,'Dropped');DROP TABLE custom_wordlist;\n"
        )
        val request = OneTimeWorkRequestBuilder<RestoreBackupWorker>().build()
        WorkManager.getInstance(app).enqueue(request)
        assertEquals(WorkInfo.State.SUCCEEDED,
            waitFor({ WorkManager.getInstance(app).getWorkInfoById(request.id).get().state }) { it.isFinished })

        // Only rows 70 and 71 come back. The DELETE did not run, row 72 is absent, and the query
        // itself succeeding shows the table was not dropped. In the second row, '' became a single
        // quote and the newline was kept.
        assertEquals(listOf("70|Kept", "71|it's\ntwo lines"),
            rows("SELECT custom_wordlist_id, name FROM custom_wordlist WHERE custom_wordlist_id >= 70 ORDER BY custom_wordlist_id"))
    }
}
