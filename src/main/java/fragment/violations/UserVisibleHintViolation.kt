/*
 * Violation for setting the user-visible hint, whose message includes the new boolean and the
 * fragment.
 */
package fragment.violations

import androidx.fragment.app.Fragment

class UserVisibleHintViolation(fragment: Fragment, private val isVisibleToUser: Boolean) :
    FragmentViolation(
        fragment,
        "Attempting to set user visible hint to $isVisibleToUser for fragment $fragment"
    )
