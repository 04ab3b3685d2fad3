// Stands in for kotlin.sequences.ConstrainedOnceSequence: iterated at most once.
package app.util.sequence;

import java.util.Iterator;
import java.util.concurrent.atomic.AtomicReference;

public final class ConstrainedSequence<T> implements LazySequence<T> {
    private final AtomicReference<LazySequence<T>> sequence;

    public ConstrainedSequence(LazySequence<T> sequence) {
        this.sequence = new AtomicReference<>(sequence);
    }

    @Override
    public Iterator<T> iterator() {
        LazySequence<T> s = sequence.getAndSet(null);
        if (s == null) {
            throw new IllegalStateException("This sequence can be consumed only once.");
        }
        return s.iterator();
    }
}
