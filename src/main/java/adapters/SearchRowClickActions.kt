/*
 * Callbacks passing a tapped search row's adapter position for details or cross taps.
 */
package adapters

interface SearchRowClickActions {
    fun onClickForDetails(position: Int)
    fun onClickCross(position: Int)
}
