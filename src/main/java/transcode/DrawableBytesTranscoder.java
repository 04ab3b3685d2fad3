package transcode;

import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;

import bitmap.BitmapResources;

import engine.ManagedResource;

import gif.GifImageDrawable;

import load.LoadOptions;

import pool.BitmapReusePool;

/**
 * Picks a byte encoder by the drawable's runtime type: bitmap drawables go to the bitmap encoder
 * and GIF drawables to the GIF encoder.
 */
public final class DrawableBytesTranscoder implements ResourceTranscoder<Drawable, byte[]> {
    public final BitmapReusePool bitmapPool;
    public final ResourceTranscoder<Bitmap, byte[]> bitmapTranscoder;
    public final ResourceTranscoder<GifImageDrawable, byte[]> gifTranscoder;

    public DrawableBytesTranscoder(BitmapReusePool bitmapPool,
                                   ResourceTranscoder<Bitmap, byte[]> bitmapBytesTranscoder,
                                   ResourceTranscoder<GifImageDrawable, byte[]> gifDrawableBytesTranscoder) {
        super();
        this.bitmapPool = bitmapPool;
        this.bitmapTranscoder = bitmapBytesTranscoder;
        this.gifTranscoder = gifDrawableBytesTranscoder;
    }

    @Override
    public final ManagedResource<byte[]> transcode(ManagedResource<Drawable> toTranscode, LoadOptions options) {
        Drawable drawable = toTranscode.get();
        if (drawable instanceof BitmapDrawable) {
            // The bitmap is rewrapped with the pool because the bitmap encoder recycles its input
            // after compressing.
            ManagedResource<Bitmap> bitmapResource = BitmapResources.obtain(((BitmapDrawable) drawable).getBitmap(), this.bitmapPool);
            return bitmapTranscoder.transcode(bitmapResource, options);
        }
        if (drawable instanceof GifImageDrawable) {
            // This unchecked cast is sound only because the instanceof check above proved the
            // wrapped drawable is a GifImageDrawable.
            ManagedResource<GifImageDrawable> resGdd = (ManagedResource<GifImageDrawable>) (ManagedResource) toTranscode;
            return gifTranscoder.transcode(resGdd, options);
        }

        // Any other drawable type yields null rather than an exception, so callers must check the
        // result.
        return null;
    }
}
