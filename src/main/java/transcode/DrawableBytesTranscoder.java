/*
 * Converts a drawable resource to bytes by choosing a delegate by runtime type. A BitmapDrawable's
 * bitmap is rewrapped and sent to bitmapTranscoder, and a GifDrawable resource goes to
 * gifTranscoder unchanged.
 */
package transcode;

import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;

import com.bumptech.glide.load.resource.bitmap.BitmapResource;

import com.bumptech.glide.load.engine.Resource;

import com.bumptech.glide.load.resource.gif.GifDrawable;

import com.bumptech.glide.load.Options;

import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool;

public final class DrawableBytesTranscoder implements ResourceTranscoder<Drawable, byte[]> {
    public final BitmapPool bitmapPool;
    public final ResourceTranscoder<Bitmap, byte[]> bitmapTranscoder;
    public final ResourceTranscoder<GifDrawable, byte[]> gifTranscoder;

    public DrawableBytesTranscoder(BitmapPool bitmapPool,
                                   ResourceTranscoder<Bitmap, byte[]> bitmapBytesTranscoder,
                                   ResourceTranscoder<GifDrawable, byte[]> gifDrawableBytesTranscoder) {
        super();
        this.bitmapPool = bitmapPool;
        this.bitmapTranscoder = bitmapBytesTranscoder;
        this.gifTranscoder = gifDrawableBytesTranscoder;
    }

    @Override
    public final Resource<byte[]> transcode(Resource<Drawable> toTranscode, Options options) {
        Drawable drawable = toTranscode.get();
        if (drawable instanceof BitmapDrawable) {
            // Wrapping with bitmapPool means that when the bitmap transcoder recycles this
            // resource, as BitmapBytesTranscoder does, Glide's BitmapResource hands the bitmap to
            // the pool.
            Resource<Bitmap> bitmapResource = BitmapResource.obtain(((BitmapDrawable) drawable).getBitmap(), this.bitmapPool);
            return bitmapTranscoder.transcode(bitmapResource, options);
        }
        if (drawable instanceof GifDrawable) {
            // This unchecked cast is sound only because the instanceof check above proved the
            // wrapped drawable is a GifDrawable.
            Resource<GifDrawable> gifResource = (Resource<GifDrawable>) (Resource) toTranscode;
            return gifTranscoder.transcode(gifResource, options);
        }

        // Any other drawable type, such as a ColorDrawable, has no byte form here, so callers must
        // handle a null result.
        return null;
    }
}
