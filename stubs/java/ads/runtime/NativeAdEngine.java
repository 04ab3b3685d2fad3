// Stand-in for the ad SDK's native ad engine: keeps the attached view, impressions and clicks; nothing is reported.
package ads.runtime;

import android.content.Context;
import android.view.View;

import java.util.Map;

public class NativeAdEngine {
    public final Context context;
    public View attachedView;
    public int impressions;
    public String lastClickedAsset;

    public NativeAdEngine(Context context) {
        this.context = context;
    }

    public Context getContext() {
        return context;
    }

    public void recordImpression(View view, Map<String, View> assetViews) {
        impressions++;
    }

    public void attachView(View view) {
        attachedView = view;
    }

    public void performClick(String assetName) {
        lastClickedAsset = assetName;
    }

    public void destroy() {
        attachedView = null;
    }
}
