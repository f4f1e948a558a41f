/*
 * Shows another user's profile: it reads the user id from the fragment arguments, builds an
 * OtherUserViewModel for that id and collects its account-result flow once the view exists. Each
 * Success result fills the header, the badge list and two stub-inflated sections (text stats and
 * four skill progress bars), while any other non-Idle result only hides the spinner. All UI state
 * sits in nullable bindings and a lazily built badge controller, which are valid between
 * onCreateView and onDestroyView. The stub bindings are created on the first Success, and later
 * results reuse them.
 */
package badges.list

import android.graphics.Typeface
import android.os.Bundle
import android.text.SpannableString
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.SpannedString
import android.text.style.ForegroundColorSpan
import android.text.style.RelativeSizeSpan
import android.text.style.StyleSpan
import android.view.LayoutInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import android.view.ViewStub
import androidx.appcompat.app.AppCompatActivity
import androidx.core.content.ContextCompat
import androidx.core.content.res.ResourcesCompat
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import androidx.databinding.ViewStubProxy
import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import com.bumptech.glide.Glide
import app.api.result.ApiResult
import app.api.result.Idle
import app.api.result.Success
import app.resources.AttrRes
import app.resources.ColorRes
import app.resources.DrawableIds
import app.resources.StringResources
import app.billing.CrystalCalculator
import app.billing.ThemeUtils
import app.billing.getUserProgressByLang
import app.billing.hideSystemUiSimplifiedV1
import app.billing.length
import app.episode.OtherUserViewModel
import app.episode.OtherUserViewModelFactory
import app.sentence.ui.SegmentedProgressDrawable
import ui.binding.LearningProgressBaseBinding
import ui.binding.UserProfileBinding
import ui.binding.UserProgressInfoBinding
import normeno.learning.data.remote.dto.account.UserAccountDataItem
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

/**
 * Every method that dereferences binding with !! must run between onCreateView and onDestroyView.
 */
class OtherUsersProfileFragment : Fragment() {
    /**
     * Root profile binding, set in onCreateView and set to null in onDestroyView.
     */
    private var binding: UserProfileBinding? = null
    /**
     * Stays null until statStubThree is inflated and bound; bindStatsSection then writes straight
     * into it.
     */
    private var statsBinding: UserProgressInfoBinding? = null
    /**
     * Stays null until statStubFour is inflated and bound; bindProgressSection then fills its four
     * bars.
     */
    private var progressBinding: LearningProgressBaseBinding? = null
    /**
     * The binding is captured on first access, so the first call must come after onCreateView.
     * Later calls reuse that same controller and binding until the view is destroyed.
     */
    private var badgeController = lazy {
        // The cast requires the host activity to be an AppCompatActivity.
        BadgeListController(requireActivity() as AppCompatActivity, binding!!)
    }

    /**
     * Stays empty until the viewModels factory lambda copies the "USER_ID" argument into it.
     */
    private var userId: String = ""


    companion object {
        /**
         * Stores the id under "USER_ID", the same key the viewModel factory reads back.
         */
        fun getInstance(id: String): OtherUsersProfileFragment {
            val fragment = OtherUsersProfileFragment()
            val b = Bundle()
            b.putString("USER_ID", id)
            fragment.arguments = b

            return fragment
        }
    }

    private val viewModel: OtherUserViewModel by viewModels {
        // The factory lambda runs only when the view model is first created, so userId is read at
        // that moment; a missing key leaves it as "".
        if (arguments != null) {
            userId = requireArguments().getString("USER_ID", "")
        }
        OtherUserViewModelFactory(requireActivity().application, userId)

    }

    /**
     * An Idle result returns before the status bar is recolored, a Success result fills every
     * section, and any other result only hides the spinner.
     */
    private fun updateUi(userAccountResult: ApiResult<UserAccountDataItem>) {
        when (userAccountResult) {
            is Idle -> return
            is Success -> {
                binding!!.progressBar.visibility = View.GONE
                binding!!.footerText.text = userAccountResult.data.name
                // The premium flag is nullable, so both null and false hide the badge and the
                // avatar edit control.
                binding!!.upgradeBadge.visibility = if (userAccountResult.data.premium == true) {
                    View.VISIBLE
                } else {
                    View.GONE
                }
                binding!!.editAvatar.visibility = if (userAccountResult.data.premium == true) {
                    View.VISIBLE
                } else {
                    View.GONE
                }
                val placeHolder = DrawableIds.ic_user_profile_pic_placeholder
                // Glide shows the placeholder while loading and the same drawable as the fallback
                // when the image is null.
                Glide.with(requireContext()).load(userAccountResult.data.image).placeholder(placeHolder)
                    .fallback(placeHolder).into(binding!!.frameImage)
                // A null user id is passed on as "-1".
                getBadgeController().loadBadges(userAccountResult.data.userId ?: "-1", userAccountResult.data.badges)
                // On the first Success, each of these calls inflates its own view stub; on later
                // calls they rebind into the existing views.
                bindStatsSection(userAccountResult)
                bindProgressSection(userAccountResult)
            }
            else -> {
                binding!!.progressBar.visibility = View.GONE
            }
        }
        changeStatusBarColor()
    }

    /**
     * Returns without inflating the stub when the result is not Success or when stat is null.
     */
    private fun bindProgressSection(userAccountResult: ApiResult<UserAccountDataItem>) {
        if (userAccountResult !is Success) return
        val stats = userAccountResult.data.stat ?: return

        // Captures stats and runs only after progressBinding has been assigned, either right away
        // or from the inflate listener.
        val doAfterInflated: () -> Unit = {
            progressBinding!!.apply {
                // Each bar follows the same pattern: a fixed start color for the skill and a
                // themed card-border end color. The mapping is progressTwo/labelTwo to listening,
                // progressThree/valueTwo to speaking, progressFour/valueFour to vocabulary and
                // progressOne/titleTwo to grammar.
                val startColor = ContextCompat.getColor(
                    requireContext(),
                    ColorRes.learning_listening_color
                )
                val endColor = ThemeUtils.getThemedColor(progressTwo.context, AttrRes.learningCardBorder)
                val segmentedDrawable = SegmentedProgressDrawable(startColor, endColor)

                progressTwo.progressDrawable = segmentedDrawable
                // CrystalCalculator.run brings the getUserStatProgress extension into scope, and
                // its result is used directly as the bar's progress.
                progressTwo.progress = CrystalCalculator.run { stats.listening.getUserStatProgress() }
                labelTwo.setText(stats.listening.toString())

                val startColor1 = ContextCompat.getColor(
                    requireContext(),
                    ColorRes.learning_speaking_color
                )
                val endColor1 = ThemeUtils.getThemedColor(progressThree.context, AttrRes.learningCardBorder)
                val segmentedDrawable1 = SegmentedProgressDrawable(startColor1, endColor1)

                progressThree.progressDrawable = segmentedDrawable1
                progressThree.progress = CrystalCalculator.run { stats.speaking.getUserStatProgress() }
                valueTwo.setText(stats.speaking.toString())

                val startColor2 = ContextCompat.getColor(
                    requireContext(),
                    ColorRes.learning_vocabulary_color
                )
                val endColor2 = ThemeUtils.getThemedColor(progressFour.context, AttrRes.learningCardBorder)
                val segmentedDrawable2 = SegmentedProgressDrawable(startColor2, endColor2)

                progressFour.progressDrawable = segmentedDrawable2
                progressFour.progress = CrystalCalculator.run { stats.vocabulary.getUserStatProgress() }
                valueFour.setText(stats.vocabulary.toString())

                val startColor3 = ContextCompat.getColor(
                    requireContext(),
                    ColorRes.learning_grammar_color
                )
                val endColor3 = ThemeUtils.getThemedColor(progressOne.context, AttrRes.learningCardBorder)
                val segmentedDrawable3 = SegmentedProgressDrawable(startColor3, endColor3)

                progressOne.progressDrawable = segmentedDrawable3
                progressOne.progress = CrystalCalculator.run { stats.grammar.getUserStatProgress() }
                titleTwo.setText(stats.grammar.toString())
            }
        }

        // On the first call progressBinding is null, so the stub is inflated and the listener
        // binds it before filling the bars. Later calls find it bound and fill the bars directly.
        inflateStubThen(
            progressBinding,
            binding!!.statStubFour,
            { _, view ->
                this.progressBinding = DataBindingUtil.bind(view)
                doAfterInflated()
            },
            doAfterInflated
        )
    }

    private fun bindStatsSection(userAccountResult: ApiResult<UserAccountDataItem>) {
        if (userAccountResult !is Success) return

        val userData = userAccountResult.data
        // The level is null when languageProgress or its difficultyLevel is null, and the skill
        // label then falls back to the basic_text string.
        val level = userData.languageProgress?.getUserProgressByLang()?.difficultyLevel
        val userXP = userData.points
        val userLevel = userData.languageProgress?.getUserProgressByLang()?.episode ?: 0


        val doAfterInflated: () -> Unit =
            {
                statsBinding!!.apply {
                    tvUserSkillLevel.text =
                        level?.let { formatSkillLevel(it) } ?: formatSkillLevel(
                            requireContext().getString(
                                StringResources.basic_text
                            )
                        )
                    tvUsersCurrentXP.text = formatXp(userXP)
                    ivUsersCurrentLevel.visibility = View.VISIBLE
                    tvUsersCurrentLevel.visibility = View.VISIBLE
                    // For example, lastPlayedChapterNo 3 and chapterCount 10 give "Level 3/10".
                    tvUsersCurrentLevel.text =
                        formatLevelText(userData.lastPlayedChapterNo, userData.chapterCount)
                    // A null episode name shows as empty text.
                    tvUsersCurrentLevel1.text = userData.episodeName ?: ""
                }
            }

        inflateStubThen(
            statsBinding,
            binding!!.statStubThree,
            { _, view ->
                this.statsBinding = DataBindingUtil.bind(view)
                doAfterInflated()
            },
            doAfterInflated
        )
    }

    /**
     * Runs [doAfterInflated] right away when the stub is already inflated and bound,
     * otherwise inflates the stub and leaves the binding to [listener].
     */
    private fun inflateStubThen(
        binding: ViewDataBinding?,
        viewStubProxy: ViewStubProxy,
        listener: ViewStub.OnInflateListener,
        doAfterInflated: () -> Unit
    ) {
        // Both conditions must hold: a bound binding and an inflated stub. Otherwise the listener
        // is registered and inflation is requested.
        if (binding != null && viewStubProxy.isInflated) {
            doAfterInflated()
        } else {
            // The listener must be registered before inflate(), because inflation calls it
            // synchronously.
            viewStubProxy.setOnInflateListener(listener)
            viewStubProxy.viewStub?.inflate()
        }
    }


    /**
     * Builds plain text with no spans, wrapped as an immutable SpannedString.
     */
    private fun formatLevelText(
        lastPlayedChapter: Int,
        totalChapterInEpisode: Int
    ): SpannedString {
        return SpannableStringBuilder().apply {
            append("Level $lastPlayedChapter/$totalChapterInEpisode")
        }.let {
            SpannedString(it)
        }
    }

    /**
     * Wraps the text in a 1.0f size span (no size change), the theme's primary text color and
     * bold. It then freezes the builder into an immutable SpannedString.
     */
    private fun formatSkillLevel(userSkillSpan: String): SpannedString {
        return SpannableStringBuilder().apply {
            val boldSpan = StyleSpan(Typeface.BOLD)
            // The builder is still empty here, so start is 0 and the bold span covers the whole
            // appended text.
            val start = length
            val skillString = SpannableString(userSkillSpan)
            val sizeSpan = RelativeSizeSpan(1.0f)
            val colorSpan = ForegroundColorSpan(
                ThemeUtils.getThemedColor(
                    requireContext(),
                    AttrRes.learningTextColorPrimary
                )
            )

            skillString.setSpan(
                sizeSpan,
                0,
                skillString.length,
                0
            )
            skillString.setSpan(
                colorSpan,
                0,
                userSkillSpan.length,
                Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
            )
            append(skillString)
            // With INCLUSIVE_EXCLUSIVE, text inserted at the span's start would also become bold,
            // but text appended at its end would not.
            setSpan(boldSpan, start, length, Spanned.SPAN_INCLUSIVE_EXCLUSIVE)
        }.let {
            SpannedString(it)
        }
    }

    /**
     * Uses the same styling as formatSkillLevel but applied to the number; for example, 1250
     * becomes a bold "1250" in the primary text color.
     */
    private fun formatXp(userXP: Int): SpannedString {
        return SpannableStringBuilder().apply {
            val boldSpan = StyleSpan(Typeface.BOLD)
            val start = length
            val skillString = SpannableString(userXP.toString())
            val sizeSpan = RelativeSizeSpan(1.0f)
            val colorSpan = ForegroundColorSpan(
                ThemeUtils.getThemedColor(
                    requireContext(),
                    AttrRes.learningTextColorPrimary
                )
            )

            skillString.setSpan(
                sizeSpan,
                0,
                skillString.length,
                0
            )
            skillString.setSpan(
                colorSpan,
                0,
                userXP.length(),
                Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
            )
            append(skillString)
            setSpan(boldSpan, start, length, Spanned.SPAN_INCLUSIVE_EXCLUSIVE)
        }.let {
            SpannedString(it)
        }
    }


    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // Inflates with attachToParent false, because the fragment returns the root and the
        // framework attaches it.
        binding = UserProfileBinding.inflate(inflater, container, false)
        binding!!.root.setOnClickListener { onRootClick(it) }
        return binding!!.root
    }

    private fun onRootClick(it: View) {
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Cleared so the destroyed view is not held; updateUi and the other helpers must not run
        // after this.
        binding = null
        // A fresh lazy makes the next view build a new controller around its own binding instead
        // of reusing one tied to the destroyed view.
        badgeController = lazy {
            BadgeListController(requireActivity() as AppCompatActivity, binding!!)
        }
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        when (item.itemId) {
            // Pops the back stack only while the fragment is attached; otherwise it falls through
            // to the superclass result.
            android.R.id.home -> {
                if (context != null && isAdded) {
                    val activity = requireActivity() as AppCompatActivity
                    activity.supportFragmentManager.popBackStack()
                    return true
                }
            }
            else -> {
                return super.onOptionsItemSelected(item)
            }
        }
        return super.onOptionsItemSelected(item)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The visibility setup here runs before the first emission, so the spinner shows until
        // updateUi hides it.
        binding!!.emailText.visibility = View.GONE
        binding!!.progressBar.visibility = View.VISIBLE
        setupToolbar()
        changeStatusBarColor()
        // Collection runs in the view's lifecycleScope. updateUi relies on binding being
        // non-null for each emission.
        viewLifecycleOwner.lifecycleScope.launch(Dispatchers.Main) {
            viewModel.getUarFlow().collect {
                updateUi(it)
            }
        }
        binding!!.nameText.visibility = View.GONE
    }

    /**
     * The first call builds the controller from the current binding, and later calls return that
     * same instance.
     */
    private fun getBadgeController(): BadgeListController {
        return badgeController.value
    }

    /**
     * Makes the header toolbar the support action bar with an up arrow. setHasOptionsMenu(true) is
     * what routes the home press to onOptionsItemSelected.
     */
    private fun setupToolbar() {
        binding!!.headerSection.toolbar.title = ""
        val activity = requireActivity() as AppCompatActivity
        activity.setSupportActionBar(binding!!.headerSection.toolbar)
        activity.supportActionBar?.setDisplayHomeAsUpEnabled(true)
        activity.supportActionBar?.show()
        setHasOptionsMenu(true)
        val drawable = ResourcesCompat.getDrawable(
            resources,
            DrawableIds.learning_arrow_left_angle_white,
            null
        )

    }

    fun changeStatusBarColor() {
        // The nullable cast makes this a no-op when the fragment has no context.
        val activity = this.context as AppCompatActivity?
        if (activity != null) {
            val isDarkTheme = ThemeUtils.isDarkTheme(activity)
            // Passes the themed background color for both color arguments, followed by the inverse
            // and the value of the dark-theme flag.
            hideSystemUiSimplifiedV1(
                activity,
                binding!!.root,
                ThemeUtils.getThemedColor(activity, AttrRes.learningBackgroundColor),
                ThemeUtils.getThemedColor(activity, AttrRes.learningBackgroundColor),
                !isDarkTheme,
                isDarkTheme
            )
        }
    }
}
