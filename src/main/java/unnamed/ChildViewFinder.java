package unnamed;

import android.view.View;

import androidx.annotation.IdRes;
import androidx.annotation.Nullable;

/**
 * Another name for {@link ViewBindingUtils#findChildViewById(int, View)}.
 */
public final class ChildViewFinder {
    private ChildViewFinder() {
    }

    @Nullable
    public static <T extends View> T findChildViewById(@IdRes int id, View rootView) {
        return ViewBindingUtils.findChildViewById(id, rootView);
    }
}
