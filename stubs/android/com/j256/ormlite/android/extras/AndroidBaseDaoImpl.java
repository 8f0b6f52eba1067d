// Stand-in for AndroidBaseDaoImpl of the unpublished ormlite-android extras: an ORMLite DAO that hands out a cursor
// loader (ormlite-android 5.1's OrmLiteCursorLoader, which runs the prepared query).
package com.j256.ormlite.android.extras;

import android.content.Context;
import android.content.Loader;
import android.database.Cursor;

import com.j256.ormlite.android.apptools.OrmLiteCursorLoader;
import com.j256.ormlite.dao.BaseDaoImpl;
import com.j256.ormlite.stmt.PreparedQuery;
import com.j256.ormlite.support.ConnectionSource;
import com.j256.ormlite.table.DatabaseTableConfig;

import java.sql.SQLException;

public class AndroidBaseDaoImpl<T, ID> extends BaseDaoImpl<T, ID> {

    protected AndroidBaseDaoImpl(ConnectionSource connectionSource, Class<T> dataClass) throws SQLException {
        super(connectionSource, dataClass);
    }

    protected AndroidBaseDaoImpl(ConnectionSource connectionSource, DatabaseTableConfig<T> tableConfig) throws SQLException {
        super(connectionSource, tableConfig);
    }

    public Loader<Cursor> getSQLCursorLoader(Context context, PreparedQuery<T> query) {
        return new OrmLiteCursorLoader<T>(context, this, query);
    }
}
