package app.queue

/** The words still to be asked, in asking order: the head is asked next, a missed word goes back to the tail. */
class WordQueue<T> : java.util.ArrayDeque<T>()
