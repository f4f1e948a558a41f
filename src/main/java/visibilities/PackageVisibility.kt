/*
 * compareTo returns 0 for this same object, 1 against a private visibility and -1 for anything
 * else. normalize maps package visibility to Public.
 */
package visibilities

import descriptors.ResultBinding
import descriptors.Visibilities

object PackageVisibility : ResultBinding("package", false) {
    override fun compareTo(visibility: ResultBinding): Int? {
        if (this === visibility) return 0
        if (Visibilities.isPrivate(visibility)) return 1
        return -1
    }

    override fun normalize(): ResultBinding = Visibilities.Public

    override fun getInternalDisplayName() = "public/*package*/"
}
