package transcode;

import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;

import bitmap.BitmapDrawableResources;

import engine.ManagedResource;

import load.LoadOptions;

public final class BitmapDrawableTranscoder implements ResourceTranscoder<Bitmap, BitmapDrawable> {
    public final Resources resources;

    public BitmapDrawableTranscoder(Resources resources) {
        super();
        this.resources = resources;
    }

    /**
     * Options are ignored; the drawable is built from the given bitmap resource and the Resources
     * passed at construction.
     */
    @Override
    public final ManagedResource<BitmapDrawable> transcode(ManagedResource<Bitmap> toTranscode, LoadOptions options) {
        return BitmapDrawableResources.obtain(this.resources, toTranscode);
    }
}
