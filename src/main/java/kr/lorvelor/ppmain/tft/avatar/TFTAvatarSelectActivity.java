/*
 * Shows a grid of TFT avatars read from the local database through an ORMLite cursor loader.
 * buildQuery turns the filter and sort fields into a query builder, combining each active filter
 * group with AND. onCreateLoader runs that query in a cursor loader. onLoadFinished hands the
 * resulting cursor, plus a freshly built query, to the adapter. The adapter inflates a grid cell
 * per row, loads its icon with Glide and fills in the names.
 */
package kr.lorvelor.ppmain.tft.avatar;

import android.app.LoaderManager;
import android.content.Context;
import android.content.Loader;
import android.database.Cursor;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.j256.ormlite.android.extras.OrmliteCursorAdapter;
import com.j256.ormlite.stmt.PreparedQuery;
import com.j256.ormlite.stmt.QueryBuilder;
import com.j256.ormlite.stmt.Where;

import java.sql.SQLException;
import java.util.ArrayList;

import app.database.LolInfoDatabase;

import kr.lorvelor.ppboard.utils.StringUtils;
import kr.lorvelor.pplib.PPActivity;
import kr.lorvelor.ppmain.R;
import kr.lorvelor.ppmain.common.AppManager;
import kr.lorvelor.riot.model_tft.TFTAvatarDto;

import com.bumptech.glide.request.RequestOptions;

public class TFTAvatarSelectActivity extends PPActivity implements AdapterView.OnItemClickListener, AdapterView.OnItemLongClickListener, LoaderManager.LoaderCallbacks<Cursor> {

    /**
     * Derived from the class name's hash, so the loader id is the same on every run of this
     * activity.
     */
    private static final int LOADER_ID = TFTAvatarSelectActivity.class.getName().hashCode();

    private TFTAvatarCursorAdapter adapter = null;
    private LolInfoDatabase dbHelper = null;

    private String typeFilter = null;
    private String priceFilter = null;
    private String sortKey = "avatarkey";
    private boolean ascending = true;
    private String searchText = null;
    private ArrayList<String> keyFilter = null;

    /**
     * Each active filter adds one grouped clause and increments whereCount, and the groups are
     * then joined with AND. For example, a search text plus a price gives (nameChosung LIKE OR
     * name_ko LIKE OR avatarNameKo LIKE OR avatarkey LIKE) AND price = value.
     */
    private QueryBuilder<TFTAvatarDto, Integer> buildQuery() throws SQLException {

        QueryBuilder<TFTAvatarDto, Integer> builder = dbHelper.getTFTAvatarDao().queryBuilder();
        Where<TFTAvatarDto, Integer> where = builder.where();

        if(!StringUtils.isNullOrEmpty(sortKey))
        {
            // sort price numerically
            if(sortKey.equalsIgnoreCase("price"))
            {
                // Casting makes price sort numerically instead of as text. The field itself is
                // overwritten, so later calls reuse the cast expression and it no longer equals
                // "price".
                sortKey = "CAST(" + sortKey + " as integer)";
            }
            builder = builder.orderByRaw(sortKey + " " + (ascending ? "asc" : "desc"));
        }

        int whereCount = 0;

        if(!StringUtils.isNullOrEmpty(searchText))
        {
            where.like("nameChosung", "%" + searchText + "%");
            where.like("name_ko", "%" + searchText + "%");
            where.like("avatarNameKo", "%" + searchText + "%");
            where.like("avatarkey", "%" + searchText + "%");

            where.or(4);
            // where.or(4) collapsed the four LIKE clauses into one clause, so this group counts
            // once.
            ++whereCount;
        }

        if(!StringUtils.isNullOrEmpty(typeFilter))
        {
            where.like("type", "%" + typeFilter + "%");
            where.or(1);
            ++whereCount;
        }

        if(!StringUtils.isNullOrEmpty(priceFilter))
        {
            where.eq("price", Integer.parseInt(priceFilter));
            where.or(1);
            ++whereCount;
        }

        if(keyFilter != null && keyFilter.size() > 0) {

            int keyCount = 0;
            for (String key : keyFilter) {
                // Null or empty keys are skipped. If every key is skipped, keyCount stays zero and
                // no key group is added.
                if (!StringUtils.isNullOrEmpty(key)) {
                    where.eq("key", key);
                    ++keyCount;
                }
            }

            if(keyCount > 0)
            {
                where.or(keyCount);
                ++whereCount;
            }
        }

        // One group needs no AND. With no groups, the empty Where is removed so the query runs
        // without a WHERE clause.
        if(whereCount > 1) {
            where.and(whereCount);
        } else if (whereCount == 0) {
            builder.setWhere(null);
        }

        return builder;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.tft_avatar_gridview);

        initHomeActionBar();
        createSideMenu();

        dbHelper = AppManager.getInstance().getDbHelper();
        // The loader's cursor reaches the grid through onLoadFinished; the adapter starts without
        // a cursor or query.
        getLoaderManager().initLoader(LOADER_ID, null, this);

        adapter = new TFTAvatarCursorAdapter(this, null, null);

        GridView grid = (GridView)findViewById(R.id.grid);
        grid.setAdapter(adapter);
        grid.setOnItemClickListener(this);
        grid.setOnItemLongClickListener(this);
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

    }

    @Override
    public boolean onItemLongClick(AdapterView<?> parent, View view, int position, long id) {
        return false;
    }

    @Override
    public Loader<Cursor> onCreateLoader(int id, Bundle args) {

        try {

            // If building the query fails, the stack trace is printed and null is returned instead
            // of a loader.
            PreparedQuery<TFTAvatarDto> query = dbHelper.getTFTAvatarDao().getQuery(buildQuery());
            return dbHelper.getTFTAvatarDao().getSQLCursorLoader(this, query);

        } catch (Exception e) {
            e.printStackTrace();
        }

        return null;

    }

    @Override
    public void onLoaderReset(Loader<Cursor> loader) {
        // Drops the adapter's cursor so the grid stops reading data from the reset loader.
        adapter.swapCursor(null);
    }

    @Override
    public void onLoadFinished(Loader<Cursor> loader, Cursor data) {
        adapter.swapCursor(data);

        try {
            // The adapter gets the same query that produced the cursor, so it can map each row to
            // a TFTAvatarDto in bindView.
            adapter.setQuery(dbHelper.getTFTAvatarDao().getQuery(buildQuery()));
        } catch (SQLException e) {
            e.printStackTrace();
        }

    }

    class TFTAvatarCursorAdapter extends OrmliteCursorAdapter<TFTAvatarDto> {

        /**
         * Construct a new adapter based on the cursor and query.
         */
        public TFTAvatarCursorAdapter(Context context, Cursor c, PreparedQuery query) {
            super(context, c, query);
        }

        @Override
        public TFTAvatarDto getItem(int position) {
            return super.getItem(position);
        }

        @Override
        public View newView(Context context, Cursor cursor, ViewGroup parent) {
            // Inflated without a parent; the GridView attaches and sizes the cell itself.
            return LayoutInflater.from(context).inflate(R.layout.tft_avatar_gridview_item, null);
        }

        @Override
        public void bindView(View v, Context context, Cursor cursor, TFTAvatarDto avatarDto) {

            if (v != null) {
                try {

                    ImageView iconView = (ImageView) v.findViewById(R.id.avatar_icon);
                    // Icon URL is the getServer result plus "/" + avatarkey + "_" + num + ".jpg";
                    // a key "abc" with num 2 ends in "/abc_2.jpg".
                    String avatarIconURL = getServer("http://{static_server}/lolhelper/img/avatar") + "/" + avatarDto.avatarkey + "_" + avatarDto.num + ".jpg";
                    // Shows icon_trtl as a placeholder while Glide loads the image.
                    Glide.with(getBaseContext()).load(avatarIconURL).apply(RequestOptions.placeholderOf(R.drawable.icon_trtl)).into(iconView);

                    ((TextView)v.findViewById(R.id.avatar_name)).setText(avatarDto.avatarNameKo);
                    ((TextView)v.findViewById(R.id.champion_name)).setText(avatarDto.name_ko);

                } catch (Exception e) {
                    // A failure is printed and skipped, so one bad row leaves its cell unfilled
                    // instead of stopping the grid.
                    e.printStackTrace();
                }
            }
        }
    }
}
