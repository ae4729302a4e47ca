/*
 * Wraps a view's WindowId so that tokens made from views in the same window compare equal and hash
 * alike.
 */
package unnamed;

import android.view.View;
import android.view.WindowId;

public final class WindowIdToken implements WindowIdKey {

    public final WindowId windowId;

    public WindowIdToken(View view) {
        // Read once at construction; the field is final, so later window changes of the view are
        // not reflected.
        this.windowId = view.getWindowId();
    }

    @Override
    public boolean equals(Object object) {
        return (object instanceof WindowIdToken) && ((WindowIdToken) object).windowId.equals(this.windowId);
    }

    @Override
    public int hashCode() {
        return this.windowId.hashCode();
    }
}
