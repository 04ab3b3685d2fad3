// Stands in for com.google.firebase.components.Component: a named factory with its interfaces and dependencies.
package app.component;

import java.util.Set;

import com.google.firebase.components.ComponentFactory;

public final class ComponentDescriptor<T> {
    public final String name;
    public final Set<Class<? super T>> interfaces;
    public final Set<?> dependencies;
    public final int instantiation;
    public final int type;
    public final ComponentFactory<T> factory;
    public final Set<Class<?>> publishedEvents;

    /**
     * These sets are stored as they are passed in, while Firebase's Component wraps them with
     * Collections.unmodifiableSet.
     */
    public ComponentDescriptor(String name, Set<Class<? super T>> interfaces, Set<?> dependencies, int instantiation,
                               int type, ComponentFactory<T> factory, Set<Class<?>> publishedEvents) {
        this.name = name;
        this.interfaces = interfaces;
        this.dependencies = dependencies;
        this.instantiation = instantiation;
        this.type = type;
        this.factory = factory;
        this.publishedEvents = publishedEvents;
    }
}
