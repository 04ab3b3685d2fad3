// Stand-in for the ad SDK's JSON-writable record.
package ads.runtime;

import android.util.JsonWriter;

import java.io.IOException;

public interface JsonWritable {
    void writeTo(JsonWriter writer) throws IOException;
}
