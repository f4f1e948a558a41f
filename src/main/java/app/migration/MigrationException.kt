/*
 * Unchecked exception that carries only a message about a migration failure.
 */
package app.migration

class MigrationException(description: String): RuntimeException(description)
