/*
 * Abstract java.util.Observer base; subclasses supply update, and a name is stored privately.
 */
package app.question.data

import java.util.Observer

abstract class AbstractAccountObserver(private val name: String = "AbstractAccountObserver") :
    Observer
