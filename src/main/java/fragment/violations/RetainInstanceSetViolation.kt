/*
 * Violation for setting a fragment's retain-instance setting, with a message naming the fragment.
 */
package fragment.violations

import androidx.fragment.app.Fragment

class RetainInstanceSetViolation(fragment: Fragment) : RetainInstanceViolation(
    fragment,
    "Attempting to set retain instance for fragment $fragment"
)
