/*
 * Shows a tabbed study screen whose toolbar displays the user's crystal balance, read from a view
 * model shared with the activity, above a pager whose first tab label is the study type from the
 * arguments. The type is read in onCreate, and the views are built in onViewCreated after
 * onCreateView has inflated the binding. Tapping the crystal area opens a crystal info dialog at
 * once for a logged-in user. Otherwise it first sends the user through login and opens the dialog
 * only if login returns RESULT_OK.
 */
package app.lesson.study

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.activity.result.ActivityResult
import androidx.activity.result.ActivityResultLauncher
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.Fragment
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import com.google.android.material.tabs.TabLayout
import com.google.android.material.tabs.TabLayoutMediator
import com.normeno.account.AuthManager
import contract.LoginResultContract
import app.episode.StudyViewModel
import app.account2.studyMoreTabItem
import app.analytics.RemoteEventLogger
import app.practice.result.CrystalInfoFragment
import app.resources.R
import app.study.StudyMorePagerAdapter
import kotlinx.coroutines.launch
import normeno.learning.presentation.ui.LoginActivity
import ui.binding.StudyMoreBinding

class StudyMoreFragment : Fragment() {
    private var binding: StudyMoreBinding? = null
    /**
     * Stays "Lessons" when no arguments are set, and is used both as the first tab label and as
     * the adapter's study type.
     */
    private var studyType = "Lessons"

    companion object {
        /**
         * Use this factory method to create a new instance of
         * this fragment using the provided parameters.
         *
         * @return A new instance of fragment StudyMoreFragment.
         */
        fun newInstance(type: String): StudyMoreFragment {
            val args = Bundle()
            args.putString("study_type", type)
            val fragment = StudyMoreFragment()
            fragment.arguments = args
            return fragment
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        readArguments()
    }

    private fun readArguments() {
        arguments?.let {
            // The default also covers a bundle that lacks the "study_type" key.
            studyType = it.getString("study_type", "Lessons")
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // Inflate the layout for this fragment
        binding = StudyMoreBinding.inflate(inflater, container, false)
        binding?.root?.setOnClickListener {

        }
        return binding?.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setupViews()
    }

    /**
     * Scoped to the host activity, so this fragment reads the same StudyViewModel instance as
     * other fragments of that activity.
     */
    private val viewModel: StudyViewModel by activityViewModels {
        ViewModelProvider.AndroidViewModelFactory.getInstance(requireActivity().application)
    }

    private fun setupToolbar() {
        val activity = requireActivity() as AppCompatActivity
        val toolbar = binding?.toolbar?.toolbar

        lifecycleScope.launch {
            // repeat when you enter the STARTED lifecycleState and
            // cancel when you enter STOPPED state:
            viewLifecycleOwner.repeatOnLifecycle(Lifecycle.State.STARTED) {
                // Premium accounts show the infinity string. Otherwise the free and pro crystals
                // are summed, with a null account counting as zero; for example, 3 free and 5 pro
                // crystals show 8.
                viewModel.accountData.collect {
                    val freeCrystal = it?.freeCrystal ?: 0
                    val proCrystal = it?.proCrystal ?: 0
                    val crystal = freeCrystal + proCrystal
                    val premium = it?.premium ?: false
                    if (premium) {
                        binding?.crystalCount?.text = this@StudyMoreFragment.getString(R.string.infinity)
                    } else {
                        binding?.crystalCount?.text = this@StudyMoreFragment.getString(R.string.a_number, crystal)
                    }
                }
            }
        }

        toolbar?.title = ""

        // The toolbar becomes the activity's action bar here, which needs an AppCompatActivity
        // host; the cast above throws for any other activity.
        activity.setSupportActionBar(toolbar)
        activity.supportActionBar?.setDisplayHomeAsUpEnabled(true)
        activity.supportActionBar?.show()
        setHasOptionsMenu(true)

        toolbar?.setNavigationOnClickListener {
            this@StudyMoreFragment.activity?.onBackPressed()
        }
    }

    private fun setupViews() {
        // Both setup steps read binding, so they can only run after onCreateView has inflated it.
        setupToolbar()
        setupViewPager()

        binding?.crystalView?.setOnClickListener {
            onLoginClick()
        }
    }

    private fun onLoginClick() {
        if (!AuthManager.getInstance().isLoggedIn) {
            launchLogin()
        }
        else {
            openCrystalInfo()
        }
    }

    /**
     * Registered as a property initializer because registerForActivityResult must be called while
     * the fragment is being created, before it is started.
     */
    private val loginLauncher: ActivityResultLauncher<Intent> =
        registerForActivityResult(LoginResultContract()) {result ->
            onLoginResult(result)
        }

    private fun onLoginResult(result: ActivityResult?) {
        // A cancelled or failed login, or a null result, leaves the screen unchanged.
        if (result?.resultCode == Activity.RESULT_OK) {
            openCrystalInfo()
        }
    }

    private fun openCrystalInfo() {
        val fm = activity?.supportFragmentManager
        // With no attached activity the dialog is skipped, but the analytics event below is still
        // sent.
        fm?.let {
            CrystalInfoFragment.newInstance().show(it, "CrystalInfoFragment")
        }
        RemoteEventLogger.getInstance().sendEvent("tap_to_open_crystal_info", mapOf("source" to "study tab"))
    }

    private fun launchLogin() {
        val intent = Intent(requireActivity(), LoginActivity::class.java)
        loginLauncher.launch(intent)
    }

    private fun setupViewPager() {
        val adapter = StudyMorePagerAdapter(this)
        // The adapter receives the tab layout and the study type before it is attached to the
        // pager.
        adapter.tabLayout = binding?.tabLayout
        adapter.studyType = studyType
        binding?.viewPager?.adapter = adapter
        if (binding != null) {
            // The mediator calls configureTab for each page to label its tab, and attach() links
            // tab selection with page swipes.
            TabLayoutMediator(
                binding!!.tabLayout,
                binding!!.viewPager
            ) { tab, position -> configureTab(tab, position) }.attach()
        }
    }

    private fun configureTab(tab: TabLayout.Tab, position: Int) {
        // Position 0 shows the study type, and later positions index studyMoreTabItem, so that
        // list needs an entry for each pager position above 0.
        tab.text =
            if (position == 0) studyType else studyMoreTabItem[position]
    }
}
