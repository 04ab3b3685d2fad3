package app.contacts3;

/**
 * The contact list adapter whose rows the presenter refreshes (marker: cast to ContactAdapter).
 */
public interface ContactSectionHandler {
}
