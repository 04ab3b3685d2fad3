// Stand-in for the ad SDK's overlay controller that keeps the screen on.
package ads.runtime;

public class ScreenOnController implements WindowController {
    public final AdOverlay owner;
    public boolean flagAdded;
    public boolean keptOnBefore;
    public boolean active;

    public ScreenOnController(AdOverlay owner) {
        this.owner = owner;
    }
}
