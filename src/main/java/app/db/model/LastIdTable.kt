/*
 * Holds two last ids per word list type; both ids are vars, updated in place.
 */
package app.db.model

data class LastIdTable(
    val wordListType: Int,
    var lastId: Int,
    var studyListLastId: Int
) {
    override fun toString(): String {
        return "LastIdTable(wordListType=$wordListType, lastId=$lastId, " +
                "studyListLastId=$studyListLastId)"
    }
}
