// Stands in for com.google.firebase.heartbeatinfo.HeartBeatConsumer.
package app.heartbeat;

public interface HeartBeatObserver {
}
