/*
 * Exposes an existing Iterator as a Kotlin Sequence. Every iterator() call returns that same
 * iterator, so the sequence can be walked only once.
 */
package unnamed;

import kotlin.sequences.Sequence;

import java.util.Iterator;

public final class IterableAdapter implements Sequence<Object> {
    public final Iterator iterator;

    public IterableAdapter(Iterator it) {
        this.iterator = it;
    }

    @Override
    public Iterator<Object> iterator() {
        return this.iterator;
    }
}
