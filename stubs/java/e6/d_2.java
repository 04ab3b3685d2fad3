// Stands in for com.google.firebase.components.ComponentContainer (obfuscated e6.d_2).
package e6;

public interface d_2 {
}
