/*
 * A static colour lookup; ContextCompat picks the right getColor for the device's API level.
 */
package unnamed;

import android.content.Context;

import androidx.annotation.ColorInt;
import androidx.annotation.ColorRes;
import androidx.core.content.ContextCompat;

/**
 * Colour lookups for {@link CustomToast}.
 */
public final class ToastUtils {
    private ToastUtils() {
    }

    @ColorInt
    public static int getColor(Context context, @ColorRes int id) {
        // An unknown colour id throws Resources.NotFoundException.
        return ContextCompat.getColor(context, id);
    }
}
