// Stands in for com.google.firebase.components.ComponentRegistrar, over ComponentDescriptor.
package app.component;

import java.util.List;

public interface ComponentRegistrar {
    List<ComponentDescriptor<?>> getComponents();
}
