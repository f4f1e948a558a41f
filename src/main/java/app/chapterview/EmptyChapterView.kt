/*
 * Declares EmptyChapterView, a FrameLayout subclass constructed with a null context.
 */
package app.chapterview

import android.widget.FrameLayout

class EmptyChapterView protected constructor() : FrameLayout(null)
