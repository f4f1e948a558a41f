package app.question.domain

import normeno.learning.data.remote.dto.account.UserAccountDataItem

interface CrystalIncreaser {
    /**
     * Returns the user's account data after the increase, or null when neither the server nor a
     * stored profile gives one.
     */
    suspend fun increaseCrystal() : UserAccountDataItem?
}
