/*
 * Returns the same PopupMenu it was called on, so the call can sit inside a chain of builder
 * calls.
 */
package unnamed

import android.os.Build
import android.widget.PopupMenu

/**
 * Shows the menu items' icons next to their titles (API 29 and up; older menus stay as they are).
 */
fun PopupMenu.withShownIcon(): PopupMenu {
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) setForceShowIcon(true)
    return this
}
