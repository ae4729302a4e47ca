/*
 * Writes a stored value into a Kotlin Ref.ObjectRef when run, so a posted Runnable can set a
 * shared variable later.
 */
package unnamed;

import kotlin.jvm.internal.Ref;

public final class FieldAssignRunnable implements Runnable {
    public final Ref.ObjectRef target;
    public final Object value;

    public FieldAssignRunnable(Ref.ObjectRef target, Object value) {
        this.target = target;
        this.value = value;
    }

    @Override
    public final void run() {
        this.target.element = this.value;
    }
}
