/*
 * Protected static visibility that keeps the inherited compareTo and normalizes to Public.
 */
package visibilities

import descriptors.ResultBinding
import descriptors.Visibilities

object ProtectedStaticVisibility : ResultBinding("protected_static", true) {
    override fun normalize(): ResultBinding = Visibilities.Public

    override fun getInternalDisplayName() = "protected/*protected static*/"
}
