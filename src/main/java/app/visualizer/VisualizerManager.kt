/*
 * Keeps one Visualizer per start-release cycle: start builds it once and stores the surface and
 * renderers, each capture clears the surface and has the renderers draw in array order, and
 * release stops it and drops the surface so late captures draw nothing.
 */
package app.visualizer

import android.graphics.Color
import android.graphics.PorterDuff
import android.graphics.Rect
import android.media.audiofx.Visualizer
import android.view.SurfaceView

/**
 * Feeds the waveform of the audio session [audioSessionId] (the player of a question's sound) to
 * renderers that draw on a SurfaceView. Capturing needs the microphone permission; without it
 * nothing is drawn and the sound still plays.
 */
class VisualizerManager(private val audioSessionId: Int) {

    private var visualizer: Visualizer? = null
    private var surfaceView: SurfaceView? = null
    private var renderers: Array<VisualizerRenderer> = emptyArray()

    fun start(surfaceView: SurfaceView, renderer: VisualizerRenderer) = start(surfaceView, arrayOf(renderer))

    fun start(surfaceView: SurfaceView, renderers: Array<VisualizerRenderer>) {
        this.surfaceView = surfaceView
        this.renderers = renderers
        // A second start only swaps the surface and renderers of the running capture.
        if (visualizer != null) return
        visualizer = try {
            Visualizer(audioSessionId).apply {
                // Index 1 of the range is the largest size, giving the most samples per frame.
                setCaptureSize(Visualizer.getCaptureSizeRange()[1])
                setDataCaptureListener(object : Visualizer.OnDataCaptureListener {
                    override fun onWaveFormDataCapture(v: Visualizer?, waveform: ByteArray?, samplingRate: Int) {
                        waveform?.let(::draw)
                    }

                    override fun onFftDataCapture(v: Visualizer?, fft: ByteArray?, samplingRate: Int) {}
                }, Visualizer.getMaxCaptureRate() / 2, true, false)
                setEnabled(true)
            }
        } catch (e: Exception) {
            e.printStackTrace()
            // Leaving the field null lets a later start try again.
            null
        }
    }

    private fun draw(waveform: ByteArray) {
        val holder = surfaceView?.holder ?: return
        // A failed or null lock skips this frame.
        val canvas = try {
            holder.lockCanvas()
        } catch (e: Exception) {
            null
        } ?: return
        canvas.drawColor(Color.TRANSPARENT, PorterDuff.Mode.CLEAR)
        val area = Rect(0, 0, canvas.width, canvas.height)
        renderers.forEach { it.render(canvas, waveform, area) }
        holder.unlockCanvasAndPost(canvas)
    }

    fun release() {
        // Disabling first stops captures before the object is freed.
        visualizer?.setEnabled(false)
        visualizer?.release()
        visualizer = null
        surfaceView = null
    }
}
