/*
 * Dismisses the dialog it is attached to on any button press, whichever button was pressed.
 */
package unnamed;

import android.content.DialogInterface;

/** A dialog button that only closes the dialog. */
public final class CancelClickListener implements DialogInterface.OnClickListener {
    public final int kind;

    public CancelClickListener(int kind) {
        this.kind = kind;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
    }
}
