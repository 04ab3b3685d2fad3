/*
 * Builds a content ad from a NativeAdData object by fetching its images and icon over binder calls
 * and wrapping each one in a NativeImageWrapper. A RemoteException is logged and leaves an empty
 * image list or a null icon, so construction does not fail.
 */
package ads.runtime;

import android.os.IBinder;
import android.os.IInterface;
import android.os.RemoteException;

import java.util.ArrayList;
import java.util.List;

import media.ImpressionLock;
import nativead.NativeAdStub;

@KeepForRuntime
public final class NativeContentAd extends NativeAdStub {
  public final NativeAdData ad;

  public final NativeImageWrapper icon;

  public final ArrayList<NativeImageWrapper> images = new ArrayList<NativeImageWrapper>();
  public final ImpressionLock impressionLock = new ImpressionLock();

  public NativeContentAd(NativeAdData ad) {
    List<?> images;
    NativeImageWrapper imageWrapper;

    this.ad = ad;

    try {
      images = this.ad.getImages();
    } catch (RemoteException e) {
      AdLog.error("", e);
      images = null;
    }

    if (images != null) {
      for (Object imageObject : images) {
        NativeImage image = null;
        // Only IBinder entries are converted; other list elements are skipped.
        if (imageObject instanceof IBinder) {
          IBinder binder = (IBinder) imageObject;
          if (binder != null) {
            IInterface localinterface =
                binder.queryLocalInterface("com.google.android.gms.ads.internal.formats.client"
                    + ".INativeAdImage");
            // A NativeImage in the same process is used directly; otherwise a NativeImageProxy
            // forwards calls across the binder.
            image = localinterface instanceof NativeImage
                ? ((NativeImage) (localinterface)) : new NativeImageProxy(binder);
          }
        }
        if (image != null){
          this.images.add(new NativeImageWrapper(image));
        }
      }
    }

    try {
      NativeImage image = this.ad.getIcon();
      // A null icon from the ad leaves icon null instead of wrapping null.
      imageWrapper = image != null ? new NativeImageWrapper(image) : null;
    } catch (RemoteException e) {
      AdLog.error("", e);
      imageWrapper = null;
    }

    icon = imageWrapper;

    try {
      if (this.ad.getVideoController() != null) {
        new VideoControllerWrapper(this.ad.getVideoController());
      }
    } catch (RemoteException e) {
      AdLog.error("", e);
    }
  }
}
