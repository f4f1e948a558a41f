/*
 * Draws a game trajectory over the view's image, stored as move, cubic and line commands in map
 * units. setGameProgressModel stores the model and calls invalidate. onDraw then runs
 * drawProgress, which scales map units to the canvas and shifts by the map offset. It strokes the
 * whole trajectory in the remaining color, then strokes the commands up to the current chapter's
 * end in the primary color on top. Both passes rebuild the shared progressPath through
 * appendCommands. The private getters dereference the model with !!, so they are read only after
 * drawProgress has returned early on a null model.
 */
package normeno.learning.presentation.ui.components.game_progress

import android.content.Context
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.Path
import android.graphics.PathDashPathEffect
import android.util.AttributeSet
import android.util.TypedValue
import androidx.appcompat.widget.AppCompatImageView
import androidx.core.content.res.ResourcesCompat
import com.google.firebase.crashlytics.FirebaseCrashlytics
import res.R
import app.billing.dpToPx
import app.billing.ThemeUtils

class GameProgressImageView(context: Context, attrs: AttributeSet?) : AppCompatImageView(context, attrs) {

    companion object

    private var gameProgressModel: GameProgressModelV2? = null

    private val colorPrimary by lazy {
        TypedValue().apply {
            context.theme.resolveAttribute(R.attr.colorPrimary, this, true)
        }.data
    }
    private val dotRadiusPx by lazy { context.resources.getDimension(R.dimen.learning_dot_radius) }
    private val dotPath = Path().apply {
        addCircle(0f, 0f, dotRadiusPx, Path.Direction.CW)
    }

    private val sideOfSquare by lazy { dpToPx(16f) }
    private val halfOfSideOfSquare by lazy { 0.5f * sideOfSquare }
    /**
     * The square is centered on the origin, so each stamp sits centered on the path; ROTATE turns
     * each stamp to follow the path's direction.
     */
    private val square by lazy {
        Path().apply {
            val sideHalf = halfOfSideOfSquare
            addRect(-sideHalf, -sideHalf, sideHalf, sideHalf, Path.Direction.CW)
        }
    }

    private val completedPaint = Paint().apply {
        isAntiAlias = true
        style = Paint.Style.STROKE
        color = colorPrimary
        // An advance of 0.2 × side places a square every 3.2dp when the side is 16dp. Because each
        // square is 16dp wide, the stamps overlap into a solid band.
        pathEffect = PathDashPathEffect(
            square,
            0.2f * sideOfSquare,
            0f,
            PathDashPathEffect.Style.ROTATE
        )
    }

    private val remainingPaint = Paint().apply {
        isAntiAlias = true
        color = if (ThemeUtils.isDarkTheme(context)) {
            ResourcesCompat.getColor(
                resources,
                R.color.learning_game_progress_remaining_path_color_night,
                null
            )
        } else {
            ResourcesCompat.getColor(
                resources,
                R.color.learning_game_progress_remaining_path_color_day,
                null
            )
        }
        // An advance of 0.1 × side places a square every 1.6dp, which packs the stamps twice as
        // densely as the completed path.
        pathEffect = PathDashPathEffect(
            square,
            0.1f * sideOfSquare,
            0f,
            PathDashPathEffect.Style.ROTATE
        )
    }

    private val progressPath = Path()

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        // The save and restoreToCount undo the translation in drawProgress even when it throws
        // partway. Any exception is printed and the rest of that frame's progress is skipped.
        val saveCount = canvas.save()
        try {
            drawProgress(canvas)
        } catch (e: Exception) {
            e.printStackTrace()
        } finally {
            canvas.restoreToCount(saveCount)
        }
    }

    /**
     * Points are scaled twice: by mapDataScale into image pixels, then by the view-to-image ratio.
     * M uses only the first coordinate. C uses three coordinates as control1, control2 and end
     * point. V, H and L add one lineTo per coordinate, in order, so several points form a
     * polyline. A gameLevelObject that is not a CoordinatesOnCurve makes the cast throw.
     */
    private fun appendCommands(commands: List<Command>, scaleX: Float, scaleY: Float) {
        for (command in commands) {
            if (command.cmd == "M") {
                val coordinate = (command.gameLevelObject as CoordinatesOnCurve).coordinates[0]
                progressPath.moveTo(
                    scaleX * coordinate.x * mapDataScale,
                    scaleY * coordinate.y * mapDataScale
                )
            } else if (command.cmd == "C") {
                val gameLevelObject = command.gameLevelObject as CoordinatesOnCurve
                val c1 = gameLevelObject.coordinates[0]
                val c2 = gameLevelObject.coordinates[1]
                val c3 = gameLevelObject.coordinates[2]
                progressPath.cubicTo(
                    scaleX * c1.x * mapDataScale, scaleY * c1.y * mapDataScale,
                    scaleX * c2.x * mapDataScale, scaleY * c2.y * mapDataScale,
                    scaleX * c3.x * mapDataScale, scaleY * c3.y * mapDataScale
                )
            } else if (command.cmd == "V" || command.cmd == "H" || command.cmd == "L") {
                val gameLevelObject = command.gameLevelObject as CoordinatesOnCurve
                for (coordinate in gameLevelObject.coordinates) {
                    val x = coordinate.x
                    val y = coordinate.y
                    progressPath.lineTo(
                        scaleX * x * mapDataScale,
                        scaleY * y * mapDataScale
                    )
                }
            } else {
                // other path commands are not supported and are skipped
            }
        }
    }

    private fun drawProgress(canvas: Canvas?) {
        if (gameProgressModel == null) return
        if (canvas == null) return

        // For example, a 1080px canvas over a 540px image gives scaleX 2, so map x 10 at
        // mapDataScale 1.5 lands at 30px.
        val scaleX = canvas.width.toFloat() / imageWidthPx
        val scaleY = canvas.height.toFloat() / imageHeightPx

        val tx = scaleX * translateX * mapDataScale
        val ty = scaleY * translateY * mapDataScale
        canvas.translate(tx, ty)

        // The completed overlay needs an unlocked episode. Every command counts as completed only
        // when chapters are also unlocked.
        val episodeUnlocked = gameProgressModel?.episodesDetailResponse?.unlocked ?: false
        val chaptersUnlocked = episodeUnlocked && (gameProgressModel?.episodesDetailResponse?.chaptersUnlocked ?: false)

        // Otherwise progress ends at the current chapter's indexInTrajectory. If that lookup
        // fails, the error is recorded and 0 is used, which leaves the completed path empty.
        val indexOfCurrentChapterEnd = if (chaptersUnlocked) {
            commands.size
        } else try {
            val currentChapter = gameProgressModel!!.currentChapter
            gameProgressModel!!.episodesDetailResponse.chapters[currentChapter].indexInTrajectory
        } catch (e: Exception) {
            FirebaseCrashlytics.getInstance().recordException(e)
            e.printStackTrace()
            0
        }

        val progress = commands.subList(0, indexOfCurrentChapterEnd)

        // progressPath is shared between both passes, so it is reset before each build; without
        // the reset, segments would pile up across passes and frames.
        progressPath.reset()
        appendCommands(commands, scaleX, scaleY)
        // The full trajectory is drawn first so the completed part paints over it.
        canvas.drawPath(progressPath, remainingPaint)

        progressPath.reset()
        if (episodeUnlocked) {
            appendCommands(progress, scaleX, scaleY)
            canvas.drawPath(progressPath, completedPaint)
        }

        // reset canvas
        canvas.translate(-tx, -ty)
    }

    /**
     * JvmName exposes this setter to Java as updateGameProgressModel. The invalidate call
     * schedules onDraw so the new model is drawn.
     */
    @JvmName("updateGameProgressModel")
    fun setGameProgressModel(dataModel: GameProgressModelV2) {
        this.gameProgressModel = dataModel

        invalidate()
    }

    /**
     * commands falls back to an empty list when mapData or its trajectory is null. The other map
     * getters assert mapData with !! and throw in that case, which onDraw catches.
     */
    private val commands: List<Command>
        get() = gameProgressModel!!.episodesDetailResponse.episode.mapData?.trajectory?.commands ?: emptyList()
    private val imageWidthPx: Int
        get() = gameProgressModel!!.imageWidthPx
    private val imageHeightPx: Int
        get() = gameProgressModel!!.imageHeightPx
    private val mapDataScale: Float
        get() = gameProgressModel!!.episodesDetailResponse.episode.mapData!!.scale
    private val translateX: Float
        get() = gameProgressModel!!.episodesDetailResponse.episode.mapData!!.dx
    private val translateY: Float
        get() = gameProgressModel!!.episodesDetailResponse.episode.mapData!!.dy
}
