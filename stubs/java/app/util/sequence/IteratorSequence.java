// Stands in for Kotlin's Iterator.asSequence(): a sequence over one iterator.
package app.util.sequence;

import java.util.Iterator;

import kotlin.sequences.Sequence;

public final class IteratorSequence<T> implements Sequence<T> {
    private final Iterator<T> iterator;

    public IteratorSequence(Iterator<T> iterator) {
        this.iterator = iterator;
    }

    @Override
    public Iterator<T> iterator() {
        return iterator;
    }
}
