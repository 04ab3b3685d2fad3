package app.dial;

/**
 * The screen a DialPresenter drives; DialFragment is the one implementation.
 */
public interface DialView {
}
