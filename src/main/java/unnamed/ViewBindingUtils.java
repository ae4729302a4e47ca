package unnamed;

import android.view.View;

import androidx.annotation.IdRes;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBindings;

/**
 * Child view lookup used by hand-built view bindings.
 */
public final class ViewBindingUtils {
    private ViewBindingUtils() {
    }

    /**
     * Finds the first descendant of {@code rootView} with the given id, or null when the layout
     * has none. The argument order is (id, view); androidx's ViewBindings takes (view, id).
     */
    @Nullable
    public static <T extends View> T findChildViewById(@IdRes int id, View rootView) {
        return ViewBindings.findChildViewById(rootView, id);
    }
}
