/*
 * Carries one message to back-press observers; its companion object is empty.
 */
package observer

data class OnBackPressObserveModel(
    val msg: String
){
   companion object{}
}
