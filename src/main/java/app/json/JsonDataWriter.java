/*
 * Serialises an object graph to JSON over a Writer through android.util.JsonWriter. encodeValue
 * chooses by runtime type in a fixed order: null, numbers, arrays (byte arrays as Base64),
 * collections and maps are written directly; then come exact-class lookups in the object encoder
 * map and then the value encoder map, then enums by name, and last the fallback encoder. Object
 * encoders call back through add, addIntField and addLongField, and value encoders through
 * writeBoolean and writeString. One instance therefore serves as both contexts, and all output
 * goes to one JsonWriter.
 */
package app.json;

import android.util.Base64;
import android.util.JsonWriter;

import com.google.firebase.encoders.EncodingException;
import app.fielddescriptor.FieldDescriptor;
import app.fielddescriptor.ObjectEncoder;
import app.fielddescriptor.ObjectEncoderContext;
import app.fielddescriptor.ValueEncoder;
import app.fielddescriptor.ValueEncoderContext;

import java.io.IOException;
import java.io.Writer;
import java.util.Collection;
import java.util.Iterator;
import java.util.Map;
import java.util.Set;

public final class JsonDataWriter implements ObjectEncoderContext, ValueEncoderContext {
    /**
     * Starts true and nothing in this class clears it, so ensureActive only throws if other code
     * sets it false.
     */
    public boolean contextActive = true;
    /**
     * When true, encodeNamedValue drops a null field entirely, writing neither name nor value,
     * instead of writing "name": null.
     */
    public final boolean ignoreNullValues;
    /**
     * Both maps are looked up by exact runtime class, so a subclass does not pick up its parent's
     * encoder.
     */
    public final Map<Class<?>, ObjectEncoder<?>> objectEncoders;
    public final Map<Class<?>, ValueEncoder<?>> valueEncoders;
    public final ObjectEncoder<Object> fallbackEncoder;
    public final JsonWriter writer;

    public JsonDataWriter(Writer writer, Map<Class<?>, ObjectEncoder<?>> objectEncoders, Map<Class<?>, ValueEncoder<?>> valueEncoders, ObjectEncoder<Object> fallbackEncoder, boolean ignoreNullValues) {
        this.writer = new JsonWriter(writer);
        this.objectEncoders = objectEncoders;
        this.valueEncoders = valueEncoders;
        this.fallbackEncoder = fallbackEncoder;
        this.ignoreNullValues = ignoreNullValues;
    }

    /**
     * Must be called inside an open JSON object, because JsonWriter rejects a name anywhere else.
     * Example: ("id", null) writes nothing when ignoreNullValues is true and "id":null when it is
     * false.
     */
    public final JsonDataWriter encodeNamedValue(String name, Object obj) throws IOException {
        if (this.ignoreNullValues) {
            if (obj != null) {
                ensureActive();
                this.writer.name(name);
                return encodeValue(obj);
            }
        } else {
            ensureActive();
            this.writer.name(name);
            if (obj == null) {
                this.writer.nullValue();
            } else {
                return encodeValue(obj);
            }
        }
        return this;
    }

    public final JsonDataWriter encodeValue(Object obj) throws IOException {
        // Null is handled first so the getClass() calls below never see it; a null array or
        // collection element becomes a JSON null.
        if (obj == null) {
            this.writer.nullValue();
            return this;
        }
        // Any Number, boxed or BigDecimal alike, is written here, so number types never reach the
        // encoder maps.
        if (obj instanceof Number) {
            this.writer.value((Number) obj);
            return this;
        }
        if (obj.getClass().isArray()) {
            // A byte array becomes one unwrapped Base64 string rather than a JSON array; for
            // example, bytes {1, 2, 3} are written as "AQID".
            if (obj instanceof byte[]) {
                ensureActive();
                this.writer.value(Base64.encodeToString((byte[]) obj, Base64.NO_WRAP));
                return this;
            }
            // Primitive arrays are written element by element; Number[] and Object[] elements
            // recurse through encodeValue, so nested arrays, maps and registered types work at any
            // depth.
            this.writer.beginArray();
            if (obj instanceof int[]) {
                for (int intValue : (int[]) obj) {
                    this.writer.value(intValue);
                }
            } else if (obj instanceof long[]) {
                for (long longValue : (long[]) obj) {
                    ensureActive();
                    this.writer.value(longValue);
                }
            } else if (obj instanceof double[]) {
                for (double doubleValue : (double[]) obj) {
                    this.writer.value(doubleValue);
                }
            } else if (obj instanceof boolean[]) {
                for (boolean booleanValue : (boolean[]) obj) {
                    this.writer.value(booleanValue);
                }
            } else if (obj instanceof Number[]) {
                for (Number number : (Number[]) obj) {
                    encodeValue(number);
                }
            } else {
                for (Object element : (Object[]) obj) {
                    encodeValue(element);
                }
            }
            this.writer.endArray();
            return this;
        }
        // A collection becomes a JSON array in its iterator's order.
        if (obj instanceof Collection) {
            this.writer.beginArray();
            Iterator it = ((Collection) obj).iterator();
            while (it.hasNext()) {
                encodeValue(it.next());
            }
            this.writer.endArray();
            return this;
        }
        // Entries go through encodeNamedValue, so ignoreNullValues applies to map values too. A
        // non-String key makes the cast fail, and that failure is rethrown as an EncodingException
        // naming the key and its class.
        if (obj instanceof Map) {
            this.writer.beginObject();
            for (Map.Entry entry : (Set<Map.Entry>) ((Map) obj).entrySet()) {
                Object key = entry.getKey();
                try {
                    encodeNamedValue((String) key, entry.getValue());
                } catch (ClassCastException e) {
                    throw new EncodingException(String.format("Only String keys are currently supported in maps, got %s of type %s instead.", key, key.getClass()), e);
                }
            }
            this.writer.endObject();
            return this;
        }
        // The object encoder is wrapped in beginObject and endObject here, so it only writes its
        // fields through the add methods.
        ObjectEncoder objectEncoder = this.objectEncoders.get(obj.getClass());
        if (objectEncoder != null) {
            this.writer.beginObject();
            objectEncoder.encode(obj, this);
            this.writer.endObject();
            return this;
        }
        // A value encoder writes one bare value with no surrounding object; by default these cover
        // String, Boolean and Date.
        ValueEncoder valueEncoder = this.valueEncoders.get(obj.getClass());
        if (valueEncoder != null) {
            valueEncoder.encode(obj, this);
            return this;
        }
        // Enums are checked after both maps, so an encoder registered for an enum class takes
        // priority over writing the constant name.
        if (obj instanceof Enum) {
            String name = ((Enum) obj).name();
            ensureActive();
            this.writer.value(name);
            return this;
        }
        // The fallback runs inside an opened object; with FallbackEncoder the EncodingException
        // propagates out of encodeValue.
        ObjectEncoder<Object> fallback = this.fallbackEncoder;
        this.writer.beginObject();
        fallback.encode(obj, this);
        this.writer.endObject();
        return this;
    }

    @Override // app.fielddescriptor.ObjectEncoderContext
    public final ObjectEncoderContext add(FieldDescriptor fieldDescriptor, Object obj) throws IOException {
        return encodeNamedValue(fieldDescriptor.name, obj);
    }

    @Override // app.fielddescriptor.ObjectEncoderContext
    public final ObjectEncoderContext addIntField(FieldDescriptor fieldDescriptor, int value) throws IOException {
        String name = fieldDescriptor.name;
        ensureActive();
        this.writer.name(name);
        ensureActive();
        this.writer.value(value);
        return this;
    }

    @Override // app.fielddescriptor.ObjectEncoderContext
    public final ObjectEncoderContext addLongField(FieldDescriptor fieldDescriptor, long value) throws IOException {
        String name = fieldDescriptor.name;
        ensureActive();
        this.writer.name(name);
        ensureActive();
        this.writer.value(value);
        return this;
    }

    @Override // app.fielddescriptor.ValueEncoderContext
    public final ValueEncoderContext writeBoolean(boolean value) throws IOException {
        ensureActive();
        this.writer.value(value);
        return this;
    }

    @Override // app.fielddescriptor.ValueEncoderContext
    public final ValueEncoderContext writeString(String str) throws IOException {
        ensureActive();
        this.writer.value(str);
        return this;
    }

    /**
     * Throws IllegalStateException once contextActive is false; several writes in this class call
     * it first.
     */
    public final void ensureActive() {
        if (!this.contextActive) {
            throw new IllegalStateException("Parent context used since this context was created. Cannot use this context anymore.");
        }
    }
}
