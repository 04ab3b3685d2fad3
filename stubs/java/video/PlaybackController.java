// Stand-in for the ad SDK's video controller of a mediated ad.
package video;

import ads.runtime.RemoteVideoControl;

public class PlaybackController {
    public RemoteVideoControl delegate;

    public RemoteVideoControl getDelegate() {
        return delegate;
    }
}
