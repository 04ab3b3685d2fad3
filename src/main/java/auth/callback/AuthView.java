package auth.callback;

/**
 * The sign-in screen as its web bridge sees it.
 */
public interface AuthView {
}
