/*
 * Turns a Kotlin function with no arguments into a dialog button listener.
 */
package unnamed;

import android.content.DialogInterface;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

/** A dialog button that runs {@code action} when pressed. */
public final class DialogClickListener implements DialogInterface.OnClickListener {
    public final Function0<Unit> action;
    public final int kind;

    public DialogClickListener(Function0<Unit> action, int kind) {
        this.action = action;
        this.kind = kind;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        // The dialog and the button index are ignored, so the same action runs on whichever button
        // this is set.
        action.invoke();
    }
}
