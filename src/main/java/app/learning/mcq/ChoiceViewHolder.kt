/*
 * Binds one row of a multiple-choice list and switches it between a selectable look and a result
 * look. While the model reports no tap, onBind resets the visuals and wires handleOptionTap. That
 * method stores the adapter position on the model, passes it to the view model's practice
 * controller, then runs the bind-time callback and the constructor callback. Once a tap is
 * recorded, later binds replace the click action with a no-op and style each row by comparing its
 * index with correctAnswerPosition and userTapPosition. The correct row gets a check glyph and a
 * scale bounce, the wrongly tapped row a cross glyph and a horizontal shake, and the others a
 * reset. Both animations start from one-shot layout listeners, so they run after the row has been
 * laid out.
 */
package app.learning.mcq

import android.content.Context
import android.os.Handler
import android.os.Looper
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.view.View
import android.view.ViewTreeObserver
import androidx.dynamicanimation.animation.DynamicAnimation
import androidx.dynamicanimation.animation.SpringAnimation
import androidx.dynamicanimation.animation.SpringForce
import androidx.recyclerview.widget.RecyclerView
import app.episode.StudyViewModel
import app.learn.model.McqModel
import app.resources.StringResources
import learning.typeface.LearningIconTypefaceSpan
import ui.binding.LearningMcqRowBinding

class ChoiceViewHolder(
    private val binding: LearningMcqRowBinding,
    private val viewModel: StudyViewModel,
    private val notifyCallback: () -> Unit,
) : RecyclerView.ViewHolder(binding.root) {
    /**
     * The tapped index is taken from bindingAdapterPosition at tap time, not from the index given
     * to onBind. The model is written first, so the controller and both callbacks see the new
     * position.
     */
    private fun handleOptionTap(
        model: McqModel,
        holder: ChoiceViewHolder,
        onClickCallBack: () -> Unit,
        v: View,
    ) {
        // Record user's selected position and notify the practice controller
        model.userTapPosition = holder.bindingAdapterPosition
        holder.viewModel.learningPracticeController.afterOptionClick(holder.bindingAdapterPosition)
        onClickCallBack()
        holder.notifyCallback()
    }

    private fun noOpClick(v: View) {
        // Intentionally no-op after user has tapped to prevent further interaction
    }

    // Wraps the icon text in a span that renders it with the learning icon glyphs
    private fun String.applyLearningIconGlyph(context: Context): SpannableStringBuilder {
        val builder = SpannableStringBuilder(this)
        // The span covers the whole string, from 0 to its length; with SPAN_EXCLUSIVE_EXCLUSIVE,
        // text inserted at either end does not take the glyph typeface.
        builder.setSpan(LearningIconTypefaceSpan(context), 0, builder.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
        return builder
    }

    /**
     * Correct state is activated plus enabled on the root and all three text views; wrong state is
     * activated but disabled, and reset is not activated but enabled, so these two flags are what
     * tell the three looks apart.
     */
    private fun showCorrectState() {
        val context = itemView.context
        val root = binding.rootLayout
        root.isActivated = true
        root.isEnabled = true
        // The listener waits for the next layout pass and removes itself first, so each call to
        // this method adds exactly one bounce.
        root.viewTreeObserver.addOnGlobalLayoutListener(
            object : ViewTreeObserver.OnGlobalLayoutListener {
                override fun onGlobalLayout() {
                    binding.rootLayout.viewTreeObserver.removeOnGlobalLayoutListener(this)
                    // A damping ratio below 1 makes the spring underdamped, so the scale
                    // overshoots and settles; stiffness 200 is much softer than the 1500 used for
                    // the wrong-answer shake.
                    val springForce = SpringForce().apply {
                        dampingRatio = 0.35f
                        stiffness = 200f
                    }

                    val springX = SpringAnimation(binding.rootLayout, SpringAnimation.SCALE_X).apply {
                        spring = springForce
                    }
                    val springY = SpringAnimation(binding.rootLayout, SpringAnimation.SCALE_Y).apply {
                        spring = springForce
                    }

                    // Initial scale down
                    springX.animateToFinalPosition(0.9f)
                    springY.animateToFinalPosition(0.9f)

                    // Then bounce back to 1f
                    val handler = Handler(Looper.myLooper() ?: Looper.getMainLooper())
                    // After 100 ms both springs are retargeted to 1f while they may still be
                    // moving toward 0.9f, so the row shrinks briefly and then springs back with
                    // overshoot. The handler uses the current thread's looper, or the main looper
                    // if there is none.
                    handler.postDelayed({
                        springX.animateToFinalPosition(1f)
                        springY.animateToFinalPosition(1f)
                    }, 100L)
                }
            },
        )
        binding.optionNumberText.isActivated = true
        binding.optionText.isActivated = true
        binding.isCorrectText.isActivated = true

        binding.optionNumberText.isEnabled = true
        binding.optionText.isEnabled = true
        binding.isCorrectText.isEnabled = true
        binding.isCorrectText.text = context.getString(StringResources.learning_icon_check_fill)
    }

    private fun showWrongState() {
        val context = itemView.context
        val root = binding.rootLayout
        root.isActivated = true
        // The root stays activated but disabled, which gives the wrong-answer look.
        root.isEnabled = false

        root.viewTreeObserver.addOnGlobalLayoutListener(
            object : ViewTreeObserver.OnGlobalLayoutListener {
                override fun onGlobalLayout() {
                    binding.rootLayout.viewTreeObserver.removeOnGlobalLayoutListener(this)
                    // SpringForce(root.x) fixes the rest position at the current x before the
                    // offset is applied. If x is 0, the row jumps to 20 and oscillates back to 0.
                    val springAnim =
                        SpringAnimation(binding.rootLayout, DynamicAnimation.X).apply {
                            spring =
                                SpringForce(root.x).apply {
                                    dampingRatio = 0.2f
                                    stiffness = 1500f
                                }
                        }

                    // The offset must come after the rest position is captured; moving it earlier
                    // would make the displaced x the target and there would be no shake.
                    root.x += 20
                    springAnim.start()
                }
            },
        )

        binding.optionNumberText.isActivated = true
        binding.optionText.isActivated = true
        binding.isCorrectText.isActivated = true

        binding.optionNumberText.isEnabled = false
        binding.optionText.isEnabled = false
        binding.isCorrectText.isEnabled = false
        binding.isCorrectText.text = context.getString(StringResources.learning_icon_wrong_fill)
    }

    /**
     * Holders are recycled, so an untapped or uninvolved row has to clear any activated, disabled
     * or icon state left by an earlier bind.
     */
    private fun resetState() {
        binding.rootLayout.isActivated = false
        binding.rootLayout.isEnabled = true
        binding.optionNumberText.isActivated = false
        binding.optionText.isActivated = false
        binding.isCorrectText.isActivated = false
        binding.optionNumberText.isEnabled = true
        binding.optionText.isEnabled = true
        binding.isCorrectText.isEnabled = true
        binding.isCorrectText.text = itemView.context.getString(StringResources.icon_blank)
    }

    /**
     * The index is both the position in item.choices and, plus one, the shown number: index 0 is
     * shown as "1".
     */
    fun onBind(
        item: McqModel,
        index: Int,
        onOptionClickCallBack: () -> Unit,
    ) {
        // Bind option text and number
        binding.optionNumberText.text = (index + 1).toString()
        // The index must be within item.choices; an out-of-range index throws here.
        binding.optionText.text = item.choices[index].toString()

        // Hide divider for the last option
        if (index == item.choices.size - 1) {
            // With four choices only index 3 hides the divider, and GONE also removes the space
            // the divider took.
            binding.dividerView.visibility = View.GONE
        } else {
            binding.dividerView.visibility = View.VISIBLE
        }

        // Before any tap: reset visuals and allow user selection
        if (!item.hasUserTapped) {
            resetState()
            // The lambda captures this bind's item and callback; a later bind replaces the
            // listener.
            binding.rootLayout.setOnClickListener {
                handleOptionTap(
                    model = item,
                    holder = this@ChoiceViewHolder,
                    onClickCallBack = onOptionClickCallBack,
                    v = it,
                )
            }
            // Returning here keeps untapped rows out of the result styling below.
            return
        }

        // After a tap: prevent further clicks
        binding.rootLayout.setOnClickListener { v -> noOpClick(v) }

        // Show result styling based on correctness
        when {
            // The correct-answer branch is tested first. With correct position 2 and tapped
            // position 0, row 2 gets the check, row 0 the cross, and rows 1 and 3 keep their
            // numbers.
            index == item.correctAnswerPosition -> {
                showCorrectState()
                // Replace number with icon glyph
                val iconText =
                    itemView.context.getString(
                        StringResources.learning_icon_check,
                    )
                // The number is replaced by the spanned check glyph, while isCorrectText shows the
                // filled variant set in showCorrectState.
                binding.optionNumberText.text = iconText.applyLearningIconGlyph(itemView.context)
            }

            index == item.userTapPosition && item.userTapPosition != item.correctAnswerPosition -> {
                showWrongState()
                val iconText =
                    itemView.context.getString(
                        StringResources.learning_icon_cross,
                    )
                binding.optionNumberText.text = iconText.applyLearningIconGlyph(itemView.context)
            }

            else -> {
                // Reset styling for remaining options
                resetState()
                // The number is set again because a recycled holder may still show a glyph.
                binding.optionNumberText.text = (index + 1).toString()
            }
        }
    }
}
