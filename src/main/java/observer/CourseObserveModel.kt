/*
 * Holds a single private message, which defaults to CourseObserveModel, for course observers.
 */
package observer

data class CourseObserveModel(
    private val msg: String = "CourseObserveModel"
)
