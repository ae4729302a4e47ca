/*
 * Finds a view by id through requireViewById, which throws instead of returning null.
 */
package unnamed;

import android.view.View;

public final class ViewKt {
    public static View requireView(int id, View view) {
        return view.requireViewById(id);
    }
}
