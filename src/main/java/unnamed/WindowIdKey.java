package unnamed;

/**
 * Marker type of keys that identify a window (WindowIdToken); equality is the key's own.
 */
public interface WindowIdKey {
}
