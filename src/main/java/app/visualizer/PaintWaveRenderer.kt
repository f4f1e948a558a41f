package app.visualizer

import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.Rect

/**
 * Draws the waveform as one line across the area with the given paint: silence on the middle
 * line, full swing to the top and bottom edges.
 */
class PaintWaveRenderer(private val paint: Paint) : VisualizerRenderer {

    private var points = FloatArray(0)

    override fun render(canvas: Canvas, waveform: ByteArray, area: Rect) {
        if (waveform.size < 2) return
        val segments = waveform.size - 1
        if (points.size != segments * 4) points = FloatArray(segments * 4)
        val stepX = area.width().toFloat() / segments
        val middle = area.exactCenterY()
        val halfHeight = area.height() / 2f
        for (i in 0 until segments) {
            points[i * 4] = area.left + stepX * i
            points[i * 4 + 1] = middle + sample(waveform[i]) * halfHeight
            points[i * 4 + 2] = area.left + stepX * (i + 1)
            points[i * 4 + 3] = middle + sample(waveform[i + 1]) * halfHeight
        }
        canvas.drawLines(points, paint)
    }

    /** -1..1, 0 for silence. */
    private fun sample(value: Byte): Float = ((value.toInt() and 0xFF) - 128) / 128f
}
