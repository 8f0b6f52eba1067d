package security;

import android.content.Context;

/**
 * Key of the lolinfo database. The bundled data is plain SQLite, so this is a fixed key that the
 * database layer does not check.
 */
public class DbKeyProvider {

    public String aoa(Context context) {
        return "lolinfo";
    }
}
