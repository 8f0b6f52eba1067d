// Stand-in for SQLCipher's net.sqlcipher.database.SQLiteDatabase: no encryption, it wraps Android's own SQLite database.
package net.sqlcipher.database;

import android.content.Context;

public class SQLiteDatabase {
    private final android.database.sqlite.SQLiteDatabase database;

    public SQLiteDatabase(android.database.sqlite.SQLiteDatabase database) {
        this.database = database;
    }

    /** Android's SQLite is part of the platform: there are no native libraries to load. */
    public static void loadLibs(Context context) {
    }
}
