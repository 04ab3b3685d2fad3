package app.contact.detail;

/**
 * The contact detail list adapter as the presenter holds it (marker: cast to ContactDetailAdapter).
 */
public interface ContactDetailAdapterView {
}
