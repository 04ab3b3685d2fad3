// Stands in for com.google.firebase.encoders.ValueEncoderContext.
package app.fielddescriptor;

import java.io.IOException;

/**
 * Names its writes writeBoolean and writeString, where the library's context overloads add for
 * these and other value types.
 */
public interface ValueEncoderContext {
    ValueEncoderContext writeBoolean(boolean value) throws IOException;

    ValueEncoderContext writeString(String value) throws IOException;
}
