// Stand-in for the ad SDK's refreshable ad view (unrelated to app.mivonor).
package app.ads;

import ads.runtime.AdLoadRequest;

public interface MivoNorHost {
    void refresh(AdLoadRequest ad);
}
