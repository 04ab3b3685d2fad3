// Stands in for com.google.firebase.components.ComponentRegistrarProcessor.
package app.component;

import java.util.List;

public interface ComponentRegistrarCompat {
    List<ComponentDescriptor<?>> wrapComponents(ComponentRegistrar registrar);
}
