package decoration

/** A border a list decoration draws around each item: its width in pixels and its colour (0: none). */
data class ItemBorder(val width: Int = 0, val color: Int = 0)
