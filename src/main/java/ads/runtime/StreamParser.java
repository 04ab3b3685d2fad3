package ads.runtime;

import java.io.InputStream;

/**
 * Parses a value from a stream.
 * @param <Parsed> the type of the parsed value
 */
@Deprecated
public interface StreamParser<Parsed> {
    
    /**
     * Parses a value from the given stream.
     */
    Parsed parse(InputStream inputStream);
    
    void reset();
}
