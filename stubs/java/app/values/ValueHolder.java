// Stands in for the unidentified library interface app.data.ValueStore implements (no members).
package app.values;

public interface ValueHolder {
}
