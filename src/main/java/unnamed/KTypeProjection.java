package unnamed;

import kotlin.jvm.internal.Intrinsics;
import kotlin.reflect.KType;

import kotlin.NoWhenBranchMatchedException;
import kotlin.reflect.KVariance;

/**
 * A type projection made of a variance and a projected type.
 * Both are null when the projection is a star-projection.
 */
public final class KTypeProjection {

    /**
     * The variance of type projection, or null for a star-projection.
     */
    public final KVariance variance = null;

    /**
     * The projected type, or null for a star-projection.
     */
    public final KType type = null;

    @Override
    public final String toString() {
        // A null variance means a star-projection, and the type is not read.
        if (this.variance == null) {
            return "*";
        } else {
            switch (this.variance) {
                case INVARIANT:
                    return String.valueOf(this.type);
                case IN:
                    return "in " + this.type;
                case OUT:
                    return "out " + this.type;
                default:
                    // Reached only if KVariance gains a constant not handled above.
                    throw new NoWhenBranchMatchedException();
            }
        }
    }

    @Override
    public final boolean equals(Object other) {
        if (this == other) {
            return true;
        } else if (!(other instanceof KTypeProjection)) {
            return false;
        } else {
            KTypeProjection that = (KTypeProjection) other;
            // Variances are enum constants, so reference comparison is enough.
            if (this.variance != that.variance) {
                return false;
            }

            // Null-safe comparison, so two null types count as equal.
            return Intrinsics.areEqual(this.type, that.type);
        }
    }

    @Override
    public final int hashCode() {
        int result = this.variance == null ? 0 : this.variance.hashCode();
        // For a star-projection both parts are 0, giving 31 * 0 + 0 = 0.
        return 31 * result + (this.type == null ? 0 : this.type.hashCode());
    }

    public static final class Companion {

        private Companion() {
        }

        /**
         * The int argument is ignored. It only selects this public constructor.
         */
        public Companion(int marker) {
            this();
        }
    }

    static {
        new Companion(0);
    }
}
