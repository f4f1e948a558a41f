/*
 * Holds wlId, wlName, wlwPk and isAdded, whose changes alter equals and hashCode.
 */
package app.db.model

data class WordListMembership(val wlId: Int, val wlName: String, val wlwPk: Int, var isAdded: Boolean)
