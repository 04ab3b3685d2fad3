package ads.runtime;

/** Marker interface. */
public interface Sentinel {
}
