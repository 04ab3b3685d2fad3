/*
 * Requests transient audio focus only while playback is requested, unmuted and above zero volume,
 * and abandons it otherwise. Callers change playRequested, muted or volume and then call
 * updateFocus, which compares that wish with focused. System focus changes also overwrite focused.
 * Every path that changes focus notifies the callback, which must be an AdOwner.
 */
package ads.runtime;

import android.annotation.TargetApi;
import android.content.Context;
import android.media.AudioManager;

/**
 * Class for managing audio focus on behalf of the video controller.
 */
@KeepForRuntime
@TargetApi(14)
public final class AudioFocusController implements AudioManager.OnAudioFocusChangeListener {
  public final AudioFocusCallback listener;
  public final AudioManager audioManager;
  public boolean focused;

  public boolean playRequested;

  public float volume = 1.0f;

  public boolean muted;

  public AudioFocusController(Context context, AudioFocusCallback listener) {
    this.audioManager = (AudioManager) context.getSystemService(Context.AUDIO_SERVICE);
    this.listener = listener;
  }

  public final void updateFocus() {
    boolean request;
    // For example, playRequested true with volume 0.0 gives no request, so held focus is
    // abandoned.
    if (playRequested && !muted && volume > 0.0f) {
      request = true;
    } else {
      request = false;
    }
    if (request && !focused) {
      if (audioManager != null && !focused) {
        // focused becomes true only if the system grants the request, and a refusal still notifies
        // the listener.
        focused = (audioManager.requestAudioFocus(
                this, AudioManager.STREAM_MUSIC, AudioManager.AUDIOFOCUS_GAIN_TRANSIENT)
            == AudioManager.AUDIOFOCUS_REQUEST_GRANTED);
      }
      ((AdOwner) listener).notifyChanged();
    } else if (!request && focused) {
      if (audioManager != null && focused) {
        // focus is kept only if abandoning it failed
        focused = audioManager.abandonAudioFocus(this) == AudioManager.AUDIOFOCUS_REQUEST_FAILED;
      }
      ((AdOwner) listener).notifyChanged();
    }
  }

  @Override
  public final void onAudioFocusChange(int focusChange) {
    // Gains are positive and set focused; losses are negative and clear it.
    focused = focusChange > 0;
    ((AdOwner) listener).notifyChanged();
  }
}
