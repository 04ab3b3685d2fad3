// Stands in for com.google.firebase.components.ComponentContainer.
package app.component;

public interface ComponentContext {
}
