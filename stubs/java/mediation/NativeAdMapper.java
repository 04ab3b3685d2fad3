// Stand-in for the ad SDK's mediation native ad mapper: the assets an adapter hands over.
package mediation;

import android.os.Bundle;
import android.view.View;

import java.util.List;

import assets.AdAssets;
import video.PlaybackController;

public class NativeAdMapper {
    public boolean hasVideoContent;
    public boolean isVideo;
    public Bundle extras = new Bundle();
    public List<AdAssets.Image> images;
    public String body;
    public String callToAction;
    public String advertiser;
    public String store;
    public String headline;
    public double starRating;
    public AdAssets.Image icon;
    public PlaybackController videoController;

    public void untrackView(View view) {
    }
}
