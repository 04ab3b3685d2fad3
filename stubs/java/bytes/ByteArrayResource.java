// Stands in for com.bumptech.glide.load.resource.bytes.BytesResource: hands on to it.
package bytes;

import com.bumptech.glide.load.resource.bytes.BytesResource;

import engine.ManagedResource;

public final class ByteArrayResource implements ManagedResource<byte[]> {
    private final BytesResource delegate;

    public ByteArrayResource(byte[] bytes) {
        this.delegate = new BytesResource(bytes);
    }

    @Override
    public byte[] get() {
        return delegate.get();
    }

    @Override
    public void recycle() {
        delegate.recycle();
    }
}
