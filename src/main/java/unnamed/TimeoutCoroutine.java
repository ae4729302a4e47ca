package unnamed;

import kotlin.time.DurationUnit;
import kotlin.coroutines.Continuation;
import kotlin.time.Duration;
import kotlin.time.DurationKt;

import kotlinx.coroutines.Delay;
import kotlinx.coroutines.TimeoutCancellationException;
import kotlinx.coroutines.DelayKt;
import kotlinx.coroutines.internal.ScopeCoroutine;

/**
 * As a Runnable, run cancels this coroutine with a TimeoutCancellationException describing the
 * timeout.
 */
public final class TimeoutCoroutine<U, T extends U> extends ScopeCoroutine<T> implements Runnable {

    public final long timeMillis;

    public TimeoutCoroutine(long j, Continuation<? super U> continuation) {
        super(continuation.getContext(), continuation);
        this.timeMillis = j;
    }

    @Override
    public final void run() {
        String sb;
        Delay delay = DelayKt.getDelay(getContext());
        TimeoutDiagnosticDelay diagnostics = null;
        if (delay instanceof TimeoutDiagnosticDelay) {
            diagnostics = (TimeoutDiagnosticDelay) delay;
        }
        long j = this.timeMillis;
        message: {
            // A diagnostic delay may supply its own message; if it returns null, the default
            // millisecond text is used.
            if (diagnostics != null) {
                Duration.Companion companion = Duration.Companion;
                DurationKt.toDuration(j, DurationUnit.MILLISECONDS);
                sb = diagnostics.timeoutMessage();
                if (sb != null) {
                    break message;
                }
            }
            sb = "Timed out waiting for " + j + " ms";
        }
        cancelCoroutine(new TimeoutCancellationException(sb, this));
    }

    @Override
    public final String nameString$kotlinx_coroutines_core() {
        // Appends the timeout to the inherited name for debug output.
        return super.nameString$kotlinx_coroutines_core() + "(timeMillis=" + this.timeMillis + ')';
    }
}
