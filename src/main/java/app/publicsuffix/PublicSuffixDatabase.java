/*
 * Holds public suffix rules as two byte blobs of sorted, newline-terminated lines, loaded from a
 * gzip resource in this package. binarySearchRule finds the rule equal to a domain's labels,
 * joined with '.', from a given index onward. loadRules reads both blobs, publishes them under
 * this object's lock and then counts down loadedLatch, so threads waiting on the latch see the
 * arrays filled.
 */
package app.publicsuffix;

import java.io.IOException;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.atomic.AtomicBoolean;

import okhttp3.internal.Util;
import okio.BufferedSource;
import okio.GzipSource;
import okio.Okio;

public final class PublicSuffixDatabase {

    public static final byte[] wildcardLabel = { (byte) '*' };
    public static final String[] emptyRules = new String[0];
    public static final String[] wildcardRule = new String[] { "*" };
    public static final PublicSuffixDatabase instance = new PublicSuffixDatabase();
    public final AtomicBoolean loaded = new AtomicBoolean(false);
    public final CountDownLatch loadedLatch = new CountDownLatch(1);
    public byte[] rules;
    public byte[] exceptionRules;

    /**
     * Binary search over byte offsets rather than line numbers: rules must be sorted bytewise and
     * labels hold UTF-8 bytes. Returns the matching rule text, or null when low meets high.
     * Example: labels {"co","uk"} from index 0 match the line "co.uk".
     */
    public static String binarySearchRule(byte[] rules, byte[][] labels, int labelIndex) {
        int low = 0;
        int high = rules.length;

        while (low < high) {
            int ruleStart;
            // mid can land inside a line, so the scan backs up to the previous '\n' or to -1
            // before the first byte.
            int mid = (low + high) / 2;

            // Search for the beginning of the rule. Start of rule is where the previous line's end + 1
            for (ruleStart = mid; ruleStart > -1 && rules[ruleStart] != '\n'; ruleStart--) {
            }

            // Moves past the '\n', or from -1 to 0 when mid was on the first line.
            ruleStart++;
            // Starts at 1, so a line is assumed non-empty. Every line, including the last, must
            // end with '\n'.
            int ruleLength = 1;

            while (rules[ruleStart + ruleLength] != '\n') {
                ruleLength++;
            }

            int ruleEnd = ruleStart + ruleLength;

            int compareResult;
            int labelsAtSuffix = labelIndex;
            boolean periodRule = false;
            int currentLabel = 0;

            int ruleIndex = 0;   // Offset in the line of the current byte.

            while (true) {
                int labelByte;
                if (periodRule) {
                    // '.' is compared between labels. currentLabel is -1 here and becomes 0 after
                    // the period.
                    labelByte = '.';
                    periodRule = false;
                } else {
                    // Masking with 0xFF compares bytes as unsigned, so non-ASCII bytes sort after
                    // ASCII as in the sorted rule list.
                    labelByte = labels[labelsAtSuffix][currentLabel] & 0xFF;
                }

                compareResult = labelByte - (rules[ruleStart + ruleIndex] & 0xFF);

                if (compareResult != 0) {
                    break;
                }

                ruleIndex++;
                currentLabel++;

                // The whole rule has been compared.
                if (ruleIndex == ruleLength) {
                    break;
                }

                if (labels[labelsAtSuffix].length == currentLabel) {
                    // The last label is used up, nothing left to compare.
                    if (labelsAtSuffix == labels.length - 1) {
                        break;
                    }

                    // Put a period between any sublabels if there is more than one.
                    labelsAtSuffix++;
                    currentLabel = -1;
                    periodRule = true;
                }
            }

            if (compareResult < 0) {
                // The labels sort before this line, so the search keeps only bytes before its
                // start.
                high = ruleStart - 1;
            } else if (compareResult > 0) {
                // Skipping past the '\n' keeps the next range starting on a line boundary.
                low = ruleEnd + 1;
            } else {
                // Prefix matches: compare how many bytes are left in the rule and in the labels.
                int ruleBytesLeft = ruleLength - ruleIndex;
                int labelBytesLeft = labels[labelsAtSuffix].length - currentLabel;

                // Adds the byte lengths of all labels after the current one.
                while (true) {
                    labelsAtSuffix++;

                    if (labelsAtSuffix >= labels.length) {
                        break;
                    }

                    labelBytesLeft += labels[labelsAtSuffix].length;
                }

                // Example: labels {"com"} against rule "co" leave 0 rule bytes and 1 label byte,
                // so the search moves after this line; against "com" both are 0 and "com" is
                // returned.
                if (labelBytesLeft < ruleBytesLeft) {
                    high = ruleStart - 1;
                } else if (labelBytesLeft > ruleBytesLeft) {
                    low = ruleEnd + 1;
                } else {
                    return new String(rules, ruleStart, ruleLength, StandardCharsets.UTF_8);
                }
            }
        }

        return null;
    }

    public final void loadRules() throws IOException {
        // The resource is looked up relative to this class's package.
        InputStream resourceAsStream = PublicSuffixDatabase.class.getResourceAsStream("publicsuffixes.gz");

        if (resourceAsStream == null) {
            return;
        }

        GzipSource source = new GzipSource(Okio.source(resourceAsStream));
        BufferedSource bufferedSource = Okio.buffer(source);

        byte[] rules;
        byte[] exceptionRules;

        try {
            // Each blob is prefixed by its length as a 4-byte big-endian int read by okio, and the
            // rule bytes come first.
            rules = new byte[bufferedSource.readInt()];

            bufferedSource.readFully(rules);
            exceptionRules = new byte[bufferedSource.readInt()];

            bufferedSource.readFully(exceptionRules);

        } finally {

            // The source is closed even when a read fails; the exception still propagates and the
            // fields keep their old values.
            Util.closeQuietly(bufferedSource);
        }

        // Both arrays are assigned inside one lock so readers synchronizing on this object see
        // them set together.
        synchronized(this) {
            this.rules = rules;
            this.exceptionRules = exceptionRules;
        }

        // Reached only after a successful read, so waiters are released once both arrays are in
        // place.
        loadedLatch.countDown();
    }
}
