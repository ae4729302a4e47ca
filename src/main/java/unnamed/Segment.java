package unnamed;

import java.util.concurrent.atomic.AtomicReferenceFieldUpdater;

/**
 * Atomic access to SegmentBase.next.
 */
public final class Segment {
    public static final AtomicReferenceFieldUpdater<SegmentBase, Object> NEXT_UPDATER =
            AtomicReferenceFieldUpdater.newUpdater(SegmentBase.class, Object.class, "next");

    private Segment() {
    }
}
