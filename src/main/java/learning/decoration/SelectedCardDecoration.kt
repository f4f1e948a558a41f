/*
 * Draws a rounded, stroked card around every item except the last, but only when the adapter is a
 * SelectableAdapter. getItemOffsets reserves strokeWidth at the sides and below each carded item,
 * and above the first one, so the outline has room. That outline is drawn half a strokeWidth
 * outside each view's bounds, while the fill uses the bounds themselves. onDraw paints in two
 * passes, unselected items first and selected ones second. Neighbouring outlines run along the
 * same gap, so the selected item's highlight stroke ends up on top.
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
import app.adapter.SelectableAdapter
import app.billing.ThemeUtils
import app.billing.px
import app.resources.AttrRes

class SelectedCardDecoration(context: Context) : RecyclerView.ItemDecoration() {

    companion object Factory {
        /**
         * This is an Int, so strokeWidth / 2 in the draw methods is integer division: 3 / 2 = 1
         * and 1 / 2 = 0, so a width of 1 makes the stroke rect equal to the view bounds.
         */
        private val strokeWidth = 1.px
        private val cornerRadius = 8.px.toFloat()
    }

    private val fillPaint = Paint().apply {
        style = Paint.Style.FILL
        color = ThemeUtils.getThemedColor(context, AttrRes.learningCardColor)
        isAntiAlias = true
        isDither = true
    }
    private val strokePaint = Paint().apply {
        style = Paint.Style.STROKE
        color = ThemeUtils.getThemedColor(context, AttrRes.learningCardBorder)
        // Qualified with Factory because inside apply the bare name resolves to this Paint's own
        // strokeWidth property.
        strokeWidth = Factory.strokeWidth.toFloat()
        strokeCap = Paint.Cap.ROUND
        isAntiAlias = true
        isDither = true
    }


    /**
     * The style stays at the default FILL, so this paints solid selected backgrounds.
     */
    private val subscriptionPaint = Paint().apply {
        color =
            ThemeUtils.getThemedColor(context, AttrRes.learningSubscriptionBgColor)
        isAntiAlias = true
        isDither = true

    }
    private val selectedStrokePaint = Paint().apply {
        style = Paint.Style.STROKE
        color =
            ThemeUtils.getThemedColor(context, AttrRes.learningGoalSelectedStrokeColor)
        strokeWidth = Factory.strokeWidth.toFloat()
        strokeCap = Paint.Cap.ROUND
        isAntiAlias = true
        isDither = true
    }


    private val topRadii = floatArrayOf(
        cornerRadius, cornerRadius,
        cornerRadius, cornerRadius,
        0f, 0f,
        0f, 0f
    )


    /**
     * The radius is reduced by a raw 1f, which is not scaled, so the fill drawn at the view bounds
     * curves slightly tighter than the outer outline around it.
     */
    private val topInnerRadii = floatArrayOf(
        cornerRadius - 1f, cornerRadius - 1f,
        cornerRadius - 1f, cornerRadius - 1f,
        0f, 0f,
        0f, 0f
    )

    private val bottomRadii = floatArrayOf(
        0f, 0f,
        0f, 0f,
        cornerRadius, cornerRadius,
        cornerRadius, cornerRadius
    )

    private val bottomInnerRadii = floatArrayOf(
        0f, 0f,
        0f, 0f,
        cornerRadius - 1f, cornerRadius - 1f,
        cornerRadius - 1f, cornerRadius - 1f
    )

    /**
     * Reused by every draw; each branch sets all four edges, and resets the path, before use.
     */
    private val rect = RectF()
    private val path = Path()

    override fun getItemOffsets(
        outRect: Rect,
        view: View,
        parent: RecyclerView,
        state: RecyclerView.State
    ) {
        val adapter = parent.adapter
        // The last item gets no offsets and no card. The second-to-last closes the card with a 17
        // px gap below; the first also gets a top offset for its stroke.
        if (adapter != null
            && parent.getChildAdapterPosition(view) != adapter.itemCount - 1
        ) {
            // With exactly two items, position 0 is also itemCount - 2 and matches here first, so
            // it gets the 17.px gap and no top offset. A view with NO_POSITION (-1) falls to the
            // final branch, or to this one when itemCount is 1.
            if (parent.getChildAdapterPosition(view) == adapter.itemCount - 2) {
                outRect.bottom = 17.px
                outRect.left = strokeWidth
                outRect.right = strokeWidth
            } else if (parent.getChildAdapterPosition(view) == 0) {
                outRect.bottom = strokeWidth
                outRect.top = strokeWidth

                outRect.left = strokeWidth
                outRect.right = strokeWidth
            } else {
                outRect.left = strokeWidth
                outRect.right = strokeWidth
                outRect.bottom = strokeWidth
            }

        }
    }

    /**
     * No background is drawn here, so with any other adapter type this decoration draws nothing.
     */
    override fun onDraw(canvas: Canvas, parent: RecyclerView, state: RecyclerView.State) {
        super.onDraw(canvas, parent, state)

        val adapter = parent.adapter
        if (adapter != null && adapter is SelectableAdapter) {
            for (index in 0 until parent.childCount) {
                val child = parent.getChildAt(index)
                val position = parent.getChildAdapterPosition(child)
                if (position != RecyclerView.NO_POSITION && !adapter.isItemSelected(position)) {
                    drawUnselectedItem(
                        canvas = canvas,
                        position = position,
                        itemCount = adapter.itemCount,
                        view = child
                    )
                }
            }
            // The second pass goes over the same children; drawing selected items last keeps their
            // outline over the unselected neighbours' outlines along the shared gaps.
            for (index in 0 until parent.childCount) {
                val child = parent.getChildAt(index)
                val position = parent.getChildAdapterPosition(child)
                if (position != RecyclerView.NO_POSITION && adapter.isItemSelected(position)) {
                    drawSelectedItem(
                        canvas = canvas,
                        position = position,
                        itemCount = adapter.itemCount,
                        view = child
                    )
                }
            }
        }
    }

    private fun drawUnselectedItem(canvas: Canvas, position: Int, itemCount: Int, view: View) {
        // Position 0 is tested first, so with two items the first takes this top-rounded branch
        // even though it is also itemCount - 2.
        if (position == 0) {
            rect.left = view.left.toFloat()
            rect.top = view.top.toFloat()
            rect.right = view.right.toFloat()
            rect.bottom = view.bottom.toFloat()
            path.reset()
            path.addRoundRect(rect, topInnerRadii, Path.Direction.CW)
            canvas.drawPath(path, fillPaint)

            // Example: with strokeWidth 2 and a child at (0,0)-(300,100), this rect is
            // (-1,-1)-(301,101), and the stroke covers x -2..0 on the left, inside the offset
            // reserved by getItemOffsets.
            rect.left = view.left.toFloat() - strokeWidth / 2
            rect.top = view.top.toFloat() - strokeWidth / 2
            rect.right = view.right.toFloat() + strokeWidth / 2
            rect.bottom = view.bottom.toFloat() + strokeWidth / 2
            path.reset()
            path.addRoundRect(rect, topRadii, Path.Direction.CW)
            canvas.drawPath(path, strokePaint)
        } else if (position == itemCount - 1) {
            // The last item gets no card background.
        } else if (position == itemCount - 2) {
            // The second-to-last item closes the card, so its fill and outline round the bottom
            // corners.
            rect.left = view.left.toFloat()

            rect.top = view.top.toFloat()
            rect.right = view.right.toFloat()
            rect.bottom = view.bottom.toFloat()
            path.reset()
            path.addRoundRect(rect, bottomInnerRadii, Path.Direction.CW)
            canvas.drawPath(path, fillPaint)

            rect.left = view.left.toFloat() - strokeWidth / 2
            rect.top = view.top.toFloat() - strokeWidth / 2
            rect.right = view.right.toFloat() + strokeWidth / 2
            rect.bottom = view.bottom.toFloat() + strokeWidth / 2
            path.reset()
            path.addRoundRect(rect, bottomRadii, Path.Direction.CW)
            canvas.drawPath(path, strokePaint)
        } else {
            rect.left = view.left.toFloat()
            rect.top = view.top.toFloat()
            rect.right = view.right.toFloat()
            rect.bottom = view.bottom.toFloat()
            // Zero radii draw a plain rectangle for middle items.
            canvas.drawRoundRect(rect, 0f, 0f, fillPaint)

            rect.left = view.left.toFloat() - strokeWidth / 2
            rect.top = view.top.toFloat() - strokeWidth / 2
            rect.right = view.right.toFloat() + strokeWidth / 2
            rect.bottom = view.bottom.toFloat() + strokeWidth / 2
            canvas.drawRoundRect(rect, 0f, 0f, strokePaint)

        }
    }

    /**
     * Mirrors drawUnselectedItem, using subscriptionPaint for the fill and selectedStrokePaint for
     * the outline.
     */
    private fun drawSelectedItem(canvas: Canvas, position: Int, itemCount: Int, view: View) {
        if (position == 0) {
            rect.left = view.left.toFloat()
            rect.top = view.top.toFloat()
            rect.right = view.right.toFloat()
            rect.bottom = view.bottom.toFloat()
            path.reset()
            path.addRoundRect(rect, topInnerRadii, Path.Direction.CW)
            canvas.drawPath(path, subscriptionPaint)

            rect.left = view.left.toFloat() - strokeWidth / 2
            rect.top = view.top.toFloat() - strokeWidth / 2
            rect.right = view.right.toFloat() + strokeWidth / 2
            rect.bottom = view.bottom.toFloat() + strokeWidth / 2
            path.reset()
            path.addRoundRect(rect, topRadii, Path.Direction.CW)
            canvas.drawPath(path, selectedStrokePaint)
        } else if (position == itemCount - 1) {
            // The last item gets no card background.
        } else if (position == itemCount - 2) {
            rect.left = view.left.toFloat()

            rect.top = view.top.toFloat()
            rect.right = view.right.toFloat()
            rect.bottom = view.bottom.toFloat()
            path.reset()
            path.addRoundRect(rect, bottomInnerRadii, Path.Direction.CW)
            canvas.drawPath(path, subscriptionPaint)
            // Only this branch also strokes the inner, view-sized outline, so the second-to-last
            // selected item is outlined both at its bounds and half a strokeWidth outside them.
            canvas.drawPath(path, selectedStrokePaint)

            rect.left = view.left.toFloat() - strokeWidth / 2
            rect.top = view.top.toFloat() - strokeWidth / 2
            rect.right = view.right.toFloat() + strokeWidth / 2
            rect.bottom = view.bottom.toFloat() + strokeWidth / 2
            path.reset()
            path.addRoundRect(rect, bottomRadii, Path.Direction.CW)
            canvas.drawPath(path, selectedStrokePaint)
        } else {
            rect.left = view.left.toFloat()
            rect.top = view.top.toFloat()
            rect.right = view.right.toFloat()
            rect.bottom = view.bottom.toFloat()
            canvas.drawRoundRect(rect, 0f, 0f, subscriptionPaint)

            rect.left = view.left.toFloat() - strokeWidth / 2
            rect.top = view.top.toFloat() - strokeWidth / 2
            rect.right = view.right.toFloat() + strokeWidth / 2
            rect.bottom = view.bottom.toFloat() + strokeWidth / 2
            canvas.drawRoundRect(rect, 0f, 0f, selectedStrokePaint)
        }
    }

}
