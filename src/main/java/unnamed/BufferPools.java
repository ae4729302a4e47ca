/*
 * Shares one pool that keeps up to 128 reusable byte arrays of 4096 bytes each.
 */
package unnamed;

import io.ktor.utils.io.pool.DefaultPool;

public final class BufferPools {
    public static final DefaultPool<byte[]> byteArrayPool = new DefaultPool<byte[]>(128) {

        @Override
        protected final byte[] produceInstance() {
            return new byte[4096];
        }
    };

}
