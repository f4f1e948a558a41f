/*
 * Abstract java.util.Observer base for game cache observers; subclasses implement update().
 */
package app.question.data

import java.util.Observer

abstract class AbstractGameCacheObserver(private val name:String = "AbstractGameCacheObserver") : Observer
