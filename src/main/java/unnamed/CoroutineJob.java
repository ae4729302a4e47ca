/*
 * Adds to Job a getter returning the job's CancellationException.
 */
package unnamed;

import kotlinx.coroutines.Job;

import java.util.concurrent.CancellationException;

public interface CoroutineJob extends Job {
    CancellationException getCancellationException();
}
