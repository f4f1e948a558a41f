package app.question.domain

import normeno.learning.data.remote.dto.account.UserAccountDataItem

interface CrystalIncreaser {
    /**
     * Returns the user's account data after the increase.
     */
    suspend fun increaseCrystal() : UserAccountDataItem
}
