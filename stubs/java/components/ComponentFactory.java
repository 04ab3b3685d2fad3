// Stands in for com.google.firebase.components.ComponentFactory (the analytics copy's name).
package components;

public interface ComponentFactory {
    Object create(ComponentContext context);
}
