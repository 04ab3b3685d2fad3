package app.main.handlers;

/**
 * The main screen as the bridge handler holds it.
 */
public interface ActivityHolder {
}
