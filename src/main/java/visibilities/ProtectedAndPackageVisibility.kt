/*
 * A visibility built with true as its second argument. Against itself it compares as 0, against
 * Incomparable as null, against private as 1 and otherwise as -1. It normalizes to Public.
 */
package visibilities

import descriptors.ResultBinding
import descriptors.Visibilities

object ProtectedAndPackageVisibility : ResultBinding("protected_and_package", true) {
    override fun compareTo(visibility: ResultBinding): Int? {
        if (this == visibility) return 0
        // No ordering is defined against this visibility
        if (visibility === Visibilities.Incomparable) return null
        return if (Visibilities.isPrivate(visibility)) 1 else -1
    }

    override fun normalize(): ResultBinding = Visibilities.Public

    override fun getInternalDisplayName() = "protected/*protected and package*/"
}
