package app.country;

import android.content.Context;

/**
 * Runs the country load; getInstance runs it while the list is empty.
 */
public final class CountryDataLoader implements Runnable {
    public final Context context;

    public CountryDataLoader(Context context) {
        this.context = context;
    }

    @Override
    public final void run() {
        CountryRepository.INSTANCE.loadCountries(context);
    }
}
