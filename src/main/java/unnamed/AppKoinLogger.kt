/*
 * Routes Koin's messages to logcat, mapping each Koin level to the matching Android log priority.
 */
package unnamed

import android.util.Log
import org.koin.core.logger.Level
import org.koin.core.logger.Logger
import org.koin.core.logger.MESSAGE

/** Koin's log written to logcat under the tag "Koin". */
class AppKoinLogger(level: Level) : Logger(level) {
    override fun display(level: Level, msg: MESSAGE) {
        val priority = when (level) {
            Level.DEBUG -> Log.DEBUG
            Level.INFO -> Log.INFO
            Level.WARNING -> Log.WARN
            Level.ERROR -> Log.ERROR
            // A message at level NONE is dropped and never reaches logcat.
            Level.NONE -> return
        }
        Log.println(priority, "Koin", msg)
    }
}
