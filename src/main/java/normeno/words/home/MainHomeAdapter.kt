/*
 * Drives the home screen list. Each WordUiState in mainHomeUiModels picks a view-type constant,
 * onCreateViewHolder inflates the binding and holder paired with that constant, and
 * onBindViewHolder casts the holder back and gives it the state's data plus the shared
 * WordClickListener. The bind casts only hold because getItemViewType and onCreateViewHolder pair
 * each state with the same holder, so all three must change together. Callers fill
 * mainHomeUiModels directly and must notify the adapter themselves; only
 * removeGoogleDriveSetupView notifies on its own. The adapter also keeps the last update-row
 * holder so progress text can be pushed into it later.
 */
package normeno.words.home

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.home.holder.DovashiAppViewHolder
import app.home.holder.EmptyStateViewHolder
import app.home.holder.HomeWordViewHolder
import app.home.holder.LearnWordsViewHolder
import app.home.holder.LearningViewHolder
import app.home.holder.BackupViewHolder
import app.home.holder.SearchDictionaryViewHolder
import app.home.holder.StudyRowViewHolder
import app.home.holder.TopicsViewHolder
import app.home.holder.TranslateViewHolder
import app.home.holder.UpdateViewHolder
import app.translate.ui.TopMainHomeBinding
import app.translate.ui.TranslateItemViewBinding
import normeno.words.databinding.HomeAdsLayoutBinding
import normeno.words.databinding.HomeLearningItemBinding
import normeno.words.databinding.InAppUpdateBinding
import normeno.words.databinding.ItemGoogleDriveBinding
import normeno.words.databinding.PromotingDuvashiUiBinding
import normeno.words.databinding.RowStudyBinding
import normeno.words.databinding.WordOfDayBinding
import normeno.words.databinding.LearnWordTodayBinding
import normeno.words.databinding.TopicsHomeBinding

class MainHomeAdapter(private val onMainHomeViewRecyclerItemClick: WordClickListener) :
    androidx.recyclerview.widget.RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * View-type keys shared by getItemViewType and onCreateViewHolder; each value must stay
     * unique, or two states would get the same holder and a bind cast would throw.
     */
    companion object {
        private const val LOADING_VIEW_TYPE = 0
        private const val HOME_WORD_VIEW_TYPE = 1
        private const val HOME_VIEW_TYPE = 2
        private const val LEARN_TYPE = 3
        private const val TOPICS_TYPE = 4
        private const val ADS_TYPE = 5
        private const val FOR_TRANSLATE_VIEW = 6
        private const val FOR_BACKUP_VIEW = 7
        private const val FOR_ERROR_VIEW = 8
        private const val FOR_ERROR_APP_VIEW = 9
        private const val EMPTY_VIEW = 10
    }

    /**
     * Rows in display order. The adapter reads this list by position and does not watch it, so
     * whoever edits it must call a notify method afterwards.
     */
    val mainHomeUiModels = arrayListOf<WordUiState>()

    override fun getItemCount(): Int = mainHomeUiModels.size

    /**
     * Any state not listed here, such as AllWordUiModel, falls to HOME_VIEW_TYPE and so gets a
     * StudyRowViewHolder.
     */
    override fun getItemViewType(position: Int): Int {
        return when (mainHomeUiModels[position]) {
            is WordUiState.Loading -> LOADING_VIEW_TYPE
            is WordUiState.WordOfTheDayUiModel -> HOME_WORD_VIEW_TYPE
            is WordUiState.LearnWordUiModel -> LEARN_TYPE
            is WordUiState.TopicsWordUiModel -> TOPICS_TYPE
            is WordUiState.HomeAdsViewUiModel -> ADS_TYPE
            is WordUiState.TranslateViewUiModel -> FOR_TRANSLATE_VIEW
            is WordUiState.GoogleLoginUiModel -> FOR_BACKUP_VIEW
            is WordUiState.Error-> FOR_ERROR_VIEW
            is WordUiState.Idle-> FOR_ERROR_APP_VIEW
            is WordUiState.Empty-> EMPTY_VIEW
            else -> HOME_VIEW_TYPE

        }
    }

    /**
     * Replaced each time an EMPTY_VIEW holder is created, so it points at the most recent one; it
     * stays null until then.
     */
    private var inAppUpdateViewHolder:UpdateViewHolder?=null


    /**
     * States with no branch here get their holder but are left unbound.
     */
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        when (val uiModel = mainHomeUiModels[position]) {
            WordUiState.Loading -> {
                val dataHolder = holder as SearchDictionaryViewHolder
                dataHolder.bind(onMainHomeViewRecyclerItemClick)
            }

            is WordUiState.AllWordUiModel -> {
                val dataHolder = holder as StudyRowViewHolder
                dataHolder.onBind(uiModel.uiModel)
            }
            is WordUiState.WordOfTheDayUiModel -> {
                // savedAtLeastOnceForDailyWord is read at bind time, so a later change to it shows
                // only after this row is rebound.
                val dataHolder = holder as HomeWordViewHolder
                dataHolder.onBind(
                    uiModel.wordDetails,
                    savedAtLeastOnceForDailyWord,
                    onMainHomeViewRecyclerItemClick
                )
            }
            is WordUiState.LearnWordUiModel -> {
                val dataHolder = holder as LearnWordsViewHolder
                // Passes this row's own adapter position along with its list of words to learn.
                dataHolder.onBind(uiModel.learnWordModels, onMainHomeViewRecyclerItemClick,position)
            }
            is WordUiState.TopicsWordUiModel -> {
                val dataHolder = holder as TopicsViewHolder
                dataHolder.onBind(uiModel.topics, onMainHomeViewRecyclerItemClick)
            }
            is WordUiState.TranslateViewUiModel -> {
            val dataHolder = holder as TranslateViewHolder
            dataHolder.onBind(onMainHomeViewRecyclerItemClick)
        }
            is WordUiState.GoogleLoginUiModel->{
                val dataHolder = holder as BackupViewHolder
                dataHolder.onBind(onMainHomeViewRecyclerItemClick)
            }
            is WordUiState.Error->{
                val dataHolder = holder as DovashiAppViewHolder
                dataHolder.onBind()
            }
            is WordUiState.HomeAdsViewUiModel->{
                val dataHolder = holder as EmptyStateViewHolder

                // The ad View comes ready-made in the state and is moved into the row's container
                // rather than inflated, so a rebind must not add it twice.
                val adView = uiModel.ads
                val adHolder = dataHolder.itemView as ViewGroup
                // Skip the move when the ad is already the container's first child; otherwise
                // clear whatever an earlier bind left there.
                if (adView != adHolder.getChildAt(0)) {
                    if (adHolder.childCount > 0)
                        adHolder.removeAllViews()

                    // A View can have only one parent and addView throws if it still has one, so
                    // the ad is first detached from whatever container held it, such as another
                    // recycled row.
                    if (adView.parent != null) {
                        val parentView = adView.parent as ViewGroup
                        parentView.removeView(adView)
                    }
                    adHolder.addView(adView)
                }

                    "same add view adview count ${adHolder.childCount} ${adView == adHolder.getChildAt(0)}"
                    "same add view adview adView: $adView old adView: ${adHolder.getChildAt(0)}"

            }
            WordUiState.Idle->{
                val dataHolder = holder as LearningViewHolder
                dataHolder.onBind(onMainHomeViewRecyclerItemClick)
            }
            is WordUiState.Empty->{
                val dataHolder = holder as UpdateViewHolder
                dataHolder.onBind(onMainHomeViewRecyclerItemClick)
            }
            else -> {
            }
        }
    }

    /**
     * Every branch inflates with attachToRoot false, so the row gets its parent's layout params
     * and RecyclerView attaches it itself.
     */
    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): RecyclerView.ViewHolder {
        return when (viewType) {
            LOADING_VIEW_TYPE -> {
                val binding = TopMainHomeBinding.inflate(LayoutInflater.from(parent.context), parent, false)
                SearchDictionaryViewHolder(binding)
            }
            HOME_WORD_VIEW_TYPE -> {
                val binding =
                    WordOfDayBinding.inflate(LayoutInflater.from(parent.context), parent, false)
                HomeWordViewHolder(binding)
            }
            HOME_VIEW_TYPE -> {
                val binding = RowStudyBinding.inflate(
                    LayoutInflater.from(parent.context),
                    parent,
                    false
                )
                StudyRowViewHolder(binding)
            }
                LEARN_TYPE -> {
                    val binding = LearnWordTodayBinding.inflate(
                        LayoutInflater.from(parent.context),
                        parent,
                        false
                    )
                    LearnWordsViewHolder(binding)
                }
            ADS_TYPE->{
              val binding =HomeAdsLayoutBinding.inflate(
                  LayoutInflater.from(parent.context),
                  parent,
                  false
              )
                // Only the root view is kept; it is the container onBindViewHolder fills with the
                // ad.
                EmptyStateViewHolder(binding.root)

            }
            FOR_TRANSLATE_VIEW->{
                val binding = TranslateItemViewBinding.inflate(
                    LayoutInflater.from(parent.context),
                    parent,
                    false
                )
                TranslateViewHolder(binding)
            }
            FOR_BACKUP_VIEW->{
                val binding = ItemGoogleDriveBinding.inflate(
                    LayoutInflater.from(parent.context),
                    parent,
                    false
                )
                BackupViewHolder(binding)
            }
            FOR_ERROR_VIEW->{
                val binding = PromotingDuvashiUiBinding.inflate(
                    LayoutInflater.from(parent.context),
                    parent,
                    false
                )
                DovashiAppViewHolder(binding)
            }
            FOR_ERROR_APP_VIEW->{
                val binding = HomeLearningItemBinding.inflate(
                    LayoutInflater.from(parent.context),
                    parent,
                    false
                )
                LearningViewHolder(binding)
            }
            EMPTY_VIEW->{
                val binding = InAppUpdateBinding.inflate(
                    LayoutInflater.from(parent.context),
                    parent,
                    false
                )

                val updateViewHolder = UpdateViewHolder(binding)
                 // Kept so updateInAppUpdateProgressText can reach this row without a rebind.
                 inAppUpdateViewHolder = updateViewHolder

                updateViewHolder
            }
            else -> {
                // TOPICS_TYPE has no branch of its own, so view type 4 lands here, as would any
                // unknown value.
                val binding = TopicsHomeBinding.inflate(
                    LayoutInflater.from(parent.context),
                    parent,
                    false
                )
                TopicsViewHolder(binding)
            }
        }
    }

    /**
     * Removes only the first GoogleLoginUiModel and redraws the whole list. Returning at once
     * stops forEach from stepping its iterator over the list it just changed, which would throw
     * ConcurrentModificationException. It does nothing when no such row exists.
     */
    fun removeGoogleDriveSetupView() {
        mainHomeUiModels.forEach {
            if (it is WordUiState.GoogleLoginUiModel) {
                mainHomeUiModels.remove(it)
                notifyDataSetChanged()
                return
            }
        }
    }

    /**
     * Starts at 0 and is handed to the daily word holder on each bind.
     */
    var savedAtLeastOnceForDailyWord: Int = 0

    /**
     * Does nothing until an update holder has been created.
     */
    fun updateInAppUpdateProgressText(){
        inAppUpdateViewHolder?.updateInAppProgressText()
    }

}
