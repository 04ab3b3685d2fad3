/*
 * Checks the small value types used around network requests. These are HttpHeader equality and
 * printing, NetworkResponse's two constructors that each derive the other header form,
 * ParamsJsonWriter's body encoding, and BundleStringifier's flattening of a Bundle. Each test
 * builds values directly and asserts on their fields or output. The json helper wraps a
 * JsonWritable's fields in an enclosing object so the whole output can be compared as one string.
 */
package ads.runtime;

import static org.junit.Assert.*;

import android.app.Application;
import android.os.Bundle;
import android.util.JsonWriter;

import java.io.StringWriter;
import java.util.*;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import app.ads.BundleStringifier;

/** Request plumbing values: headers, response header maps, the params record and bundle strings. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class RequestPlumbingTest {

    @Test
    public void headerPrintsAndComparesByNameAndValue() {
        HttpHeader header = new HttpHeader("Content-Type", "text/html");
        assertEquals("Header[name=Content-Type,value=text/html]", header.toString());
        assertEquals(header, new HttpHeader("Content-Type", "text/html"));
        assertEquals(header.hashCode(), new HttpHeader("Content-Type", "text/html").hashCode());
        assertNotEquals(header, new HttpHeader("Content-Type", "text/plain"));
        // A null name and a null value still compare equal and hash the same, so equals and
        // hashCode both accept nulls.
        assertEquals(new HttpHeader(null, null), new HttpHeader(null, null));
        assertEquals(new HttpHeader(null, "v").hashCode(), new HttpHeader(null, "v").hashCode());
    }

    @Test
    public void listConstructorBuildsCaseInsensitiveMapWhereTheLastHeaderWins() {
        // The first two names differ only in case, so they fold into one key. The later value b
        // replaces a, which leaves two entries.
        List<HttpHeader> list = Arrays.asList(new HttpHeader("Set-Cookie", "a"), new HttpHeader("set-cookie", "b"), new HttpHeader("X", "1"));
        NetworkResponse response = new NetworkResponse(200, new byte[0], false, 0L, list);
        assertEquals(2, response.headers.size());
        assertEquals("b", response.headers.get("SET-COOKIE"));
        // headerList is exposed as unmodifiable, so adding to it throws.
        assertThrows(UnsupportedOperationException.class, () -> response.headerList.add(new HttpHeader("Y", "2")));
        // A null header list gives a null map rather than an empty one. An empty list gives an
        // empty map.
        assertNull(new NetworkResponse(200, null, false, 0L, null).headers);
        assertTrue(new NetworkResponse(200, null, false, 0L, Collections.emptyList()).headers.isEmpty());
    }

    @Test
    public void mapConstructorDerivesTheHeaderList() {
        // This constructor takes the map instead of the list and derives headerList from it, with
        // one HttpHeader per entry.
        NetworkResponse response = new NetworkResponse(304, null, Collections.singletonMap("A", "1"), true, 0L);
        assertEquals(Collections.singletonList(new HttpHeader("A", "1")), response.headerList);
        // As with the list constructor, null stays null and empty stays empty.
        assertNull(new NetworkResponse(200, null, (Map<String, String>) null, false, 0L).headerList);
        assertTrue(new NetworkResponse(200, null, new HashMap<String, String>(), false, 0L).headerList.isEmpty());
    }

    @Test
    public void paramsCarryTheBodyOrItsDigestForLargeBodies() throws Exception {
        // A five-byte body is written as its Base64 text, including the line break the encoder
        // appends, together with its length.
        assertEquals("{\"params\":{\"body\":\"aGVsbG8=\\n\",\"bodylength\":5}}", json(new ParamsJsonWriter("hello".getBytes())));
        // At 10000 bytes the body itself is replaced by a bodydigest field. Only the prefix and
        // the length are asserted, so the digest value is not pinned.
        String large = json(new ParamsJsonWriter(new byte[10000]));
        assertTrue(large.startsWith("{\"params\":{\"bodydigest\":\""));
        assertTrue(large.endsWith(",\"bodylength\":10000}}"));
    }

    @Test
    public void bundleStringJoinsValuesInKeyOrderWithNestedBundlesInline() {
        Bundle inner = new Bundle();
        inner.putString("y", "Y");
        inner.putString("x", null);
        Bundle bundle = new Bundle();
        bundle.putInt("b", 23);
        bundle.putInt("a", 1);
        bundle.putBundle("c", inner);
        // Keys are read in sorted order a, b, c and their values are joined with no separator.
        // That gives 1, then 23, then the nested bundle inline as x's null followed by Y, which is
        // 123nullY.
        assertEquals("123nullY", BundleStringifier.bundleToString(bundle));
        assertNull(BundleStringifier.bundleToString(null));
    }

    /**
     * writeTo writes only fields, so the helper opens and closes the outer object around them.
     * Closing the writer completes the output before it is read.
     */
    private static String json(JsonWritable writable) throws Exception {
        StringWriter out = new StringWriter();
        JsonWriter writer = new JsonWriter(out);
        writer.beginObject();
        writable.writeTo(writer);
        writer.endObject();
        writer.close();
        return out.toString();
    }
}
