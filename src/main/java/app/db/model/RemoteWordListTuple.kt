/*
 * Holds a remote list id and its words as one string; wordsAsSet starts empty and is left out of
 * equals and copy.
 */
package app.db.model

data class RemoteWordListTuple(val remoteWordListId: String, var wordsAsString: String) {
  val wordsAsSet = HashSet<String>()
}
