package app.country;

import android.content.Context;

/**
 * Runs the country load off the calling thread; getInstance starts it on a new thread.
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
