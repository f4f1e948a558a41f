package app.visualizer

import android.graphics.Canvas
import android.graphics.Rect

/**
 * Draws one captured audio frame onto the wave surface. The visualizer manager calls it for each
 * waveform capture: unsigned 8-bit samples, where 128 is silence.
 */
interface VisualizerRenderer {
    fun render(canvas: Canvas, waveform: ByteArray, area: Rect)
}
