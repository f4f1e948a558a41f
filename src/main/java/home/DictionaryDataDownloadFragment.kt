/*
 * Offers the dictionary data download and, once the view model reports Cancelled, builds the local
 * dictionary database from a raw resource in the dictionary_data module. onViewCreated collects
 * the view model's uiState while the view is STARTED and swaps between a download prompt and a
 * progress view; tapping the prompt starts the download. initDatabase copies the resource into the
 * database file on the IO dispatcher, verifies it, sets the preferences flag, posts to
 * DatabaseManager's observable, creates indexes and initializes AppDataBase. Only when that child
 * job ends uncancelled does it refresh widgets, show a toast, pop the back stack and set the
 * fragment result.
 */
package home

import android.annotation.SuppressLint
import android.appwidget.AppWidgetManager
import android.content.ComponentName
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Toast
import androidx.appcompat.app.AppCompatActivity
import androidx.core.os.bundleOf
import androidx.core.text.HtmlCompat
import androidx.fragment.app.Fragment
import androidx.fragment.app.setFragmentResult
import androidx.fragment.app.viewModels
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import app.dictionary.DictionaryDatabase
import app.dictionary.DatabaseFileHelper
import app.question.data.DatabaseManager
import app.dao.LearningPreferences
import normeno.words.databinding.DictionaryDataDownloadBinding
import normeno.learning.core.data.database.AppDataBase
import normeno.words.R
import normeno.words.WordOfTheDayWidget
import dictionary.download.DownloadStatus
import mvvm.DictionaryDataDownloadViewModel
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import com.google.android.play.core.splitcompat.SplitCompat
import java.io.InputStream
import java.util.concurrent.CancellationException

class DictionaryDataDownloadFragment : Fragment() {
    /**
     * Set in onCreateView and never cleared here; every UI access uses safe calls, so a null
     * binding turns the view helpers into no-ops.
     */
    private var binding: DictionaryDataDownloadBinding? = null
    /**
     * Built with the application-level AndroidViewModelFactory and scoped to this fragment.
     */
    private val viewModel: DictionaryDataDownloadViewModel by viewModels {
        ViewModelProvider.AndroidViewModelFactory.getInstance(requireActivity().application)
    }

    companion object {
        fun newInstance() = DictionaryDataDownloadFragment()
    }

    /**
     * Holds the outer coroutine of the latest initDatabase call, so repeated Cancelled states do
     * not start a second copy while one is still active.
     */
    private var initJob: Job? = null

    @SuppressLint("DiscouragedApi")
    fun initDatabase() {
        if (initJob?.isActive == true) return
        // This scope is tied to the fragment's lifecycle and is cancelled when the fragment is
        // destroyed.
        initJob = lifecycleScope.launch {
            val job = launch(Dispatchers.IO) {
                try {
                    // SplitCompat.install makes resources of an on-demand split reachable from the
                    // activity, which the raw resource lookup below depends on.
                    SplitCompat.install(requireActivity())
                    // Package name of the dictionary_data module
                    val packageName = requireActivity().applicationContext.packageName + ".dictionary_data"
                    // getIdentifier returns 0 when nothing matches; openRawResource then throws,
                    // and the catch below turns that into cancellation.
                    val resID = requireActivity().resources.getIdentifier(
                        "dictionary",
                        "raw",
                        packageName
                    )
                    "resID: $resID"
                    val myInput: InputStream =
                        requireActivity().resources.openRawResource(resID)

                    // The stream is closed in finally whether or not createDataBase throws.
                    try {
                        DatabaseFileHelper(requireActivity(), myInput).createDataBase()
                    } finally {
                        myInput.close()
                    }
                    // When this check returns false the run is cancelled, so the preferences flag,
                    // the observable post and the index creation below never happen.
                    if (!DatabaseFileHelper(requireActivity()).checkDatabaseAvailable()) {
                        throw CancellationException()
                    }
                    // The safe call skips the assignment if getInstance returns null.
                    LearningPreferences.getInstance()?.isDictionaryDatabaseCreated = true
                    DatabaseManager.getInstance().databaseObservable.postValue(true)
                    //create required index
                    DictionaryDatabase.getInstance(requireActivity().applicationContext)
                        .createIndexes()
                    AppDataBase.getInstance(requireActivity().applicationContext).initialize()

                } catch (e: Exception) {
                    // Rethrowing keeps the job in the cancelled state. Any other exception is
                    // printed and the job is cancelled, so the widget update and toast below are
                    // skipped.
                    if (e is CancellationException) {
                        throw e
                    }
                    e.printStackTrace()
                    // A plain exception from the child would also cancel the parent launch; a
                    // CancellationException does not, so join returns normally and the isCancelled
                    // check still runs.
                    throw CancellationException()
                }
            }

            // join suspends the outer coroutine on lifecycleScope's main dispatcher until the IO
            // work ends, so the UI steps below run on the main thread.
            job.join()

            if (!job.isCancelled) {
                try {
                    // Collects the ids of all placed WordOfTheDayWidget instances and sends them
                    // in an explicit ACTION_APPWIDGET_UPDATE broadcast under "widgets_ids_key".
                    val appWidgetManager = AppWidgetManager.getInstance(context)
                    val ids: IntArray = appWidgetManager.getAppWidgetIds(
                        ComponentName(requireActivity(), WordOfTheDayWidget::class.java)
                    )
                    val intent = Intent(requireActivity(), WordOfTheDayWidget::class.java)
                    intent.action = AppWidgetManager.ACTION_APPWIDGET_UPDATE
                    intent.putExtra("widgets_ids_key", ids)
                    requireActivity().sendBroadcast(intent)
                    Toast.makeText(
                        requireContext(),
                        getString(R.string.dictionary_database_created),
                        Toast.LENGTH_SHORT
                    )
                        .show()
                    // get the support fragment manager of the activity
                    (requireActivity() as AppCompatActivity).supportFragmentManager.popBackStack()
                    // send result back
                    val result = bundleOf() // Create a bundle for the result data
                    // Set after the pop with an empty bundle; a listener registered under this key
                    // only learns that setup finished.
                    setFragmentResult("DictionaryDataDownloadFragment", result)

                } catch (e: Exception) {
                    // Failures here are only printed; the database flag set earlier stays true.
                    e.printStackTrace()
                }
            }
        }
    }

    /**
     * Besides swapping visibility, it replaces the prompt's click listener with an empty one so
     * the size text can no longer restart the download.
     */
    private fun showProgress(title: String) {
        binding?.downloadSize?.visibility = View.INVISIBLE
        binding?.downloadStatus?.visibility = View.VISIBLE
        binding?.downloadProgress?.visibility = View.VISIBLE
        binding?.downloadStatus?.text = title
        binding?.downloadSize?.setOnClickListener { }
    }

    /**
     * Shows only the size text and makes tapping it call startDownload; status and progress are
     * removed from layout with GONE.
     */
    private fun showDownloadPrompt() {
        binding?.downloadSize?.visibility = View.VISIBLE
        binding?.downloadStatus?.visibility = View.GONE
        binding?.downloadProgress?.visibility = View.GONE
        binding?.downloadSize?.text = getString(R.string.dictionary_data_size)
        binding?.downloadSize?.setOnClickListener {
            viewModel.startDownload()
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
    ): View? {
        // Inflate the layout for this fragment
        binding = DictionaryDataDownloadBinding.inflate(inflater, container, false)
        return binding?.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding?.toolbar?.toolbar?.title = context?.getString(R.string.dictionary_search_string)

        binding?.wordCountText?.text =
            HtmlCompat.fromHtml(getString(R.string.download_dictionary_item_title_one), HtmlCompat.FROM_HTML_MODE_COMPACT)

        // repeatOnLifecycle stops collection when the view drops below STARTED and restarts it on
        // return, so the current state is rendered again each time.
        lifecycleScope.launch {
            viewLifecycleOwner.repeatOnLifecycle(Lifecycle.State.STARTED) {
                viewModel.uiState.collect {
                    // Any status not listed leaves the views unchanged.
                    when (it.downloadStatus) {
                        // Completed shows the same progress view as Downloading.
                        DownloadStatus.Completed, DownloadStatus.Downloading -> {
                            showProgress(getString(R.string.downloading))
                        }
                        DownloadStatus.Paused, DownloadStatus.Failed -> {
                            showDownloadPrompt()
                        }
                        // Each time collection restarts after STARTED and Cancelled is received
                        // again, initDatabase runs again unless an earlier run is still active.
                        DownloadStatus.Cancelled -> {
                            showProgress(getString(R.string.processing))
                            initDatabase()

                        }
                        DownloadStatus.Initial -> {
                            showDownloadPrompt()
                        }
                        else -> {}
                    }
                }
            }
        }

    }
}
