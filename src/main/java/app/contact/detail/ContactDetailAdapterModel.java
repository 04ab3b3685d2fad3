package app.contact.detail;

/**
 * The contact detail list adapter whose rows the presenter refreshes (marker: cast to ContactDetailAdapter).
 */
public interface ContactDetailAdapterModel {
}
