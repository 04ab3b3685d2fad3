/*
 * Checks that the suffix rule tables load and that binarySearchRule matches a domain's labels,
 * from a chosen start index to the end, against the plain and exception tables, returning the
 * matched rule text or null.
 */
package app.publicsuffix;

import static app.publicsuffix.PublicSuffixDatabase.binarySearchRule;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import java.nio.charset.StandardCharsets;

import org.junit.Test;

public class PublicSuffixDatabaseTest {
    /**
     * Splits at each dot into UTF-8 byte arrays, so "foo.co.uk" becomes three labels.
     */
    static byte[][] labels(String domain) {
        String[] parts = domain.split("\\.");
        byte[][] labels = new byte[parts.length][];
        for (int i = 0; i < parts.length; i++) {
            labels[i] = parts[i].getBytes(StandardCharsets.UTF_8);
        }
        return labels;
    }

    @Test
    public void rulesLoadFromTheClassPathAndFindSuffixesAndExceptions() throws Exception {
        PublicSuffixDatabase db = PublicSuffixDatabase.instance;
        db.loadRules();
        assertEquals(0, db.loadedLatch.getCount());

        assertEquals("com", binarySearchRule(db.rules, labels("www.example.com"), 2));
        assertEquals("co.uk", binarySearchRule(db.rules, labels("foo.co.uk"), 1));
        // The wildcard is passed as a literal "*" label, so the lookup from index 1 compares
        // "*.kawasaki.jp" itself.
        assertEquals("*.kawasaki.jp", binarySearchRule(db.rules, labels("a.*.kawasaki.jp"), 1));
        assertEquals("city.kawasaki.jp", binarySearchRule(db.exceptionRules, labels("city.kawasaki.jp"), 0));
        assertNull(binarySearchRule(db.exceptionRules, labels("town.kawasaki.jp"), 0));
        assertNull(binarySearchRule(db.rules, labels("example.notatld"), 1));
    }
}
