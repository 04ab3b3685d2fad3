// Stands in for com.google.firebase.encoders.ObjectEncoder.
package app.fielddescriptor;

public interface ObjectEncoder<T> extends Encoder<T, ObjectEncoderContext> {
}
