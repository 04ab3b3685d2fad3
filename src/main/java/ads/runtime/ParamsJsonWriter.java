/*
 * Writes a byte array as a "params" JSON object that holds either the Base64 body or a digest of
 * it, plus the raw length.
 */
package ads.runtime;

import android.util.Base64;
import android.util.JsonWriter;

import java.io.IOException;

public final class ParamsJsonWriter implements JsonWritable {
    
    public final byte[] data;
    
    public ParamsJsonWriter(byte[] data) {
        this.data = data;
    }
    
    @Override
    public final void writeTo(JsonWriter writer) throws IOException {
        writer.name("params").beginObject();
        int length = data.length;
        String value = Base64.encodeToString(data, Base64.DEFAULT);
        // Large bodies are written as a digest instead of the full content
        if (length < 10000) {
            writer.name("body").value(value);
        } else {
            // The threshold and bodylength both use the raw byte count: 12000 bytes gives
            // bodydigest and bodylength 12000, and a null digest leaves only the length.
            String digest = DigestUtil.digest(value);
            if (digest != null) {
                writer.name("bodydigest").value(digest);
            }
        }
        writer.name("bodylength").value(length);
        writer.endObject();
    }
}
