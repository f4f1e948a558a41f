/*
 * Abstract Observer base with a name that defaults to AbstractObserver; subclasses supply update.
 */
package observer

import java.util.Observer

abstract class NamedObserver(
    private val name: String = "AbstractObserver"
) : Observer
