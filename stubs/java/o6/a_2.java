// Stands in for com.google.firebase.inject.Provider (obfuscated o6.a_2).
package o6;

public interface a_2<T> extends com.google.firebase.inject.Provider<T> {
}
