/*
 * Adds one message method to the coroutines Delay interface.
 */
package unnamed;

import kotlinx.coroutines.Delay;

/**
 * A Delay that can describe a timeout itself; TimeoutCoroutine uses its message when it is not null.
 */
public interface TimeoutDiagnosticDelay extends Delay {
    String timeoutMessage();
}
