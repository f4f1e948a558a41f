/*
 * Logging contract with one method per severity; LogLevel ranks them from DEBUG at 1 up to OFF at
 * 5.
 */
package app.logging

interface Logger {
    fun error(message: String)
    
    fun warn(message: String)
    
    fun info(message: String)
    
    fun debug(message: String)
    
    enum class LogLevel(level: Int) {
        DEBUG(1),
        INFO(2),
        WARN(3),
        ERROR(4),
        OFF(5),
    }
}
