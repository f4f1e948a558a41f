/*
 * Binds one hint row of the multiple-word exercise: it sets the hint text, hides the speaker icon,
 * and for each MultipleSelectionState picks a text color, the flags passed to setVariousState and
 * a click handler. Only a NOT_SELECTED row reports taps to the MultipleSelectionListener, passing
 * its adapter position as hintPosition. The companion factory inflates the row layout for the
 * adapter, which then calls bind for each hint.
 */
package learning.multiple.ui

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.res.ResourcesCompat
import app.billing.ThemeUtils
import app.resources.AttrRes
import app.resources.ColorRes
import app.selection.HintViewHolder
import app.selection.MultipleSelectionListener
import normeno.learning.data.remote.dto.question.Hint
import normeno.learning.data.remote.dto.question.MultipleSelectionState
import ui.binding.LearnMultipleWordItemBinding

class HintMultipleViewHolder(
    private val binding: LearnMultipleWordItemBinding
) : HintViewHolder(binding.root) {

    /**
     * Each state branch sets the color, flags and click listener again because the row is recycled
     * and would otherwise keep what an earlier hint set; a null hint or null state falls to else
     * and changes none of them.
     */
    fun bind(hint: Hint?, listener: MultipleSelectionListener?) {
        super.bind(hint)
        binding.text.text = hint?.hint
        binding.speakerIcon.visibility = View.GONE

        when (hint?.multipleSelectionState) {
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
                    // An empty handler still replaces the listener left by an earlier NOT_SELECTED
                    // bind, so a selected hint stops reporting taps.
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

                    // The position is read when the tap happens, not when the row is bound, so
                    // later moves in the list are reflected.
                    setOnClickListener { onItemSelected(listener, this@HintMultipleViewHolder, it) }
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

    private fun onItemSelected(listener: MultipleSelectionListener?, holder: HintMultipleViewHolder, view: View) {
        // questionPosition is null, which marks the tap as coming from the hint list.
        listener?.onMultipleSelectionItemSelected(hintPosition = holder.bindingAdapterPosition, questionPosition = null)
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
     * The speaker icon is colored as well, so it matches the text even though bind hides it.
     */
    private fun applyTextColor(color: Int) {
        binding.text.setTextColor(color)
        binding.speakerIcon.setTextColor(color)
    }

    companion object HintViewHolderFactory {
        /**
         * The row is inflated without attaching because RecyclerView adds item views itself, and
         * attaching here would give the view a second parent.
         */
        fun create(parent: ViewGroup): HintMultipleViewHolder {
            return HintMultipleViewHolder(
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
