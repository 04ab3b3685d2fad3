/*
 * Checks JSON output from JsonDataWriter, using the encoders held by an ObjectEncoderBuilder. A
 * registered ObjectEncoder writes Person as an object with named fields. Maps, lists, strings,
 * booleans, dates and byte arrays are written without any registration. The ignoreNulls flag
 * decides whether null entries in maps and objects are written or dropped. Unsupported input
 * raises EncodingException or IllegalStateException.
 */
package app.json;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.fail;

import android.app.Application;

import java.io.StringWriter;
import java.util.Arrays;
import java.util.Collections;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.Map;

import com.google.firebase.encoders.EncodingException;
import app.fielddescriptor.FieldDescriptor;
import app.fielddescriptor.ObjectEncoder;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class JsonDataWriterTest {
    /**
     * A plain type with no encoder of its own until encode registers one. nick may be null, which
     * exercises null handling.
     */
    static final class Person {
        final String name;
        final int age;
        final String nick;

        Person(String name, int age, String nick) {
            this.name = name;
            this.age = age;
            this.nick = nick;
        }
    }

    static String encode(Object value, boolean ignoreNulls) throws Exception {
        // Writes the fields in the order name, age, nick. age goes through addIntField, so it
        // prints as a bare number.
        ObjectEncoder<Person> personEncoder = (person, context) -> context.add(FieldDescriptor.of("name"), person.name)
                .addIntField(FieldDescriptor.of("age"), person.age).add(FieldDescriptor.of("nick"), person.nick);
        ObjectEncoderBuilder builder = new ObjectEncoderBuilder();
        builder.register(Person.class, personEncoder);
        StringWriter out = new StringWriter();
        // The writer takes the builder's encoder maps and fallback as they stand after
        // registration.
        new JsonDataWriter(out, builder.objectEncoders, builder.valueEncoders, builder.fallbackEncoder, ignoreNulls)
                .encodeValue(value);
        return out.toString();
    }

    @Test
    public void encodesRegisteredObjectsAndValuesWithNullsKeptOrIgnored() throws Exception {
        // LinkedHashMap keeps insertion order, so the expected strings can fix the key order.
        Map<String, Object> map = new LinkedHashMap<>();
        map.put("s", "x");
        map.put("b", true);
        // Date(0) is the epoch, written as a UTC ISO-8601 string with milliseconds.
        map.put("d", new Date(0));
        // Bytes 1, 2, 3 are written as the Base64 text AQID.
        map.put("bytes", new byte[] {1, 2, 3});
        map.put("list", Arrays.asList("a", null));
        map.put("p", new Person("Kim", 30, null));
        map.put("none", null);

        assertEquals("{\"s\":\"x\",\"b\":true,\"d\":\"1970-01-01T00:00:00.000Z\",\"bytes\":\"AQID\",\"list\":[\"a\",null],"
                + "\"p\":{\"name\":\"Kim\",\"age\":30,\"nick\":null},\"none\":null}", encode(map, false));
        // With ignoreNulls, the null nick and the "none" entry disappear, but the null inside the
        // list stays.
        assertEquals("{\"s\":\"x\",\"b\":true,\"d\":\"1970-01-01T00:00:00.000Z\",\"bytes\":\"AQID\",\"list\":[\"a\",null],"
                + "\"p\":{\"name\":\"Kim\",\"age\":30}}", encode(map, true));
    }

    @Test
    public void rejectsUnknownTypesNonStringKeysAndABareValue() throws Exception {
        try {
            // A plain Object has no registered encoder and fails with a message naming its type.
            encode(Collections.singletonMap("o", new Object()), false);
            fail();
        } catch (EncodingException expected) {
            assertEquals("Couldn't find encoder for type java.lang.Object", expected.getMessage());
        }
        try {
            // Map keys must be strings, so an Integer key is rejected.
            encode(Collections.singletonMap(1, "one"), false);
            fail();
        } catch (EncodingException expected) {
        }
        try {
            // A bare string at the top level is rejected with IllegalStateException, although the
            // same string inside a map encodes.
            encode("bare", false);
            fail();
        } catch (IllegalStateException expected) {
        }
    }
}
