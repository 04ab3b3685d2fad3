// Stands in for okhttp3.Call (obfuscated ga.e_2).
package ga;

public interface e_2 {
}
