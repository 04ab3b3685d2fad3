// Stands in for com.google.firebase.FirebaseApp (obfuscated a6.d_2): hands on to a real FirebaseApp.
package a6;

import com.google.firebase.FirebaseApp;

public final class d_2 {
    public final FirebaseApp delegate;

    public d_2(FirebaseApp delegate) {
        this.delegate = delegate;
    }

    /** getPersistenceKey() */
    public String d() {
        return delegate.getPersistenceKey();
    }
}
