// Stand-in for the ad SDK's object holder.
package ads.runtime;

public final class ObjectHolder {
    public final Object value;

    public ObjectHolder(Object value) {
        this.value = value;
    }
}
