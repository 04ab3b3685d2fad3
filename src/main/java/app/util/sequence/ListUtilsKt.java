package app.util.sequence;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import kotlin.collections.CollectionsKt;
import kotlin.sequences.Sequence;

public final class ListUtilsKt extends SequenceUtilsKt {

    /**
     * Consumes the sequence once in iteration order and returns whatever
     * CollectionsKt.optimizeReadOnlyList makes of the copied list.
     */
    public static final List toList(final Sequence sequence) {
        final ArrayList destination = new ArrayList();
        final Iterator iterator = sequence.iterator();
        while (iterator.hasNext()) {
            final Object item = iterator.next();
            destination.add(item);
        }
        return CollectionsKt.optimizeReadOnlyList(destination);
    }
}
