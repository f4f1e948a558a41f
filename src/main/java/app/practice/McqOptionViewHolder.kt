/*
 * Renders one answer row of a multiple-choice question and plays its feedback animation. onBind
 * reads the McqModel: until a tap is recorded, every row shows the blank state and is clickable. A
 * click stores the tapped index in the model, reports it to the view model's practice repository,
 * runs the adapter's callback and then notify, which re-binds all rows. After the tap, the correct
 * row gets a check icon and a spring pulse, a wrongly tapped row gets a cross icon and a sideways
 * shake, and the remaining rows go back to blank. The three state methods differ only in the
 * activated and enabled flags they set on the container and its three views and in the status icon
 * text.
 */
package app.practice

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
import app.learn.model.McqModel
import mvvm.WordPracticeViewModel
import learning.typeface.LearningIconTypefaceSpan
import normeno.words.R
import normeno.words.databinding.McqRowBinding

class McqOptionViewHolder(
    private val binding: McqRowBinding,
    private val viewModel: WordPracticeViewModel,
    private val notify: () -> Unit,
) :

    RecyclerView.ViewHolder(binding.root) {

    /**
     * Every flag is reset explicitly because holders are recycled and may still carry a previous
     * correct or wrong state.
     */
    private fun showBlankState() {
        binding.container.isActivated = false
        binding.container.isEnabled = true

        binding.optionNumber.isActivated = false
        binding.option.isActivated = false
        binding.isCorrect.isActivated = false

        binding.optionNumber.isEnabled = true
        binding.option.isEnabled = true
        binding.isCorrect.isEnabled = true

        binding.isCorrect.text = itemView.context.getString(R.string.icon_blank)
    }

    /**
     * Activated together with enabled marks the correct row, while the wrong row is activated but
     * disabled, so this flag pair distinguishes the three states.
     */
    private fun showCorrectState() {
        binding.container.isActivated = true
        binding.container.isEnabled = true

        // wait for the layout to be fully measured
        binding.container.viewTreeObserver.addOnGlobalLayoutListener(object :
            ViewTreeObserver.OnGlobalLayoutListener {
            override fun onGlobalLayout() {
                // make sure to remove the listener otherwise it will be called again
                binding.container.viewTreeObserver.removeOnGlobalLayoutListener(this)

                // A damping ratio of 0.35 is below 1, so the scale overshoots and bounces before
                // settling.
                val spring = SpringForce().apply {
                    dampingRatio = 0.35f
                    stiffness = 200f
                }

                val animationX = SpringAnimation(binding.container, DynamicAnimation.SCALE_X).apply {
                    this.spring = spring
                }
                val animationY = SpringAnimation(binding.container, DynamicAnimation.SCALE_Y).apply {
                    this.spring = spring
                }

                // Both axes shrink toward 90 percent and, 100 ms later, spring back to 100
                // percent, which produces a single pulse.
                animationX.animateToFinalPosition(0.9f)
                animationY.animateToFinalPosition(0.9f)

                // make a post with a delay of 100ms
                Handler(Looper.myLooper() ?: Looper.getMainLooper()).postDelayed(
                    {
                        animationX.animateToFinalPosition(1.0f)
                        animationY.animateToFinalPosition(1.0f)
                    },
                    100
                )
            }
        })


        binding.optionNumber.isActivated = true
        binding.option.isActivated = true
        binding.isCorrect.isActivated = true

        binding.optionNumber.isEnabled = true
        binding.option.isEnabled = true
        binding.isCorrect.isEnabled = true

        binding.isCorrect.text = itemView.context.getString(R.string.icon_check_fill)
    }

    private fun showWrongState() {
        binding.container.isActivated = true
        binding.container.isEnabled = false

        binding.container.viewTreeObserver.addOnGlobalLayoutListener(object :
            ViewTreeObserver.OnGlobalLayoutListener {
            override fun onGlobalLayout() {
                // make sure to remove the listener otherwise it will be called again
                binding.container.viewTreeObserver.removeOnGlobalLayoutListener(this)

                // The spring's final position is the container's x as read before the shift below.
                val animationX =
                    SpringAnimation(binding.container, DynamicAnimation.X)

                animationX.spring =
                    SpringForce(binding.container.x).apply {
                        dampingRatio = 0.2f
                        stiffness = 1500f
                    }
                // The container jumps 20 px to the right and start lets the spring pull it back to
                // the original x; damping of 0.2 with stiffness 1500 gives a fast wobble.
                val xVal = binding.container.x
                binding.container.x = xVal + 20
                animationX.start()
            }
        })

        binding.optionNumber.isActivated = true
        binding.option.isActivated = true
        binding.isCorrect.isActivated = true

        binding.optionNumber.isEnabled = false
        binding.option.isEnabled = false
        binding.isCorrect.isEnabled = false

        binding.isCorrect.text = itemView.context.getString(R.string.icon_wrong_fill)
    }

    fun onBind(mcqModel: McqModel, position: Int, onOptionClickCallBack: () -> Unit) {

        // The label is one-based, so position 0 shows "1".
        binding.optionNumber.text = (position + 1).toString()

        binding.option.text = mcqModel.choices[position].toString()


        // The divider is hidden only under the last choice.
        if (position == mcqModel.choices.size - 1) {
            binding.divider.visibility = View.GONE
        } else {
            binding.divider.visibility = View.VISIBLE
        }

        if (!mcqModel.hasUserTapped) {
            showBlankState()

            binding.container.setOnClickListener {
                // Reads bindingAdapterPosition when the click happens rather than using the
                // position captured at bind time.
                mcqModel.userTapPosition = bindingAdapterPosition
                viewModel.practiceRepository.afterOptionClick(bindingAdapterPosition)
                onOptionClickCallBack()
                notify()
            }

            // While the question is unanswered, the result rendering below is skipped.
            return
        } else {
            // A no-op listener replaces the old one, so further taps after an answer do nothing.
            binding.container.setOnClickListener { }
        }

        // The correct row is highlighted whether or not it was tapped, so a wrong answer also
        // reveals the right one.
        if (position == mcqModel.correctAnswerPosition) {
            showCorrectState()
            val learningIcon = itemView.context.getString(R.string.learning_icon_check)
            val spannableStringBuilder = SpannableStringBuilder(learningIcon)
            // The typeface span covers the whole string, so the icon glyph replaces the row
            // number.
            spannableStringBuilder.setSpan(
                LearningIconTypefaceSpan(itemView.context),
                0,
                spannableStringBuilder.length,
                Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
            )
            binding.optionNumber.text = spannableStringBuilder
        } else if (position == mcqModel.userTapPosition && mcqModel.userTapPosition != mcqModel.correctAnswerPosition) {
            showWrongState()
            val learningIcon = itemView.context.getString(R.string.learning_icon_cross)
            val spannableStringBuilder = SpannableStringBuilder(learningIcon)
            spannableStringBuilder.setSpan(
                LearningIconTypefaceSpan(itemView.context),
                0,
                spannableStringBuilder.length,
                Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
            )
            binding.optionNumber.text = spannableStringBuilder
        } else {
            // The number is restored because a recycled holder may still show an icon from an
            // earlier bind.
            showBlankState()
            binding.optionNumber.text = (position + 1).toString()
        }
    }

}
