// Stands in for com.google.firebase.encoders.Encoder: encodes a value into a context.
package app.fielddescriptor;

import java.io.IOException;

public interface Encoder<T, C> {
    void encode(T value, C context) throws IOException;
}
