package detail;

/**
 * The contact detail screen (marker: the presenter casts it to ContactDetailActivity).
 */
public interface ContactDetailView {
}
