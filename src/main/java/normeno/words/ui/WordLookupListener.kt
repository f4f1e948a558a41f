/*
 * Answers dictionary word lookups by resolving the word's id through the main view model's
 * database helper and opening the word details dialog.
 */
package normeno.words.ui

import app.helpers.openWordDetailsDialog
import dictionary.host.WordLookupListener as WordLookupHost

class WordLookupListener(private val activity: AppMainActivity) : WordLookupHost {
    override fun onLookUpWordMeaning(input: String) {
        // Lookup or dialog failures are only printed, and no dialog opens.
        try {
            val wordID = activity.mainAppViewModel.dbHelper.getWordID(input)
            openWordDetailsDialog(activity, input, wordID, true)
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }
}
