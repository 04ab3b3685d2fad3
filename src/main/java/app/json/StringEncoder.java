/*
 * Value encoder that writes a String as a bare JSON string through the context's writeString;
 * ObjectEncoderBuilder's constructor registers its INSTANCE for String.class.
 */
package app.json;

import app.fielddescriptor.ValueEncoder;
import app.fielddescriptor.ValueEncoderContext;

import java.io.IOException;

public final class StringEncoder implements ValueEncoder {
    public static final StringEncoder INSTANCE = new StringEncoder();

    @Override // app.fielddescriptor.ValueEncoder
    public final void encode(Object obj, Object context) throws IOException {
        String str = (String) obj;
        ((ValueEncoderContext) context).writeString(str);
    }
}
