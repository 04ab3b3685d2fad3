// Stand-in for the ad SDK's unified native ad mapper interface.
package ads.runtime;

import android.os.Bundle;

import java.util.List;

import host.CountryPlanHost;

public abstract class UnifiedMapperBase {
    public abstract boolean hasVideoContent();

    public abstract boolean isVideo();

    public abstract Bundle getExtras();

    public abstract String getBody();

    public abstract String getCallToAction();

    public abstract String getAdvertiser();

    public abstract String getStore();

    public abstract String getHeadline();

    public abstract double getStarRating();

    public abstract List getImages();

    public abstract AdImage getIcon();

    public abstract RemoteVideoControl getVideoController();

    public abstract void trackView(CountryPlanHost view);

    public abstract void untrackView(CountryPlanHost view);

    public abstract void setView(CountryPlanHost view);

    public abstract void trackViews(CountryPlanHost view, CountryPlanHost clickable, CountryPlanHost nonClickable);

    public abstract CountryPlanHost getMediaView();

    public abstract CountryPlanHost getAdChoicesContent();

    public abstract CountryPlanHost getAdChoicesView();

    public abstract void destroy();
}
