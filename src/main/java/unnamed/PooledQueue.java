package unnamed;

import java.util.ArrayDeque;

/**
 * First-in first-out queue of pooled elements (ByteArrayCacheHolder.cache).
 */
public class PooledQueue<T> extends ArrayDeque<T> {
}
