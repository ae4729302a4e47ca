package unnamed;

import java.util.concurrent.atomic.AtomicReferenceFieldUpdater;
import kotlin.jvm.functions.Function2;


public final class SegmentKt {
    public static final Symbol CLOSED = new Symbol("CLOSED", 1);

    /**
     * Walks forward from the given segment to the first live segment whose id is at least the given id,
     * creating missing segments on the way; returns CLOSED when the list has been closed.
     */
    @SuppressWarnings("unchecked")
    public static final <S extends SegmentBase<S>> Object findSegment(S startFrom, long id, Function2<? super Long, ? super S, ? extends S> createNewSegment) {
        S current = startFrom;
        // A removed segment is stepped over even when its id already reaches the target.
        while (current.id < id || current.isRemoved()) {
            Object next = SegmentUpdaters.NEXT_UPDATER.get(current);
            if (next == CLOSED) {
                return CLOSED;
            }
            SegmentBase nextSegment = (SegmentBase) next;
            if (nextSegment == null) {
                // The new segment's id is current.id + 1, so ids stay consecutive, e.g. 4 then 5.
                nextSegment = createNewSegment.invoke(current.id + 1L, current);
                boolean installed;
                // Retries only while next is still null. A non-null next means another segment was
                // linked, and the new one is dropped.
                while (true) {
                    AtomicReferenceFieldUpdater nextUpdater = SegmentUpdaters.NEXT_UPDATER;
                    if (nextUpdater.compareAndSet(current, null, nextSegment)) {
                        installed = true;
                        break;
                    }
                    if (nextUpdater.get(current) != null) {
                        installed = false;
                        break;
                    }
                }
                // Another segment was linked first; read it again
                if (!installed) {
                    continue;
                }
                // Checked again after linking, since current may have been marked removed
                // meanwhile.
                if (current.isRemoved()) {
                    current.remove();
                }
            }
            current = (S) nextSegment;
        }
        return current;
    }
}
