// Stands in for the string-concatenation helper priority.PriorityMapping calls.
package text;

public final class StringConcat {
    public static String concat(String prefix, int value) {
        return prefix + value;
    }
}
