package vo

/** How a list's decoration groups its items: spanCount items a row. */
data class BackgroundStyle(val spanCount: Int = 1)
