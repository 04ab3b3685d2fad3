package app.contacts;

/**
 * The contact list adapter as the presenter holds it (marker: cast to ContactAdapter).
 */
public interface ContactAdapterModel {
}
