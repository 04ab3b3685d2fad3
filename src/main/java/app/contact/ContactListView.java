package app.contact;

/**
 * The screen that shows the contact list (marker: the presenter casts it to ContactsListFragment).
 */
public interface ContactListView {
}
