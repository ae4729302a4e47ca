/*
 * A static helper that cannot be instantiated; it turns a string resource id into a short toast.
 */
package unnamed;

import android.content.Context;
import android.widget.Toast;

import androidx.annotation.StringRes;

/**
 * Short messages to the user.
 */
public final class MessageUtils {
    private MessageUtils() {
    }

    /**
     * Shows the string as a short toast.
     */
    public static void showMessage(Context context, @StringRes int message) {
        // Toast resolves the id itself, and an unknown id throws Resources.NotFoundException.
        Toast.makeText(context, message, Toast.LENGTH_SHORT).show();
    }
}
