/*
 * Produces a job-scheduler id from the WorkManager database and keeps it within minId to maxId
 * inclusive. It takes the id stored under the next_job_scheduler_id key through
 * CoroutineUtils.nextId. When that id falls outside the range, it stores min + 1 as the next value
 * and returns min.
 */
package unnamed;

import androidx.work.impl.WorkDatabase;
import androidx.work.impl.model.Preference;
import androidx.work.impl.model.PreferenceDao;

import kotlin.jvm.internal.Intrinsics;

import java.util.concurrent.Callable;

public final class JobIdCallable implements Callable {

    public final JobIdGenerator generator;
    public final int minId;
    public final int maxId;

    public JobIdCallable(JobIdGenerator generator, int maxId) {
        this.generator = generator;
        this.minId = 0;
        this.maxId = maxId;
    }

    @Override
    public final Object call() {
        JobIdGenerator generator = this.generator;
        Intrinsics.checkNotNullParameter(generator, "this$0");
        WorkDatabase workDatabase = (WorkDatabase) generator.database;

        int id = CoroutineUtils.nextId(workDatabase, "next_job_scheduler_id");
        int min = this.minId;
        boolean inRange = min <= id && id <= maxId;
        // Out of range: restart the sequence just after the lower bound
        if (!inRange) {
            PreferenceDao preferenceDao = workDatabase.preferenceDao();
            // Example: with maxId 100 and a fetched id of 101, the key is reset to 1 and 0 is
            // returned.
            Long next = (long) (min + 1);
            preferenceDao.insertPreference(new Preference("next_job_scheduler_id", next));
            id = min;
        }
        return id;
    }
}
