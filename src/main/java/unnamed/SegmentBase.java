/*
 * A base node for lock-free segment lists: each segment has a fixed id and a successor link, and
 * subclasses decide how removal works.
 */
package unnamed;

/**
 * A node of a singly linked list of segments with consecutive ids, as SegmentKt.findSegment walks
 * it. next holds the following segment, null at the tail, or SegmentKt.CLOSED once the list is
 * closed; it is only changed through SegmentUpdaters.NEXT_UPDATER.
 */
public abstract class SegmentBase<S extends SegmentBase<S>> {
    public final long id;
    /**
     * The field must be volatile for AtomicReferenceFieldUpdater, which also makes links set by
     * one thread visible to others.
     */
    public volatile Object next;

    protected SegmentBase(long id) {
        this.id = id;
    }

    /** Whether this segment has been logically removed from the list. */
    public abstract boolean isRemoved();

    /** Unlinks this removed segment from the list. */
    public abstract void remove();
}
