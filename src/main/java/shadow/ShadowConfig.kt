package shadow

/**
 * How ShadowView draws its shadow: blur radius (px), opacity (0-100), colour ("#RRGGBB"), vertical
 * offset (px), the eight corner radii of the shape and where the shape sits.
 */
data class ShadowConfig(
    val blurRadius: Int,
    val opacityPercent: Int,
    val color: String,
    val offsetY: Int,
    val cornerRadii: FloatArray,
    val gravity: Gravity,
) {
    enum class Gravity { CENTER }
}
