/*
 * A FrameLayout overlay that plays a moving-cloud loading scene and, on error, shows a tappable
 * plane for retrying. loading() fades the view in, restarts the clouds, hides the plane and
 * restyles the system bars through hideSystemUiSimplifiedV1. loaded(i) runs the motion transition
 * to its end, then finishLoaded and applyThemeAfterDelay fade the view out. onError swaps the
 * clouds for the plane, and a tap on the plane calls loading() again before asking the caller to
 * retry.
 */
package normeno.learning.presentation.ui.components.cloud_and_plane

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import androidx.appcompat.app.AppCompatActivity
import androidx.core.content.ContextCompat
import ui.binding.CustomViewCloudAndPlaneBinding
import callbacks.PermissionState
import app.gameprogress.GameProgressFragmentV2
import app.dao.LearningPreferences
import app.resources.AttrRes
import app.resources.ColorRes
import normeno.learning.utils.AnimationUtilities
import app.billing.ThemeUtils
import app.billing.hideSystemUiSimplifiedV1

class CloudAndPlaneView(
    context: Context, attrs: AttributeSet?
) : FrameLayout(context, attrs) {
    /**
     * Inflated with attachToParent true, so the layout's children become children of this view,
     * and every method reaches them through this binding.
     */
    private val binding: CustomViewCloudAndPlaneBinding = CustomViewCloudAndPlaneBinding.inflate(
        LayoutInflater.from(context), this, true
    )

    init {
        // No-op listeners; they make these views consume clicks
        binding.motionLayout.setOnClickListener { view: View ->
            onFirstClick(view)
        }
        binding.scenarioView.setOnClickListener { view: View ->
            onSecondClick(view)
        }
    }

    private fun onFirstClick(view: View) {
    }

    private fun onSecondClick(view: View) {

    }

    private fun resetToStart() {
        binding.motionLayout.transitionToStart()
    }

    /**
     * Runs 800 ms after loaded(). It freezes the clouds and snaps the motion layout back to its
     * start state, then waits 300 ms more before the fade-out. Any exception is printed and
     * swallowed.
     */
    private fun finishLoaded(view: CloudAndPlaneView, i: Int) {
        try {
            view.pauseClouds()
            view.resetToStart()
            view.postDelayed({
                applyThemeAfterDelay(
                    view,
                    i
                )
            }, 300)
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    private fun applyThemeAfterDelay(view: CloudAndPlaneView, i: Int) {
        try {
            // The fade-out starts before the context cast. A context that is not an
            // AppCompatActivity throws ClassCastException into the catch below, yet the view still
            // hides.
            AnimationUtilities.easeOutHide(view)

            val activity = view.context as AppCompatActivity?
            if (activity != null && GameProgressFragmentV2.shouldChangeStatusNav) {
                // Only while the onboarding show time has not yet passed
                if ((LearningPreferences.getInstance()?.spokenEnglishOnBoardingShowTime
                        ?: 0L) >= System.currentTimeMillis()
                ) {
                    val isDarkTheme = ThemeUtils.isDarkTheme(activity)

                    val rootView = view.binding.root
                    hideSystemUiSimplifiedV1(
                        activity,
                        rootView,
                        i,
                        ThemeUtils.getThemedColor(
                            activity, AttrRes.learningBackgroundColor
                        ),
                        !isDarkTheme,
                        true
                    )
                }
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    private fun onDetached() {
    }

    private fun onRetryButtonClick(view: View) {
    }

    private fun showErrorState(view: CloudAndPlaneView) {
        view.binding.scenarioView.visibility = View.GONE
        view.binding.planeContainer.visibility = View.VISIBLE
    }

    private fun onRetryClicked(
        view: CloudAndPlaneView,
        onErrorCallBack: PermissionState,
        v: View
    ) {
        // loading() hides the plane and replaces its listener with the empty onRetryButtonClick,
        // so a second tap cannot call onRetry again.
        view.loading()
        onErrorCallBack.onRetry()
    }


    private fun pauseClouds() {
        binding.scenarioView.pauseMovingClouds()
    }

    private fun resumeClouds() {
        // The scenario view must be shown again, because showErrorState set it to GONE.
        binding.scenarioView.visibility = View.VISIBLE
        binding.scenarioView.resumeMovingClouds()
    }

    private fun animateToEnd() {
        binding.motionLayout.transitionToEnd()
    }

    /**
     * The total time from this call to the fade-out is 800 + 300 = 1100 ms.
     */
    fun loaded(i: Int) {
        animateToEnd()
        postDelayed({ finishLoaded(this, i) }, 800)
    }

    fun loading() {
        try {
            AnimationUtilities.easeInShow(this)
            resumeClouds()

            binding.planeContainer.visibility = View.GONE
            // This overwrites any retry listener that onError set.
            binding.planeContainer.setOnClickListener { onRetryButtonClick(it) }

            val activity = context as AppCompatActivity?
            if (activity != null) {
                val rootView = binding.root
                val color = ContextCompat.getColor(
                    activity,
                    ColorRes.learning_macaw_blue
                )
                val lightTheme = !ThemeUtils.isDarkTheme(activity)
                hideSystemUiSimplifiedV1(
                    activity,
                    rootView,
                    color,
                    ThemeUtils.getThemedColor(
                        activity,
                        AttrRes.learningBackgroundColor
                    ),
                    lightTheme,
                    true
                )
            }
        } catch (e: Exception) {
            e.printStackTrace()
        } catch (e: OutOfMemoryError) {
            e.printStackTrace()
        }
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        onDetached()
    }

    fun onError(onErrorCallBack: PermissionState) {
        pauseClouds()
        // The clouds pause and the retry listener is set at once, while the visibility swap waits
        // for the next message-loop pass.
        post { showErrorState(this) }
        binding.planeContainer.setOnClickListener { view: View ->
            onRetryClicked(
                this,
                onErrorCallBack,
                view
            )
        }
    }

    companion object {
    }
}
