/*
 * A plain mutable holder with no logic: the delegate starts null and the locale starts as the JVM
 * default when the holder is created.
 */
package unnamed

import androidx.appcompat.app.AppCompatDelegate
import java.util.Locale

/**
 * Per-screen locale state of BaseActivity: the wrapping AppCompat delegate, created once, and the
 * locale in force when the screen was last paused.
 */
class LocaleManager {
    var delegate: AppCompatDelegate? = null
    var locale: Locale = Locale.getDefault()
}
