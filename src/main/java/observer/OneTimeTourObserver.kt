/*
 * Abstract Observer base with a name that defaults to OneTimeTourObserver; subclasses supply
 * update.
 */
package observer

import java.util.Observer

abstract class OneTimeTourObserver(
    private val name: String = "OneTimeTourObserver"
) : Observer
