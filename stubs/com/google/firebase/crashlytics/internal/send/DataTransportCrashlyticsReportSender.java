// Stand-in for Firebase Crashlytics' internal report sender (firebase-crashlytics is not served
// here): only the step that the app's callback calls when datatransport has scheduled a report.
package com.google.firebase.crashlytics.internal.send;

import com.google.android.gms.tasks.TaskCompletionSource;
import com.google.firebase.crashlytics.internal.common.CrashlyticsReportWithSessionId;

public final class DataTransportCrashlyticsReportSender {
    private DataTransportCrashlyticsReportSender() {
    }

    /** Completes the send task: with the error when scheduling failed, otherwise with the report. */
    public static void b(TaskCompletionSource<CrashlyticsReportWithSessionId> tcs,
                         CrashlyticsReportWithSessionId report, Exception error) {
        if (error != null) {
            tcs.trySetException(error);
        } else {
            tcs.trySetResult(report);
        }
    }
}
