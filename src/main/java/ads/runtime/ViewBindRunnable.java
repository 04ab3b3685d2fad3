package ads.runtime;

import android.view.View;

/**
 * {@link Runnable} that binds the view with the lifetime reduced by one.
 */
public final class ViewBindRunnable implements Runnable {
  public final ViewBinder owner;
  public final View view;
  public final ViewCallback callback;
  public final int lifetime;

  public ViewBindRunnable(
      ViewBinder owner, View view, ViewCallback callback, int lifetime) {
    this.owner = owner;
    this.view = view;
    this.callback = callback;
    this.lifetime = lifetime;
  }

  @Override
  public final void run() {
    // Each run passes the lifetime one lower, so 3 becomes 2, then 1, bounding repeated binds.
    owner.bind(view, callback, lifetime - 1);
  }
}
