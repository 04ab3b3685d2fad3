package app.widget;

import android.content.Context;

import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.recyclerview.widget.RecyclerView;

/**
 * Swipe handling for a list: it attaches itself to the list when made. A row swiped sideways is
 * put back in place and handed to onSwiped with its position.
 */
public abstract class SwipeController extends ItemTouchHelper.SimpleCallback {

    /**
     * Something told about a row's swipe.
     */
    public interface SwipeListener {
    }

    public final Context context;

    public SwipeController(Context context, RecyclerView recyclerView) {
        super(0, ItemTouchHelper.LEFT | ItemTouchHelper.RIGHT);
        this.context = context;
        new ItemTouchHelper(this).attachToRecyclerView(recyclerView);
    }

    public abstract void onSwiped(int position);

    @Override
    public boolean onMove(RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder,
                          RecyclerView.ViewHolder target) {
        return false;
    }

    @Override
    public void onSwiped(RecyclerView.ViewHolder viewHolder, int direction) {
        int position = viewHolder.getBindingAdapterPosition();
        if (position == RecyclerView.NO_POSITION) {
            return;
        }
        // The row slides back; what the swipe does is the subclass's.
        if (viewHolder.getBindingAdapter() != null) {
            viewHolder.getBindingAdapter().notifyItemChanged(position);
        }
        onSwiped(position);
    }
}
