package backup.core

import o3.v0_2

/*
 * Holds a single shared instance.
 */
internal object RegistryHolder {

    /**
     * Created on first access of this object and shared by every caller.
     */
    val defaultRegistry = v0_2.b_2.b_3<Any?, Any?>()
}
