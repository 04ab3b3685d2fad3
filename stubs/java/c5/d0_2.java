// Stands in for an unidentified library singleton (obfuscated c5.d0_2) that MivoNorActivity creates once; nothing reads it.
package c5;

import android.content.Context;

public final class d0_2 {
    public static d0_2 b;

    public final Context context;

    public d0_2(Context context) {
        this.context = context.getApplicationContext();
    }
}
