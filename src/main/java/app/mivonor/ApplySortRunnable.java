/*
 * Lets the rate callback post owner.sortAndShow to the UI thread through runOnUiThread.
 */
package app.mivonor;

public final class ApplySortRunnable implements Runnable {
    public final MivoNorController owner;

    public ApplySortRunnable(MivoNorController owner) {
        this.owner = owner;
    }

    @Override
    public final void run() {
        owner.sortAndShow();
    }
}
