// Stands in for com.google.android.gms.tasks.OnCompleteListener (obfuscated g5.d_2).
package g5;

public interface d_2<T> {
    void a(i_2<T> task);
}
