/*
 * Holds one tour step's outer, ripple, dim and text colors plus title and subtitle values as Ints.
 */
package app.tour

data class TourMetaData(val outerColor: Int = 0,
                        val rippleColor: Int = 0,
                        val dimColor: Int = 0,
                        val textColor: Int = 0,
                        val title: Int = 0,
                        val subTitle: Int = 0) {

    companion object
}
