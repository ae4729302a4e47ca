/*
 * An immutable pair of a priority and an enabled flag, both set once in the constructor.
 */
package unnamed;

/**
 * An entry with a priority and an enabled flag, read by ItemFlagsAccessor.
 */
public class StyledEntry {
    public final int priority;
    public final boolean enabled;

    public StyledEntry(int priority, boolean enabled) {
        this.priority = priority;
        this.enabled = enabled;
    }
}
