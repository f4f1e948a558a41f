/*
 * Shows the study page as a RecyclerView list. It starts with four fixed rows with ids 8000 to
 * 8003, followed by topic rows from the shared StudyRepository, with banner ads spliced in.
 * onViewCreated first gets the activity-scoped MainAppViewModel and its observers, then sets up
 * the toolbar, then the list, which shows the fixed rows at once and starts the repository load.
 * Every repository SUCCESS and every change in ad initialization rebuilds the whole list through
 * refreshList. Ad views are cached in adViews across rebuilds and loaded one after another through
 * a listener chain, and they are paused, resumed and destroyed with the fragment's lifecycle.
 */
package app.study2

import android.content.Context
import android.os.Bundle
import android.text.Spannable
import android.text.SpannableStringBuilder
import android.text.style.AbsoluteSizeSpan
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import com.google.android.gms.ads.AdListener
import com.google.android.gms.ads.AdRequest
import com.google.android.gms.ads.AdSize
import com.google.android.gms.ads.AdView
import com.google.android.gms.ads.LoadAdError
import app.analytics.RemoteEventLogger
import vo.ItemSpacing
import vo.SpacingDecoration
import app.dictionary.AppPreferences
import app.helpers.NormalTypefaceSpan
import app.notify.WordListHelper
import app.splashcard.SplashCardFragment
import mvvm.LoadState
import mvvm.MainAppViewModel
import normeno.words.MyApplication
import normeno.words.R
import normeno.words.databinding.StudyStartFragmentBinding

class StudyStartFragment : Fragment() {

    /**
     * The adapter is a field, so it outlives the view and is attached again to each new
     * RecyclerView in initGui.
     */
    private val adapter = StudyStartAdapter()
    /**
     * Only non-null between onCreateView and onDestroyView, so getBinding and the !! uses must
     * stay inside that window.
     */
    private var binding: StudyStartFragmentBinding? = null
    /**
     * Indexed by ad slot. It grows as needed and never shrinks, and it lives as long as the
     * fragment rather than the view, so the same ads are reused when the view is recreated.
     */
    private val adViews = ArrayList<AdView>()
    private var adsReady: Boolean = false
    /**
     * Step between ad positions: with one ad per step, four content rows sit between two ads.
     */
    private val adInterval = 5

    private lateinit var viewModel: MainAppViewModel

    companion object {

        /**
         * Builds a fresh builder on each call with the localized "words" text, carrying
         * NormalTypefaceSpan and the title text size over its whole length. Because the spans are
         * EXCLUSIVE_EXCLUSIVE, text appended after it is not styled.
         */
        fun wordsAsSsb(context: Context): SpannableStringBuilder {
            val wordsSize = context.resources.getDimensionPixelSize(R.dimen.text_size_title)
            val b = NormalTypefaceSpan(context)
            var words: SpannableStringBuilder = SpannableStringBuilder(context.getString(R.string.words))
            words.setSpan(b,0,words.length,Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
            words.setSpan(AbsoluteSizeSpan(wordsSize),0,words.length,Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
            return words
        }

        /**
         * Returns silently when the fragment has no context or is not added, so
         * parentFragmentManager below is only read while attached. Any id other than 8000, 8001 or
         * 8002 falls into the gre_3500 branch, so 8003 logs "gre_3500" with 3367.
         */
        private fun onTopicClicked(fragment: StudyStartFragment, n: Int, view: View): Unit {
            fragment.context ?: return
            if (!fragment.isAdded) {
                return
            }
            val topicName = when (n) {
                8000 -> "main_list"
                8001 -> "gre_333"
                8002 -> "gre_800"
                else -> "gre_3500"
            }
            val wordCount = when (n) {
                8000 -> 86625
                8001 -> 333
                8002 -> 797
                else -> 3367
            }
            val firebase = RemoteEventLogger.getInstance(view.context)
            val name = "study_page_user_taps_on_$topicName"
            val hashMap = HashMap<String, Any?>()
            hashMap["topic_id"] = n
            hashMap["topic_name"] = topicName
            hashMap["word_count"] = wordCount
            firebase.sendEvent(name, hashMap)
            AppPreferences.setInt("current_studying", n)
            // Unlike the repository tap, the title preference is cleared here and no word count is
            // stored.
            AppPreferences.setString("current_studying_title", null)
            val fragment0 = SplashCardFragment.getInstance(n)
            val fm = fragment.parentFragmentManager
            fm.beginTransaction().add(android.R.id.content,fragment0,"SydeLixFragment").addToBackStack("SydeLixFragment").commitAllowingStateLoss()
        }
    }

    /**
     * The companion function has no fragment of its own, so the listener passes this fragment in
     * explicitly.
     */
    private fun makeClickListener(n: Int): View.OnClickListener = View.OnClickListener { view0 ->
        onTopicClicked(this@StudyStartFragment,n,view0)
    }

    /**
     * Needs viewModel, so it must run after observeViewModel. Topic rows are added later by
     * refreshList once the repository posts SUCCESS.
     */
    private fun initGui() {
        RemoteEventLogger.getInstance(requireContext()).sendEvent("study_page_view", "action", "user_is_seeing_study_page")
        val layoutManager = LinearLayoutManager(requireContext())
        val decor = SpacingDecoration(
                itemSpacing = ItemSpacing(
                        bottom = resources.getDimensionPixelOffset(R.dimen.common_margin)),
                lastItem = ItemSpacing(
                        bottom = resources.getDimensionPixelOffset(R.dimen.common_margin)))
        binding!!.recyclerView.addItemDecoration(decor)
        binding!!.recyclerView.apply {
            setHasFixedSize(true)
            this.layoutManager = layoutManager
            adapter = this@StudyStartFragment.adapter
        }
        adapter.submitList(buildRows())
        viewModel.studyStartRepository.loadTopicWiseCountsAsync()

    }

    private fun createAdView(someAdSize: AdSize = AdSize.LARGE_BANNER): AdView {
        val adView = AdView(requireContext())
        adView.adSize = someAdSize
        adView.adUnitId = requireContext().getString(R.string.study_after_every_4_cards)
        return adView
    }

    /**
     * Returns the cached ad for an existing slot and otherwise appends a new one. insertAds asks
     * for indexes 0, 1, 2 and so on in order, so a new ad always lands at the requested index.
     */
    private fun getOrCreateAd(index: Int): AdView {
        return if (index < adViews.size) {
            adViews[index]
        } else {
            createAdView().also { adViews.add(adViews.size, it) }
        }
    }

    private fun getBinding() = binding!!
    /**
     * Example with 10 rows: an ad goes in at 4, making 11 rows; the next goes in at 9, making 12;
     * index 14 is past the end, so it stops. The loop checks the growing size, and an ad is never
     * placed after the last row.
     */
    private fun insertAds(rows: ArrayList<Any>) {
        if (areAdsActive() && adsReady) {
            var adIndex = 0
            var rowIndex = 4
            while (rowIndex < rows.size) {
                rows.add(rowIndex, getOrCreateAd(adIndex))
                rowIndex += adInterval
                adIndex++
            }
        }
    }

    /**
     * The empty listener makes the toolbar clickable, so taps on it are consumed there.
     */
    private fun setupToolbar() {
        getBinding().commonToolbar.toolbar.title = requireContext().getString(R.string.study)
        getBinding().commonToolbar.toolbar.setOnClickListener {
        }
    }

    /**
     * The ViewModel is scoped to the activity, so the repository is shared with the activity's
     * other users. LiveData delivers only once the view lifecycle is started, so values arrive
     * after initGui has run. Because the repository is a singleton, an earlier SUCCESS is
     * delivered again and cached rows show before the new load finishes.
     */
    private fun observeViewModel() {
        viewModel = ViewModelProvider(requireActivity(), ViewModelProvider.AndroidViewModelFactory.getInstance(requireActivity().application)).get(
                MainAppViewModel::class.java)
        viewModel.studyStartRepository.getLiveState().observe(viewLifecycleOwner) {
            when (it) {
                LoadState.NORMAL, null -> {}
                LoadState.LOADING -> {}
                LoadState.SUCCESS -> {
                    refreshList()
                }
                else -> {}
            }
        }
        (requireActivity().application as MyApplication).liveMobileAdsInitialized.observe(viewLifecycleOwner) {
            adsReady = it
            refreshList()
        }
    }

    private fun areAdsActive() = AppPreferences.isActiveAds()

    /**
     * Always rebuilds everything: fixed rows, then the repository rows, then ads. Each refresh
     * also restarts the ad loading chain from the first cached ad.
     */
    private fun refreshList() {
        val rows = buildRows()
        rows.addAll(viewModel.studyStartRepository.getTopicWiseStudyRowUiModels())
        insertAds(rows)
        adapter.submitList(rows)
        if (areAdsActive() && adsReady) {
            loadAdBannerAt(0)
        }
    }

    /**
     * Fixed order 8000, 8001, 8002, 8003. Counts shown come from literal amounts run through
     * WordListHelper, with "0" used when formatting returns null.
     */
    private fun buildRows(): ArrayList<Any> {
        val rows = ArrayList<Any>()

        run {
            val title = getString(R.string.everything)
            val subtitle = getString(R.string.every_words)

            val n = WordListHelper.getNumberByLanguage(WordListHelper.getFormattedAmount(86000) ?: "0")
            val studyInfo = SpannableStringBuilder().append(n).append("\u00a0")
                    .append(wordsAsSsb(requireContext()))
            val item = StudyRowUiModel(title, subtitle, studyInfo, R.drawable.ic_all_words,
                    makeClickListener(8000), 8000)
            rows.add(item)
        }

        run {
            val title = getString(R.string.gre)
            val subtitle = getString(R.string.high_frequency_words)

            val n = WordListHelper.getNumberByLanguage(WordListHelper.getFormattedAmount(333) ?: "0")
            val studyInfo = SpannableStringBuilder()
                .append(n).append("\u00a0")
                .append(wordsAsSsb(requireContext()))
            val item = StudyRowUiModel(title, subtitle, studyInfo, R.drawable.ic_gre_easy,
                    makeClickListener(8001), 8001)
            rows.add(item)
        }
        run {
            val title = getString(R.string.gre)
            val subtitle = getString(R.string.most_used)

            val n = WordListHelper.getNumberByLanguage(WordListHelper.getFormattedAmount(800) ?: "0")
            val studyInfo = SpannableStringBuilder().append(n).append(
                "\u00a0").append(wordsAsSsb(requireContext()))
            val item = StudyRowUiModel(title, subtitle, studyInfo, R.drawable.ic_gre_medium,
                    makeClickListener(8002), 8002)
            rows.add(item)
        }

        run {
            val title = getString(R.string.gre)

            val subtitle = getString(R.string.gre_3500_subtitle)

            val n = WordListHelper.getNumberByLanguage(WordListHelper.getFormattedAmount(3500) ?: "0")

            val studyInfo = SpannableStringBuilder().append(n).append(
                "\u00a0").append(wordsAsSsb(requireContext()))
            val item = StudyRowUiModel(title, subtitle, studyInfo, R.drawable.ic_gre_hard,
                    makeClickListener(8003), 8003)
            rows.add(item)
        }

        return rows

    }

    override
    fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        binding = StudyStartFragmentBinding.inflate(inflater, container, false)
        // A clickable root handles taps on empty areas, so they do not reach views underneath this
        // fragment.
        binding!!.root.setOnClickListener { }
        return binding!!.root
    }

    override
    /**
     * Ads are destroyed here and not in onDestroyView, because adViews outlives the view and is
     * reused when the view is recreated.
     */
    fun onDestroy() {
        adViews.forEach(AdView::destroy)
        super.onDestroy()
    }

    override
    fun onDestroyView() {
        super.onDestroyView()
        binding = null
    }

    override
    fun onPause() {
        adViews.forEach(AdView::pause)
        super.onPause()
    }

    override
    fun onResume() {
        adViews.forEach(AdView::resume)
        super.onResume()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        observeViewModel()
        setupToolbar()
        initGui()
    }

    /**
     * On both failure and success the next index is loaded, so ads load strictly one at a time.
     * The chain stops when loadAdBannerAt reaches adViews.size.
     */
    private class BannerAdListener(private val position: Int, private val index: Int, private val fragment: StudyStartFragment) : AdListener() {

        override fun onAdFailedToLoad(loadAdError: LoadAdError) {
            super.onAdFailedToLoad(loadAdError)
            // messages are built but not written anywhere
            "loadBannerAt $position failed"
            String.format("domain: %s, code: %d, message: %s", loadAdError.domain, loadAdError.code, loadAdError.message)
            fragment.loadAdBannerAt(index + 1)
        }

        override fun onAdLoaded() {
            super.onAdLoaded()
            "loadBannerAt $position succeeded"
            fragment.loadAdBannerAt(index + 1)
        }

    }

    /**
     * Example with two cached ads: index 0 loads, its callback loads 1, and that callback calls
     * index 2, which returns. Each call replaces the ad's listener, so a new refresh takes over
     * the chain from any load still running.
     */
    fun loadAdBannerAt(index: Int) {
        if (index >= adViews.size) {
            return
        }
        adViews[index].adListener = BannerAdListener(index, index, this)
        adViews[index].loadAd(AdRequest.Builder().build())
    }

}
