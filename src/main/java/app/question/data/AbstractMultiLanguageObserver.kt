/*
 * Abstract java.util.Observer base for language change observers; subclasses implement update().
 */
package app.question.data

import java.util.Observer

abstract class AbstractMultiLanguageObserver(private val name:String= "AbstractMultiLanguageObserver") : Observer
