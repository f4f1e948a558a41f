/*
 * Hosts the dictionary as one tab per suggestion letter over a view pager, with a toolbar
 * installed as the activity's action bar. setupTabs gives TabPagerAdapter this fragment and the
 * tab layout, then uses TabLayoutMediator to title each tab with the suggestion letter at its
 * position. TabSelectionListener makes the selected tab's text bold and returns the tab it leaves
 * to normal. The toolbar shows an up arrow whose click is forwarded to the activity's back
 * handling.
 */
package app.dictionary.worddetails

import android.graphics.Typeface
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.core.view.children
import androidx.fragment.app.Fragment
import com.google.android.material.tabs.TabLayout
import com.google.android.material.tabs.TabLayoutMediator
import normeno.words.databinding.MainDictionaryWithTabBinding
import normeno.words.R
import app.util.SuggestionLetters
import app.dictionary.ui.TabPagerAdapter

/**
 * Dictionary screen with a tab per suggestion letter.
 */
class DictionaryMainFragment : Fragment() {
    private var firstParam: String? = null
    private var secondParam: String? = null
    private var binding: MainDictionaryWithTabBinding? = null
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        arguments?.let {
            firstParam = it.getString("param1")
            secondParam = it.getString("param2")
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        binding = MainDictionaryWithTabBinding.inflate(inflater, container, false)
        binding?.root?.setOnClickListener { view ->
            onRootClicked(
                view
            )
        }
        return binding?.root
    }

    private fun onRootClicked(view: View) {
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setupViews()
    }

    private fun setupViews() {
        setupTabs()
        setupToolbar()
    }

    private fun setupToolbar() {
        // Requires the host activity to be an AppCompatActivity; this toolbar replaces any action
        // bar the activity had and is shown with an up arrow.
        val activity = requireActivity() as AppCompatActivity
        val toolbar = binding?.toolbar?.toolbar
        activity.setSupportActionBar(toolbar)
        activity.supportActionBar?.setDisplayHomeAsUpEnabled(true)
        activity.supportActionBar?.show()
        setHasOptionsMenu(true)
        toolbar?.title = context?.getString(R.string.dictionary)
        toolbar?.setNavigationOnClickListener { view -> onNavigationClick(this, view) }
    }

    private fun onNavigationClick(thisFrag: DictionaryMainFragment, view: View) {
        // Returns without doing anything when the fragment is no longer attached to an activity.
        val activity = thisFrag.activity ?: return
        activity.onBackPressed()
    }

    private fun setupTabs() {
        val tabPagerAdapter = TabPagerAdapter(this)
        // Registered before the mediator attaches, so selections made while the tabs are filled
        // also reach this listener and the selected tab gets bold text.
        binding?.tabLayout?.addOnTabSelectedListener(TabSelectionListener())

        // The pager adapter receives the tab layout before it is set on the pager.
        tabPagerAdapter.tabLayout = binding?.tabLayout
        binding?.viewPager?.adapter = tabPagerAdapter
        // TabLayoutMediator.attach needs the pager adapter to be set already, which is why this
        // comes after the adapter assignment.
        binding?.let { binding ->
            TabLayoutMediator(binding.tabLayout, binding.viewPager) { tab, position ->
                configureTabTitle(tab, position)
            }.attach()
        }
    }

    private fun configureTabTitle(tab: TabLayout.Tab, position: Int) {
        val letters = SuggestionLetters.suggestionLetters
        // Assumes the letters list has an entry for every page the adapter reports; position 0
        // gets the first letter, position 1 the second, and so on.
        tab.text = letters[position]
    }

    class TabSelectionListener : TabLayout.OnTabSelectedListener {
        override fun onTabSelected(tab: TabLayout.Tab?) {
            if (tab != null) {
                setStyleForTab(tab, Typeface.BOLD)
            }
        }

        override fun onTabUnselected(tab: TabLayout.Tab?) {
            if (tab != null) {
                setStyleForTab(tab, Typeface.NORMAL)
            }
        }

        /**
         * Looks for the first TextView among the tab view's children; if there is none, nothing
         * changes. The typeface is set through post, so it is applied on a later pass of the UI
         * thread's message queue rather than inside the selection callback.
         */
        fun setStyleForTab(tab: TabLayout.Tab, style: Int) {
            val textview = tab.view.children.firstOrNull { it is TextView }
            textview?.post {
                (textview as TextView).setTypeface(null, style)
            }
        }

        override fun onTabReselected(tab: TabLayout.Tab?) {
        }
    }

    companion object Factory {
        val TAG: String = "DictionaryMainFragment"

        /**
         * @return A new instance of [DictionaryMainFragment].
         */
        fun newInstance(): DictionaryMainFragment {
            return DictionaryMainFragment()
        }
    }
}
