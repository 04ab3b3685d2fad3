package app.favorite;

/**
 * Actions on a contact row: its favourite checkbox (key "[contactId]"), a tap on the row, its call button.
 */
public interface FavoriteListener {
    void updateFavorite(String key, boolean isFavorite);

    void onItemClick(int position);

    void onCallItem(int position);
}
