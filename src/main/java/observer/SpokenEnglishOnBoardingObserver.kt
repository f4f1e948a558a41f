/*
 * Abstract Observer base with a name that defaults to SpokenEnglishOnBoardingObserver; subclasses
 * supply update.
 */
package observer

import java.util.Observer

abstract  class SpokenEnglishOnBoardingObserver(
    private val name: String = "SpokenEnglishOnBoardingObserver"
) : Observer
