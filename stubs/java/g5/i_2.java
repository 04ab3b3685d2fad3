// Stands in for com.google.android.gms.tasks.Task (obfuscated g5.i_2): hands on to a real Task.
package g5;

import com.google.android.gms.tasks.Task;

public final class i_2<T> {
    public final Task<T> delegate;

    public i_2(Task<T> delegate) {
        this.delegate = delegate;
    }

    /** addOnCompleteListener(listener) */
    public i_2<T> b(d_2<T> listener) {
        delegate.addOnCompleteListener(task -> listener.a(this));
        return this;
    }

    /** isSuccessful() */
    public boolean m() {
        return delegate.isSuccessful();
    }

    /** getException() */
    public Exception h() {
        return delegate.getException();
    }

    /** getResult() */
    public T i() {
        return delegate.getResult();
    }
}
