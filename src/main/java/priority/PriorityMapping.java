package priority;

import android.util.SparseArray;

import java.util.HashMap;

import text.StringConcat;

import transport.EventPriority;

public final class PriorityMapping {
    public static HashMap<EventPriority, Integer> valueByPriority;
    public static SparseArray<EventPriority> priorityByValue;

    static {
        // Both maps are filled once, when the class loads; priorityByValue is the reverse of
        // valueByPriority, so each value must stay unique.
        PriorityMapping.priorityByValue = new SparseArray();
        (PriorityMapping.valueByPriority = new HashMap()).put(EventPriority.DEFAULT, 0);
        PriorityMapping.valueByPriority.put(EventPriority.VERY_LOW, 1);
        PriorityMapping.valueByPriority.put(EventPriority.HIGHEST, 2);
        for (EventPriority priority: valueByPriority.keySet()) {
            // HashMap iteration order is unspecified; SparseArray.append still keeps keys sorted
            // when a key arrives out of order.
            PriorityMapping.priorityByValue.append(valueByPriority.get(priority), priority);
        }
    }
    
    public static int toValue(EventPriority priority) {
        Integer result = PriorityMapping.valueByPriority.get(priority);
        if (result == null) {
            // Thrown for null or for any priority not put into the map above.
            throw new IllegalStateException("PriorityMapping is missing known Priority value " + priority);
        }
        return result;
    }

    public static EventPriority fromValue(int value) {
        EventPriority result = priorityByValue.get(value);
        if (result == null) {
            // Any value other than 0, 1 or 2 is rejected.
            throw new IllegalArgumentException(StringConcat.concat("Unknown Priority for value ", value));
        }
        return result;
    }
}
