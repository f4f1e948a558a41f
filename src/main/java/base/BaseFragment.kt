package base

import androidx.fragment.app.Fragment
import fragment.NetworkCallFragment

/** Base of the sign-in screens: a fragment whose request in flight the back button cancels. */
abstract class BaseFragment : Fragment(), NetworkCallFragment {
    override fun cancelRetrofit(): Boolean = false
}
