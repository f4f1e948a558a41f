/*
 * Violation for setting a target fragment, whose message records the target, the request code and
 * the source fragment.
 */
package fragment.violations

import androidx.fragment.app.Fragment

class TargetFragmentSetViolation(
    fragment: Fragment, private val targetFragment: Fragment, private val requestCode: Int
) : TargetFragmentViolation(
    fragment,
    "Attempting to set target fragment $targetFragment with request code $requestCode for fragment $fragment"
)
