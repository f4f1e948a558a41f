/*
 * Observable with no members of its own; adding observers and notifying them all comes from
 * java.util.Observable.
 */
package observer

import java.util.Observable

class CourseObservable : Observable()
