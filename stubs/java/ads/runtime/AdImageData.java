// Stand-in for the ad SDK's native ad image: drawable, uri and scale.
package ads.runtime;

import android.graphics.drawable.Drawable;
import android.net.Uri;

public final class AdImageData implements AdImage {
    public final Drawable drawable;
    public final Uri uri;
    public final double scale;

    public AdImageData(Drawable drawable, Uri uri, double scale) {
        this.drawable = drawable;
        this.uri = uri;
        this.scale = scale;
    }
}
