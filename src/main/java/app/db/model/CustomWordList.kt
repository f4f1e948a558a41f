/*
 * Immutable named list record whose id defaults to 0 when omitted.
 */
package app.db.model

data class CustomWordList(
    val id: Int = 0,
    val name: String
) {
    override fun toString(): String {
        return "CustomWordList(id=$id, name=$name)"
    }
}
