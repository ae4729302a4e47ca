package unnamed;

import java.util.List;

public final class KTypeWrapper implements l80 {
    public final l80 origin;

    public KTypeWrapper(l80 kType) {
        l50.f(kType, "origin");
        this.origin = kType;
    }

    @Override
    public boolean equals(Object object) {
        if (object == null) {
            return false;
        }
        KTypeWrapper wrapper = object instanceof KTypeWrapper ? (KTypeWrapper)object : null;
        if (!l50.a(this.origin, wrapper == null ? null : wrapper.origin)) {
            return false;
        }
        // Equal origins are not enough. Both classifiers must also be x70 instances whose yl.i0
        // results match. Any other classifier gives false.
        z70 classifier = this.e();
        if (classifier instanceof x70) {
            l80 otherType = object instanceof l80 ? (l80)object : null;
            z70 otherClassifier = otherType == null ? null : otherType.e();
            if (otherClassifier == null) {
                return false;
            }
            if (!(otherClassifier instanceof x70)) {
                return false;
            }
            return l50.a(yl.i0((x70)classifier), yl.i0((x70)otherClassifier));
        }
        return false;
    }

    @Override
    public List<o80> d() {
        return this.origin.d();
    }

    @Override
    public z70 e() {
        return this.origin.e();
    }

    /**
     * Hashes origin alone, which stays consistent with equals because equals never returns true
     * without equal origins.
     */
    @Override
    public int hashCode() {
        return this.origin.hashCode();
    }

    @Override
    public boolean a() {
        return this.origin.a();
    }

    @Override
    public String toString() {
        return "KTypeWrapper: " + this.origin;
    }
}
