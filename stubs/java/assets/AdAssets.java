// Stand-in for the ad SDK's native ad asset types.
package assets;

import android.graphics.drawable.Drawable;
import android.net.Uri;

public final class AdAssets {
    public interface Image {
        Drawable getDrawable();

        Uri getUri();

        double getScale();
    }
}
