/*
 * Exposes a StyledEntry's priority and enabled flag to StyleMatcher; any other object type throws
 * ClassCastException.
 */
package unnamed;

public final class ItemFlagsAccessor implements StyleMatcher.Extractor {
    @Override
    public final int getPriority(Object obj) {
        return ((StyledEntry) obj).priority;
    }

    @Override
    public final boolean isEnabled(Object obj) {
        return ((StyledEntry) obj).enabled;
    }
}
