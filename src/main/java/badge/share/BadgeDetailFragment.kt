/*
 * Shows one badge's title and description, then, once the view model reports SUCCESS, paints the
 * card with a gradient from the view model's light and dark colors, shows its bitmap and tints the
 * system bars to match. The badge and a mode string come in as fragment arguments built by
 * createInstance, and readArguments must run before initGui so the views get the real badge. The
 * palette load starts only when the view model holds no bitmap yet. In "DETAILS" mode the title
 * text works as a back button. With any other action it asks the view model for a shareable image
 * of the card and sends the returned Uri out with an ACTION_SEND intent.
 */
package badge.share

import android.content.Intent
import android.graphics.drawable.GradientDrawable
import android.net.Uri
import android.os.Bundle
import android.os.Parcelable
import android.view.LayoutInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.app.AppCompatActivity
import androidx.core.content.res.ResourcesCompat
import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import androidx.lifecycle.ViewModelProvider
import app.billing.hideSystemUiSimplifiedV1
import app.resources.DrawableIds
import app.resources.StringResources
import normeno.learning.data.remote.dto.question.Badge
import normeno.learning.presentation.ui.components.game_progress.GameProgressState
import ui.binding.ShareBadgeBinding

class BadgeDetailFragment : Fragment() {
    /**
     * Non-null only between onCreateView and onDestroyView; getBinding throws a
     * NullPointerException outside that window.
     */
    private var binding: ShareBadgeBinding? = null
    private fun getBinding(): ShareBadgeBinding {
        return binding!!
    }

    private val viewModel: BadgeShareViewModel by viewModels {
        ViewModelProvider.AndroidViewModelFactory.getInstance(requireActivity().application)
    }

    /**
     * Placeholder until readArguments replaces it with the badge stored in the arguments.
     */
    private var badge = Badge("", null, null, null, null, null)

    /**
     * "DETAILS" selects back-button mode for the title text; any other value selects share mode.
     */
    private var action = "DETAILS"

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        binding = ShareBadgeBinding.inflate(inflater, container, false)
        binding!!.root.setOnClickListener {
            onRootClicked(it)
        }
        return getBinding().root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        binding = null
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        // handle button activities
        if (item.itemId == android.R.id.home && context != null && isAdded) {
            requireActivity().onBackPressedDispatcher.onBackPressed()
            return true
        }
        return super.onOptionsItemSelected(item)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        readArguments()
        initGui()
        setupToolbar()
        // A bitmap already held by the view model means the palette was loaded before, for example
        // on an earlier view of this fragment, so no new load starts and the observer set up in
        // initGui receives the last status again.
        if (viewModel.getBitmap() == null) {
            viewModel.colorPaletteAsync(badge.image!!)
        }
    }

    private fun initGui() {
        with(getBinding()) {
            statusText.text = badge.title
            subTitleText.text = badge.description
        }

        // Bound to viewLifecycleOwner so updates stop at onDestroyView, when binding becomes null.
        viewModel.mutableLiveStatus.observe(viewLifecycleOwner) {
            if (it == GameProgressState.SUCCESS) {
                // TOP_BOTTOM puts the light color at the top edge of the card and the dark color
                // at the bottom.
                val gradient = GradientDrawable(GradientDrawable.Orientation.TOP_BOTTOM, intArrayOf(viewModel.getLightColor(), viewModel.getDarkColor()))
                gradient.shape = GradientDrawable.RECTANGLE
                getBinding().cardBackground.background = gradient
                getBinding().flagImage.setImageBitmap(viewModel.getBitmap())
                applySystemUi()
            }
        }

        if (action == "DETAILS") {
            getBinding().titleText.setText(StringResources.learning_back)
            getBinding().titleText.setOnClickListener {
                onBackClicked(it)
            }
        } else {
            getBinding().titleText.setText(StringResources.learning_share_achievements)
            getBinding().titleText.setOnClickListener {
                onShareClicked(it)
            }
        }
    }

    private fun readArguments() {
        if (arguments != null) {
            val b = requireArguments().getParcelable<Parcelable>("BADGE")
            // Throws IllegalStateException when the "BADGE" entry is missing or holds some other
            // Parcelable type.
            check(b is Badge) { "Parcelable is not null" }
            this.badge = b
            // Arguments without an "ACTION" entry fall back to back-button mode.
            this.action = requireArguments().getString("ACTION", "DETAILS")
        }
    }

    private fun onRootClicked(v: View) {

    }

    private fun onBackClicked(v: View) {
        try {
            requireActivity().onBackPressedDispatcher.onBackPressed()
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    private fun onShareClicked(v: View) {
        // Every click adds another observer on the returned LiveData, each bound to the view
        // lifecycle.
        viewModel.createShareableBadgeAsync(badge.id, getBinding().cardBackground).observe(viewLifecycleOwner) {
            It ->
            if (It == Uri.EMPTY) {
                return@observe
            }

            shareImage(It)
        }
    }

    private fun setupToolbar() {
        getBinding().headerInclude.toolbar.title = ""
        // The cast throws ClassCastException if the host activity is not an AppCompatActivity.
        val activity = requireActivity() as AppCompatActivity
        activity.setSupportActionBar(getBinding().headerInclude.toolbar)
        activity.supportActionBar?.setDisplayHomeAsUpEnabled(true)
        activity.supportActionBar?.show()
        // Makes the fragment receive menu callbacks, so onOptionsItemSelected handles the up
        // arrow.
        setHasOptionsMenu(true)

        val backIcon = ResourcesCompat.getDrawable(
            resources,
            DrawableIds.learning_arrow_left_angle_white,
            null
        )
    }


    private fun applySystemUi() {
        val activity = requireActivity() as AppCompatActivity
        // Uses the same two palette colors as the card gradient so the bars match the card.
        hideSystemUiSimplifiedV1(
            activity,
            getBinding().root,
            viewModel.getLightColor(),
            viewModel.getDarkColor(),
            isDarkNavBarTextColor = false,
            isLightStatusBarTextColor = true
        )
    }

    companion object {
        /**
         * Stores the badge and action under the "BADGE" and "ACTION" keys that readArguments reads
         * back.
         */
        fun createInstance(badge: Badge, someAction: String): BadgeDetailFragment {
            val b = BadgeDetailFragment()
            val arguments = Bundle()
            arguments.putParcelable("BADGE", badge)
            arguments.putString("ACTION", someAction)
            b.arguments = arguments
            return b
        }
    }

    fun shareImage(uri: Uri?) {
        "share badge 7, inside share image uri, $uri".apply {

        }
        val intent = Intent(Intent.ACTION_SEND)
        intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
        // The wildcard image type lets any app that accepts images receive the shared file.
        intent.type = "image/*"
        intent.putExtra(Intent.EXTRA_STREAM, uri)
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        startActivity(intent)
    }

}
