// Stands in for okhttp3.Interceptor (obfuscated ga.u_2), as the first-commit ka.b_2 implements it.
package ga;

import java.io.IOException;

public interface u_2 {
    b0_2 a(a_2 chain) throws IOException;

    /** Interceptor.Chain. */
    interface a_2 {
    }
}
