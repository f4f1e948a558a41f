/*
 * Abstract java.util.Observer base with a private name defaulting to the class name.
 */
package app.question.data

import java.util.Observer

abstract class DatabaseObserver(private val name: String = "DatabaseObserver") : Observer {
}
