package ads.runtime;

/**
 * Callback that receives a string value.
 */
public interface StringCallback {
  /**
   * Receives the value as produced; this interface imposes no null rule.
   */
  void onResult(String stringValue);
}
