/*
 * Forwards showMessage unchanged to MessageUtils, so both class names show the same string
 * resource the same way.
 */
package unnamed;

import android.content.Context;

import androidx.annotation.StringRes;

/**
 * Another name for {@link MessageUtils}.
 */
public final class ContextUtils {
    private ContextUtils() {
    }

    public static void showMessage(Context context, @StringRes int message) {
        MessageUtils.showMessage(context, message);
    }
}
