package unnamed;

/**
 * Marker type of lifecycle handlers (AbstractLifecycleHandler); no member is called through it.
 */
public interface LifecycleHandler {
}
