package app.country;

import util.ArrayUtils;

/**
 * International dial prefixes, looked up by index.
 */
public final class DialPrefixes {

    /** getDialPrefix index
     *
     * @param index prefix index from 1 to 14.
     * @return the dial prefix for the index.
     */
    public static String getDialPrefix(int index){
        // Indexes start at 1. Index 1 is "+", and index 14 is the same "00700" that
        // findByDialNumber strips.
        if (index == 1) {
            return "+";
        } else if (index == 2) {
            return "001";
        } else if (index == 3) {
            return "002";
        } else if (index == 4) {
            return "00365";
        } else if (index == 5) {
            return "00300";
        } else if (index == 6) {
            return "00345";
        } else if (index == 7) {
            return "00380";
        } else if (index == 8) {
            return "00755";
        } else if (index == 9) {
            return "00761";
        } else if (index == 10) {
            return "00766";
        } else if (index == 11) {
            return "00769";
        } else if (index == 12) {
            return "00770";
        } else if (index == 13) {
            return "00777";
        } else if (index == 14) {
            return "00700";
        } else {
            // Any index outside 1 to 14 throws NullPointerException.
            throw new NullPointerException();
        }
    }

    /**
     * Gets the available prefix indexes.
     *
     * @return array of prefix indexes.
     */
    public static int[] getPrefixIndexes() {
        return ArrayUtils.range(14);
    }
}
