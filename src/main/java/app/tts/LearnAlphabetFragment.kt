/*
 * Shows an alphabet grid built from the items of the activity-scoped study view model's alphabet
 * controller, plays letter audio through an ExoPlayer owned by a PlayerHolder, and shows the
 * account's crystal total in the toolbar. onViewCreated attaches the adapter, starts the account
 * collector and then starts the controller's load. The list is submitted once from the current
 * items and again each time the controller's state becomes SUCCESS. Tapping the divider opens
 * crystal info when logged in, or opens the login screen first and shows crystal info only on
 * RESULT_OK.
 */
package app.tts

import android.annotation.SuppressLint
import android.app.Activity
import android.content.Intent
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.activity.result.ActivityResult
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.Fragment
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import androidx.recyclerview.widget.GridLayoutManager
import app.analytics.RemoteEventLogger
import app.episode.StudyViewModel
import app.practice.result.CrystalInfoFragment
import app.ui.PlayerHolder
import com.normeno.account.AuthManager
import kotlinx.coroutines.launch
import learn.alphabet.AlphabetAdapter
import learn.alphabet.AlphabetUiModel
import learn.alphabet.AlterSpeedCallback
import learn.alphabet.PlayAudioCallback
import learn.alphabet.PlaybackSpeedProvider
import androidx.media3.common.MediaItem
import normeno.learning.presentation.ui.LoginActivity
import normeno.learning.presentation.ui.components.game_progress.GameProgressState
import ui.binding.LearnAlphabetFragmentBinding
import java.io.File

class LearnAlphabetFragment : Fragment() {

    private var _binding: LearnAlphabetFragmentBinding? = null
    /**
     * Valid only between onCreateView and onDestroyView; reading it outside that window throws a
     * NullPointerException.
     */
    private val binding get() = _binding!!
    /**
     * Lazy, so requireActivity is not called before the fragment is attached; the same holder is
     * reused across every init and release cycle.
     */
    private val playerHolder by lazy { PlayerHolder(requireActivity() as AppCompatActivity, null) }

    /**
     * Scoped to the activity, so other fragments of the same activity share this view model and
     * its controller state.
     */
    private val viewModel: StudyViewModel by activityViewModels {
        ViewModelProvider.AndroidViewModelFactory.getInstance(requireActivity().application)
    }

    @delegate:SuppressLint("NotifyDataSetChanged")
    private val speedListener  by lazy {
        object : AlterSpeedCallback {
            override fun onAlterSpeed(value: Float) {
                // Forwards the speed picked in the adapter to the holder's TTS speed.
                playerHolder.alterMTtsSpeed(value)
            }
        }
    }

    private val speedProvider by lazy {
        object : PlaybackSpeedProvider {
            override fun getSpeed(): Float {
                val uiItems = viewModel.learnAlphabetController.uiItemsList
                // The speed row is expected to be the last list item; with an empty list or
                // another type last, the speed is 1f. With values [0.5, 1, 1.5] and selectionIdx 2
                // it returns 1.5.
                return if(uiItems.isEmpty() || uiItems.last() !is AlphabetUiModel.UiSpeed) {
                    1f
                } else {
                    val uiSpeed = uiItems.last() as AlphabetUiModel.UiSpeed
                    uiSpeed.values[uiSpeed.selectionIdx]
                }
            }

        }
    }

    private val audioPlaybackListener by lazy {
        object : PlayAudioCallback {
            override fun onPlayAudio(id: String) {
                val controller = viewModel.learnAlphabetController
                try {

                    // Any exception from the file lookup or playback is only printed, so a failing
                    // letter stays silent. If the player is null, for example after releasePlayer,
                    // nothing plays.
                    val audioFile : File = controller.getAudioFile(id)
                    val audioFileUri: Uri = Uri.fromFile(audioFile)
                    val mediaItem = MediaItem.fromUri(audioFileUri)
                    playerHolder.getExoPlayer()?.apply {
                        setMediaItem(mediaItem)
                        play()
                    }


                } catch (e: Exception) {
                    e.printStackTrace()
                } finally {
                }
            }
        }
    }

    private val alphabetAdapter : AlphabetAdapter by lazy {
        AlphabetAdapter(audioPlaybackListener, speedListener, speedProvider)
    }

    /**
     * Registered in a property initializer because registerForActivityResult must be called before
     * the fragment reaches CREATED.
     */
    private val loginLauncher: ActivityResultLauncher<Intent> = registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result: ActivityResult ->
        onLoginResult(result)
    }


    private fun showCrystalInfo() {
        val fragManager = activity?.supportFragmentManager
        fragManager?.apply {
            // Added over android.R.id.content, so it covers the whole activity rather than this
            // fragment's container. The back-stack entry lets Back remove it.
            // commitAllowingStateLoss lets it commit after state is saved, such as when a login
            // result arrives, but the transaction can be lost on restore.
            beginTransaction()
                .setCustomAnimations(
                    R.anim.learning_slide_in_left,
                    R.anim.learning_slide_out_right,
                    R.anim.learning_slide_in_left,
                    R.anim.learning_slide_out_right
                )
                .add(
                    android.R.id.content,
                    CrystalInfoFragment.newInstance(),
                    "CrystalInfoFragment"
                )
                .addToBackStack("CrystalInfoFragment")
                .commitAllowingStateLoss()
        }
        // Logged on every call, from both a direct tap and a successful login.
        RemoteEventLogger.getInstance().sendEvent("tap_to_open_crystal_info", mapOf("source" to "study tab"))
    }


    private fun launchLoginScreen() {
        val intent = Intent(requireActivity(), LoginActivity::class.java)
        loginLauncher.launch(intent)
    }
    private fun initGui() {
        binding.list.adapter = alphabetAdapter
        // The list may still be empty here; observeProgress resubmits it once loading succeeds.
        alphabetAdapter.submitList(viewModel.learnAlphabetController.uiItemsList)
        (binding.list.layoutManager as GridLayoutManager).apply {
            spanSizeLookup = object : GridLayoutManager.SpanSizeLookup() {
                // Alphabet cells take one column, the other row types take four
                override fun getSpanSize(position: Int): Int {
                    // Any view type other than the three listed throws, so a new row type needs a
                    // span here.
                    return when (alphabetAdapter.myItemViewType(position)) {
                        8082 -> 4
                        8083 -> 4
                        8081 -> 1
                        else -> throw IllegalStateException("Invalid type ${alphabetAdapter.myItemViewType(position)} detected")
                    }
                }

            }
        }
    }

    private fun setUpToolbar()
    {
        val activity = requireActivity() as AppCompatActivity
        val toolbar = binding.includedLayout.toolbar
        // The collector runs while the view is at least STARTED and is cancelled below it. A null
        // account counts as zero crystals. Premium shows the infinity string instead of the sum,
        // and free 3 plus pro 2 shows "5".
        lifecycleScope.launch {
            viewLifecycleOwner.repeatOnLifecycle(Lifecycle.State.STARTED) {
                viewModel.accountData.collect() { accountItem ->
                    val freeCrystal = accountItem?.freeCrystal ?: 0
                    val proCrystal = accountItem?.proCrystal ?: 0
                    val totalCrystal = freeCrystal+proCrystal
                    if(accountItem?.premium == true) {
                        binding.title.text = getString(R.string.infinity)
                    } else {
                        binding.title.text = totalCrystal.toString()
                    }
                }

            }
        }

        // Emptied so the toolbar shows only the crystal count in binding.title.
        toolbar.title = ""
        activity.setSupportActionBar(toolbar)
        activity.supportActionBar?.setDisplayHomeAsUpEnabled(true)
        activity.supportActionBar?.show()
        setHasOptionsMenu(true)
        // Delegates to the activity's back press, which pops CrystalInfoFragment first if it is on
        // the back stack.
        toolbar.setNavigationOnClickListener(::onNavigateUp)
        binding.divider.setOnClickListener(::onSoundClick)
    }

    private fun onNavigateUp(view: View) {
        activity?.onBackPressed()
    }

    /**
     * Setting this listener makes the root clickable, so taps on it are consumed even though the
     * handler does nothing.
     */
    private fun onRootClick(view: View) {

    }
    private fun onSoundClick(view: View) {
        if (AuthManager.getInstance().isLoggedIn) {
            showCrystalInfo()
        } else {
            launchLoginScreen()
        }

    }

    private fun observeProgress()
    {
        val controller = viewModel.learnAlphabetController
        // Starts TTS setup and the data fetch on every view creation. LiveData delivers its latest
        // value when the observer becomes active, so a SUCCESS that arrives quickly is still seen.
        controller.initMTtsAndGetDataFromApi()

        // States other than SUCCESS are ignored.
        controller.liveState.observe(viewLifecycleOwner) { state ->
                if (state == GameProgressState.SUCCESS) {
                    alphabetAdapter.submitList(controller.uiItemsList)
                }
            }
    }

    private fun onLoginResult(result: ActivityResult) {
        // A cancelled login does nothing.
        if (result.resultCode == Activity.RESULT_OK) {
            showCrystalInfo()
        }
    }


    companion object

    @SuppressLint("NotifyDataSetChanged")
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {

        _binding = LearnAlphabetFragmentBinding.inflate(inflater, container, false)
        binding.root.setOnClickListener(::onRootClick)
        return binding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        _binding = null
    }

    public override fun onPause() {
        super.onPause()
        // Above M the player follows resume and pause; at M or below it follows start and stop. On
        // any API only one pair is active, so init and release stay balanced.
        if (Build.VERSION.SDK_INT > Build.VERSION_CODES.M) {
            playerHolder.releasePlayer()
        }
    }
    public override fun onResume() {
        super.onResume()
        if (Build.VERSION.SDK_INT > Build.VERSION_CODES.M) {
            playerHolder.initializePlayer()
        }
    }
    public override fun onStart() {
        super.onStart()

        if (Build.VERSION.SDK_INT <= Build.VERSION_CODES.M) {
            playerHolder.initializePlayer()
        }
    }
    public override fun onStop() {
        super.onStop()
        if (Build.VERSION.SDK_INT <= Build.VERSION_CODES.M) {
            playerHolder.releasePlayer()
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The adapter is attached before observeProgress can submit to it.
        initGui()
        setUpToolbar()
        observeProgress()
    }

}
