// Stands in for com.google.firebase.components.ComponentFactory (obfuscated e6.f_2): a(container) = create.
package e6;

public interface f_2 {
    Object a(d_2 container);
}
