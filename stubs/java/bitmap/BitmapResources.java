// Stands in for com.bumptech.glide.load.resource.bitmap.BitmapResource.obtain: hands on to it.
package bitmap;

import android.graphics.Bitmap;

import com.bumptech.glide.load.resource.bitmap.BitmapResource;

import engine.ManagedResource;
import pool.BitmapReusePool;

public final class BitmapResources {
    /** A resource whose recycle() returns the bitmap to the pool; null for a null bitmap. */
    public static ManagedResource<Bitmap> obtain(Bitmap bitmap, BitmapReusePool pool) {
        BitmapResource resource = BitmapResource.obtain(bitmap, pool.delegate);
        if (resource == null) {
            return null;
        }
        return new ManagedResource<Bitmap>() {
            @Override
            public Bitmap get() {
                return resource.get();
            }

            @Override
            public void recycle() {
                resource.recycle();
            }
        };
    }
}
