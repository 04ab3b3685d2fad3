/*
 * Toggles a plan's favorite state, then saves it and redraws the list. The new state is the
 * inverse of the tapped item's flag and is copied onto the first plan in owner.countries with the
 * same code. The item is then added to or removed from owner.favorites, and the whole favorites
 * list is written as JSON under FavoriteMivoNor in preferenceFile before sortAndShow rebuilds the
 * adapter.
 */
package app.mivonor;

import android.content.Context;
import android.content.SharedPreferences;

import app.calls.MivoNor;
import app.country.MivoNorAdapter;

import java.util.ArrayList;

import app.listener.PositionClickListener;

import com.google.gson.Gson;

public final class FavoriteToggleListener implements PositionClickListener {

    public final MivoNorController owner;

    /**
     * @param owner MivoNorController
     */
    public FavoriteToggleListener(MivoNorController owner) {

        this.owner = owner;
    }

    @Override
    public final void onClick(int position) {
        MivoNor item = ((MivoNorAdapter) owner.adapter).getItem(position);
        boolean isFavorite = !item.isFavorite;
        for (MivoNor country : owner.countries) {
            if (country.getCodeLowerCase().equalsIgnoreCase(item.getCodeLowerCase())){
                country.isFavorite = isFavorite;
                break;
            }
        }

        if (isFavorite){
            // The contains check keeps a plan from being added twice.
            if (!owner.favorites.contains(item)) {
                owner.favorites.add(item);
            }
        } else {
            // When contains does not find the item itself, the first favorite with the same code
            // is removed instead.
            if (!owner.favorites.contains(item)) {
                for (MivoNor favorite : owner.favorites){
                    if (favorite.getCodeLowerCase().equalsIgnoreCase(item.getCodeLowerCase())) {
                        owner.favorites.remove(favorite);
                        break;
                    }
                }
            } else {
                owner.favorites.remove(item);
            }
        }

        //Write all favorite list back
        ArrayList<MivoNor> list = owner.favorites;
        SharedPreferences preferences = owner.context.getSharedPreferences("preferenceFile", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = preferences.edit();
        String json = new Gson().toJson(list);
        editor.putString("FavoriteMivoNor", json);
        // commit writes synchronously, so the stored list matches favorites before the redraw.
        editor.commit();
        owner.sortAndShow();
    }
}
