/*
 * Lists the word categories, each tied to a fixed integer code.
 */
package app.learn.model

enum class WordCategory(val type : Int) {
    MAIN(1), GRE(2), TOPIC(3), BOOKMARK(4)
}
