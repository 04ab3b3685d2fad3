package app.util.sequence;

import java.util.Iterator;

import kotlin.jvm.internal.Intrinsics;
import kotlin.sequences.ConstrainedOnceSequence;
import kotlin.sequences.Sequence;

public class SequenceUtilsKt {
    /**
     * Rejects a null iterator, then wraps it in IteratorSequence and, unless that is already
     * constrained, in ConstrainedOnceSequence.
     */
    public static final Sequence asSequence(final Iterator iterator) {
        Intrinsics.checkNotNullParameter(iterator, "$this$asSequence");
        final Sequence sequence = new IteratorSequence(iterator);
        if (!(sequence instanceof ConstrainedOnceSequence)) {
            return new ConstrainedOnceSequence<>(sequence);
        }
        return sequence;
    }
}
