/*
 * Shows a referral link with its info text and lets the user copy the link to the clipboard or
 * send the share text through the system chooser. The view model is scoped to the activity, so a
 * loaded link outlives this fragment and is fetched only when none is cached. onViewCreated starts
 * that fetch and collects the state flow to fill the subtitle and link on SUCCESS. It then wires
 * the click handlers and sets up the toolbar, which is skipped when the activity is a
 * ToolbarTitleHost.
 */
package learning.invitefriends

import android.content.ClipData
import android.content.ClipboardManager
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import android.widget.Toast
import androidx.appcompat.app.AppCompatActivity
import androidx.core.content.ContextCompat
import androidx.core.content.res.ResourcesCompat
import androidx.fragment.app.Fragment
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.lifecycleScope
import app.resources.DrawableIds
import app.resources.StringResources
import kotlinx.coroutines.launch
import normeno.learning.presentation.ui.components.game_progress.GameProgressState
import ui.binding.InviteFriendsBinding

class InviteFriendsFragment : Fragment() {

    companion object {

        /**
         * Setting a listener makes the view clickable, so taps on it are consumed without any
         * further action.
         */
        private fun onRootClick(view: View) {
        }

        private fun onNoopClick(view: View) {
        }

        /**
         * Reading referralModel before a successful load throws, which lands in the catch: the
         * stack trace is printed and no toast is shown.
         */
        private fun onCopyClick(fragment: InviteFriendsFragment, view: View) {
            try {
                fragment.copyReferralLink()

                Toast.makeText(
                    fragment.requireContext(),
                    StringResources.learning_copied_link,
                    Toast.LENGTH_SHORT,
                ).show()
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }

        private fun onShareClick(fragment: InviteFriendsFragment, view: View) {
            try {
                fragment.shareReferral()
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
    }

    /**
     * Shared with the host activity, so _referralModel and the state flow outlive this fragment's
     * view and instance.
     */
    private val viewModel: InviteFriendsViewModel by activityViewModels { InviteFriendsViewModel.inviteFriendsVmFactory }

    /**
     * Resolved on first copy, so the fragment must be attached then; the cast throws if the
     * service lookup returns null.
     */
    private val clipboardManager by lazy {
        ContextCompat.getSystemService(requireContext(), ClipboardManager::class.java) as ClipboardManager
    }

    private var binding: InviteFriendsBinding? = null

    /**
     * Valid only from onCreateView until onDestroyView.
     */
    private fun getBinding(): InviteFriendsBinding {

        return binding!!
    }

    private fun copyReferralLink() {
        // The first argument is only the clip's label; the copied text is the link itself.
        val clip = ClipData.newPlainText("simple text", viewModel.referralModel.link)

        clipboardManager.setPrimaryClip(clip)
    }

    private fun setupToolbar() {

        val activity = requireActivity()

        // A ToolbarTitleHost activity keeps its own toolbar, so no action bar is set and no
        // options menu is requested, and onOptionsItemSelected then does not run for this
        // fragment.
        if (activity is ToolbarTitleHost) {

            return
        }

        // These casts require an AppCompatActivity host and throw ClassCastException otherwise.
        getBinding().toolbar.toolbar.title = requireContext().getString(StringResources.learning_invite_friends)
        (requireActivity() as AppCompatActivity).setSupportActionBar(getBinding().toolbar.toolbar)
        (requireActivity() as AppCompatActivity).supportActionBar?.setDisplayHomeAsUpEnabled(true)
        (requireActivity() as AppCompatActivity).supportActionBar?.show()
        // Without this the fragment would not receive onOptionsItemSelected for the Up arrow.
        setHasOptionsMenu(true)

        val drawable = ResourcesCompat.getDrawable(resources, DrawableIds.learning_arrow_left_angle_white, null)
    }

    private fun shareReferral() {
        val textToShare = viewModel.referralModel.shareText

        val sendIntent: Intent = Intent().apply {
            action = Intent.ACTION_SEND
            putExtra(Intent.EXTRA_TEXT, textToShare)
            type = "text/plain"
        }

        // A chooser with a null title makes the user pick the target app on each share instead of
        // going to a remembered default.
        startActivity(Intent.createChooser(sendIntent, null))
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = InviteFriendsBinding.inflate(inflater, container, false)

        getBinding().root.setOnClickListener { onRootClick(it) }

        return getBinding().root
    }

    override fun onDestroy() {

        // Mirrors setupToolbar: a host that owns the toolbar is told to change its title when this
        // fragment goes away.
        val activity = requireActivity()

        if (activity is ToolbarTitleHost) {

            (activity).onDestroyChangeTitle()
        }

        super.onDestroy()
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Dropping the binding releases the view. Later calls to getBinding then throw.
        binding = null
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {

        // Up becomes a back press only while the fragment is attached; every other item goes to
        // the default handling.
        if (item.itemId == android.R.id.home && context != null && isAdded) {
            requireActivity().onBackPressedDispatcher.onBackPressed()

            return true
        }

        return super.onOptionsItemSelected(item)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // _referralModel is set only on success, so after ERROR or FAILED a new visit fetches
        // again, while a cached model skips the request.
        if (viewModel._referralModel == null)
            viewModel.getReferralLink()

        // StateFlow replays its current value, so with a cached model the collector sees SUCCESS
        // at once and fills both fields; collection stops when the view is destroyed.
        viewLifecycleOwner.lifecycleScope.launch {
            viewModel.referralStateFlow.collect { pageState ->
                if (pageState == GameProgressState.SUCCESS) {
                    "vm.referralModel = ${viewModel.referralModel}"

                    // The collector is tied to the view's lifecycle, so the binding is
                    // normally still present.
                    binding?.let { binding ->
                        binding.subTitle.text = viewModel.referralModel.info
                        binding.link.text = viewModel.referralModel.link
                    }
                }
            }
        }

        getBinding().rootLayout.setOnClickListener { onNoopClick(it) }

        getBinding().copyIcon.setOnClickListener { onCopyClick(this,  it) }
        getBinding().inviteNow.setOnClickListener { onShareClick(this,  it) }

        // Runs last because it reads the binding created in onCreateView.
        setupToolbar()
    }
}
