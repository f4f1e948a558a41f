package app.shape

import com.google.android.material.shape.EdgeTreatment

/**
 * The top edge of a shape drawn as a plain straight line (the corners give the rounding).
 */
class TopEdgeTreatment : EdgeTreatment()
