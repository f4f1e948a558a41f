/*
 * Exception whose message names the fragment and its parent container, which may be null.
 */
package fragment.violations

import android.view.ViewGroup
import androidx.fragment.app.Fragment

class FragmentTagContainerViolation(fragment: Fragment, private val parentContainer: ViewGroup?) :
    FragmentViolation(
        fragment,
        "Attempting to use <fragment> tag to add fragment $fragment to container $parentContainer"
    )
