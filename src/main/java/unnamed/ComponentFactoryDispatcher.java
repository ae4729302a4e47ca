/*
 * Wraps one of two Firebase component factories behind a kind code. Kind 0 builds a
 * library-version component from name and a version extractor. Any other kind delegates to a given
 * Component's factory.
 */
package unnamed;

import com.google.firebase.components.Component;
import com.google.firebase.components.ComponentContainer;
import com.google.firebase.components.ComponentFactory;
import com.google.firebase.platforminfo.LibraryVersionComponent;
import com.google.firebase.tracing.ComponentMonitor;

public final class ComponentFactoryDispatcher implements ComponentFactory {
    public final int kind;

    public final String name;

    /**
     * Must be a VersionExtractor when kind is 0 and a Component otherwise. A mismatch makes the
     * cast in create throw ClassCastException.
     */
    public final Object payload;

    public ComponentFactoryDispatcher(String name, int kind, Object payload) {
        this.kind = kind;
        this.name = name;
        this.payload = payload;
    }

    @Override
    public final Object create(ComponentContainer componentContainer) {
        switch (this.kind) {
            case 0 -> {
                // The version component is rebuilt from name and payload on every create call
                // before its factory runs against the container.
                return LibraryVersionComponent.fromContext(this.name, (LibraryVersionComponent.VersionExtractor)this.payload).getFactory().create(componentContainer);
            }
            default -> {
                return ((Component)this.payload).getFactory().create(componentContainer);
            }
        }
    }
}
