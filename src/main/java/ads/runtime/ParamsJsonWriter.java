package ads.runtime;

import android.util.Base64;
import android.util.JsonWriter;

import java.io.IOException;

public final class ParamsJsonWriter implements JsonWritable {
    
    public final byte[] data;
    
    public ParamsJsonWriter(byte[] bArr) {
        data = bArr;
    }
    
    @Override
    public final void writeTo(JsonWriter eIn) throws IOException {
        byte[] data = this.data;
        eIn.name("params").beginObject();
        int length = data.length;
        String value = Base64.encodeToString(data, 0);
        // Large bodies are written as a digest instead of the full content
        if (length < 10000) {
            eIn.name("body").value(value);
        } else {
            String value2 = DigestUtil.digest(value);
            if (value2 != null) {
                eIn.name("bodydigest").value(value2);
            }
        }
        eIn.name("bodylength").value(length);
        eIn.endObject();
    }
}
