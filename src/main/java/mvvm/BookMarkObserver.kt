/*
 * Base for bookmark listeners; subclasses implement Observer.update to receive each posted model.
 */
package mvvm

import java.util.Observer

abstract class BookMarkObserver(private var name: String = "BookMarkObserver") : Observer
