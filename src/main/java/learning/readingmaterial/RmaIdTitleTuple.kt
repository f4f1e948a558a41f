/*
 * Pairs a reading material's id with its title, as returned by the next-article lookup.
 */
package learning.readingmaterial

data class RmaIdTitleTuple(val id: String = "", val title: String = "")
