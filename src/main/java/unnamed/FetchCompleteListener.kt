/*
 * Completion callback for a Remote Config fetch.
 */
package unnamed

import com.google.android.gms.tasks.OnCompleteListener
import com.google.android.gms.tasks.Task

/** Activates the fetched Remote Config values once a fetch succeeds. */
class FetchCompleteListener : OnCompleteListener<Void> {
    override fun onComplete(task: Task<Void>) {
        // After a failed fetch nothing is activated and the values in use stay as they were; a
        // null config is skipped as well.
        if (task.isSuccessful) {
            RemoteConfigManager.instance.remoteConfig?.activate()
        }
    }
}
