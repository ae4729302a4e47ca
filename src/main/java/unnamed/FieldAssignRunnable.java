package unnamed;

/**
 * Deferred write: running it stores the captured value into the target slot.
 */
public final class FieldAssignRunnable implements Runnable {
    public final ValueContainer.Slot target;
    public final Object value;

    public FieldAssignRunnable(ValueContainer.Slot target, Object value) {
        this.target = target;
        this.value = value;
    }

    @Override
    public final void run() {
        this.target.value = this.value;
    }
}
