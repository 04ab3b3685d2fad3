// Stands in for com.google.firebase.components.ComponentFactory.
package app.component;

public interface ComponentFactory<T> {
    T execute(ComponentContext container);
}
