/*
 * Static entry point for Java callers to the text input dialog; it only forwards to
 * InputDialog.show.
 */
package com.meldetix.identifier.ai.antiquesnap.utils

import android.content.Context
import androidx.annotation.StringRes
import unnamed.InputDialog

object DialogUtils {
    /** The same dialog as InputDialog.show. */
    @JvmStatic
    fun showInputDialog(
        context: Context,
        @StringRes title: Int,
        @StringRes description: Int,
        defaultText: String,
        onDone: (String) -> Unit
    ) = InputDialog.show(context, title, description, defaultText, onDone)
}
