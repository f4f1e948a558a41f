/*
 * Draws a horizontal target track with two labels. A right-aligned label with an end icon shows
 * the total number of segments, and a moving label with a progress icon marks how far the fill has
 * reached. Setting progress recomputes the segment count and redraws the view. Each onDraw
 * measures both plural labels first, derives label widths and the width of one segment from them,
 * then draws the track, the end label and icon, and finally the fill via drawSegments.
 */
package normeno.learning.presentation.ui.components

import android.content.Context
import android.graphics.Canvas
import android.graphics.Paint
import android.util.AttributeSet
import android.view.View
import androidx.core.content.res.ResourcesCompat
import app.billing.ThemeUtils
import app.resources.ColorRes
import app.resources.DrawableIds
import app.resources.PluralsRes
import app.sentence.ui.dpToPx
import app.sentence.ui.spToPx
import kotlin.math.roundToInt

class DailyTargetProgressBar(context: Context, attributeSet: AttributeSet?) : View(context, attributeSet) {

    private var segmentTextWidth = 0f
    private var progressTextWidth = 0f
    private var segmentTextX = 0
    private var segmentLabelWidth = 0
    private var progressLabelWidth = 0
    /**
     * Starts at 7, which matches the value the progress setter gives for the default progress of
     * 1.
     */
    private var segments = 7

    private val trackDrawable =
        ResourcesCompat.getDrawable(resources, DrawableIds.daily_target_track_drawable, context.theme)
    /**
     * The light or dark end icon is chosen once, when the view is created.
     */
    private val endIconDrawable =
        if (ThemeUtils.isDarkTheme(context)) {
            ResourcesCompat.getDrawable(resources, DrawableIds.ic_target_end_dark, null)
        } else {
            ResourcesCompat.getDrawable(resources, DrawableIds.ic_target_end_light, null)
        }

    private val progressTrackDrawable =
        ResourcesCompat.getDrawable(resources, DrawableIds.progress_track, null)

    private val progressIconDrawable =
        ResourcesCompat.getDrawable(context.resources, DrawableIds.ic_target_progress, null)


    private val segmentPaint = Paint()
    private val progressPaint = Paint()

    var progress = 1
        set(value) {
            field = value
            // Rounds up to the next multiple of 7, and always moves strictly past progress. For
            // example, 3 gives 7, 7 gives 14 and 10 gives 14.
            segments = (7 - (value % 7)) + value
            invalidate()
        }

    init {
        segmentPaint.apply {
            color = ResourcesCompat.getColor(resources, ColorRes.learning_daily_target_text_color, null)
            isAntiAlias = true
            textSize = spToPx(12f)
            typeface = null
        }

        progressPaint.apply {
            color = ResourcesCompat.getColor(resources, ColorRes.learning_daily_target_current_text_color, null)
            isAntiAlias = true
            textSize = spToPx(12f)
            typeface = null
        }
    }

    override fun onDraw(canvas: Canvas) {
        canvas ?: return

        // The quantity selects the plural form and is also passed in as the format argument.
        val segmentLabel =
            resources.getQuantityString(PluralsRes.learing_day_string, segments, segments)

        val progressLabel =
            resources.getQuantityString(PluralsRes.learing_day_string, progress, progress)

        segmentTextWidth =
            segmentPaint.measureText(segmentLabel)

        segmentTextX =
            (width - (segmentTextWidth + dpToPx(8))).toInt()

        progressTextWidth =
            progressPaint.measureText(progressLabel)

        // The extra 42dp equals the 34dp icon plus the 8dp text gap used when placing each label.
        segmentLabelWidth =
            (segmentTextWidth + dpToPx(42)).roundToInt()

        progressLabelWidth =
            (progressTextWidth + dpToPx(42)).roundToInt()

        // Integer division means any remainder pixels are dropped. Since segments is at least 7,
        // the divisor is at least 5. For example, width 1000 with label widths of 120 and 130 and
        // 7 segments gives 750 / 5 = 150 per segment.
        val segmentWidth = (width - (progressLabelWidth + segmentLabelWidth)) / (segments - 2)

        trackDrawable?.let {
            // The track runs from 10dp in from the left to the right edge, between 8dp and 34dp
            // vertically.
            it.setBounds(dpToPx(10), dpToPx(8), width, dpToPx(34))
            it.draw(canvas)
        }

        // The text ends 8dp before the right edge, with its baseline at 26dp.
        canvas.drawText(
            segmentLabel,
            width - (segmentTextWidth + dpToPx(8)),
            dpToPx(26).toFloat(),
            segmentPaint
        )

        endIconDrawable?.let {
            // The end icon is a 34dp box placed directly left of the segment label text.
            it.setBounds(
                segmentTextX - dpToPx(34),
                0,
                segmentTextX,
                dpToPx(34)
            )
            it.draw(canvas)
        }

        drawSegments(canvas, segmentWidth, progressLabel)
    }

    private fun drawSegments(
        canvas: Canvas,
        segmentWidth: Int,
        progressLabel: String
    ) {

        progressTrackDrawable?.let {

            val left = dpToPx(10)
            val top = dpToPx(8)

            // The fill ends at the progress label width plus one segment for each step past 1.
            // Using the numbers above, progress 3 gives 120 + 2 * 150 = 420.
            val right =
                if (progress <= 1) progressLabelWidth else progressLabelWidth + ((progress - 1) * segmentWidth)

            val bottom = dpToPx(34)

            it.setBounds(
                left, top,
                right, bottom
            )
            it.draw(canvas)
        }

        // The progress label moves with the fill by the same (progress - 1) * segmentWidth offset,
        // ending 8dp before the fill's base edge.
        canvas.drawText(
            progressLabel,
            if (progress <= 1) {
                (progressLabelWidth - (progressTextWidth + dpToPx(8)))
            } else {
                ((progressLabelWidth - (progressTextWidth + dpToPx(8))) + ((progress - 1) * segmentWidth))
            },
            dpToPx(26).toFloat(),
            progressPaint
        )

        progressIconDrawable?.let {

            // The icon's left edge sits 34dp before the progress label text and is shifted by the
            // same segment offset.
            val left =
                if (progress <= 1) {
                    ((progressLabelWidth - (progressTextWidth + dpToPx(8))) - dpToPx(34)).toInt()
                } else {
                    (((progressLabelWidth - (progressTextWidth + dpToPx(8))) - dpToPx(34)).toInt()) + ((progress - 1) * segmentWidth)
                }

            val right =
                if (progress <= 1) dpToPx(34) else (((progress - 1) * segmentWidth) + (dpToPx(34)))
            it.setBounds(
                left,
                0,
                right,
                dpToPx(34)
            )
            it.draw(canvas)
        }
    }
}
