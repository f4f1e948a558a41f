/*
 * Violation for reading a fragment's retain-instance setting, with a message naming the fragment.
 */
package fragment.violations

import androidx.fragment.app.Fragment

class RetainInstanceGetViolation(fragment: Fragment) : RetainInstanceViolation(
    fragment,
    "Attempting to get retain instance for fragment $fragment"
)
