// Stands in for an unidentified library singleton that MivoNorActivity creates once, holding the application
// context; nothing reads it.
package app.context;

import android.content.Context;

public final class AppContextHolder {
    public static AppContextHolder instance;

    public final Context context;

    public AppContextHolder(Context context) {
        this.context = context.getApplicationContext();
    }
}
