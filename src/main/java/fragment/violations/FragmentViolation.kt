/*
 * Base RuntimeException for these violations, keeping the fragment and an optional message.
 */
package fragment.violations

import androidx.fragment.app.Fragment

abstract class FragmentViolation(val fragment: Fragment, violationMessage: String?) :
    RuntimeException(violationMessage)
