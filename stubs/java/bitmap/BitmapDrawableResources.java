// Stands in for com.bumptech.glide.load.resource.bitmap.LazyBitmapDrawableResource.obtain.
package bitmap;

import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;

import engine.ManagedResource;

public final class BitmapDrawableResources {
    /** A drawable made on each get() from the bitmap resource, which recycle() recycles; null for null. */
    public static ManagedResource<BitmapDrawable> obtain(Resources resources, ManagedResource<Bitmap> bitmapResource) {
        if (bitmapResource == null) {
            return null;
        }
        return new ManagedResource<BitmapDrawable>() {
            @Override
            public BitmapDrawable get() {
                return new BitmapDrawable(resources, bitmapResource.get());
            }

            @Override
            public void recycle() {
                bitmapResource.recycle();
            }
        };
    }
}
