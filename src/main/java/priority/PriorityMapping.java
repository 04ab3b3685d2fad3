/*
 * Maps datatransport Priority values to the integers 0, 1 and 2 and back. The static block fills
 * valueByPriority for DEFAULT, VERY_LOW and HIGHEST, then builds priorityByValue as its inverse.
 * Lookups outside these entries throw: toValue with IllegalStateException, and fromValue with
 * IllegalArgumentException, as for fromValue(3).
 */
package priority;

import android.util.SparseArray;

import java.util.HashMap;

import text.StringConcat;

import com.google.android.datatransport.Priority;

public final class PriorityMapping {
    public static HashMap<Priority, Integer> valueByPriority;
    public static SparseArray<Priority> priorityByValue;

    static {
        PriorityMapping.priorityByValue = new SparseArray();
        (PriorityMapping.valueByPriority = new HashMap()).put(Priority.DEFAULT, 0);
        PriorityMapping.valueByPriority.put(Priority.VERY_LOW, 1);
        PriorityMapping.valueByPriority.put(Priority.HIGHEST, 2);
        for (Priority priority: valueByPriority.keySet()) {
            // SparseArray.append still places a key correctly when it is lower than the last one,
            // so the unspecified HashMap iteration order does not matter.
            PriorityMapping.priorityByValue.append(valueByPriority.get(priority), priority);
        }
    }
    
    public static int toValue(Priority priority) {
        Integer result = PriorityMapping.valueByPriority.get(priority);
        if (result == null) {
            throw new IllegalStateException("PriorityMapping is missing known Priority value " + priority);
        }
        return result;
    }

    public static Priority fromValue(int value) {
        Priority result = priorityByValue.get(value);
        if (result == null) {
            throw new IllegalArgumentException(StringConcat.concat("Unknown Priority for value ", value));
        }
        return result;
    }
}
