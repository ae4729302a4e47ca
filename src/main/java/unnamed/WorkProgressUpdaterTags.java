/*
 * Passes "WorkProgressUpdater" to Logger.tagWithPrefix once, during class initialization.
 */
package unnamed;

import androidx.work.Logger;

public final class WorkProgressUpdaterTags {

    static {
        Logger.tagWithPrefix("WorkProgressUpdater");
    }
}
