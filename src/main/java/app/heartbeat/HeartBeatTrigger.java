/*
 * Marks the app as used now and reports an int status.
 */
package app.heartbeat;

public interface HeartBeatTrigger {
    int triggerHeartBeat();
}
