/*
 * Builds a CustomWordListViewModel from the given application, word id and flag, whatever class is
 * requested. Callers must ask for CustomWordListViewModel; any other class fails the unchecked
 * cast when the result is used.
 */
package app.wordlist.ui

import android.app.Application
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider

class WordListViewModelFactory(private val application: Application, private val wordId: Int,
                               private val isEnglish: Boolean) : ViewModelProvider.AndroidViewModelFactory(application) {
    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        @Suppress("UNCHECKED_CAST")
        val viewModel = CustomWordListViewModel(application, wordId, isEnglish) as T
        return viewModel
    }
}
