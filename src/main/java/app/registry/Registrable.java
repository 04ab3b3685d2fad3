/*
 * Registration contract whose register returns the self type T, so calls chain.
 */
package app.registry;

import app.fielddescriptor.ObjectEncoder;

public interface Registrable<T extends Registrable<T>> {
    <U> T register(Class<U> clazz, ObjectEncoder<? super U> consumer);
}
