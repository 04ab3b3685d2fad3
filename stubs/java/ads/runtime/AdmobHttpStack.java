// Stand-in for the ad SDK's own HTTP stack: the same HttpURLConnection stack.
package ads.runtime;

import android.content.Context;

public final class AdmobHttpStack extends HttpStack {
    public final Context context;

    public AdmobHttpStack(Context context, HurlStackFactory factory) {
        super(factory);
        this.context = context;
    }
}
