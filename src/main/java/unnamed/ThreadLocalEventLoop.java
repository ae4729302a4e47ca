/*
 * Returns the dispatcher stored for the calling thread, or Unconfined when that thread has stored
 * none; each thread sees only its own value.
 */
package unnamed;

import kotlinx.coroutines.CoroutineDispatcher;
import kotlinx.coroutines.Unconfined;

public final class ThreadLocalEventLoop {
    public static final ThreadLocal<CoroutineDispatcher> eventLoopHolder = new ThreadLocal<>();

    public static final CoroutineDispatcher currentEventLoop() {
        CoroutineDispatcher coroutineContextHolder = eventLoopHolder.get();
        return coroutineContextHolder == null ? Unconfined.INSTANCE : coroutineContextHolder;
    }
}
