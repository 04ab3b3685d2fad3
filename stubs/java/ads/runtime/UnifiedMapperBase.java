// Stand-in for the ad SDK's unified native ad mapper interface.
package ads.runtime;

import android.os.Bundle;

import com.google.android.gms.dynamic.IObjectWrapper;

import java.util.List;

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

    public abstract void trackView(IObjectWrapper view);

    public abstract void untrackView(IObjectWrapper view);

    public abstract void setView(IObjectWrapper view);

    public abstract void trackViews(IObjectWrapper view, IObjectWrapper clickable, IObjectWrapper nonClickable);

    public abstract IObjectWrapper getMediaView();

    public abstract IObjectWrapper getAdChoicesContent();

    public abstract IObjectWrapper getAdChoicesView();

    public abstract void destroy();
}
