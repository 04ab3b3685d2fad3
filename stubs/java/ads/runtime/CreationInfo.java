// Stand-in for the ad SDK's reward item handed to the lifecycle listener.
package ads.runtime;

public interface CreationInfo {
}
