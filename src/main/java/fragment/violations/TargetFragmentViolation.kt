/*
 * Abstract parent of both target-fragment violations, passing fragment and message upward.
 */
package fragment.violations

import androidx.fragment.app.Fragment

abstract class TargetFragmentViolation(fragment: Fragment, message: String?) :
    FragmentViolation(fragment, message)
