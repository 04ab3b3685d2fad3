package intro;

/**
 * The intro screen as its controller sees it.
 */
public interface IntroView {
    void showLoading();
}
