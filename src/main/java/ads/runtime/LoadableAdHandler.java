/*
 * A JsEngine that can also be asked to refresh.
 */
package ads.runtime;

public interface LoadableAdHandler extends JsEngine {
  void refresh();
}
