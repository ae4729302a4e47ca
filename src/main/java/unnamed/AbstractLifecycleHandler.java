/*
 * An empty abstract base implementing LifecycleHandler, adding no members.
 */
package unnamed;

public abstract class AbstractLifecycleHandler implements LifecycleHandler {
}
