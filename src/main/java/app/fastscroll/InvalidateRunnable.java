/*
 * Runnable that invalidates its owner's recycler view when run, so posting it schedules a redraw
 * of the fast-scroll list.
 */
package app.fastscroll;

public final class InvalidateRunnable implements Runnable {
    public final IndexScroller owner;

    public InvalidateRunnable(final IndexScroller owner) {
        this.owner = owner;
    }

    @Override
    public void run() {
        this.owner.recyclerView.invalidate();
    }
}
