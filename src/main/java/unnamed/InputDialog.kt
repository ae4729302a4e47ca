/*
 * Builds and shows an AlertDialog, laid out in code, with a description above a single-line text
 * field.
 */
package unnamed

import android.content.Context
import android.text.InputType
import android.widget.EditText
import android.widget.LinearLayout
import android.widget.TextView
import androidx.annotation.StringRes
import androidx.appcompat.app.AlertDialog
import com.meldetix.identifier.ai.antiquesnap.R

/**
 * The one text input dialog, also reached as DialogUtils.showInputDialog and
 * Context.showInputDialog: a title, a description, a field holding defaultText, and Done that
 * hands the trimmed text to onDone. Blank text is not handed on.
 */
object InputDialog {
    @JvmStatic
    fun show(
        context: Context,
        @StringRes title: Int,
        @StringRes description: Int,
        defaultText: String,
        onDone: (String) -> Unit
    ): AlertDialog {
        // 20 dp in pixels: at density 3 this gives 60 px at the sides and 30 px at the top.
        val padding = (20 * context.resources.displayMetrics.density).toInt()
        val input = EditText(context).apply {
            inputType = InputType.TYPE_CLASS_TEXT or InputType.TYPE_TEXT_FLAG_CAP_SENTENCES
            setSingleLine()
            setText(defaultText)
            // Puts the cursor at the end of the text filled in beforehand.
            setSelection(defaultText.length)
        }
        val content = LinearLayout(context).apply {
            orientation = LinearLayout.VERTICAL
            setPadding(padding, padding / 2, padding, 0)
            addView(TextView(context).apply { setText(description) })
            addView(input)
        }
        // show() both displays the dialog and returns it, so callers can dismiss it later.
        return AlertDialog.Builder(context)
            .setTitle(title)
            .setView(content)
            .setPositiveButton(R.string.done) { _, _ ->
                val text = input.text.toString().trim()
                // Trimming comes first, so "  vase " arrives as "vase", while "   " just closes
                // the dialog without calling onDone; Cancel has no listener and only dismisses.
                if (text.isNotEmpty()) onDone(text)
            }
            .setNegativeButton(R.string.cancel, null)
            .show()
    }
}

/**
 * Extension form of InputDialog.show that uses this Context.
 */
fun Context.showInputDialog(
    @StringRes title: Int,
    @StringRes description: Int,
    defaultText: String,
    onDone: (String) -> Unit
) = InputDialog.show(this, title, description, defaultText, onDone)
