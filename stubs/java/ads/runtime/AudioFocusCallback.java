// Stand-in for the ad SDK's audio focus owner type.
package ads.runtime;

public interface AudioFocusCallback {
}
