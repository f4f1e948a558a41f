/*
 * Violation for reading a target fragment, with a message naming the source fragment.
 */
package fragment.violations

import androidx.fragment.app.Fragment

class TargetFragmentGetViolation(fragment: Fragment) : TargetFragmentViolation(
    fragment,
    "Attempting to get target fragment from fragment $fragment"
)
