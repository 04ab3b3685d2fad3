package transcode;

import engine.ManagedResource;

import load.LoadOptions;

/**
 * Converts a resource of type Z into one of type R; an implementation may recycle the input it is
 * given.
 */
public interface ResourceTranscoder<Z, R> {
    public ManagedResource<R> transcode(final ManagedResource<Z> resource, LoadOptions options);
}
