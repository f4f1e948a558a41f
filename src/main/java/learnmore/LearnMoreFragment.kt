/*
 * Shows a fully expanded bottom sheet with a toolbar and a vertical list driven by
 * ScrollableItemAdapter. onCreate reads from the fragment arguments whether the sheet was opened
 * from the permission sheet. onViewCreated then sets up the toolbar on the host AppCompatActivity
 * and attaches the list adapter, both of which rely on the binding that onCreateView inflated
 * first. When the fragment is destroyed after being opened from the permission sheet, it adds a
 * new MagicTranslatePermissionSheet to the activity, so closing this sheet leads back to that one.
 */
package learnmore

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.app.AppCompatActivity
import androidx.core.os.bundleOf
import androidx.recyclerview.widget.LinearLayoutManager
import app.learn.ScrollableItemAdapter
import app.helpers.sendSilentCrashToRemote
import normeno.words.R
import normeno.words.databinding.MagicTranslateLearnMoreBinding
import ui.sheet.BaseBottomSheetDialogFragment

class LearnMoreFragment : BaseBottomSheetDialogFragment() {
    private var binding: MagicTranslateLearnMoreBinding? = null
    /**
     * Set only in onCreate; stays false when arguments are missing or lack the key.
     */
    private var openedFromPermission = false

    companion object {
        /**
         * Bundle key that newInstance writes and onCreate reads.
         */
        private const val KEY_IS_OPEN_FROM_PERMISSION = "source_param"

        /**
         * Passes the flag through arguments so it is restored when the fragment is recreated.
         */
        fun newInstance(
            isOpenFromPermissionSheet: Boolean = false
        ) = (
                LearnMoreFragment()
                    .apply {
                        arguments = bundleOf().apply {
                            this.putBoolean(
                                KEY_IS_OPEN_FROM_PERMISSION,
                                isOpenFromPermissionSheet
                            )
                        }
                    })
    }

    override fun shouldExpandBottomSheet(): Boolean = true

    private fun setupRecyclerView() {
        // Swallows clicks on the sheet's root view
        binding?.root?.setOnClickListener { }

        // The adapter hands a position back through scrollPos and the list smoothly scrolls there;
        // binding is looked up each time the callback runs.
        val learnMoreAdapter =
            ScrollableItemAdapter(scrollPos = { position ->
                binding?.learnMoreList?.smoothScrollToPosition(position)
            })
        binding?.learnMoreList?.layoutManager =
            LinearLayoutManager(context).apply { this.orientation = LinearLayoutManager.VERTICAL }
        binding?.learnMoreList?.adapter = learnMoreAdapter
    }

    private fun setupToolbar() {
        // requireActivity throws when the fragment is detached, and the cast fails unless the host
        // is an AppCompatActivity.
        val activity = requireActivity() as AppCompatActivity
        activity.setSupportActionBar(binding?.commonToolbar?.toolbar)
        activity.supportActionBar?.setDisplayHomeAsUpEnabled(true)
        activity.supportActionBar?.show()
        this.setHasOptionsMenu(true)
        binding?.commonToolbar?.toolbar?.title = context?.getString(R.string.magic_translate_learn_more)
        // The navigation icon goes through the activity's back handling instead of closing the
        // sheet itself.
        binding?.commonToolbar?.toolbar?.setNavigationOnClickListener {
            this@LearnMoreFragment.activity?.onBackPressed()
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        arguments?.let {
            openedFromPermission = it.getBoolean(KEY_IS_OPEN_FROM_PERMISSION)
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // Inflated without the container, and kept so the toolbar and list setup can reach its
        // views.
        binding = MagicTranslateLearnMoreBinding.inflate(inflater)
        return binding?.root
    }

    override fun onDestroy() {
        super.onDestroy()
        // Reopens the permission sheet only when this sheet was launched from it.
        if (openedFromPermission) {
            val fragment = MagicTranslatePermissionSheet.newInstance()
            try {
                // commitAllowingStateLoss still runs the transaction after the activity has saved
                // its state, where a plain commit would throw.
                activity?.supportFragmentManager?.beginTransaction()
                    ?.add(fragment, "TranslationWindowDialog")?.commitAllowingStateLoss()
            } catch (e: Exception) {
                // Failures are printed and reported silently instead of crashing the app.
                e.printStackTrace()
                sendSilentCrashToRemote(e, context)
            }
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // The toolbar setup comes first so the action bar is in place before the list is filled.
        setupToolbar()
        setupRecyclerView()
    }
}
