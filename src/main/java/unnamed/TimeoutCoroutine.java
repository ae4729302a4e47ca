/*
 * Runs as a scope coroutine under its caller's continuation and doubles as a Runnable whose run
 * cancels it with a TimeoutCancellationException. The message comes from the context's Delay when
 * that is a TimeoutDiagnosticDelay returning non-null text; otherwise it is built from timeMillis.
 */
package unnamed;

import kotlin.coroutines.Continuation;

import kotlinx.coroutines.Delay;
import kotlinx.coroutines.TimeoutCancellationException;
import kotlinx.coroutines.DelayKt;
import kotlinx.coroutines.internal.ScopeCoroutine;

public final class TimeoutCoroutine<U, T extends U> extends ScopeCoroutine<T> implements Runnable {

    public final long timeMillis;

    public TimeoutCoroutine(long timeMillis, Continuation<? super U> continuation) {
        super(continuation.getContext(), continuation);
        this.timeMillis = timeMillis;
    }

    @Override
    public final void run() {
        String message;
        Delay delay = DelayKt.getDelay(getContext());
        TimeoutDiagnosticDelay diagnostics = null;
        if (delay instanceof TimeoutDiagnosticDelay) {
            diagnostics = (TimeoutDiagnosticDelay) delay;
        }
        lookup: {
            if (diagnostics != null) {
                message = diagnostics.timeoutMessage();
                if (message != null) {
                    break lookup;
                }
            }
            // Example: a timeMillis of 500 gives "Timed out waiting for 500 ms".
            message = "Timed out waiting for " + this.timeMillis + " ms";
        }
        cancelCoroutine(new TimeoutCancellationException(message, this));
    }

    @Override
    public final String nameString$kotlinx_coroutines_core() {
        // Appends the timeout to the debug name, e.g. the base name followed by (timeMillis=500).
        return super.nameString$kotlinx_coroutines_core() + "(timeMillis=" + this.timeMillis + ')';
    }
}
