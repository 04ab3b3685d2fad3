/*
 * Supplies the encoded heart-beat payload as an asynchronous Task of String.
 */
package app.heartbeat;

import com.google.android.gms.tasks.Task;

public interface HeartBeatPayloadSource {
    Task<String> getHeartBeatPayload();
}
