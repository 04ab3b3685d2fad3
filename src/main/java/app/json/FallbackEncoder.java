/*
 * Last-resort object encoder that JsonDataWriter calls for a type it cannot match; it always
 * throws an EncodingException that names the unmatched class.
 */
package app.json;

import com.google.firebase.encoders.EncodingException;
import app.fielddescriptor.ObjectEncoder;

public final class FallbackEncoder implements ObjectEncoder {
    public static final FallbackEncoder INSTANCE = new FallbackEncoder();

    @Override // app.fielddescriptor.ObjectEncoder
    public final void encode(Object obj, Object context) {
        throw new EncodingException("Couldn't find encoder for type " + obj.getClass().getCanonicalName());
    }
}
