/*
 * Mirrors identity updates into the shared SessionState: an Initialized update copies both user
 * and device IDs, while the single-field change callbacks overwrite only that field, null
 * included.
 */
package sync

import s5.SessionState
import z5.Identity
import z5.IdentityListener
import z5.IdentityUpdateType

class IdentitySyncListener(private val state: SessionState) : IdentityListener {
    override fun onIdentityChanged(identity: Identity, updateType: IdentityUpdateType) {
        if (updateType == IdentityUpdateType.Initialized) {
            state.userId = identity.userId
            state.deviceId = identity.deviceId
        }
    }

    override fun onUserIdChange(newUserId: String?) {
        state.userId = newUserId
    }

    override fun onDeviceIdChange(newDeviceId: String?) {
        state.deviceId = newDeviceId
    }
}
