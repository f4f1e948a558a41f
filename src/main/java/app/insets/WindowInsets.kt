package app.insets

import android.view.View
import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsCompat

/**
 * Hands each inset pass of [view] to [action] (the bottom sheets follow the keyboard with it); the
 * insets go on unchanged to the children. The form LearningBottomSheetFragment calls of
 * app.helpers' View.onWindowInsets.
 */
fun onWindowInsets(view: View, action: (View, WindowInsetsCompat) -> Unit) {
    ViewCompat.requestApplyInsets(view)
    ViewCompat.setOnApplyWindowInsetsListener(view) { v, insets ->
        action(v, insets)
        insets
    }
}
