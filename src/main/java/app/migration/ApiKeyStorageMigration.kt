/*
 * For the identity store and then the identify-intercept store on amplitude, builds a new store
 * from the configured context and apiKey that keeps the old store's prefix, and runs an
 * ApiKeyMigrator given both new and old stores.
 */
package app.migration

import l5.a_2
import l5.b_2
import o5.c_2

class ApiKeyStorageMigration(private val amplitude: a_2) {
    suspend fun execute() {

        // This cast is unchecked: a configuration of another type throws ClassCastException before
        // either store is touched.
        val configuration = amplitude.configuration as b_2
        val logger = amplitude.logger

        // A store of another type gives null here and is skipped rather than treated as an error.
        val identityPrefStorage = amplitude.storage as? c_2
        if (identityPrefStorage != null) {
            val newIdentityPrefStorage = c_2(
                configuration.context,
                configuration.apiKey,
                logger,
                identityPrefStorage.prefix,
            )
            val migrator = ApiKeyMigrator(
                newIdentityPrefStorage,
                identityPrefStorage,
                logger,
            )
            migrator.execute()
        }

        val interceptedIdentifyPrefStorage = amplitude.identifyInterceptStorage as? c_2
        if (interceptedIdentifyPrefStorage != null) {
            val newInterceptedIdentifyPrefStorage = c_2(
                configuration.context,
                configuration.apiKey,
                logger,
                interceptedIdentifyPrefStorage.prefix,
            )
            val migrator = ApiKeyMigrator(
                newInterceptedIdentifyPrefStorage,
                interceptedIdentifyPrefStorage,
                logger,
            )
            migrator.execute()
        }
    }
}
