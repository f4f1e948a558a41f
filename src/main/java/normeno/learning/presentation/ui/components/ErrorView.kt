/*
 * Swaps the authentication error icon for a dark or light variant, depending on the current theme.
 */
package normeno.learning.presentation.ui.components

import android.content.Context
import android.util.AttributeSet
import androidx.appcompat.content.res.AppCompatResources
import app.billing.ThemeUtils
import app.resources.DrawableIds

class ErrorView(context: Context, attrs: AttributeSet?) :
    QuestionPlayErrorView(context, attrs) {
    /**
     * The theme is checked each time this is called.
     */
    override fun setAuthErrorIcon() {
        binding.errorIcon.setImageDrawable(
            if (ThemeUtils.isDarkTheme(context)) AppCompatResources.getDrawable(
                context,
                DrawableIds.ic_auth_error_dark
            ) else AppCompatResources.getDrawable(context, DrawableIds.ic_auth_error_light)
        )
    }
}
