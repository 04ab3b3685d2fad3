package app.util.sequence;

import app.util.collections.ReadOnlyLists;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public final class ListUtilsKt extends SequenceUtilsKt {

    /**
     * Consumes the sequence once in iteration order and returns whatever ReadOnlyLists.optimize
     * makes of the copied list.
     */
    public static final List toList(final LazySequence receiver$0) {
        final ArrayList destination = new ArrayList();
        final Iterator iterator = receiver$0.iterator();
        while (iterator.hasNext()) {
            final Object item = iterator.next();
            destination.add(item);
        }
        return ReadOnlyLists.optimize(destination);
    }
}
