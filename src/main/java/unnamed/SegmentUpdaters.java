/*
 * Shares one reflective updater, so each node needs no AtomicReference object of its own.
 */
package unnamed;

import java.util.concurrent.atomic.AtomicReferenceFieldUpdater;

/**
 * Atomic access to SegmentBase.next.
 */
public final class SegmentUpdaters {
    /**
     * Created when the class loads; newUpdater throws if the field is renamed or stops being
     * volatile.
     */
    public static final AtomicReferenceFieldUpdater<SegmentBase, Object> NEXT_UPDATER =
            AtomicReferenceFieldUpdater.newUpdater(SegmentBase.class, Object.class, "next");

    private SegmentUpdaters() {
    }
}
