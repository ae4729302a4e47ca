package unnamed;

import com.google.firebase.components.Component;
import com.google.firebase.components.ComponentContainer;
import com.google.firebase.components.ComponentFactory;
import com.google.firebase.platforminfo.LibraryVersionComponent;
import com.google.firebase.tracing.ComponentMonitor;

/**
 * Kind 0 requires a VersionExtractor payload, and every other kind requires a Component. A wrong
 * payload type only fails with ClassCastException when create runs, not at construction.
 */
public final class ComponentFactoryDispatcher implements ComponentFactory {
    public final int kind;

    public final String name;

    public final Object payload;

    public ComponentFactoryDispatcher(String str, int i, Object obj) {
        this.kind = i;
        this.name = str;
        this.payload = obj;
    }

    @Override
    public final Object create(ComponentContainer componentContainer) {
        int i = this.kind;
        String str = this.name;
        Object obj = this.payload;
        switch (i) {
            case 0 -> {
                return LibraryVersionComponent.fromContext(str, (LibraryVersionComponent.VersionExtractor)obj).getFactory().create(componentContainer);
            }
            default -> {
                return ((Component)obj).getFactory().create(componentContainer);
            }
        }
    }
}
