/*
 * Lists three grant states: NowToBeGrant, NotGranted and Granted.
 */
package learnmore

enum class GrantStatus {
    NowToBeGrant,
    NotGranted,
    Granted
}
