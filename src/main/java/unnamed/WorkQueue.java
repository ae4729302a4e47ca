/*
 * Keeps a ring of 128 task slots for the coroutine scheduler. push adds and poll removes, while
 * tryStealAt takes the task in one chosen slot. producerIndex and consumerIndex only grow and are
 * masked with 127 to pick a slot, and size is their difference. blockingTasksInBuffer counts
 * queued mode-1 tasks: push raises it, and poll or tryStealAt lowers it when they remove one.
 */
package unnamed;

import kotlinx.coroutines.scheduling.Task;

import java.util.concurrent.atomic.AtomicIntegerFieldUpdater;
import java.util.concurrent.atomic.AtomicReferenceArray;
import java.util.concurrent.atomic.AtomicReferenceFieldUpdater;

public final class WorkQueue {
    public static final AtomicReferenceFieldUpdater lastScheduledTaskUpdater = AtomicReferenceFieldUpdater.newUpdater(WorkQueue.class, Object.class, "lastScheduledTask");
    public static final AtomicIntegerFieldUpdater producerIndexUpdater = AtomicIntegerFieldUpdater.newUpdater(WorkQueue.class, "producerIndex");
    public static final AtomicIntegerFieldUpdater consumerIndexUpdater = AtomicIntegerFieldUpdater.newUpdater(WorkQueue.class, "consumerIndex");
    public static final AtomicIntegerFieldUpdater blockingTasksInBufferUpdater = AtomicIntegerFieldUpdater.newUpdater(WorkQueue.class, "blockingTasksInBuffer");
    public final AtomicReferenceArray<Task> buffer = new AtomicReferenceArray<>(128);
    private volatile int blockingTasksInBuffer;
    private volatile int consumerIndex;
    private volatile Object lastScheduledTask;
    private volatile int producerIndex;

    public final Task push(Task task) {
        int n = this.size();
        boolean isBlocking = false;
        // At 127 queued tasks the task is handed back instead of queued. A null return means it
        // was accepted.
        if (n == 127) {
            return task;
        }
        n = task.taskContext.getTaskMode();
        if (n == 1) {
            isBlocking = true;
        }
        if (isBlocking) {
            blockingTasksInBufferUpdater.incrementAndGet(this);
        }
        // Example: a producerIndex of 130 maps to slot 130 & 127 = 2.
        n = 0x7F & producerIndexUpdater.get(this);
        while (true) {
            // A consumer may have advanced consumerIndex without yet clearing the slot, so push
            // yields until the slot is empty.
            if (this.buffer.get(n) == null) {
                // The task is stored before producerIndex is advanced, so a consumer that sees the
                // new index finds the slot filled.
                this.buffer.lazySet(n, task);
                producerIndexUpdater.incrementAndGet(this);
                return null;
            }
            Thread.yield();
        }
    }

    public final int size() {
        return producerIndexUpdater.get(this) - consumerIndexUpdater.get(this);
    }

    public final Task poll() {
        Task task;
        do {
            int n;
            if ((n = consumerIndexUpdater.get(this)) - producerIndexUpdater.get(this) == 0) {
                return null;
            }
            int index = n & 127;
            // A failed CAS means another thread claimed position n, so the loop rereads both
            // indices.
            if (!consumerIndexUpdater.compareAndSet(this, n, n + 1)) continue;
            // A null slot means a stealer already took this task, so the claimed position is
            // skipped.
            if ((task = this.buffer.getAndSet(index, null)) == null) continue;
            boolean isBlocking = task.taskContext.getTaskMode() == 1;
            if (!isBlocking) return task;
            blockingTasksInBufferUpdater.decrementAndGet(this);
            return task;
        } while (true);
    }

    public final Task tryStealAt(int n, boolean blockingOnly) {
        // Any int is accepted and masked to a slot; for example, 200 maps to slot 72.
        n &= 127;
        Task task = this.buffer.get(n);
        if (task == null) return null;
        boolean stolen = false;
        boolean isBlocking = task.taskContext.getTaskMode() == 1;
        // Only a task whose blocking mode matches the request is taken; otherwise the slot is left
        // untouched.
        if (!(blockingOnly == isBlocking)) return null;
        // Retry while the slot still holds the same task.
        do {
            if (this.buffer.compareAndSet(n, task, null)) {
                stolen = true;
                break;
            }
        } while (this.buffer.get(n) == task);
        // If the slot changed before the swap, another thread got the task first.
        if (!stolen) return null;
        if (!blockingOnly) return task;
        blockingTasksInBufferUpdater.decrementAndGet(this);
        return task;
    }
}
