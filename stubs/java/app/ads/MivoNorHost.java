// Stand-in for the ad SDK's refreshable ad view (unrelated to app.mivonor).
package app.ads;

import ads.runtime.zx;

public interface MivoNorHost {
    void refresh(zx ad);
}
