/*
 * Binds one collapsible section row: a title, a nested list of entries shown only while expanded,
 * and an arrow icon whose angle reflects that state. A click on the header, or on any nested entry
 * through the adapter callback, flips the shared LearnMoreData.isExpanded flag and animates the
 * arrow. updateUi runs only once that animation ends. List visibility and icon angle are set from
 * the flag only in binding, so the row changes layout when it is bound again.
 */
package app.learnmore

import android.animation.Animator
import android.animation.ObjectAnimator
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import learnmore.LearnMoreData
import app.learn.LearnItemAdapter
import normeno.words.databinding.MagicTranslateLearnMoreItemBinding

class ExpandableViewHolder(
    private val bindingView: MagicTranslateLearnMoreItemBinding,
) : RecyclerView.ViewHolder(bindingView.root) {
    /**
     * Relays only the end callback to updateUi, so the caller's refresh waits until the arrow has
     * finished turning.
     */
    private class RotationAnimatorListener(
        private val updateUi: () -> Unit,
    ) : Animator.AnimatorListener {
        override fun onAnimationStart(animation: Animator) {}

        override fun onAnimationEnd(animation: Animator) {
            updateUi.invoke()
        }

        override fun onAnimationCancel(animation: Animator) {}

        override fun onAnimationRepeat(animation: Animator) {}
    }

    private fun animateRotation(
        start: Float,
        end: Float,
        updateUi: () -> Unit,
    ) {
        // A fresh animator is built on every click and turns the icon's rotation property between
        // the two angles over 200 ms.
        ObjectAnimator.ofFloat(bindingView.expandIcon, "rotation", start, end).apply {
            duration = 200
            addListener(RotationAnimatorListener(updateUi = updateUi))
            start()
        }
    }

    private fun onHeaderClick(
        learnMoreData: LearnMoreData,
        updateUi: () -> Unit,
    ) {
        // Angles come from the state before the flip: expanded gives 90 to 0 (collapsing),
        // collapsed gives 0 to 90.
        val (start, end) = rotationFor(learnMoreData.isExpanded)
        // The flag is changed in place on the shared data object, so the next binding reads the
        // new state.
        learnMoreData.isExpanded = !learnMoreData.isExpanded
        animateRotation(start, end, updateUi)
    }

    private fun rotationFor(isExpanded: Boolean): Pair<Float, Float> =
        if (isExpanded) {
            Pair(90f, 0f)
        } else {
            Pair(0f, 90f)
        }

    fun binding(
        learnMoreData: LearnMoreData,
        updateUi: () -> Unit,
    ) {
        bindingView.titleTv.text = itemView.context.resources.getString(learnMoreData.titleResId)

        bindingView.itemsRecyclerView.visibility = if (learnMoreData.isExpanded) {
            View.VISIBLE
        } else {
            View.GONE
        }

        if (learnMoreData.isExpanded) {
            // A tap on a nested entry runs the same toggle as the header, so while the list is
            // shown it collapses the section.
            val learnItemAdapter = LearnItemAdapter(learnMoreData.expandItems, updateView = {
                val (start, end) = rotationFor(learnMoreData.isExpanded)
                learnMoreData.isExpanded = !learnMoreData.isExpanded
                animateRotation(start, end, updateUi)
            })
            val layoutManager = LinearLayoutManager(itemView.context)
            bindingView.itemsRecyclerView.layoutManager = layoutManager
            bindingView.itemsRecyclerView.adapter = learnItemAdapter

            // Static angles match the animation end points (90 expanded, 0 collapsed) and reset
            // any rotation left on a recycled holder.
            bindingView.expandIcon.rotation = 90f
        } else {
            bindingView.expandIcon.rotation = 0f
        }

        itemView.setOnClickListener {
            onHeaderClick(learnMoreData, updateUi)
        }
    }
}
