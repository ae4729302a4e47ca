/*
 * Wraps a Kotlin reflection KType and forwards arguments, classifier, nullability, annotations and
 * hash code to that origin. Only equals and toString add behaviour: equals accepts only another
 * wrapper with an equal origin, and toString prefixes the origin's text.
 */
package unnamed;

import java.util.List;
import java.lang.annotation.Annotation;
import kotlin.jvm.JvmClassMappingKt;
import kotlin.jvm.internal.Intrinsics;
import kotlin.reflect.KClass;
import kotlin.reflect.KClassifier;
import kotlin.reflect.KType;
import kotlin.reflect.KTypeProjection;

public final class KTypeWrapper implements KType {
    public final KType origin;

    public KTypeWrapper(KType kType) {
        Intrinsics.checkNotNullParameter(kType, "origin");
        this.origin = kType;
    }

    @Override
    public boolean equals(Object object) {
        if (object == null) {
            return false;
        }
        // A non-wrapper becomes null here, which could match only a null origin. The constructor
        // rejects a null origin, so any non-wrapper returns false.
        KTypeWrapper wrapper = object instanceof KTypeWrapper ? (KTypeWrapper)object : null;
        if (!Intrinsics.areEqual(this.origin, wrapper == null ? null : wrapper.origin)) {
            return false;
        }
        // Equal origins are not enough. Both classifiers must also be KClass instances whose Java
        // classes match. Any other classifier gives false.
        KClassifier classifier = this.getClassifier();
        if (classifier instanceof KClass) {
            // Past the origin check, object is always a KTypeWrapper, so otherClassifier is its
            // origin's classifier.
            KType otherType = object instanceof KType ? (KType)object : null;
            KClassifier otherClassifier = otherType == null ? null : otherType.getClassifier();
            if (otherClassifier == null) {
                return false;
            }
            if (!(otherClassifier instanceof KClass)) {
                return false;
            }
            return Intrinsics.areEqual(JvmClassMappingKt.getJavaClass((KClass)classifier), JvmClassMappingKt.getJavaClass((KClass)otherClassifier));
        }
        return false;
    }

    @Override
    public List<KTypeProjection> getArguments() {
        return this.origin.getArguments();
    }

    @Override
    public KClassifier getClassifier() {
        return this.origin.getClassifier();
    }

    @Override
    public int hashCode() {
        // Hashing the origin alone keeps hash codes consistent with equals, which requires equal
        // origins.
        return this.origin.hashCode();
    }

    @Override
    public boolean isMarkedNullable() {
        return this.origin.isMarkedNullable();
    }

    @Override
    public List<Annotation> getAnnotations() {
        return this.origin.getAnnotations();
    }

    @Override
    public String toString() {
        return "KTypeWrapper: " + this.origin;
    }
}
