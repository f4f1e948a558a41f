/*
 * Sets up a first word-list sync that had not finished: a list "Fruits" made locally before
 * sign-in, and an account whose server list "Travel", with serial "5", holds "apple". The RETRY
 * flag in LearningPreferences is set, and then the app is started. Starting it must run
 * INITIAL_BACKUP_SYNC_WORK again, which stores the remote list, keeps both lists with their words
 * and sets the V2 flag. The order matters: local data, then sign-in, server data, battery and
 * flag, and only then the start.
 */
package normeno.words.worker.backup.normeno_backup_v2

import android.content.Intent
import android.os.BatteryManager
import app.dao.LearningPreferences
import app.db.model.CustomWordList
import app.db.model.CustomWordListWord
import app.dictionary.DictionaryDatabase
import app.settings.SettingsFromHome.finishedWork
import com.normeno.account.AuthManager
import home.DictionaryAppStart
import home.DictionaryAppStart.offMain
import kotlinx.coroutines.runBlocking
import leaderboard.LearningServerUsers
import network.ApiClientProvider
import normeno.learning.core.data.database.AppDataBase
import normeno.learning.core.data.database.backup_online.RequestCreateWordList
import normeno.learning.core.data.database.backup_online.RequestUpdateWordList
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import stubs.server.LearningServer

/** The word-list sync from the server on this machine, as the program starts it again at start. */
@RunWith(RobolectricTestRunner::class)
class WordListSyncTest {

    /**
     * Logs out after the test, so the saved token does not carry into other tests that use the
     * same AuthManager instance.
     */
    @After
    fun signOut() = AuthManager.getInstance().logout()

    @Test
    fun theAccountsWordListOnTheServerJoinsTheListMadeOfflineWhenTheUnfinishedFirstSyncRunsAgain() {
        val server = LearningServer.shared()
        val app = DictionaryAppStart.startedOnce()
        // a list made on this device before signing in (list 2)
        val words = AppDataBase.getInstance(app).wordDao()
        val dictionary = DictionaryDatabase.getInstance(app)
        // offMain runs the inserts away from the main thread. The assertion at the end expects
        // this list to get id 2, after "Saved Words" with id 1.
        offMain {
            val fruits = words.insertCustomWordList(CustomWordList(name = "Fruits")).toInt()
            // The word id comes from the dictionary database, so the stored row points at the real
            // dictionary entry for "rice".
            words.insertOrIgnoreCustomWordListWord(CustomWordListWord(customWordListFk = fruits, wordId = dictionary.getWordID("rice"), isEnglish = true))
        }
        // The second part of signIn's pair is the token, saved so that the sync runs as this
        // account.
        AuthManager.getInstance().saveAuthenticationToken(LearningServerUsers.signIn(server, "word-list-sync").second)
        // The API calls suspend, so runBlocking waits for the server to hold the list before the
        // app starts.
        runBlocking {
            val api = ApiClientProvider.getApiClient()
            val token = AuthManager.getInstance().authenticationToken
            // the account's list, made on another device as its list 5
            val list = api.createNewWordList(token, RequestCreateWordList("Travel", "", "5")).body()!!.toRemoteWordList()
            // Adds "apple" to the new remote list by its id.
            api.updateUserWordLists(token, list.id, RequestUpdateWordList("add", "apple"))
        }
        // the sync waits for a battery that is not low
        app.sendStickyBroadcast(Intent(Intent.ACTION_BATTERY_CHANGED)
            .putExtra(BatteryManager.EXTRA_LEVEL, 90).putExtra(BatteryManager.EXTRA_SCALE, 100))
        // Set before the start, so the app finds the first sync unfinished when it starts.
        LearningPreferences.getPreference()!!.edit().putBoolean("RETRY_INITIAL_RESTORE_KEY_VIA_NORMENO_V2", true).apply()

        val main = DictionaryAppStart.start()
        // Blocks until the sync work finishes; the states it returns are not checked here.
        finishedWork("INITIAL_BACKUP_SYNC_WORK")
        val stored = offMain {
            // The remote_word_list table keeps each server list's title and serial, read back as
            // "title|serial".
            AppDataBase.getInstance(main).openHelper.readableDatabase.query("SELECT title, serial FROM remote_word_list").use {
                generateSequence { if (it.moveToNext()) it.getString(0) + "|" + it.getString(1) else null }.toList()
            }
        }
        assertEquals(listOf("Travel|5"), stored)
        // the whole run, past the copy of the local lists, is done; both lists are there with their words
        assertEquals(true, LearningPreferences.getPreference()!!.getBoolean("INITIAL_RESTORE_KEY_VIA_NORMENO_V2", false))
        // The remote list's serial "5" became its local id, next to the local ids 1 and 2.
        assertEquals(listOf(1 to "Saved Words", 2 to "Fruits", 5 to "Travel"), offMain { words.selectAllCustomWordList() }.map { it.id to it.name })
        // selectAllWordIdsWhere is called with 1 for list 2 and for list 5; the lists hold rice
        // and apple respectively.
        assertEquals(listOf(dictionary.getWordID("rice"), dictionary.getWordID("apple")),
            offMain { runBlocking { words.selectAllWordIdsWhere(2, 1) + words.selectAllWordIdsWhere(5, 1) } })
    }
}
