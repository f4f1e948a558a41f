/*
 * Lists game progress states, each with an integer type code.
 */
package normeno.learning.presentation.ui.components.game_progress

import androidx.annotation.Keep

@Keep
enum class GameProgressState(val type: Int) {
    NORMAL(0),
    LOADING(1),
    /**
     * Shares code 1 with LOADING, so the type alone cannot separate the two.
     */
    SUCCESS(1),
    ERROR(2),
    FAILED(3),
    NEXT_CHAPTER(4),
    NEXT_EPISODE(5),
    BLUE_OR_GREEN_TO_GREEN(6)
}
