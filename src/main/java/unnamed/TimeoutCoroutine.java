package unnamed;

import kotlin.time.DurationUnit;

import kotlinx.coroutines.Delay;
import kotlinx.coroutines.TimeoutCancellationException;

/**
 * As a Runnable, run cancels this coroutine with a TimeoutCancellationException describing the
 * timeout.
 */
public final class TimeoutCoroutine<U, T extends U> extends ScopedCoroutine<T> implements Runnable {

    public final long timeMillis;

    public TimeoutCoroutine(long j, Continuation<? super U> continuation) {
        super(continuation, continuation.getContext());
        this.timeMillis = j;
    }

    @Override
    public final void run() {
        String sb;
        Delay delay = CoroutineDelay.getDelay(this.context);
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
                CoroutineUtils.toDuration(j, DurationUnit.MILLISECONDS);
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
    public final String nameString() {
        // Appends the timeout to the inherited name for debug output.
        return super.nameString() + "(timeMillis=" + this.timeMillis + ')';
    }
}
