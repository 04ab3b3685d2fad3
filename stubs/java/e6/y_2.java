// Stands in for Firebase's RestrictedComponentContainer (obfuscated e6.y_2): hands on to a real ComponentContainer.
package e6;

import java.util.Set;

import com.google.firebase.components.ComponentContainer;
import com.google.firebase.inject.Provider;

public final class y_2 implements d_2 {
    public final ComponentContainer delegate;

    public y_2(ComponentContainer delegate) {
        this.delegate = delegate;
    }

    /** get(type) */
    public <T> T a(Class<T> type) {
        return delegate.get(type);
    }

    /** setOf(type) */
    public <T> Set<T> b(Class<T> type) {
        return delegate.setOf(type);
    }

    /** getProvider(type) */
    public <T> o6.a_2<T> c(Class<T> type) {
        Provider<T> provider = delegate.getProvider(type);
        return provider::get;
    }
}
