// Stand-in for the ad SDK's interaction state of an ad view.
package app.ads;

public class InteractionState {
    public boolean touched;
}
