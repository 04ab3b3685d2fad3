// Stands in for okhttp3.FormBody (obfuscated ga.q_2): a real FormBody of already-encoded names and values.
package ga;

import java.util.List;

import okhttp3.FormBody;

public final class q_2 extends a0_2 {
    public q_2(List<String> encodedNames, List<String> encodedValues) {
        super(new FormBody(encodedNames, encodedValues));
    }
}
