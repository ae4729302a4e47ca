package unnamed;

import java.util.ArrayDeque;

/**
 * First-in first-out queue of pooled elements (ByteArrayCacheHolder.cache).
 */
public class ObservableQueue<T> extends ArrayDeque<T> {
}
