// Stands in for kotlin.jvm.internal.Lambda: hands on to it.
package app.runtime;

public abstract class AbstractLambda extends kotlin.jvm.internal.Lambda<Object> {
    public AbstractLambda(int arity) {
        super(arity);
    }
}
