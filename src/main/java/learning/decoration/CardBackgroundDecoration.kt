/*
 * Paints a rounded, bordered card behind a RecyclerView's items. Each onDraw first fills the whole
 * canvas with the border color as one rounded rectangle. Then, only for a DailyGoalAdapter, it
 * paints each attached child over that rectangle, inset by borderWidth at the sides.
 * getItemOffsets adds a borderWidth gap under every item, and that gap is left unpainted, so the
 * border color shows as a divider between items and below the last one. The first item's fill
 * rounds its top corners and the last item's fill rounds its bottom corners, matching the outer
 * rectangle; selected items get the subscription fill plus an outline.
 */
package learning.decoration

import android.content.Context
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.Path
import android.graphics.Rect
import android.graphics.RectF
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import app.billing.ThemeUtils
import app.billing.px
import app.dailygoal.DailyGoalAdapter
import app.resources.AttrRes

class CardBackgroundDecoration(context: Context) : RecyclerView.ItemDecoration() {

    companion object Factory {
        /**
         * An Int used both as the gap under each item and as the side inset of each fill; if it is
         * 2, a child spanning x 0..300 gets a fill from x 2 to x 298.
         */
        private val borderWidth = 1.px
        private val cornerRadius = 8.px.toFloat()
    }

    /**
     * Filled rather than stroked: drawBackground covers the whole canvas with it, and the item
     * fills then leave only the edges and gaps in this color.
     */
    private val borderPaint = Paint().apply {
        color = ThemeUtils.getThemedColor(context, AttrRes.learningCardBorder)
        isAntiAlias = true
        isDither = true
        style = Paint.Style.FILL
    }
    private val fillPaint = Paint().apply {
        style = Paint.Style.FILL
        color = ThemeUtils.getThemedColor(context, AttrRes.learningCardColor)
        isAntiAlias = true
        isDither = true
    }



    private val subscriptionPaint = Paint().apply {
        color =
            ThemeUtils.getThemedColor(context, AttrRes.learningSubscriptionBgColor)
        isAntiAlias = true
        isDither = true

    }
    /**
     * A stroke is centred on the path edge, so half of this 1-wide outline lies outside the fill,
     * over the border area.
     */
    private val selectedStrokePaint = Paint().apply {
        style = Paint.Style.STROKE
        color =
            ThemeUtils.getThemedColor(context, AttrRes.learningGoalSelectedStrokeColor)
        strokeWidth = 1.px.toFloat()
        strokeCap = Paint.Cap.ROUND
        isAntiAlias = true
        isDither = true
    }

    /**
     * Radii come as x/y pairs for top-left, top-right, bottom-right and bottom-left, so only the
     * two top corners are rounded.
     */
    private val topRadii = floatArrayOf(
        cornerRadius, cornerRadius,
        cornerRadius, cornerRadius,
        0f, 0f,
        0f, 0f
    )

    /**
     * Only bottom-right and bottom-left are rounded here.
     */
    private val bottomRadii = floatArrayOf(
            0f, 0f,
            0f, 0f,
        cornerRadius, cornerRadius,
        cornerRadius, cornerRadius
    )

    /**
     * These are reused on every draw; each branch sets all four edges and resets the path first,
     * so nothing carries over from one child to the next.
     */
    private val rect = RectF()
    private val innerRect = RectF()
    private val path = Path()

    override fun getItemOffsets(
        outRect: Rect,
        view: View,
        parent: RecyclerView,
        state: RecyclerView.State
    ) {
        // Every item gets this gap, the last one included; while the adapter is null no gap is
        // added.
        if(parent.adapter != null)
        {
            outRect.bottom = borderWidth
        }
    }

    override fun onDraw(canvas: Canvas, parent: RecyclerView, state: RecyclerView.State) {
        super.onDraw(canvas, parent, state)
        // This is drawn before the fills and for any adapter type, so an adapter other than
        // DailyGoalAdapter shows only the plain border-colored card.
        drawBackground(canvas)

         val adapter = parent.adapter
        if (adapter != null && adapter is DailyGoalAdapter) {
            for (childIndex in 0 until parent.childCount) {
                val child = parent.getChildAt(childIndex)
                val index = parent.getChildAdapterPosition(child)
                // Children without an adapter position are skipped, because isItemSelected needs a
                // valid index.
                if (index == RecyclerView.NO_POSITION) continue
                if (adapter.isItemSelected(index)) {
                    drawSelectedItem(
                        canvas = canvas,
                        position = index,
                        itemCount = adapter.itemCount,
                        view = child
                    )
                } else {
                    drawUnselectedItem(
                        canvas = canvas,
                        position = index,
                        itemCount = adapter.itemCount,
                        view = child
                    )
                }
            }
        }
    }

    private fun drawBackground(canvas: Canvas) {
        rect.left = 0f
        rect.top = 0f
        rect.right = canvas.width.toFloat()
        rect.bottom = canvas.height.toFloat()
        canvas.drawRoundRect(rect,cornerRadius,cornerRadius, borderPaint)
    }

    private fun drawUnselectedItem(canvas: Canvas, position: Int, itemCount: Int, view: View) {
        // Position 0 is tested before the last position, so a one-item list has only its top
        // corners rounded. Example: with borderWidth 2 and a child at (0,0)-(300,100), the fill
        // covers (2,2)-(298,100).
        if (position == 0) {
            innerRect.left = view.left.toFloat() + borderWidth
            innerRect.top = view.top.toFloat() + borderWidth
            innerRect.right = view.right.toFloat() - borderWidth
            innerRect.bottom = view.bottom.toFloat()
            path.reset()
            path.addRoundRect(innerRect, topRadii, Path.Direction.CW)
            canvas.drawPath(path, fillPaint)
        } else if (position == itemCount - 1) {
            innerRect.left = view.left.toFloat() + borderWidth
            innerRect.top = view.top.toFloat()
            innerRect.right = view.right.toFloat() - borderWidth
            innerRect.bottom = view.bottom.toFloat()
            path.reset()
            path.addRoundRect(innerRect, bottomRadii, Path.Direction.CW)
            canvas.drawPath(path, fillPaint)
        } else {
            innerRect.left = view.left.toFloat() + borderWidth
            innerRect.top = view.top.toFloat()
            innerRect.right = view.right.toFloat() - borderWidth
            innerRect.bottom = view.bottom.toFloat()
            canvas.drawRoundRect(innerRect, 0f, 0f, fillPaint)
        }
    }

    /**
     * The geometry matches drawUnselectedItem, except for the last item. Each shape is filled with
     * subscriptionPaint and then outlined with selectedStrokePaint, in that order, so the outline
     * stays on top.
     */
    private fun drawSelectedItem(canvas: Canvas, position: Int, itemCount: Int, view: View) {
        if (position == 0) {
            innerRect.left = view.left.toFloat() + borderWidth
            innerRect.top = view.top.toFloat() + borderWidth
            innerRect.right = view.right.toFloat() - borderWidth
            innerRect.bottom = view.bottom.toFloat()
            path.reset()
            path.addRoundRect(innerRect, topRadii, Path.Direction.CW)
            canvas.drawPath(path, subscriptionPaint)
            canvas.drawPath(path, selectedStrokePaint)
        } else if (position == itemCount - 1) {
            innerRect.left = view.left.toFloat() + borderWidth
            // Unlike the unselected case, the top edge moves up by borderWidth, over the gap left
            // under the previous item.
            innerRect.top = view.top.toFloat() - borderWidth
            innerRect.right = view.right.toFloat() - borderWidth
            innerRect.bottom = view.bottom.toFloat()
            path.reset()
            path.addRoundRect(innerRect, bottomRadii, Path.Direction.CW)
            canvas.drawPath(path, subscriptionPaint)
            canvas.drawPath(path, selectedStrokePaint)
        } else {
            innerRect.left = view.left.toFloat() + borderWidth
            innerRect.top = view.top.toFloat()
            innerRect.right = view.right.toFloat() - borderWidth
            innerRect.bottom = view.bottom.toFloat()
            canvas.drawRoundRect(innerRect, 0f, 0f, subscriptionPaint)
            canvas.drawRoundRect(innerRect, 0f, 0f, selectedStrokePaint)
        }
    }

}
