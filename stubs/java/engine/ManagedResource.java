// Stands in for com.bumptech.glide.load.engine.Resource: a resource that can be recycled.
package engine;

public interface ManagedResource<Z> {
    Z get();

    void recycle();
}
