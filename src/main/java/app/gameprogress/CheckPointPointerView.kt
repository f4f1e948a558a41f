package app.gameprogress

import android.content.Context
import androidx.appcompat.widget.AppCompatImageView

/**
 * The small arrow that joins a checkpoint pop-up to its checkpoint on the course map.
 */
class CheckPointPointerView(context: Context) : AppCompatImageView(context)
