/*
 * Enum of three logging modes; it declares only the constant names.
 */
package logging

enum class LoggingMode {
    STRICT,
    LOG,
    QUIET
}
