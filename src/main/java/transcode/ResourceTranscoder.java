/*
 * Converts a resource of type Z into one of type R, with Glide Options passed through.
 */
package transcode;

import com.bumptech.glide.load.engine.Resource;

import com.bumptech.glide.load.Options;

public interface ResourceTranscoder<Z, R> {
    public Resource<R> transcode(final Resource<Z> resource, Options options);
}
