/*
 * Builds a WordPracticeViewModel from the application, list type and category given at
 * construction.
 */
package mvvm

import android.app.Application
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import app.learn.model.WordCategory

class WordListViewModelFactory(
    private var application: Application,
    private var listType: Int,
    private var wordCategory1: WordCategory
) : ViewModelProvider.AndroidViewModelFactory(application) {

    /**
     * modelClass is not checked, so callers must request WordPracticeViewModel or one of its
     * supertypes.
     */
    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        return WordPracticeViewModel(application, listType, wordCategory1) as T
    }
}
