package menu;

/**
 * The popup pages whose menu choice the popup screen's handler receives.
 */
public interface MenuSelector {
}
