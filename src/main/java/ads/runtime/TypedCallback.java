/*
 * An empty generic marker interface parameterized by a callback value type.
 */
package ads.runtime;

public interface TypedCallback<T> {
    
}
