/*
 * Names path segment kinds, with integer codes 0 to 2.
 */
package normeno.learning.presentation.ui.components.game_progress

import androidx.annotation.Keep

@Keep
enum class GeometricState(val type: Int) {
    START(0),
    LINE(1),
    CURVE(2),
}
