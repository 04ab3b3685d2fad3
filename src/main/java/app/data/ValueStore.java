/*
 * Holds arbitrary named values in a mutable HashMap keyed by string.
 */
package app.data;

import java.util.HashMap;

import app.values.ValueHolder;

@Deprecated
public final class ValueStore implements ValueHolder {
  public final HashMap<String, Object> values = new HashMap<>();
}
