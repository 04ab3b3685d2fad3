package app.heartbeat;

/**
 * Supplies the encoded heartbeat payload as an asynchronous string task.
 */
public interface HeartBeatPayloadSource {
    g5.i_2<String> getHeartBeatPayload();
}
