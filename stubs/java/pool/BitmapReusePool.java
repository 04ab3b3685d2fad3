// Stands in for com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool: holds the real pool.
package pool;

import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool;

public final class BitmapReusePool {
    public final BitmapPool delegate;

    public BitmapReusePool(BitmapPool delegate) {
        this.delegate = delegate;
    }
}
