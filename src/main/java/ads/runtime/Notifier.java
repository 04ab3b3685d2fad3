/*
 * A single-method callback interface for signalling that something has updated.
 */
package ads.runtime;

public interface Notifier {
    void notifyUpdate();
}
