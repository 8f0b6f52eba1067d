// Stand-in for OrmliteCursorAdapter of the unpublished ormlite-android extras: a CursorAdapter that maps each row to
// its model object with the prepared query (ormlite-android 5.1's AndroidDatabaseResults) and binds it.
package com.j256.ormlite.android.extras;

import android.content.Context;
import android.database.Cursor;
import android.view.View;
import android.widget.CursorAdapter;

import com.j256.ormlite.android.AndroidDatabaseResults;
import com.j256.ormlite.stmt.PreparedQuery;

import java.sql.SQLException;

public abstract class OrmliteCursorAdapter<T> extends CursorAdapter {
    private PreparedQuery<T> query;

    public OrmliteCursorAdapter(Context context, Cursor c, PreparedQuery<T> query) {
        super(context, c, false);
        this.query = query;
    }

    public abstract void bindView(View view, Context context, Cursor cursor, T item);

    @Override
    public void bindView(View view, Context context, Cursor cursor) {
        bindView(view, context, cursor, toItem(cursor));
    }

    @Override
    public T getItem(int position) {
        return toItem((Cursor) super.getItem(position));
    }

    public void setQuery(PreparedQuery<T> query) {
        this.query = query;
    }

    private T toItem(Cursor cursor) {
        try {
            return query.mapRow(new AndroidDatabaseResults(cursor, null, false));
        } catch (SQLException e) {
            throw new RuntimeException(e);
        }
    }
}
