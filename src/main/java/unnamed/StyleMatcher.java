/*
 * Only holds the Extractor interface, which reads priority and enabled state from untyped objects.
 */
package unnamed;

/**
 * Matching of styled entries by priority and enabled flag.
 */
public final class StyleMatcher {
    private StyleMatcher() {
    }

    /** Reads the priority and enabled flag of an entry. */
    public interface Extractor {
        int getPriority(Object obj);

        boolean isEnabled(Object obj);
    }
}
