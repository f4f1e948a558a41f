/*
 * Shows one of three error screens inside an inflated play-error layout, choosing the message,
 * description, icon and card background from the AppErrorState passed to setViews. The binding is
 * inflated and attached to this view during construction, so setViews and setAuthErrorIcon can be
 * called at any time after that. Subclasses may override setAuthErrorIcon to change only the icon
 * used in the auth case.
 */
package normeno.learning.presentation.ui.components

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import androidx.appcompat.content.res.AppCompatResources.getDrawable
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.res.ResourcesCompat
import ui.binding.PlayErrorViewBinding
import app.resources.DrawableIds
import app.resources.StringResources
import normeno.learning.domain.utils.AppErrorState
import app.billing.ThemeUtils

open class QuestionPlayErrorView(
    context: Context,
    attr: AttributeSet?
) : ConstraintLayout(
    context, attr
) {

    val binding: PlayErrorViewBinding =
        PlayErrorViewBinding.inflate(LayoutInflater.from(context), this, true)

    /**
     * Called from the AUTH_ERROR branch of setViews. The drawable is loaded with a null theme, so
     * no theme attributes are resolved.
     */
    open fun setAuthErrorIcon() {
        binding.errorIcon.setImageDrawable(
            ResourcesCompat.getDrawable(
                resources,
                DrawableIds.ic_question_play_auth_error,
                null
            )
        )
    }

    fun setViews(appErrorState: AppErrorState) {
        // Each of the three handled branches sets all four views. Any other state falls into the
        // empty else and leaves the texts, icon and background from the previous call in place.
        when (appErrorState) {
            AppErrorState.AUTH_ERROR -> {
                // The auth screen clears the rounded card background that the other two states
                // install, so switching from one of them to AUTH_ERROR removes it.
                binding.dimView.background = null
                binding.messageText.text =
                    resources.getString(StringResources.auth_error_title)
                binding.titleText.text = resources.getString(StringResources.auth_error_description)
                setAuthErrorIcon()
            }

            AppErrorState.NO_INTERNET_ERROR -> {
                binding.messageText.text =
                    resources.getString(StringResources.no_internet_title)
                binding.titleText.text = resources.getString(StringResources.no_internet_description)
                // The icon variant follows the theme at the moment of this call. A later theme
                // change does not swap the icon until setViews runs again.
                val errorDrawable = if (ThemeUtils.isDarkTheme(context)) {
                    DrawableIds.ic_no_internet_dark
                } else {
                    DrawableIds.ic_no_internet_light
                }
                binding.errorIcon.setImageDrawable(
                    ResourcesCompat.getDrawable(
                        resources,
                        errorDrawable,
                        null
                    )
                )
                binding.dimView.background =
                    getDrawable(context, DrawableIds.round_white_background_16bp_radius)
            }

            AppErrorState.SOMETHING_WENT_WRONG_ERROR -> {

                binding.dimView.background =
                    getDrawable(context, DrawableIds.round_white_background_16bp_radius)
                binding.messageText.text =
                    resources.getString(StringResources.something_went_wrong_title)
                binding.titleText.text =
                    resources.getString(StringResources.something_went_wrong_description)
                val wrongsDrawable = if (ThemeUtils.isDarkTheme(context)) {
                    DrawableIds.ic_something_went_wrong_dark
                } else {
                    DrawableIds.ic_something_went_wrong_light
                }
                binding.errorIcon.setImageDrawable(
                    ResourcesCompat.getDrawable(
                        resources,
                        wrongsDrawable,
                        null
                    )
                )
            }

            else -> {}
        }
    }

}
