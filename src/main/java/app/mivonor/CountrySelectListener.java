/*
 * Returns the tapped plan as this screen's result. The MivoNor at the clicked adapter position
 * goes into a Bundle as a Parcelable under "MivoNor", is set as a RESULT_OK result, and then the
 * activity finishes. The position must index the adapter's current items.
 */
package app.mivonor;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import app.calls.MivoNor;
import app.country.MivoNorAdapter;

import app.listener.PositionClickListener;

public final class CountrySelectListener implements PositionClickListener {

    public final MivoNorController owner;

    /**
     * @param owner MivoNorController
     */
    public CountrySelectListener(MivoNorController owner) {

        this.owner = owner;
    }

    @Override
    public final void onClick(int position) {
        MivoNor item = ((MivoNorAdapter) owner.adapter).getItem(position);
        Bundle bundle = new Bundle();
        bundle.putParcelable("MivoNor", item);
        Activity activity = owner.activity;
        activity.setResult(Activity.RESULT_OK, new Intent().putExtras(bundle));
        activity.finish();
    }
}
