/*
 * Copies the bundled dictionary database into place, registers DictContentProvider with
 * Robolectric, and queries it through the ContentResolver as another app would. The lookups chain:
 * the Word query returns an id, which then fills the selection arguments of the Meaning and
 * Details queries. The last two queries check that an unknown word gives an empty cursor and an
 * unknown path gives null.
 */
package normeno.words.dictionary.providers

import android.net.Uri
import app.dictionary.DatabaseFileHelper
import normeno.words.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

/** Another app asks the provider for a word's id, then its meaning and details, on the shipped dictionary.db. */
@RunWith(RobolectricTestRunner::class)
class DictContentProviderTest {
    /**
     * This is the authority the provider answers on. The path segment appended to it (Word,
     * Meaning or Details) picks the query.
     */
    private val base = "content://com.example.dictionary.bn.providers/"

    @Test
    fun givesAWordsIdMeaningAndDetailsToOtherApps() {
        val app = RuntimeEnvironment.getApplication()
        // The provider reads the copied database file, so the file must exist before the provider
        // is set up.
        app.resources.openRawResource(R.raw.dictionary).use { DatabaseFileHelper(app, it).createDataBase() }
        Robolectric.setupContentProvider(DictContentProvider::class.java)
        val resolver = app.contentResolver

        // The word goes in as a selection argument. The first column of the first row is its id.
        val id = resolver.query(Uri.parse(base + "Word"), null, null, arrayOf("Apple"), null)!!.use {
            assertTrue(it.moveToFirst()); it.getString(0)
        }
        // Meaning is passed the id twice and Details four times.
        resolver.query(Uri.parse(base + "Meaning"), null, null, arrayOf(id, id), null)!!.use {
            assertTrue(it.moveToFirst())
            assertEquals("আপেল%^apple", it.getString(it.getColumnIndexOrThrow("bn")))
        }
        val details = resolver.query(Uri.parse(base + "Details"), null, null, arrayOf(id, id, id, id), null)!!.use {
            // Collects every row as a pair of its first column, read as an int, and its bn column,
            // until the cursor runs out.
            generateSequence { if (it.moveToNext()) it.getInt(0) to it.getString(it.getColumnIndexOrThrow("bn")) else null }.toList()
        }
        // the noun row, then the definitions row (-2) and the sentences row (-1)
        assertEquals(listOf("আপেল", "$id=#=a round fruit with red or green skin=#=n", "$id=#=He ate an apple.=#=n"), details.map { it.second })
        // Only the second and third rows are checked by their first column. The values -2 and -1
        // mark them apart from the word's own row.
        assertEquals(listOf(-2, -1), details.drop(1).map { it.first })

        resolver.query(Uri.parse(base + "Word"), null, null, arrayOf("zzz"), null)!!.use { assertTrue(!it.moveToFirst()) }
        // A path the provider doesn't match returns null, not an empty cursor.
        assertNull(resolver.query(Uri.parse(base + "Other"), null, null, null, null))
    }
}
