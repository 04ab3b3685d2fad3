// Stands in for com.google.firebase.components.ComponentContainer (the analytics copy's name).
package components;

public interface ComponentContext {
}
