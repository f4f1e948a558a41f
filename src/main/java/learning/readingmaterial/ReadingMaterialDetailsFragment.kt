/*
 * Shows one reading-material article in a WebView, with a title and date header, a crystal-count
 * badge and an "up next" button. onViewCreated reads the article ID from the arguments and
 * configures the WebView and toolbar. It then asks the activity-shared StudyViewModel to
 * initialise asynchronously, and in that callback requests the article and starts collecting the
 * controller's result flow. Each Success goes to showArticle, which wraps the HTML in a template,
 * scrolls to the top and looks up the next article. The next button swaps the ID and reloads
 * through the same controller, so the running collector renders it.
 */
package learning.readingmaterial

import android.content.Intent
import android.content.pm.ApplicationInfo
import android.os.Bundle
import android.view.LayoutInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import android.webkit.WebSettings
import android.webkit.WebView
import androidx.appcompat.app.AppCompatActivity
import androidx.core.content.res.ResourcesCompat
import androidx.core.os.bundleOf
import androidx.fragment.app.Fragment
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import androidx.lifecycle.viewModelScope
import androidx.webkit.WebViewAssetLoader as WebAssetLoader
import com.normeno.account.AuthManager
import app.episode.StudyViewModel
import app.ui.DebouncedClickListener
import app.analytics.RemoteEventLogger
import app.api.result.ApiError
import app.api.result.NetworkFailure
import app.api.result.Success
import app.api.result.UnauthorizedFailure
import app.api.result.UnknownFailure
import app.billing.AssetContentLoader
import app.lesson.study.ReadingMaterialDetails
import app.practice.result.CrystalInfoFragment
import app.resources.DrawableIds
import app.resources.StringResources
import app.webbridge.WebAppBridge
import normeno.learning.data.remote.dto.account.UserAccountDataItem
import normeno.learning.presentation.ui.LoginActivity
import ui.binding.ReadingMaterialDetailsBinding
import app.webbridge.AssetWebViewClient
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

/**
 * Expects a READING_MATERIAL_ID argument, normally set through getInstance in the companion
 * object.
 */
class ReadingMaterialDetailsFragment : Fragment() {

    /// Lifecycle variables
    private var binding: ReadingMaterialDetailsBinding? = null
    /**
     * Throws on access before onCreateView or after onDestroyView, so the callbacks that run on
     * the fragment scope use binding?. instead.
     */
    private val getBinding: ReadingMaterialDetailsBinding
        get() = this.binding!!

    private val analytics by lazy { RemoteEventLogger.getInstance() }

    /**
     * Scoped to the host activity, so every fragment in that activity shares this StudyViewModel
     * and the controller state it holds.
     */
    private val viewModel by activityViewModels<StudyViewModel> {
        ViewModelProvider.AndroidViewModelFactory.getInstance(requireActivity().application)
    }

    /**
     * Stays empty until readArguments runs, and the up-next handler replaces it later.
     */
    private var readingMaterialId: String = ""

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = ReadingMaterialDetailsBinding.inflate(inflater, container, false)
        // A no-op click listener makes the root clickable, so taps are consumed here and do not
        // reach views underneath.
        getBinding.root.setOnClickListener(::ignoreClick)

        return getBinding.root
    }


    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Initialize stuff
        readArguments()
        // The WebView gets JavaScript, the bridge and the asset client here, before
        // initDependencies can trigger any HTML load.
        initGui()
        setupToolbar()

        // Must run after readArguments, because its callback loads the article by
        // readingMaterialId.
        initDependencies()
    }

    override fun onDestroyView() {
        // Dropping the binding releases the view hierarchy, which the fragment instance can
        // outlive.
        binding = null
        super.onDestroyView()
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        // android.R.id.home is the up arrow enabled in setupToolbar.
        if (item.itemId == android.R.id.home && context != null && isAdded) {
            requireActivity().onBackPressed()
            return true
        }
        return super.onOptionsItemSelected(item)
    }


    private fun initGui() {
        showCrystalCount()

        // Enable JavaScript for the page and its bridge
        val settings: WebSettings = getBinding.webView.getSettings()
        settings.javaScriptEnabled = true

        // Page scripts reach the bridge as window.Android, and its coroutines run in
        // viewModelScope rather than a view-bound scope.
        getBinding.webView.addJavascriptInterface(
            WebAppBridge(requireActivity() as AppCompatActivity, viewModel.viewModelScope),
            "Android"
        )

        // Set font-sizes..
        settings.defaultFontSize = 20
        "textSizePrimary = ${20}".logThis()


        // Hide the vertical scrollbar of the webview
        getBinding.webView.isVerticalScrollBarEnabled = false

        // Routes /assets/ and /res/ request paths to the app's bundled assets and resources,
        // served through AssetWebViewClient.
        val assetLoader: WebAssetLoader = WebAssetLoader.Builder()
            .addPathHandler("/assets/", WebAssetLoader.AssetsPathHandler(requireContext()))
            .addPathHandler("/res/", WebAssetLoader.ResourcesPathHandler(requireContext()))
            .build()

        getBinding.webView.webViewClient =
            AssetWebViewClient(assetLoader)

        enableWebDebugging()
    }

    private fun initObservers() {
        // Runs after an async database init, by which time the view may already be destroyed.
        if (view == null) return

        // Collection stops when the view is destroyed. Only Success touches the UI; every failure
        // type is only logged.
        viewLifecycleOwner.lifecycleScope.launch {
            // Observe the reading material article result
            viewModel.readingMaterialController.getRmaFlow().collect { result ->
                when (result) {
                    is Success -> {
                        showArticle(result.data)
                    }
                    is ApiError -> {
                        "onApiError -> code = ${result.code}, message = ${result.message}, errorModel = ${result.errorModel}".logThis()
                    }
                    is UnauthorizedFailure -> {
                        "onUnAuthorizedException... ${result.e.message}".logThis()
                    }
                    is UnknownFailure -> {
                        "onApiException -> message = ${result.e.message}".logThis()
                    }
                    is NetworkFailure -> {
                        "onNoInternetException... ${result.e.message}".logThis()
                    }
                    else -> Unit
                }
            }
        }
    }

    private fun enableWebDebugging() {
        val appInfo = requireActivity().applicationInfo
        // Flag test example: if flags has FLAG_DEBUGGABLE set, the AND is nonzero, so debugging is
        // enabled.
        val isDebuggable = appInfo.flags and ApplicationInfo.FLAG_DEBUGGABLE != 0

        if (isDebuggable) {
            // This is a static switch, so it applies to every WebView in the process.
            WebView.setWebContentsDebuggingEnabled(true)
        }
    }

    // Next up
    private fun findNextArticle() {

        // The next-article lookup runs on IO, then hops back to Main to touch views. Both launches
        // use the fragment's scope, not the view's, so the view may be gone by then, which is why
        // binding?. is used.
        lifecycleScope.launch(Dispatchers.IO) {
            val nextArticleIdAndTitle = viewModel.readingMaterialController.findNextArticleIdTitleTuple(readingMaterialId)

            lifecycleScope.launch(Dispatchers.Main) {
                // Update UI
                if (nextArticleIdAndTitle != null) {
                    binding?.upNextButton?.visibility = View.VISIBLE
                    binding?.nextArticleTitle?.text = nextArticleIdAndTitle.title

                    binding?.upNextButton?.setOnClickListener {
                        try {
                            // Writing the ID into the arguments as well as the field means a
                            // recreated fragment reads the article being shown.
                            requireArguments().putString("READING_MATERIAL_ID", nextArticleIdAndTitle.id)
                            readingMaterialId = nextArticleIdAndTitle.id

                            // No view work happens here. The reload result comes back through the
                            // collector started in initObservers.
                            viewModel.readingMaterialController.loadReadingMaterialArticleDetailsWhere(readingMaterialId)

                        } catch (e: Exception) {
                            e.printStackTrace()
                        }
                    }
                } else {
                    binding?.upNextButton?.visibility = View.GONE

                    // Replacing the listener removes the previous article's handler, which would
                    // point at a stale next ID.
                    binding?.upNextButton?.setOnClickListener { }
                }
            }
        }
    }

    private fun readArguments() {
        // With no arguments bundle at all, the ID stays empty. A present but null or empty ID
        // throws.
        if (arguments != null) {
            val savedTxt = requireArguments().getString("READING_MATERIAL_ID")

            if(savedTxt.isNullOrEmpty()) throw IllegalStateException("readingMaterialId must not be null!")

            readingMaterialId = savedTxt
        }
    }


    /**
     * Called for every Success emission, including the reloads started by the up-next button.
     */
    fun showArticle(article: ReadingMaterialDetails) {

        val rmArticle = article.article
        // htmlText must be non-null here.
        loadHtml(rmArticle.htmlText!!)

        getBinding.title.text = rmArticle.title
        getBinding.date.text = rmArticle.createdAtUserReadableVersion

        // Resets the scroll so a newly loaded article starts at its top.
        getBinding.scrollView.scrollTo(0, 0)

        // The lookup reruns for each article, so the button always follows the one currently
        // shown.
        findNextArticle()
    }


    private fun setupToolbar() {
        // The toolbar title is blanked because the article title is shown in the layout's own
        // title view.
        getBinding.commonToolbar.toolbar.title = ""

        val activity = requireActivity() as AppCompatActivity
        activity.setSupportActionBar(getBinding.commonToolbar.toolbar)
        activity.supportActionBar?.setDisplayHomeAsUpEnabled(true)
        activity.supportActionBar?.show()

        // Enable the options menu..
        setHasOptionsMenu(true)

        // Load the white back arrow...
        val newArrowDrawable = ResourcesCompat.getDrawable(
            resources,
            DrawableIds.learning_arrow_left_angle_white,
            null
        )
    }

    private fun initDependencies() {
        "${System.currentTimeMillis()} Before learningDb is initialized".logThis()

        // The callback fires after the async init, when the view may already be destroyed;
        // initObservers checks for that.
        viewModel.initContextDependentVariablesAndDoNextThingAsync(requireActivity().application) {
            "${System.currentTimeMillis()} After context dependent variables are initialized: ".logThis()

            // The load is requested before the collector is registered by the next call.
            viewModel.readingMaterialController.loadReadingMaterialArticleDetailsWhere(readingMaterialId = readingMaterialId)
            initObservers()

        }
    }

    /**
     * The fallback template marks the insertion point with ###-body-###; AssetContentLoader does
     * the merge.
     */
    private fun loadHtml(htmlBody: String) {
        // Wrap the article body in the bundled HTML template
        val assetContent = AssetContentLoader.loadAssetFile(
            requireContext(),
            fileName = "html/reading_material_article.html",
            defaultValue = """
            <div>            
                ###-body-###
            </div>            
        """.trimIndent()
        )

        val mergedHtml = AssetContentLoader.mergeInAppContentWithRemoteContent(assetContent, htmlBody)
        getBinding.webView.loadDataWithBaseURL("file:///android_asset/", mergedHtml, "text/html",    "UTF-8", null)
    }


    private fun openLogin() {
        // Failures starting LoginActivity are printed and swallowed.
        try {
            val intent = Intent(requireActivity(), LoginActivity::class.java)
            requireActivity().startActivity(intent)
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    private fun showCrystalCount() {
        // repeatOnLifecycle restarts collection each time the view reaches STARTED and cancels it
        // below that state.
        lifecycleScope.launch {
            // Collect the account data while the view lifecycle is at least STARTED
            viewLifecycleOwner.repeatOnLifecycle(Lifecycle.State.STARTED) {
                viewModel.accountData.collect { account: UserAccountDataItem? ->

                    val crystalCount = (account?.freeCrystal ?: 0) + (account?.proCrystal ?: 0)
                    // Premium accounts show the infinity string whatever their count.
                    if (account?.premium == true) {
                        getBinding.crystalCount.text = getString(StringResources.infinity)
                    } else {
                        getBinding.crystalCount.text = getString(StringResources.a_number, crystalCount)
                    }
                }
            }
        }

        // When user clicks...
        getBinding.openCrystalInfo.setOnClickListener(DebouncedClickListener { v: View ->

            // Defer handling to the view's message queue...
            v.post {
                // Handling is posted to the view's message queue, so it runs after the current
                // click dispatch finishes.
                val ANALYTICS_EVENT_NAME = "tap_on_crystal"
                val eventMap = RemoteEventLogger.createEventMap()

                eventMap["action"] = "user_taps_on_crystal_icon"
                eventMap["source"] = "garrabex_page"

                try {
                    // A logged-in user gets the crystal dialog; anyone else is sent to login. Both
                    // outcomes are recorded in eventMap.
                    if (AuthManager.getInstance(v.context).isLoggedIn) {
                        eventMap["is_logged_in"] = "yes"
                        eventMap["open"] = "crystal_details_page"

                        val supportFM = (requireActivity() as AppCompatActivity).supportFragmentManager;
                        // The tag lookup stops a second CrystalInfoFragment from opening if one is
                        // already showing.
                        if (supportFM.findFragmentByTag("CrystalInfoFragment") == null) {
                            // Open new fragment...
                            val fragment = CrystalInfoFragment.newInstance();
                            fragment.show(supportFM, "CrystalInfoFragment");
                        }
                    } else {
                        eventMap["is_logged_in"] = "no"
                        eventMap["open"] = "login_page"
                        openLogin()
                    }
                } catch (e: Exception) {
                    e.printStackTrace()
                    // Any exception is marked in the event rather than rethrown, so the event is
                    // still sent.
                    eventMap["faced_error"] = "yes"
                }

                // This runs on every path, including after an error.
                analytics.sendEvent(ANALYTICS_EVENT_NAME, eventMap)
            }
        })
    }


    /**
     * Consumes root clicks; see onCreateView.
     */
    private fun ignoreClick(view: View) {
    }


    companion object Factory {
        /**
         * Stores the ID under the same key that readArguments reads.
         */
        fun getInstance(readingMaterialId: String): ReadingMaterialDetailsFragment {
            val article = ReadingMaterialDetailsFragment()
            article.arguments = bundleOf(
                "READING_MATERIAL_ID" to readingMaterialId,
            )
            return article
        }
    }

}
