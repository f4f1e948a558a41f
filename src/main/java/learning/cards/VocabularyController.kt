package learning.cards

import androidx.lifecycle.MutableLiveData
import app.billing.ModuleBridge
import app.learn.model.WordMeaningModel
import normeno.learning.data.remote.dto.study.StudyDetails
import normeno.learning.presentation.ui.components.game_progress.GameProgressState
import java.util.concurrent.ExecutorService
import kotlin.math.min

/**
 * Holds the words of the word bundle being studied, with their meanings from the dictionary, and
 * walks through them a page of [PAGE_SIZE] words at a time.
 */
class VocabularyController(private val singleThreadExecutor: ExecutorService) {

    /** LOADING while a bundle's words are looked up, then SUCCESS or ERROR. */
    val queryLiveStatus = MutableLiveData(GameProgressState.NORMAL)

    /** SUCCESS each time the page moves. */
    val mutableStartIndexObserver = MutableLiveData(GameProgressState.NORMAL)

    var wordMeaningModels: List<WordMeaningModel> = emptyList()
        private set

    var userDoesNotKnowYetWordMeaningModels: ArrayList<WordMeaningModel> = arrayListOf()
        private set

    private var startIndex = 0

    /** The end of the current page: the start plus the page size, or the number of words if fewer. */
    val minStartIndexPlusPageSizeOrTotal: Int
        get() = min(startIndex + PAGE_SIZE, wordMeaningModels.size)

    val pagedWordMeaningModels: List<WordMeaningModel>
        get() = wordMeaningModels.subList(min(startIndex, wordMeaningModels.size), minStartIndexPlusPageSizeOrTotal)

    fun startLoadingFetchDetails() {
        queryLiveStatus.postValue(GameProgressState.LOADING)
    }

    /** Looks up the bundle's words in the dictionary, keeping the bundle's order, and starts at the first page. */
    fun selectWordMeaningModelsWhereWordsIn(details: StudyDetails, isCompleted: Boolean) {
        val words = details.words.orEmpty()
        singleThreadExecutor.execute {
            try {
                val found = ModuleBridge.shareSqlite?.runAsyncSelectWordMeaningModelsWhereWordsIn(words).orEmpty()
                val order = words.withIndex().associate { it.value.lowercase() to it.index }
                wordMeaningModels = found.sortedBy { order[it.english.lowercase()] ?: Int.MAX_VALUE }
                userDoesNotKnowYetWordMeaningModels = ArrayList(wordMeaningModels)
                startIndex = 0
                queryLiveStatus.postValue(GameProgressState.SUCCESS)
            } catch (e: Exception) {
                e.printStackTrace()
                queryLiveStatus.postValue(GameProgressState.ERROR)
            }
        }
    }

    fun changeStartIndex(index: Int) {
        startIndex = index
    }

    /** Moves to the next page, or back to the first after the last one, and tells the observers. */
    fun changeStartIndexWithObserver() {
        val next = minStartIndexPlusPageSizeOrTotal
        startIndex = if (next >= wordMeaningModels.size) 0 else next
        mutableStartIndexObserver.postValue(GameProgressState.SUCCESS)
    }

    companion object {
        const val PAGE_SIZE = 10
    }
}
