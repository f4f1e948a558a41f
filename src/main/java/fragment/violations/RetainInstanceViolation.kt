/*
 * Abstract parent of both retain-instance violations, passing fragment and message upward.
 */
package fragment.violations

import androidx.fragment.app.Fragment

abstract class RetainInstanceViolation(fragment: Fragment, message: String?) :
    FragmentViolation(fragment, message)
