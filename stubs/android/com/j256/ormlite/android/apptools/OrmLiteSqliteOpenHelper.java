// Stand-in for the SQLCipher flavour of ORMLite's OrmLiteSqliteOpenHelper (constructor with a password,
// onCreate/onUpgrade with SQLCipher's database): replaces ormlite-android 5.1's class of this name and hands on to
// Android's SQLite through ormlite-android's AndroidConnectionSource; the password is not used.
package com.j256.ormlite.android.apptools;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import com.j256.ormlite.android.AndroidConnectionSource;
import com.j256.ormlite.dao.Dao;
import com.j256.ormlite.dao.DaoManager;
import com.j256.ormlite.support.ConnectionSource;

import java.sql.SQLException;

public abstract class OrmLiteSqliteOpenHelper extends SQLiteOpenHelper {
    protected AndroidConnectionSource connectionSource = new AndroidConnectionSource(this);
    private volatile boolean isOpen = true;

    public OrmLiteSqliteOpenHelper(Context context, String databaseName, SQLiteDatabase.CursorFactory factory, int databaseVersion, String password) {
        super(context, databaseName, factory, databaseVersion);
    }

    public abstract void onCreate(net.sqlcipher.database.SQLiteDatabase database, ConnectionSource connectionSource);

    public abstract void onUpgrade(net.sqlcipher.database.SQLiteDatabase database, ConnectionSource connectionSource, int oldVersion, int newVersion);

    @Override
    public final void onCreate(SQLiteDatabase db) {
        // Wraps Android's database in the SQLCipher type; unlike ORMLite's helper, db is not saved
        // as the connection source's special connection before onCreate runs.
        onCreate(new net.sqlcipher.database.SQLiteDatabase(db), connectionSource);
    }

    @Override
    public final void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        onUpgrade(new net.sqlcipher.database.SQLiteDatabase(db), connectionSource, oldVersion, newVersion);
    }

    public ConnectionSource getConnectionSource() {
        return connectionSource;
    }

    public boolean isOpen() {
        return isOpen;
    }

    @Override
    public void close() {
        super.close();
        connectionSource.close();
        isOpen = false;
    }

    public <D extends Dao<T, ?>, T> D getDao(Class<T> clazz) throws SQLException {
        return DaoManager.createDao(connectionSource, clazz);
    }
}
