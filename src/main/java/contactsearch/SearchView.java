package contactsearch;

/**
 * The search screen (marker: the presenter casts it to SearchActivity).
 */
public interface SearchView {
}
