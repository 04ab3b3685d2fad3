// Stand-in for the ad SDK's custom template ad binder interface.
package ads.runtime;

import android.os.IInterface;

public interface NativeCustomTemplateAd extends IInterface {
}
