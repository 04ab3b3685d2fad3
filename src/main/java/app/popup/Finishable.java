/*
 * Declares a single finish callback; PopupMenuHandler expects its implementation to be a
 * PopupActivity.
 */
package app.popup;

public interface Finishable {
    void finish();
}
