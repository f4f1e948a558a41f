/*
 * Callback for a tap on a single hint, which HintAdapter passes to ClickableHintViewHolder.
 */
package app.selection

import normeno.learning.data.remote.dto.question.Hint

interface HintClickListener {
    fun onClick(hint: Hint)
}
