// Stands in for kotlin.jvm.functions.Function1.
package app.functions;

public interface UnaryFunction<P, R> {
    R invoke(P p);
}
