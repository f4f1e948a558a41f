/*
 * Names four selection states, from unselected and selected to correct and wrong.
 */
package normeno.learning.data.remote.dto.question

import androidx.annotation.Keep

@Keep
enum class MultipleSelectionState {
    NOT_SELECTED,
    SELECTED,
    CORRECT,
    WRONG
}
