package app.billing

import app.analytics.RemoteEventLogger
import kotlin.streams.toList
import normeno.learning.BuildConfig
import normeno.learning.data.remote.dto.account.EpisodeNameAndTotalChapterCount
import normeno.learning.data.remote.dto.account.InAppPurchaseCompletionRequest
import normeno.learning.data.remote.dto.account.UserAccountDataItem
import normeno.learning.data.remote.dto.account.UserAccountResponse
import normeno.learning.data.remote.dto.crystal_store.CrystalStorePaymentData
import normeno.learning.data.remote.dto.question.Badge
import normeno.learning.data.remote.dto.question.BadgeListItem
import normeno.learning.data.remote.dto.question.BadgesWithCount

/**
 * A utility object responsible for mapping Data Transfer Objects (DTOs) to different representations.
 */
object DtoMapper {

    /**
     * Merges a list of badges into the user's list of badges with counts. Badges the user
     * already has get their count incremented, new badges are appended with a count of 1.
     *
     * @param input The list of badges to merge in.
     * @param badgesWithCountOfUser The user's current badges with their counts.
     * @return A list of [BadgesWithCount], or [badgesWithCountOfUser] if [input] is null.
     */
    fun convertBadgeListItemToBadgesWithCount(
        input: List<Badge>?,
        badgesWithCountOfUser: List<BadgesWithCount>?
    ): List<BadgesWithCount>? {
        // A null input returns the user's list unchanged, which may be null. If the user list is
        // null or empty, every input badge becomes its own entry with count 1, duplicates
        // included.
        input?.let {
            // Check if badges with count list is null or empty
            if (badgesWithCountOfUser == null || badgesWithCountOfUser.isEmpty()) {
                // If it is null or empty, simply map the input badges to BadgesWithCount
                return it.stream().map(BadgeToCountMapper).toList()
            } else {

                // Convert badgesWithCountOfUser to a set of BadgeListItem objects
                val commonOldBadgeSet =
                    badgesWithCountOfUser.mapNotNull { it.badge }.toSet()

                // Convert input to a set of BadgeListItem objects
                val commonNewBadgeSet =
                    input.map { it.toBadgeListItem() }.toSet()

                // Calculate intersection and difference between the sets
                val matchingBadgeSet = commonOldBadgeSet.intersect(commonNewBadgeSet)
                // Both sets are built by toSet, so duplicate input badges collapse. A held badge
                // rises by one no matter how often it appears in input. Matching depends on
                // BadgeListItem equals and hashCode.
                val notMatchingBadgeSet = commonNewBadgeSet.minus(matchingBadgeSet)

                // Increment count for matching badges
                val matchingCountIncrementer = MatchingCountIncrementer(matchingBadgeSet)
                // Counts are raised in place on the caller's BadgesWithCount objects. Entries with
                // a null badge are never raised. Two entries holding the same badge are both
                // raised.
                badgesWithCountOfUser.stream().forEach(matchingCountIncrementer)

                // Map notMatchingBadgeSet to list of BadgesWithCount
                val badgesWithCountOfNotMatchingItems =
                    notMatchingBadgeSet.stream().map(ItemToCountMapper).toList()

                // Return the combined list
                val finalBadgeWithCountList = mutableListOf<BadgesWithCount>()
                // Existing entries keep their order, including null-badge ones. New badges are
                // appended after them in the order they first appear in input.
                finalBadgeWithCountList.addAll(badgesWithCountOfUser)
                finalBadgeWithCountList.addAll(badgesWithCountOfNotMatchingItems)
                return finalBadgeWithCountList
            }
        }
        return badgesWithCountOfUser
    }


    /**
     * Maps a Badge object to BadgesWithCount with a count of 1.
     */
    private object BadgeToCountMapper : (Badge) -> BadgesWithCount {
        override fun invoke(item: Badge): BadgesWithCount {
            return BadgesWithCount(item.toBadgeListItem(), 1)
        }
    }

    /**
     * Maps a BadgeListItem object to BadgesWithCount with a count of 1.
     */
    private object ItemToCountMapper : (BadgeListItem) -> BadgesWithCount {
        override fun invoke(item: BadgeListItem): BadgesWithCount {
            return BadgesWithCount(item, 1)
        }
    }

    /**
     * Increments the count of a badge if it exists in the set of matching badges.
     */
    private class MatchingCountIncrementer(private val badgeSet: Set<BadgeListItem>) :
        (BadgesWithCount) -> Unit {
        override fun invoke(item: BadgesWithCount) {
            if (badgeSet.contains(item.badge)) {
                // Exactly one per call, however many times the badge occurred in input.
                item.count += 1
            }
        }
    }


    /**
     * Converts the UserAccountResponse from API to UserAccountDataItem.
     * Parsing nextCrystalRefill from string to a timestamp.
     */

    fun convertUserAccountResponseToUserAccountDataItem(
        userAccountResponse: UserAccountResponse,
        episodeNameAndChapterCount: EpisodeNameAndTotalChapterCount?,
        lastPlayedChapterNo: Int?
    ): UserAccountDataItem {
        //set user properties for analytics
        RemoteEventLogger.getInstance().sendPeopleProperty(
            mapOf(
                Pair("- User XP", userAccountResponse.points),
                Pair("- Premium User", userAccountResponse.premium ?: false),
                Pair(
                    "- Last Played Episode",
                    episodeNameAndChapterCount?.title ?: ""
                ),
                Pair(
                    "- Last Played Chapter", lastPlayedChapterNo ?: 0
                ),
                Pair(
                    "- Skill Level",
                    userAccountResponse.progress?.difficultyLevel ?: "Basic"
                ),
                Pair(
                    "- Listening",
                    userAccountResponse.stat?.listening ?: 0
                ),
                Pair(
                    "- Speaking",
                    userAccountResponse.stat?.speaking ?: 0
                ),
                Pair(
                    "- Vocabulary",
                    userAccountResponse.stat?.vocabulary ?: 0
                ),
                Pair(
                    "- Grammar",
                    userAccountResponse.stat?.grammar ?: 0
                )
            )
        )
        // Each call also sends the analytics properties above. All pending counters restart at 0,
        // so any local pending state is dropped when a fresh response is converted.
        return UserAccountDataItem(
            userId = userAccountResponse.userId,
            name = userAccountResponse.name,
            phone = userAccountResponse.phone,
            image = userAccountResponse.image,
            email = userAccountResponse.email,
            points = userAccountResponse.points,
            freeCrystal = userAccountResponse.freeCrystal,
            proCrystal = userAccountResponse.proCrystal,
            premiumUntil = userAccountResponse.premiumUntil,
            premium = userAccountResponse.premium,
            stat = userAccountResponse.stat,
            progress = userAccountResponse.progress,
            languageProgress = userAccountResponse.languageProgress,
            episodeName = episodeNameAndChapterCount?.title ?: "",
            chapterCount = episodeNameAndChapterCount?.chapter_count ?: 0,
            lastPlayedChapterNo = lastPlayedChapterNo ?: 0,
            pendingFreeCrystal = 0,
            pendingProCrystal = 0,
            nextCrystalRefill = userAccountResponse.nextCrystalRefill?.let {
                // A missing refill string gives 0. That is always in the past, so
                // CrystalCalculator counts only pending pro crystals.
                it.getNextCrystalRefillDate()
            } ?: 0,
            pendingIncreaseCrystal = 0,
            badges = userAccountResponse.badges
        )
    }

    /**
     * Get crystal store payment data.
     *
     * @param paidAmount The amount paid.
     * @param crystalBalance The crystal balance.
     * @param subscriptionValidity The validity of the subscription.
     * @return The CrystalStorePaymentData object.
     */
    fun getCrystalStorePaymentData(
        paidAmount: Int,
        crystalBalance: Int,
        subscriptionValidity: String
    ): CrystalStorePaymentData {
        return CrystalStorePaymentData(paidAmount, crystalBalance, subscriptionValidity)
    }

    /**
     * Get an InAppPurchaseCompletionRequest object.
     *
     * @param orderId The order ID.
     * @param purchaseToken The purchase token.
     * @return The InAppPurchaseCompletionRequest object.
     */
    fun getInAppPurchaseCompletionRequest(
        orderId: String,
        purchaseToken: String
    ): InAppPurchaseCompletionRequest {
        // Fixed at build time by BuildConfig.IS_LEARNING_APP.
        val appName = if (BuildConfig.IS_LEARNING_APP) "com.example.learnapp" else "com.example.vocabapp"
        // The platform is always "android" here.
        return InAppPurchaseCompletionRequest(
            platform = "android",
            productId = orderId,
            token = purchaseToken,
            packageName = appName
        )
    }

    fun toSmallBadgeImage(url: String?): String? {
        // Every occurrence of "badges" is replaced, not just the path segment. For example,
        // ".../badges/a.png" becomes ".../badges/sm/a.png". A null URL stays null.
        return url?.replace("badges", "badges/sm")
    }
}
