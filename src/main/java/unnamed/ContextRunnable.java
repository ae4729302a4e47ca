/*
 * Runs a job chosen by its number, with a Context kept beside it for that job; both are fixed at
 * construction and run() picks the body by the number.
 */
package unnamed;

import android.content.Context;

/**
 * A job that needs only a Context, picked by number. Job 6 is LocalDataBase's "database file
 * created" job, run once on its own thread when Room creates the file. The app keeps no body
 * for it and no caller or comment says what it did, so it does nothing.
 */
public final class ContextRunnable implements Runnable {
    public final Context context;
    public final int job;

    public ContextRunnable(Context context, int job) {
        this.context = context;
        this.job = job;
    }

    @Override
    public void run() {
        switch (job) {
            case 6:
                // Database created: nothing known to do.
                break;
            default:
                // Any number other than 6 throws when the job runs, not when it is built, so a
                // wrong number shows up only on that thread.
                throw new IllegalArgumentException("Unknown job " + job);
        }
    }
}
