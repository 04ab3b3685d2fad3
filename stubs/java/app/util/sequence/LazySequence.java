// Stands in for kotlin.sequences.Sequence.
package app.util.sequence;

import java.util.Iterator;

public interface LazySequence<T> {
    Iterator<T> iterator();
}
