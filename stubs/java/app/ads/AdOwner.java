// Stand-in for the ad SDK's ad dispatcher: the ad manager whose callbacks it calls.
package app.ads;

public class AdOwner {
    public final AdManager adCallbacks;

    public AdOwner(AdManager adCallbacks) {
        this.adCallbacks = adCallbacks;
    }

    public void notifyDispatched(Object ad) {
    }
}
