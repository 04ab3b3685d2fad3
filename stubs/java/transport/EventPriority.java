// Stands in for com.google.android.datatransport.Priority.
package transport;

public enum EventPriority {
    DEFAULT,
    VERY_LOW,
    HIGHEST
}
