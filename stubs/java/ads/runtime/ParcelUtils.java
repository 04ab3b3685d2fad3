// Stand-in for the ad SDK's parcel helpers under a second name: hands on to ParcelHelper.
package ads.runtime;

import android.os.IInterface;
import android.os.Parcel;

public final class ParcelUtils {
    public static void writeInterface(Parcel parcel, IInterface value) {
        ParcelHelper.writeInterface(parcel, value);
    }
}
