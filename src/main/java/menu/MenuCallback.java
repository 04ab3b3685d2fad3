package menu;

/**
 * The popup pages as the popup screen's handler holds them.
 */
public interface MenuCallback {
}
