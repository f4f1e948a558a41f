/*
 * Two fixed tab labels for the study section, held in display order.
 */
package app.account2

val studyMoreTabItem: List<String> = listOf("Upcoming", "Completed")
