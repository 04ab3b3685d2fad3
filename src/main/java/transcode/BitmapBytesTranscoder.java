/*
 * Encodes a Glide bitmap resource as JPEG bytes at quality 100, the top of the 0 to 100
 * compression scale.
 */
package transcode;

import android.graphics.Bitmap;

import com.bumptech.glide.load.resource.bytes.BytesResource;

import com.bumptech.glide.load.engine.Resource;

import java.io.ByteArrayOutputStream;

import com.bumptech.glide.load.Options;

public final class BitmapBytesTranscoder implements ResourceTranscoder<Bitmap, byte[]> {
    public final Bitmap.CompressFormat format;
    public final int quality;

    public BitmapBytesTranscoder() {
        this.format = Bitmap.CompressFormat.JPEG;
        this.quality = 100;
    }

    @Override
    public final Resource<byte[]> transcode(Resource<Bitmap> toTranscode, Options options) {
        ByteArrayOutputStream bytesOut = new ByteArrayOutputStream();
        Bitmap bitmap = toTranscode.get();
        bitmap.compress(this.format, this.quality, bytesOut);
        // The source resource is released only after compress has written its pixels to the
        // stream, so this call must stay after compress.
        toTranscode.recycle();
        return new BytesResource(bytesOut.toByteArray());
    }
}
