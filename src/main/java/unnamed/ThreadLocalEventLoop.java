package unnamed;

public final class ThreadLocalEventLoop {
    public static final ThreadLocal<CoroutineContextHolder<Thread>> eventLoopHolder = new ThreadLocal<>();

    public static final CoroutineContextHolder<Thread> currentEventLoop() {
        CoroutineContextHolder<Thread> coroutineContextHolder = eventLoopHolder.get();
        // A thread with no stored holder gets Unconfined.INSTANCE, and that fallback is not saved.
        return coroutineContextHolder == null ? Unconfined.INSTANCE : coroutineContextHolder;
    }
}
