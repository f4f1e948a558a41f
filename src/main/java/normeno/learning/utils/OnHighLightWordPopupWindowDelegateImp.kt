/*
 * Shows a popup of meanings for a highlighted word, anchored on a view, and logs an event each
 * time. initPopupWithAnchorView stores the view model, anchor and word, observes the lifecycle and
 * asks the view model to fetch meanings. It must run before the owner resumes, because onResume
 * reads the stored fields. On each resume one coroutine collects the meaning state while the owner
 * is RESUMED, skips null or empty lists, and shows the popup.
 */
package normeno.learning.utils

import android.view.View
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import app.analytics.RemoteEventLogger
import app.episode.QuestionsViewModel
import app.sentence.ui.WordMeaningPopup
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.filter
import kotlinx.coroutines.launch

class OnHighLightWordPopupWindowDelegateImp : DefaultLifecycleObserver {
    private var presenter: QuestionsViewModel? = null
    private var anchorView: View? = null
    private var collectJob: Job? = null

    /**
     * Sent as the search_word parameter of the logged event.
     */
    private var searchWord = ""

    fun initPopupWithAnchorView(
        presenter: QuestionsViewModel?,
        lifecycle: Lifecycle,
        searchMeaning: String,
        highLightedItems: List<String>?,
        anchorView: View
    ) {
        this.presenter = presenter
        this.anchorView = anchorView
        this.searchWord = searchMeaning
        lifecycle.addObserver(this)
        // With a null presenter nothing is fetched, and the collection in onResume does nothing.
        presenter?.fetchHighLightMeanings(searchMeaning, highLightedItems)
    }

    override fun onResume(owner: LifecycleOwner) {
        super.onResume(owner)
        // Cancelling the previous job keeps repeated resumes from running two collectors, which
        // would show each popup twice.
        collectJob?.cancel()
        collectJob = owner.lifecycleScope.launch {
            owner.repeatOnLifecycle(Lifecycle.State.RESUMED) {
                presenter?.highLightWordMeaningState?.filter {  list ->
                    list.isNullOrEmpty().not()
                }?.collectLatest { meanings ->
                    "collected meanigs $meanings"
                    // With no anchor or no context, neither the popup nor the event happens.
                    anchorView?.let { view ->
                        view.context?.let {
                            if (meanings.isNullOrEmpty().not()) {
                                WordMeaningPopup.showPopup(view, meanings)
                            }

                            // Logged once for each non-empty meaning list collected.
                            RemoteEventLogger.getInstance().sendEvent("action_open_highLighted_word_meaning", mapOf("search_word" to searchWord))
                        }
                    }
                }
            }
        }

    }

    /**
     * Collection stops without help here, because repeatOnLifecycle cancels its block when the
     * owner drops below RESUMED.
     */
    override fun onPause(owner: LifecycleOwner) {
        super.onPause(owner)
    }

}
