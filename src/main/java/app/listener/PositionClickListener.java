package app.listener;

/**
 * A tap on the row at a list position.
 */
public interface PositionClickListener {
    void onClick(int position);
}
