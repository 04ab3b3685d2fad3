package app.util.sequence;

import app.util.checks.NullChecks;

import java.util.Iterator;

public class SequenceUtilsKt extends NullChecks {
    /**
     * Rejects a null iterator, then wraps it in IteratorSequence and, unless that is already
     * constrained, in ConstrainedSequence.
     */
    public static final LazySequence asSequence(final Iterator receiver$0) {
        NullChecks.checkParameterNotNull(receiver$0, "$this$asSequence");
        final LazySequence $this$constrainOnce = new IteratorSequence(receiver$0);
        if (!($this$constrainOnce instanceof ConstrainedSequence)) {
            return new ConstrainedSequence<>($this$constrainOnce);
        }
        return $this$constrainOnce;
    }
}
