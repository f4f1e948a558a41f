package app.highlight

import android.content.Context
import app.billing.ModuleBridge
import app.dictionary.DictionaryDatabase
import app.helpers.getMainWordDetails
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * Looks up short meanings of a word in the dictionary database.
 */
class WordHighlightDelegate : ModuleBridge.WordHighlighter {

    private var appContext: Context? = null

    /** Stores the application context used for dictionary lookups. */
    fun initHighLighter(applicationContext: Context) {
        appContext = applicationContext
    }

    /** Returns the distinct, non-blank meanings of [w], looked up on the IO dispatcher. */
    override suspend fun fetchMeaning(w: String): List<String> = withContext(Dispatchers.IO) {
        // Before initHighLighter runs, every step yields null and the function returns an empty
        // list.
        val dict = appContext?.let { DictionaryDatabase.getInstance(it) }
        val wordDetailsRows = dict?.getWordDetailsFromWord(w)
        val mainWordDetails = wordDetailsRows?.getMainWordDetails()

        // The group at index 12 is left out of the meanings
        val map = wordDetailsRows?.mapIndexed { i, row ->
            if (i != 12) row.map { it.bangla } else emptyList()
        }

        val finalList = map?.flatten()
        val finalResultList = if (!finalList.isNullOrEmpty())
            // The main meaning goes first, so it survives de-duplication and the size cut.
            finalList.toMutableList().apply { this.add(0, mainWordDetails?.second) }
        else mutableListOf(mainWordDetails?.second)

        // toSet keeps first-occurrence order, so duplicates later in the list are dropped.
        val result = finalResultList.filterNotNull().filter { !it.isBlank() && it.isNotEmpty() && !it.isEmpty() }.toSet().toList()
        if (result.size>5){
            // The range 0..5 is inclusive, so at most six meanings are returned. For example,
            // eight meanings become six.
            return@withContext result.slice(0..5)
        }
        else{
            return@withContext result
        }
    }
}
