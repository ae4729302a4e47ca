/*
 * Forwards to the utils LocaleHelper, so both names return the same wrapped Context; @JvmStatic
 * lets Java call LocaleHelper.wrap directly.
 */
package unnamed

import android.content.Context

/** The locale helper under the name the screens and MyApplication use: utils.LocaleHelper. */
object LocaleHelper {
    @JvmStatic
    fun wrap(context: Context): Context =
        com.meldetix.identifier.ai.antiquesnap.utils.LocaleHelper.wrap(context)
}
