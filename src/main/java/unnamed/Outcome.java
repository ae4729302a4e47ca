/*
 * Declares outcome states: shared SUCCESS and IN_PROGRESS instances, and a Failure that wraps a
 * Throwable, each printing its own label.
 */
package unnamed;

import android.annotation.SuppressLint;

public interface Outcome {
    @SuppressLint({"SyntheticAccessor"})
    public static final OutcomeState.Success SUCCESS = new OutcomeState.Success(0);
    @SuppressLint({"SyntheticAccessor"})
    public static final OutcomeState.InProgress IN_PROGRESS = new OutcomeState.InProgress(0);

    abstract class OutcomeState {

        public static final class Success extends OutcomeState {
            /**
             * The int argument is ignored; this public constructor only forwards to the private
             * one, and InProgress does the same.
             */
            public Success(int i) {
                this();
            }

            private Success() {
            }

            @Override
            public final String toString() {
                return "SUCCESS";
            }
        }

        public static final class Failure extends OutcomeState {
            public final Throwable cause;

            public Failure(Throwable cause) {
                this.cause = cause;
            }

            @Override
            public final String toString() {
                // Prints the cause's message, e.g. FAILURE (timeout); a cause without a message
                // prints FAILURE (null).
                return "FAILURE (" + this.cause.getMessage() + ")";
            }
        }

        public static final class InProgress extends OutcomeState {
            public InProgress(int i) {
                this();
            }

            private InProgress() {
            }

            @Override
            public final String toString() {
                return "IN_PROGRESS";
            }
        }
    }
}
