/*
 * Exercises the transcoders: a Bitmap resource becomes a BitmapDrawable, and a drawable becomes
 * JPEG bytes with its bitmap returned to the pool. It also checks which target classes
 * TranscoderRegistry reports for a resource class. Resources are built by hand with resource(),
 * which wraps a value without any pool.
 */
package transcode;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;

import android.app.Application;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;

import java.util.Arrays;
import java.util.Collections;

import com.bumptech.glide.load.engine.Resource;
import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool;
import com.bumptech.glide.load.engine.bitmap_recycle.LruBitmapPool;
import com.bumptech.glide.load.resource.bitmap.BitmapResource;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class TranscoderTest {
    static <Z> Resource<Z> resource(Z value) {
        return new Resource<Z>() {
            // The class reported is the value's runtime class, e.g. BitmapDrawable for the
            // drawable passed as Drawable.
            @Override public Class<Z> getResourceClass() { return (Class<Z>) value.getClass(); }

            @Override public Z get() { return value; }

            // Size 0 and a recycle that does nothing: releasing this resource frees nothing.
            @Override public int getSize() { return 0; }

            @Override public void recycle() { }
        };
    }

    @Test
    public void bitmapBecomesJpegBytesAndADrawable() {
        // A 1 MiB pool, ample to take back the 4x3 ARGB_8888 bitmap of 48 bytes.
        LruBitmapPool lru = new LruBitmapPool(1 << 20);
        BitmapPool pool = lru;
        Bitmap bitmap = Bitmap.createBitmap(4, 3, Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(Color.RED);

        BitmapDrawable drawable = new BitmapDrawableTranscoder(RuntimeEnvironment.getApplication().getResources())
                .transcode(BitmapResource.obtain(bitmap, pool), null).get();
        // The drawable wraps the same bitmap object, not a copy.
        assertSame(bitmap, drawable.getBitmap());

        DrawableBytesTranscoder toBytes = new DrawableBytesTranscoder(pool, new BitmapBytesTranscoder(), null);
        byte[] jpeg = toBytes.transcode(resource((Drawable) drawable), null).get();
        // 0xFF 0xD8 is the JPEG start-of-image marker, so the bytes are JPEG.
        assertEquals(0xFF, jpeg[0] & 0xFF);
        assertEquals(0xD8, jpeg[1] & 0xFF);
        Bitmap decoded = BitmapFactory.decodeByteArray(jpeg, 0, jpeg.length);
        assertEquals(4, decoded.getWidth());
        assertEquals(3, decoded.getHeight());
        // The encoded bitmap went back to the pool.
        assertSame(bitmap, lru.getDirty(4, 3, Bitmap.Config.ARGB_8888));

        // For a ColorDrawable the transcoder returns null, not bytes.
        assertNull(toBytes.transcode(resource((Drawable) new ColorDrawable(Color.RED)), null));
    }

    @Test
    public void registryListsReachableTargetClasses() {
        TranscoderRegistry registry = new TranscoderRegistry();
        // Three entries: Bitmap to BitmapDrawable, Drawable to byte[], and Bitmap to byte[]. The
        // transcoders are null because only the classes are compared.
        registry.entries.add(new TranscoderRegistry.Entry<>(Bitmap.class, BitmapDrawable.class, null));
        registry.entries.add(new TranscoderRegistry.Entry<>(Drawable.class, byte[].class, null));
        registry.entries.add(new TranscoderRegistry.Entry<>(Bitmap.class, byte[].class, null));

        assertEquals(Collections.singletonList(BitmapDrawable.class), registry.getTranscodeClasses(Bitmap.class, Drawable.class));
        // Only the Drawable entry applies, since a BitmapDrawable is a Drawable but not a Bitmap,
        // so byte[] appears once.
        assertEquals(Arrays.asList(byte[].class), registry.getTranscodeClasses(BitmapDrawable.class, byte[].class));
        // No entry leads from BitmapDrawable to Drawable, yet Drawable is expected, since a
        // BitmapDrawable already is one. A String, with no entry and no relation, gets an empty
        // list.
        assertEquals(Collections.singletonList(Drawable.class), registry.getTranscodeClasses(BitmapDrawable.class, Drawable.class));
        assertEquals(Collections.emptyList(), registry.getTranscodeClasses(String.class, byte[].class));
    }
}
