/*
 * Collects the encoder maps, fallback encoder and null-handling flag that configure a
 * JsonDataWriter, starting with value encoders for String, Boolean and Date. A class is kept in at
 * most one map: registering it as one kind of encoder removes it from the other map, so the last
 * registration wins.
 */
package app.json;

import app.fielddescriptor.ObjectEncoder;
import app.fielddescriptor.ValueEncoder;
import app.fielddescriptor.ValueEncoderContext;
import app.registry.Registrable;

import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashMap;
import java.util.Locale;
import java.util.TimeZone;

public final class ObjectEncoderBuilder implements Registrable {
    public static final DateEncoder DATE_ENCODER = new DateEncoder();
    public final HashMap objectEncoders = new HashMap();
    public final HashMap valueEncoders = new HashMap();
    public FallbackEncoder fallbackEncoder = FallbackEncoder.INSTANCE;
    public boolean ignoreNullValues = false;

    public static final class DateEncoder implements ValueEncoder {
        public static final SimpleDateFormat FORMATTER;

        static {
            // Writes ISO 8601 time with milliseconds in UTC, so the epoch-zero Date becomes
            // "1970-01-01T00:00:00.000Z"; Locale.US keeps the digits ASCII whatever the device
            // locale.
            FORMATTER = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSS'Z'", Locale.US);
            FORMATTER.setTimeZone(TimeZone.getTimeZone("UTC"));
        }

        @Override // app.fielddescriptor.ValueEncoder
        public final void encode(Object obj, Object context) throws IOException {
            ((ValueEncoderContext) context).writeString(FORMATTER.format((Date) obj));
        }
    }

    public ObjectEncoderBuilder() {
        registerValueEncoder(String.class, StringEncoder.INSTANCE);
        registerValueEncoder(Boolean.class, BooleanEncoder.INSTANCE);
        registerValueEncoder(Date.class, DATE_ENCODER);
    }

    @Override // app.registry.Registrable
    public final Registrable register(Class cls, ObjectEncoder encoder) {
        this.objectEncoders.put(cls, encoder);
        this.valueEncoders.remove(cls);
        return this;
    }

    public final <T> ObjectEncoderBuilder registerValueEncoder(Class<T> cls, ValueEncoder<? super T> encoder) {
        this.valueEncoders.put(cls, encoder);
        this.objectEncoders.remove(cls);
        return this;
    }
}
