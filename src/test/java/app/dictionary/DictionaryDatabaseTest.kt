/*
 * Before each test, installs the bundled raw dictionary resource as the database file, confirms
 * the file is there, opens it and builds its indexes. The tests then search it by English and
 * Bangla prefix, page through it by row id, and read the detail lists found at fixed positions.
 */
package app.dictionary

import app.analytics.RemoteEventLogger
import normeno.words.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

/** The dictionary as the program opens it: installed from the dictionary_data file, indexed, searched, read. */
@RunWith(RobolectricTestRunner::class)
class DictionaryDatabaseTest {
    private lateinit var dictionary: DictionaryDatabase

    @Before
    fun setUp() {
        val app = RuntimeEnvironment.getApplication()
        // as MyApplication.onCreate does
        RemoteEventLogger.getInstance().initRemoteEventLogger(app, false)
        AppPreferences.initPreference(app)
        // use closes the resource stream once createDataBase has read it.
        app.resources.openRawResource(R.raw.dictionary).use { DatabaseFileHelper(app, it).createDataBase() }
        assertTrue(DatabaseFileHelper(app).checkDatabaseAvailable())
        // !! fails the setup at once if no instance comes back.
        dictionary = DictionaryDatabase.getInstance(app, true)!!
        dictionary.createIndexes()
    }

    @Test
    fun searchingAWordListsItAndItsDetailsShowTheBanglaMeaning() {
        // The arguments are the last row id (0 starts from the beginning), the page size and the
        // typed prefix; "app" matches only apple.
        val found = dictionary.getWordsV2(0, 10, "app", null)
        assertEquals(listOf("apple"), found.map { it.word })
        assertEquals("আপেল", found[0].meaning)

        val details = dictionary.getWordDetails(found[0].rowId, true)
        assertEquals("আপেল%^apple", details[12].single().bangla)        // main row: meaning%^word
        assertEquals("আপেল", details[0].single().bangla)                // noun
        // sentences and definitions as the details list reads them: id=#=text=#=part of speech
        assertEquals("4=#=He ate an apple.=#=n", details[14].single().sentences.single())
        assertEquals("4=#=a round fruit with red or green skin=#=n", details[15].single().definitions.single())
        // Looking up "Apple" finds the row of "apple", so the lookup ignores case.
        assertEquals(found[0].rowId, dictionary.getWordID("Apple"))
    }

    @Test
    fun pagesByLastIdAndSearchesBanglaToo() {
        val first = dictionary.getWordsV2(0, 3, "b", null)
        // Passing the previous page's last row id returns the rows after it: three b-words, then
        // the remaining two.
        val next = dictionary.getWordsV2(first.last().rowId, 3, "b", null)
        assertEquals(listOf("bad", "beautiful", "big"), first.map { it.word })
        assertEquals(listOf("book", "boy"), next.map { it.word })
        assertTrue(dictionary.getWordsV2(0, 10, "zz", null).isEmpty())

        // A Bangla query searches the Bangla words, and each result's meaning is the English word.
        val bangla = dictionary.getWordsV2(0, 10, "বন্ধু", null)
        assertEquals(listOf("বন্ধু"), bangla.map { it.word })
        assertEquals("friend", bangla[0].meaning)
        val friend = dictionary.getWordDetails(bangla[0].rowId, false)
        // With false the main row is reversed: the English meaning comes first, then the Bangla
        // word.
        assertEquals("friend%^বন্ধু", friend[12].single().bangla)
        // antonyms of an English word come back with its details
        val good = dictionary.getWordDetailsFromWord("good")
        assertEquals(listOf("5=#=bad"), good[13].single().antonyms.toList())
    }
}
