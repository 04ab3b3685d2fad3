// Stands in for kotlin.jvm.functions.Function2.
package app.functions;

public interface BinaryFunction<P1, P2, R> {
    R invoke(P1 p1, P2 p2);
}
