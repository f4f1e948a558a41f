/*
 * Lists the load states, including a separate success state for the first page.
 */
package mvvm

enum class LoadState {

    LOADING,
    SUCCESS,
    ERROR,
    ENDED,
    NORMAL,
    SUCCESS_AND_FIRST_PAGE
}
