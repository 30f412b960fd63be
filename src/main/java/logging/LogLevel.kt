package logging

import android.util.Log

/**
 * A log message's level, with its android.util.Log priority.
 */
enum class LogLevel(val priority: Int) {
    /**
     * Each priority is android.util.Log's constant, so it fits Log.println.
     */
    DEBUG(Log.DEBUG), INFO(Log.INFO), WARN(Log.WARN), ERROR(Log.ERROR)
}
