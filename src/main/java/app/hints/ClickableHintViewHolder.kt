package app.hints

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import app.selection.HintClickListener
import normeno.learning.data.remote.dto.question.Hint
import ui.binding.SpellingOutputItemBinding

class ClickableHintViewHolder(private val binding: SpellingOutputItemBinding) :
    app.selection.HintViewHolder(binding.root) {

    /**
     * Perform the work necessary to supply a hint item to the recycler view and attach an onclick
     * event listener.
     */
    fun bind(hint: Hint?, listener: HintClickListener?) {
        super.bind(hint)
        // A null or disabled hint shows an empty, disabled row.
        if (hint != null && hint.isEnabled) {
            binding.textView.text = hint.hint
            binding.textView.isEnabled = true
            itemView.setOnClickListener { view -> onHintClicked(listener, hint, view) }
        } else {
            binding.textView.text = ""
            binding.textView.isEnabled = false
            // The no-op listener replaces any earlier one, so a recycled row never fires a stale
            // hint's click.
            itemView.setOnClickListener { view -> onEmptyHintClick(view) }
        }
    }

    companion object FACTORY {

        /**
         * When a hint is clicked, pass relevant information to the listener to do something about
         * it.
         */
        private fun onHintClicked(listener: HintClickListener?, hint: Hint, view: View) {
            // With a null listener the click is ignored.
            listener?.onClick(hint)
        }

        /** Doing nothing in response to an empty click on the output. */
        private fun onEmptyHintClick(view: View) {}

        /** Factory function used for creating the ClickableHintViewHolder. */
        fun create(parent: ViewGroup): ClickableHintViewHolder {
            val inflater = LayoutInflater.from(parent.context)
            val itemBinding =
                SpellingOutputItemBinding.inflate(inflater, parent, false)
            return ClickableHintViewHolder(itemBinding)
        }
    }
}
