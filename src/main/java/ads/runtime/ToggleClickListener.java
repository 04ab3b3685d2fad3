package ads.runtime;

import android.view.View;

/**
 * {@link View.OnClickListener} that calls {@code apply(true)} on a {@link ToggleDialog}.
 */
public final class ToggleClickListener implements View.OnClickListener {
  public final ToggleDialog dialog;

  public ToggleClickListener(ToggleDialog dialog) {
    this.dialog = dialog;
  }

  @Override
  public final void onClick(View view) {
    // Any click applies the dialog with true, whichever view was clicked.
    dialog.apply(true);
  }
}
