// Stands in for com.google.firebase.encoders.ObjectEncoderContext.
package app.fielddescriptor;

import java.io.IOException;

/**
 * Declares only the field writes used here, under its own names, where the library's context
 * overloads add for int, long and other types and also has nested and inline.
 */
public interface ObjectEncoderContext {
    ObjectEncoderContext add(FieldDescriptor field, Object obj) throws IOException;

    ObjectEncoderContext addIntField(FieldDescriptor field, int value) throws IOException;

    ObjectEncoderContext addLongField(FieldDescriptor field, long value) throws IOException;
}
