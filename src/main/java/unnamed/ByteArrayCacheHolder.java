/*
 * Holds a single PooledQueue of byte arrays, created when the holder is constructed.
 */
package unnamed;

public class ByteArrayCacheHolder {

    public final PooledQueue<byte[]> cache;

    public ByteArrayCacheHolder() {
        this.cache = new PooledQueue<>();
    }

}
