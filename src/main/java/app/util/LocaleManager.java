/*
 * Sets the JVM default locale from a language code. It then copies each context's current
 * configuration, sets the new locale on the copy and writes it back through updateConfiguration.
 */
package app.util;

import android.content.Context;
import android.content.res.Configuration;

import java.util.Locale;

/**
 * Switches the app's language ("ko" or "en").
 */
public final class LocaleManager {
    private LocaleManager() {
    }

    @SuppressWarnings("deprecation")
    public static void apply(Context context, String languageCode) {
        Locale locale = new Locale(languageCode);
        Locale.setDefault(locale);
        // Both the given context and the application context are updated, so resources read
        // through either one use the new language.
        for (Context c : new Context[]{context, context.getApplicationContext()}) {
            Configuration configuration = new Configuration(c.getResources().getConfiguration());
            configuration.setLocale(locale);
            c.getResources().updateConfiguration(configuration, c.getResources().getDisplayMetrics());
        }
    }
}
