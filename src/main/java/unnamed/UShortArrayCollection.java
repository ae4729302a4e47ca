/*
 * Wraps a short array as a read-only Collection of Kotlin UShort values. Reads go straight to the
 * array: size and isEmpty use its length, iteration boxes each element through UShortBoxing, and
 * contains and containsAll scan it linearly. Every mutating method, including the iterator's
 * remove, throws UnsupportedOperationException. Both toArray forms delegate to CoroutineUtils,
 * passing this collection.
 */
package unnamed;

import kotlin.UShort;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.markers.KMappedMarker;

import java.util.Arrays;
import java.util.Collection;
import java.util.Iterator;
import java.util.NoSuchElementException;

public final class UShortArrayCollection implements Collection, KMappedMarker {

    /**
     * The wrapped array itself, not a copy, so changes made to it by its owner show through every
     * read here.
     */
    public final short[] storage;

    public static final class UShortArrayIterator implements Iterator, KMappedMarker {

        public final short[] array;
        /**
         * Next position to return; it starts at 0 and only grows, so each iterator makes a single
         * pass.
         */
        public int index;

        public UShortArrayIterator(short[] array) {
            Intrinsics.checkNotNullParameter(array, "array");
            this.array = array;
        }

        @Override
        public final Object next() {
            int i = this.index;
            if (i < this.array.length) {
                this.index = i + 1;
                return UShortBoxing.box(this.array[i]);
            }
            // The message is the index past the end, e.g. "3" for a three-element array.
            throw new NoSuchElementException(String.valueOf(this.index));
        }

        @Override
        public final boolean hasNext() {
            return this.index < this.array.length;
        }

        @Override
        public final void remove() {
            throw new UnsupportedOperationException("Operation is not supported for read-only collection");
        }
    }

    public UShortArrayCollection(short[] storage) {
        this.storage = storage;
    }

    @Override
    public final boolean add(Object obj) {
        throw new UnsupportedOperationException("Operation is not supported for read-only collection");
    }

    @Override
    public final boolean addAll(Collection collection) {
        throw new UnsupportedOperationException("Operation is not supported for read-only collection");
    }

    @Override
    public final void clear() {
        throw new UnsupportedOperationException("Operation is not supported for read-only collection");
    }

    @Override
    public final boolean contains(Object obj) {
        // Any argument that is not a UShort, including null and a plain Short, is never contained.
        if (!(obj instanceof UShort)) {
            return false;
        }
        short value = UShortBoxing.unbox(obj);
        short[] storage = this.storage;
        Intrinsics.checkNotNullParameter(storage, "<this>");
        int length = storage.length;
        int i = 0;
        // A linear search for the first match: i ends at its index, or at -1 when the loop runs
        // past the end. Example: storage {5, 7} and value 7 stop at i = 1, so the result is true.
        while (true) {
            if (i < length) {
                if (value == storage[i]) {
                    break;
                }
                i++;
            } else {
                i = -1;
                break;
            }
        }
        if (i >= 0) {
            return true;
        }
        return false;
    }

    @Override
    public final boolean containsAll(Collection collection) {
        int i;
        Intrinsics.checkNotNullParameter(collection, "elements");
        // An empty argument counts as contained, even when storage is empty.
        if (collection.isEmpty()) {
            return true;
        }
        // Each element must be a UShort found in storage; the first non-UShort or missing value
        // returns false without checking the rest.
        for (Object obj : collection) {
            if (obj instanceof UShort) {
                short value = UShortBoxing.unbox(obj);
                short[] storage = this.storage;
                Intrinsics.checkNotNullParameter(storage, "<this>");
                int length = storage.length;
                int i2 = 0;
                while (true) {
                    if (i2 >= length) {
                        i = -1;
                        break;
                    } else if (value == storage[i2]) {
                        i = i2;
                        break;
                    } else {
                        i2++;
                    }
                }
                // The found index is reduced to a 1 or 0 flag, where 0 means this element is
                // missing.
                if (i >= 0) {
                    i = 1;
                } else {
                    i = 0;
                }
                if (i != 0) {
                    continue;
                } else {
                    return false;
                }
            } else {
                return false;
            }
        }
        return true;
    }

    @Override
    public final boolean equals(Object obj) {
        // Intrinsics.areEqual on two arrays uses their equals, which is identity, so two wrappers
        // are equal only when they share the same storage array.
        return (obj instanceof UShortArrayCollection) && Intrinsics.areEqual(this.storage, ((UShortArrayCollection) obj).storage);
    }

    @Override
    public final int hashCode() {
        // The hash comes from the array's contents, so wrappers over arrays with equal contents
        // hash alike.
        return Arrays.hashCode(this.storage);
    }

    @Override
    public final boolean isEmpty() {
        if (this.storage.length == 0) {
            return true;
        }
        return false;
    }

    @Override
    public final Iterator<UShort> iterator() {
        return new UShortArrayIterator(this.storage);
    }

    @Override
    public final boolean remove(Object obj) {
        throw new UnsupportedOperationException("Operation is not supported for read-only collection");
    }

    @Override
    public final boolean removeAll(Collection collection) {
        throw new UnsupportedOperationException("Operation is not supported for read-only collection");
    }

    @Override
    public final boolean retainAll(Collection collection) {
        throw new UnsupportedOperationException("Operation is not supported for read-only collection");
    }

    @Override
    public final int size() {
        return this.storage.length;
    }

    @Override
    public final Object[] toArray() {
        return CoroutineUtils.collectionToArray(this);
    }

    @Override
    public final String toString() {
        // Prints the raw signed shorts, so unsigned values above 32767 appear negative; e.g. 65535
        // shows as -1.
        StringBuilder sb = new StringBuilder("UShortArray(storage=");
        String arrays = Arrays.toString(this.storage);
        sb.append(arrays);
        sb.append(')');
        return sb.toString();
    }

    @Override
    public final Object[] toArray(Object[] array) {
        Intrinsics.checkNotNullParameter(array, "array");
        return CoroutineUtils.collectionToTypedArray(this, array);
    }
}
