/*
 * Provides a base for mutable sets of map entries that filters contains and remove: any argument
 * that is not a Map.Entry yields false at once. Entries go to containsEntry, which subclasses
 * supply, or to removeEntry, which defaults to the inherited removal.
 */
package unnamed;

import kotlin.collections.AbstractMutableSet;
import kotlin.jvm.internal.Intrinsics;

import java.util.Map;

public abstract class MapEntryCollection<E extends Map.Entry<? extends K, ? extends V>, K, V> extends AbstractMutableSet<E> {
    public abstract boolean containsEntry(Map.Entry<? extends K, ? extends V> entry);

    public boolean removeEntry(Map.Entry<?, ?> entry) {
        return super.remove(entry);
    }

    @Override
    public final boolean contains(Object obj) {
        if (!(obj instanceof Map.Entry)) {
            return false;
        }
        Map.Entry entry = (Map.Entry) obj;
        Intrinsics.checkNotNullParameter(entry, "element");
        return containsEntry(entry);
    }

    @Override
    public final boolean remove(Object obj) {
        if (!(obj instanceof Map.Entry)) {
            return false;
        }
        return removeEntry((Map.Entry) obj);
    }
}
