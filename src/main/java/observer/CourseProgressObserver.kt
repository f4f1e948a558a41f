/*
 * Observer base that acts only on CourseObserveModel arguments; update returns at once for null or
 * any other argument type.
 */
package observer

import java.util.Observable
import java.util.Observer

abstract class CourseProgressObserver(
    private val name: String = "CourseProgressObserve"
) : Observer {

    override fun update(observable: Observable?, arg: Any?) {
        if (arg == null || arg !is CourseObserveModel) return

        "3. onCourseUpdate -> $arg"
    }

}
