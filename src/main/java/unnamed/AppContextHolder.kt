/*
 * Reading appContext before it is assigned throws, so it must be set first.
 */
package unnamed

import android.content.Context

/** The application context, set by MyApplication.onCreate. */
object AppContextHolder {
    lateinit var appContext: Context
}
