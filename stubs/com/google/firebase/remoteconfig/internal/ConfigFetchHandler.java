// Stand-in for Firebase Remote Config's internal fetch handler (firebase-config is not served
// here). There is no backend: a fetch completes successfully with no new values and records its
// time, so a fetch inside the minimum interval is answered from that record.
package com.google.firebase.remoteconfig.internal;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

import java.util.Date;

public final class ConfigFetchHandler {
    private Date lastFetchTime;
    private Task<Void> lastFetchTask;

    /**
     * Returns Task<Void> and never calls a backend; the library's fetch answers a FetchResponse
     * from the server or its cache.
     */
    public synchronized Task<Void> fetch(long minimumFetchIntervalInSeconds) {
        Date now = new Date();
        if (lastFetchTask != null && lastFetchTime != null
                && now.getTime() - lastFetchTime.getTime() < minimumFetchIntervalInSeconds * 1000L) {
            // Within the interval: the cached result stands.
            return lastFetchTask;
        }
        lastFetchTask = c(this, now, Tasks.forResult(null));
        return lastFetchTask;
    }

    public synchronized Task<Void> getLastFetchTask() {
        return lastFetchTask;
    }

    /** Completion step of a fetch started at fetchTime: records the time and answers the (serverless) result. */
    public static Task<Void> c(ConfigFetchHandler handler, Date fetchTime, Task task) {
        if (!task.isSuccessful()) {
            return Tasks.forException(task.getException() != null ? task.getException()
                    : new IllegalStateException("Fetch failed"));
        }
        synchronized (handler) {
            handler.lastFetchTime = fetchTime;
        }
        return Tasks.forResult(null);
    }
}
