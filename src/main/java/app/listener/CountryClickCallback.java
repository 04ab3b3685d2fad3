package app.listener;

/**
 * A tap on the row at a list position.
 */
public interface CountryClickCallback {
    void onClick(int position);
}
