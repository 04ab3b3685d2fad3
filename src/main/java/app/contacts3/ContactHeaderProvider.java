package app.contacts3;

/**
 * The contact list adapter as the presenter holds it (marker: cast to ContactAdapter).
 */
public interface ContactHeaderProvider {
}
