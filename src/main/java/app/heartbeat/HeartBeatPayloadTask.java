package app.heartbeat;

import android.util.Base64OutputStream;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;
import java.util.zip.GZIPOutputStream;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public final class HeartBeatPayloadTask implements Callable {
    public final HeartBeatController controller;

    public HeartBeatPayloadTask(HeartBeatController heartBeatController) {
        this.controller = heartBeatController;
    }

    @Override
    public final Object call() throws IOException, JSONException {
        HeartBeatController heartBeatController2 = this.controller;
        synchronized (heartBeatController2) {
            HeartBeatStore heartBeatStore = heartBeatController2.storeProvider.get();
            List<HeartBeatResult> heartBeatResults = heartBeatStore.getHeartBeatResults();
            // The payload is built from the list read before deleteOldEntries runs, so it still
            // holds whatever that call prunes.
            heartBeatStore.deleteOldEntries();
            JSONArray jSONArray = new JSONArray();
            // The list is cast to ArrayList, so getHeartBeatResults must return one or this throws
            // ClassCastException.
            for (int i = 0; i < ((ArrayList) heartBeatResults).size(); i++) {
                HeartBeatResult heartBeatResult = (HeartBeatResult) ((ArrayList) heartBeatResults).get(i);
                JSONObject jSONObject = new JSONObject();
                jSONObject.put("agent", heartBeatResult.getUserAgent());
                jSONObject.put("dates", new JSONArray(heartBeatResult.getUsedDates()));
                jSONArray.put(jSONObject);
            }
            JSONObject jSONObject2 = new JSONObject();
            jSONObject2.put("heartbeats", jSONArray);
            jSONObject2.put("version", "2");
            ByteArrayOutputStream byteArrayOutputStream = new ByteArrayOutputStream();
            // Flag 11 is Base64 URL_SAFE | NO_WRAP | NO_PADDING (8 + 2 + 1): a single line with no
            // padding.
            Base64OutputStream base64OutputStream = new Base64OutputStream(byteArrayOutputStream, 11);
            try {
                // JSON bytes are gzipped first, then base64-encoded into the byte buffer.
                GZIPOutputStream gZIPOutputStream = new GZIPOutputStream(base64OutputStream);
                try {
                    gZIPOutputStream.write(jSONObject2.toString().getBytes("UTF-8"));
                } catch (Throwable th) {
                    try {
                        gZIPOutputStream.close();
                    } catch (Throwable th2) {
                        // A close failure is attached as suppressed, so the write exception is the
                        // one that propagates.
                        th.addSuppressed(th2);
                    }
                    throw th;
                }
                // Closing the gzip stream writes its trailer; the buffer is read only after both
                // closes, so the string is complete.
                gZIPOutputStream.close();
            } catch (Throwable th3) {
                try {
                    base64OutputStream.close();
                } catch (Throwable th) {
                    th3.addSuppressed(th);
                }
                throw th3;
            }
            base64OutputStream.close();
            return byteArrayOutputStream.toString("UTF-8");
        }
    }
}
