// Stands in for com.google.android.gms.tasks.Tasks (obfuscated g5.l_2): hands on to it.
package g5;

import java.util.concurrent.Callable;
import java.util.concurrent.Executor;

import com.google.android.gms.tasks.Tasks;

public final class l_2 {
    /** forResult(result) */
    public static <T> i_2<T> d(T result) {
        return new i_2<>(Tasks.forResult(result));
    }

    /** call(executor, callable) */
    public static <T> i_2<T> c(Executor executor, Callable<T> callable) {
        return new i_2<>(Tasks.call(executor, callable));
    }
}
