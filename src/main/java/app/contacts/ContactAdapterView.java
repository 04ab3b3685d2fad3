package app.contacts;

/**
 * The contact list adapter whose rows the presenter refreshes (marker: cast to ContactAdapter).
 */
public interface ContactAdapterView {
}
