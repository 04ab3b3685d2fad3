/*
 * Rebuilds a registrar's component list so that each named component gets its factory wrapped in
 * TracedComponentFactory, while every other descriptor field is copied over unchanged. Components
 * with a null name are passed through as they are, and the output keeps the input order.
 */
package app.components;

import app.component.ComponentRegistrar;

import app.component.ComponentDescriptor;
import app.component.ComponentRegistrarCompat;

import java.util.ArrayList;
import java.util.List;

public final class TracingComponentRegistrar implements ComponentRegistrarCompat {

  @Override
  public final List<ComponentDescriptor<?>> wrapComponents(ComponentRegistrar registrar) {
    List<ComponentDescriptor<?>> wrappedComponents = new ArrayList<>();
    for (ComponentDescriptor<?> component : registrar.getComponents()) {
      String publicName = component.name;
      // A trace section needs a label, so only named components are wrapped.
      if (publicName != null) {
        TracedComponentFactory wrappedFactory = new TracedComponentFactory(publicName, component);
        ComponentDescriptor<?> wrappedComponent =
                new ComponentDescriptor<>(
                        publicName,
                        component.interfaces,
                        component.dependencies,
                        component.instantiation,
                        component.type,
                        wrappedFactory,
                        component.publishedEvents);
        wrappedComponents.add(wrappedComponent);
      } else {
        wrappedComponents.add(component);
      }
    }
    return wrappedComponents;
  }
}
