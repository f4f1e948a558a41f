/*
 * Shows the answer history as a row of thin bars that all share one width, which depends on how
 * many answers must fit across the screen. setItems replaces the list, stores the padding and
 * recomputes the two count thresholds before notifying. Every bind then picks one of three widths
 * from those thresholds. Thresholds are refreshed only in setItems, so a change of screen width
 * needs another setItems call.
 */
package app.quiz.adapters

import android.annotation.SuppressLint
import android.content.Context
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.history.domain.AnswerHistory

class AnswerHistoryAdapter(
    private val context: Context
) : RecyclerView.Adapter<AnswerHistoryViewHolder>() {

    private val items: MutableList<AnswerHistory> = mutableListOf()

    private var horizontalPadding: Int = 0
    private var tinyThreshold: Int = 0
    private var mediumThreshold: Int = 0

    /**
     * The bar spans the screen width minus 16dp on the right and minus the padding plus 32dp on
     * the left. At density 2, width 1080 and padding 0 that is 984 px, giving mediumThreshold
     * 984/12 = 82 and tinyThreshold 984/24 = 41. Tiny is never above medium because its divisor is
     * larger.
     */
    private fun updateThresholds() {
        val leftPadding = horizontalPadding + 4.times(8.0f).times(context.resources.displayMetrics.density)
        val rightPadding = 16.times(context.resources.displayMetrics.density)
        val barWidthPx = context.resources.displayMetrics.widthPixels.minus(rightPadding).minus(leftPadding)
        val marginLeftSmall = 4.times(context.resources.displayMetrics.density)
        val marginLeftLarge = 10.times(context.resources.displayMetrics.density)
        val marginRight = 2.times(context.resources.displayMetrics.density)
        mediumThreshold = barWidthPx.div(marginLeftSmall.plus(marginRight)).toInt()
        tinyThreshold = barWidthPx.div(marginLeftLarge.plus(marginRight)).toInt()
    }

    private fun computeItemWidth(): Int {
        val leftPadding = horizontalPadding + 4.times(8.0f).times(context.resources.displayMetrics.density)
        val rightPadding = 16.times(context.resources.displayMetrics.density)
        val barWidthPx = context.resources.displayMetrics.widthPixels.minus(rightPadding).minus(leftPadding)
        val marginRight = 2.times(context.resources.displayMetrics.density)
        // Splits the bar among all items with 2dp gaps between them. For example, 60 items in 984
        // px at density 2 give (984 - 236) / 60 = 12 px each.
        return ((barWidthPx - marginRight * (itemCount - 1)) / itemCount).toInt()
    }

    override fun getItemCount(): Int {
        return items.size
    }

    @SuppressLint("NotifyDataSetChanged")
    fun setItems(answerHistory: List<AnswerHistory>, horizontalPadding: Int) {
        items.clear()
        items.addAll(answerHistory)
        this.horizontalPadding = horizontalPadding

        updateThresholds()

        notifyDataSetChanged()
    }

    override fun onBindViewHolder(holder: AnswerHistoryViewHolder, position: Int) {
        val width =
            when {
                items.size <= tinyThreshold -> { 10.times(context.resources.displayMetrics.density).toInt() }
                items.size <= mediumThreshold -> { computeItemWidth() }
                else -> { 4.times(context.resources.displayMetrics.density).toInt() }
            }
        holder.bind(width = width, answerHistory = items[position])
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): AnswerHistoryViewHolder {
        return AnswerHistoryViewHolder.Creator.create(parent)
    }
}
