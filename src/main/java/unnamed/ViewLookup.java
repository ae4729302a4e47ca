package unnamed;

import android.view.View;

import androidx.annotation.IdRes;
import androidx.annotation.Nullable;

/**
 * Other names for {@link ViewBindingUtils#findChildViewById(int, View)}.
 */
public final class ViewLookup {
    private ViewLookup() {
    }

    @Nullable
    public static <T extends View> T findChildView(@IdRes int id, View rootView) {
        return ViewBindingUtils.findChildViewById(id, rootView);
    }

    @Nullable
    public static <T extends View> T findChildViewById(@IdRes int id, View rootView) {
        return ViewBindingUtils.findChildViewById(id, rootView);
    }
}
