/*
 * Builds the heart-beat payload under the controller lock: it reads every stored result, deletes
 * old entries, and turns the results into JSON with a heartbeats array and version "2", where each
 * heartbeat carries an agent and its dates. The JSON text is gzipped, then Base64-encoded into an
 * in-memory buffer, and returned as a string.
 */
package app.heartbeat;

import android.util.Base64;
import android.util.Base64OutputStream;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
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
        synchronized (this.controller) {
            HeartBeatStore heartBeatStore = this.controller.storeProvider.get();
            // Reading happens before deleteOldEntries, and both happen under the controller lock,
            // so no record task can add dates in between.
            List<HeartBeatResult> heartBeatResults = heartBeatStore.getHeartBeatResults();
            heartBeatStore.deleteOldEntries();
            JSONArray heartBeats = new JSONArray();
            // With no results the array stays empty, and the payload still carries an empty
            // heartbeats list and the version.
            for (int i = 0; i < heartBeatResults.size(); i++) {
                HeartBeatResult heartBeatResult = heartBeatResults.get(i);
                JSONObject heartBeat = new JSONObject();
                heartBeat.put("agent", heartBeatResult.getUserAgent());
                heartBeat.put("dates", new JSONArray(heartBeatResult.getUsedDates()));
                heartBeats.put(heartBeat);
            }
            JSONObject payload = new JSONObject();
            payload.put("heartbeats", heartBeats);
            payload.put("version", "2");
            ByteArrayOutputStream byteArrayOutputStream = new ByteArrayOutputStream();
            // A single line with no padding.
            Base64OutputStream base64OutputStream = new Base64OutputStream(byteArrayOutputStream, Base64.URL_SAFE | Base64.NO_WRAP | Base64.NO_PADDING);
            try {
                // Gzip writes into the Base64 stream, so bytes are compressed first and encoded
                // second.
                GZIPOutputStream gzipOutputStream = new GZIPOutputStream(base64OutputStream);
                try {
                    gzipOutputStream.write(payload.toString().getBytes("UTF-8"));
                } catch (Throwable writeError) {
                    try {
                        gzipOutputStream.close();
                    } catch (Throwable closeError) {
                        writeError.addSuppressed(closeError);
                    }
                    throw writeError;
                }
                // Closing gzip writes its trailer; the Base64 stream is then closed so its final
                // partial group is encoded before the buffer is read. If a step fails, close
                // errors are attached as suppressed rather than replacing the first error.
                gzipOutputStream.close();
            } catch (Throwable gzipError) {
                try {
                    base64OutputStream.close();
                } catch (Throwable closeError) {
                    gzipError.addSuppressed(closeError);
                }
                throw gzipError;
            }
            base64OutputStream.close();
            // The encoded output is ASCII, so reading it as UTF-8 gives the same characters.
            return byteArrayOutputStream.toString("UTF-8");
        }
    }
}
