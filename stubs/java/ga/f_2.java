// Stands in for okhttp3.Callback (obfuscated ga.f_2): a(response) on a response, b() on failure.
package ga;

import java.io.IOException;

public interface f_2 {
    void a(b0_2 response) throws IOException;

    void b();
}
