/*
 * Table from StatusCode ordinal to a case number, filled once at class load: ordinal 0 gives 6,
 * ordinal 5 gives 4, and unset ordinals read 0.
 */
package ads.runtime;

import status.StatusCode;

/**
 * Translates status code ordinals to switch case indices.
 */
public final class StateOrdinalMap {
    
    public static final int[] ordinalMap = new int[StatusCode.values().length];
    
    static {
        ordinalMap[3] = 1;
        ordinalMap[4] = 2;
        ordinalMap[2] = 3;
        ordinalMap[5] = 4;
        ordinalMap[6] = 5;
    
        ordinalMap[0] = 6;
        ordinalMap[1] = 7;
    }
}
