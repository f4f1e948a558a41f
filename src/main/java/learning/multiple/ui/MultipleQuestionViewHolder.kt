/*
 * Binds one option row (a QuestionBody word) of the multiple-word exercise, mirroring the hint
 * row: it sets the word, hides the speaker icon, and for each MultipleSelectionState chooses a
 * text color, setVariousState flags and a click handler. Only a NOT_SELECTED option forwards taps
 * to the MultipleSelectionListener, with its adapter position as questionPosition and a null
 * hintPosition. The companion factory inflates the shared row layout for the adapter, which then
 * calls bind.
 */
package learning.multiple.ui

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.res.ResourcesCompat
import app.billing.ThemeUtils
import app.resources.AttrRes
import app.resources.ColorRes
import app.selection.MultipleSelectionListener
import app.selection.QuestionViewHolder
import normeno.learning.data.remote.dto.question.MultipleSelectionState
import normeno.learning.data.remote.dto.question.QuestionBody
import ui.binding.LearnMultipleWordItemBinding

class MultipleQuestionViewHolder(
    private val binding: LearnMultipleWordItemBinding
) : QuestionViewHolder(binding.root) {

    /**
     * Every state branch resets color, flags and listener, since a recycled row would otherwise
     * keep those of the option bound before; a null state reaches else and leaves all three
     * untouched.
     */
    fun bind(
        questionBody: QuestionBody,
        listener: MultipleSelectionListener?,
    ) {
        super.bind(questionBody)
        binding.text.text = questionBody.word
        binding.speakerIcon.visibility = View.GONE

        when (questionBody.multipleSelectionState) {
            MultipleSelectionState.SELECTED -> {
                with(itemView) {
                    applyTextColor(
                        ResourcesCompat.getColor(
                            resources, ColorRes.learn_hint_disable_color, null
                        )
                    )

                    binding.root.setVariousState(
                        isSolved = false,
                        isWrong = true
                    )
                    // Even an empty handler replaces the forwarding listener from an earlier
                    // unselected bind, so a selected option no longer reports taps.
                    setOnClickListener {
                        onSelectedClick(it)
                    }
                }
            }

            MultipleSelectionState.NOT_SELECTED -> {

                with(itemView) {
                    applyTextColor(
                        ThemeUtils.getThemedColor(context, AttrRes.learningMultipleTextColor)
                    )

                    binding.root.setVariousState(isSolved = false, isWrong = false)
                    // bindingAdapterPosition is read inside the click, so the position reflects
                    // the list at tap time.
                    setOnClickListener { onItemSelected(listener, this@MultipleQuestionViewHolder, it) }
                }
            }

            MultipleSelectionState.CORRECT -> {
                with(itemView) {
                    binding.root.setVariousState(
                        isSolved = true,
                        isWrong = false
                    )

                    applyTextColor(
                        ThemeUtils.getThemedColor(
                            context, AttrRes.learningMultipleCorrectTextColor
                        )
                    )

                    setOnClickListener {
                        onCorrectClick(it)
                    }
                }
            }

            MultipleSelectionState.WRONG -> {
                with(itemView) {
                    binding.root.setVariousState(
                        isSolved = true,
                        isWrong = true
                    )

                    applyTextColor(
                        ThemeUtils.getThemedColor(context, AttrRes.learningMultipleWrongTextColor)
                    )

                    setOnClickListener {
                        onWrongClick(it)
                    }
                }
            }
            else -> Unit
        }
    }

    private fun onItemSelected(listener: MultipleSelectionListener?, holder: MultipleQuestionViewHolder, view: View) {
        // A null hintPosition marks the tap as coming from the options list.
        listener?.onMultipleSelectionItemSelected(hintPosition = null, questionPosition = holder.bindingAdapterPosition)
    }

    private fun onSelectedClick(view: View) {
        // Do nothing
    }

    private fun onCorrectClick(view: View) {
        // Do nothing
    }

    private fun onWrongClick(view: View) {
        // Do nothing
    }

    /**
     * The speaker icon gets the same color as the text even though bind keeps it hidden.
     */
    private fun applyTextColor(color: Int) {
        binding.text.setTextColor(color)
        binding.speakerIcon.setTextColor(color)
    }

    companion object MultipleQuestionFactory {
        /**
         * Inflating with attachToParent false leaves attaching to RecyclerView; attaching here too
         * would give the view a second parent.
         */
        fun create(parent: ViewGroup): MultipleQuestionViewHolder {
            return MultipleQuestionViewHolder(
                LearnMultipleWordItemBinding.inflate(
                    LayoutInflater.from(parent.context),
                    parent,
                    /* attachToParent = */
                    false
                )
            )
        }
    }
}
