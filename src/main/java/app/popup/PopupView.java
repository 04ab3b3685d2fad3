package app.popup;

/**
 * The announcement popup screen's callbacks.
 */
public interface PopupView {
    void onPopupsLoaded();

    void onPopupUpdated();

    void onPopupClosed();
}
