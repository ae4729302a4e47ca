/*
 * Only stores the WorkManager database given at construction in a final field; it does no work
 * itself.
 */
package unnamed;

import androidx.work.impl.WorkDatabase;

/**
 * Hands out job scheduler ids stored in WorkManager's database (see JobIdCallable).
 */
public final class JobIdGenerator {
    public final WorkDatabase database;

    public JobIdGenerator(WorkDatabase database) {
        this.database = database;
    }
}
