/*
 * Value encoder that writes a Boolean as a bare JSON boolean through the context's writeBoolean;
 * ObjectEncoderBuilder registers its shared INSTANCE for Boolean.class.
 */
package app.json;

import app.fielddescriptor.ValueEncoder;
import app.fielddescriptor.ValueEncoderContext;

import java.io.IOException;

public final class BooleanEncoder implements ValueEncoder {
    public static final BooleanEncoder INSTANCE = new BooleanEncoder();

    @Override // app.fielddescriptor.ValueEncoder
    public final void encode(Object obj, Object context) throws IOException {
        Boolean bool = (Boolean) obj;
        ((ValueEncoderContext) context).writeBoolean(bool);
    }
}
