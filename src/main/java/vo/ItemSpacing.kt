package vo

/** Pixel offsets around one list item; a side left out is 0. */
data class ItemSpacing(
    val left: Int = 0,
    val top: Int = 0,
    val right: Int = 0,
    val bottom: Int = 0
)
