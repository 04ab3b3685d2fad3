// Stands in for com.google.firebase.encoders.ValueEncoder.
package app.fielddescriptor;

public interface ValueEncoder<T> extends Encoder<T, ValueEncoderContext> {
}
