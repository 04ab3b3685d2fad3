// Stands in for Kotlin's optimizeReadOnlyList: 0 or 1 elements become an immutable list.
package app.util.collections;

import java.util.Collections;
import java.util.List;

public final class ReadOnlyLists {
    public static List optimize(List list) {
        switch (list.size()) {
            case 0:
                return Collections.emptyList();
            case 1:
                return Collections.singletonList(list.get(0));
            default:
                return list;
        }
    }
}
