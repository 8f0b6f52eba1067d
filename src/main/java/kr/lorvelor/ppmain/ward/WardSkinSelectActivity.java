/*
 * Shows a searchable, sortable grid of ward skins read from the local database through a cursor
 * loader, and lets the user mark favorites with a long press. The sort buttons, type spinner,
 * search box and favorite toggle only change shared fields (sortField, sortAscending, typeFilter,
 * searchText, filterNames) and then call reloadData. reloadData restarts the loader,
 * onCreateLoader rebuilds the query from those fields through buildQuery, and onLoadFinished hands
 * the cursor to the grid adapter. Favorites are a list of skin names kept in memory and saved to
 * shared preferences as one semicolon-joined string.
 */
package kr.lorvelor.ppmain.ward;

import android.app.LoaderManager;
import android.content.Context;
import android.content.Loader;
import android.content.SharedPreferences;
import android.database.Cursor;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;
import android.widget.ToggleButton;

import androidx.preference.PreferenceManager;

import com.bumptech.glide.Glide;
import com.j256.ormlite.android.extras.OrmliteCursorAdapter;
import com.j256.ormlite.stmt.PreparedQuery;
import com.j256.ormlite.stmt.QueryBuilder;
import com.j256.ormlite.stmt.Where;

import java.sql.SQLException;
import java.util.ArrayList;
import java.util.Collections;

import app.database.LolInfoDatabase;
import kr.lorvelor.ppboard.utils.StringUtils;
import kr.lorvelor.pplib.PPActivity;
import kr.lorvelor.pplib.util.SoundManager;
import kr.lorvelor.ppmain.R;
import kr.lorvelor.ppmain.champion.Champion3DLauncher;
import kr.lorvelor.ppmain.common.AppManager;
import kr.lorvelor.riot.model.WardSkinDto;

import com.bumptech.glide.request.RequestOptions;

public class WardSkinSelectActivity extends PPActivity implements AdapterView.OnItemClickListener, AdapterView.OnItemLongClickListener, LoaderManager.LoaderCallbacks<Cursor> {
    public static final String TAG = WardSkinSelectActivity.class.getCanonicalName();
    /**
     * Derived from the class name, so the value is the same on every run; it is used both to
     * create the loader and to look it up in reloadData.
     */
    private static final int LOADER_ID = WardSkinSelectActivity.class.getName().hashCode();

    /**
     * RP_ values sort by the price column and CHAR_ values by skinID (see applySortOrder); each
     * sort button switches between its own ASC and DESC value.
     */
    enum SortOrder {
        RP_ASC,
        RP_DESC,
        CHAR_ASC,
        CHAR_DESC
    }

    private GridView skinGrid = null;
    private TextView searchInput = null;
    private String typeFilter = null;
    /**
     * Raw column expression placed into ORDER BY. buildQuery rewrites "price" in place to a CAST
     * expression, and applySortOrder resets it to the plain name.
     */
    private String sortField = "skinID";
    private boolean sortAscending = true;
    private String searchText = null;
    private WardSkinSelectActivity.SortOrder sortOrder = null;
    /**
     * Skin names to match exactly; filled from the favorites while the favorite toggle is on, and
     * empty otherwise.
     */
    private ArrayList<String> filterNames = new ArrayList<String>();
    private ArrayList<String> favoriteSkins = null;
    private LolInfoDatabase dbHelper = null;

    private WardSkinSelectActivity.SkinCursorAdapter skinAdapter = null;
    /**
     * Stays false until the first successful onLoadFinished, so spinner selections that arrive
     * before the first load do not trigger a reload.
     */
    private boolean dataLoaded = false;

    /**
     * Ends by setting the default sort and wiring the sort buttons and spinner. onCreate runs
     * before the loader exists, so that reload does nothing; onCreate repeats these steps after
     * initLoader.
     */
    private void setupViews() {
        RelativeLayout sideContent = (RelativeLayout) getLayoutInflater().inflate(
                R.layout.side_menu_champ_skin, null);

        getSideActionBarView().setContent(sideContent);

        LinearLayout secondContent = (LinearLayout) getLayoutInflater().inflate(
                R.layout.side_menu_champ_skin_second, null);

        getSideActionBarView().setSecondContent(secondContent);

        sortOrder = SortOrder.CHAR_ASC;
        applySortOrder(sortOrder);
        setupSortButtons();
        setupTypeSpinner();
    }

    /**
     * ORMLite's Where acts as a stack: each like or eq pushes a clause, and or(n) or and(n) pops n
     * clauses and pushes their combination. count tracks how many top-level groups are on the
     * stack so they can be ANDed at the end. Example: search "ahri" with a type filter gives three
     * likes joined by or(3) (count 1), then the type eq (count 2), and and(2) combines them.
     */
    private QueryBuilder<WardSkinDto, Integer> buildQuery() throws SQLException {
        QueryBuilder<WardSkinDto, Integer> builder = dbHelper.getWardSkinDao().queryBuilder();
        Where<WardSkinDto, Integer> where = builder.where();
        if (!StringUtils.isNullOrEmpty(sortField)) {
            // sort price numerically
            if (sortField.equalsIgnoreCase("price")) {
                // Makes prices sort as numbers, so 975 comes before 1350; as text, "1350" would
                // sort first. The rewritten value stays in the field, and the next call does not
                // wrap it again because it no longer equals "price".
                sortField = "CAST(" + sortField + " as integer)";
            }

            builder = builder.orderByRaw(sortField + " " + (sortAscending ? "asc" : "desc"));
        }

        int count = 0;
        if (!StringUtils.isNullOrEmpty(searchText)) {
            where.like("nameChosung", "%" + searchText + "%");
            where.like("name", "%" + searchText + "%");
            where.like("type", "%" + searchText + "%");
            // A numeric search also matches price, using the text itself as the pattern with no
            // wildcards. That makes four clauses, so or(4) is used instead of or(3).
            if(StringUtils.isNumber(searchText)) {
                where.like("price", searchText);
                where.or(4);
            } else {
                where.or(3);
            }
            count++;
        }

        // Only non-blank names are pushed, so filterCount equals the number of eq clauses that
        // or(filterCount) must pop.
        if (filterNames != null && filterNames.size() > 0) {
            int filterCount = 0;
            for(int i = 0; i < filterNames.size(); i++) {
                if(!StringUtils.isNullOrEmpty(filterNames.get(i))) {
                    where.eq("name", filterNames.get(i));
                    filterCount++;
                }
            }

            if(filterCount > 0) {
                where.or(filterCount);
                count++;
            }
        }

        if(!StringUtils.isNullOrEmpty(typeFilter)) {
            where.eq("type", typeFilter);
            count++;
        }

        // With one group, that clause is the whole WHERE. With none, the empty Where is removed so
        // the query has no WHERE clause and returns every row.
        if (count > 1) {
            where.and(count);
        } else if(count == 0) {
            builder.setWhere(null);
        }

        return builder;
    }

    /**
     * Splitting an empty stored string gives one empty element, so with no saved favorites the
     * list is [""]. Later saves keep that leading empty entry, so ";A" loads as ["", "A"].
     */
    private void loadFavorites() {
        SharedPreferences pref = PreferenceManager.getDefaultSharedPreferences(getApplicationContext());
        String list = pref.getString("favorite_ward_skin_key", "");
        String[] skinIds = list.split(";");
        favoriteSkins = new ArrayList<>();
        Collections.addAll(favoriteSkins, skinIds);
    }

    /**
     * restartLoader drops the current load and calls onCreateLoader again, which picks up the
     * current filter and sort fields. Before initLoader has run, this does nothing.
     */
    private void reloadData() {
        Loader<Cursor> loader = getLoaderManager().getLoader(LOADER_ID);
        if (loader != null) {
            getLoaderManager().restartLoader(LOADER_ID, null, this);
        }
    }

    /**
     * Joins the names with ';' and puts no separator before the first, so ["", "A", "B"] becomes
     * ";A;B". commit writes synchronously.
     */
    private void saveFavorites() {
        SharedPreferences pref = PreferenceManager.getDefaultSharedPreferences(getApplicationContext());
        String values = "";
        for (int i = 0; i < favoriteSkins.size(); i++) {
            String skinName = favoriteSkins.get(i);
            values = values + (i == 0 ? "" : ";");
            values += skinName;
        }

        SharedPreferences.Editor editor = pref.edit();
        editor.putString("favorite_ward_skin_key", values);
        editor.commit();
    }

    /**
     * The first entry is the "all" label. Every other label is used directly as the value for the
     * type column, so filtering depends on these strings matching the stored type values.
     */
    private void setupTypeSpinner() {

        final ArrayList<String> typeNames = new ArrayList<String>();
        typeNames.add(getString(R.string.all));
        typeNames.add(getString(R.string.semi_epic));
        typeNames.add(getString(R.string.epic));
        typeNames.add(getString(R.string.legend));
        typeNames.add(getString(R.string.mytic));
        typeNames.add(getString(R.string.hextech));
        typeNames.add(getString(R.string.chromm));

        final Spinner typeSpinner = (Spinner) findViewById(R.id.type_spinner);

        final ArrayAdapter<String> typeAdapter = new ArrayAdapter<String>(this, R.layout.spinner_selected_item_rev, typeNames);
        typeAdapter.setDropDownViewResource(R.layout.spinner_dropdown_ims);
        typeSpinner.setAdapter(typeAdapter);
        typeSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                if(!dataLoaded) {
                    return;
                }

                String selected = typeNames.get(position);
                setTypeFilter(selected);
                // applySortOrder is called only to reload. It re-applies the current sort and then
                // restarts the loader with the new type filter.
                applySortOrder(sortOrder);
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {
            }
        });
    }

    /**
     * Choosing the "all" label clears the type filter, so buildQuery adds no type clause.
     */
    private void setTypeFilter(String type) {
        if(type.equals(getString(R.string.all))) {
            typeFilter = null;
        } else {
            typeFilter = type;
        }
    }

    private void setupSortButtons() {

        LinearLayout priceSortBtn = (LinearLayout) findViewById(R.id.price_sort_button);
        priceSortBtn.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // Pressing this button while a name sort is active always starts at ascending
                // price.
                if (sortOrder == SortOrder.RP_ASC) {
                    sortOrder = SortOrder.RP_DESC;
                } else {
                    sortOrder = SortOrder.RP_ASC;
                }

                applySortOrder(sortOrder);
            }
        });

        LinearLayout charSortBtn = (LinearLayout) findViewById(R.id.char_sort_button);
        charSortBtn.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                if (sortOrder == SortOrder.CHAR_ASC) {
                    sortOrder = SortOrder.CHAR_DESC;
                } else {
                    sortOrder = SortOrder.CHAR_ASC;
                }

                applySortOrder(sortOrder);
            }
        });
    }

    /**
     * Dims both icons and then highlights only the active one. Sets the plain field name and
     * direction, which undoes any CAST rewrite from buildQuery, and then reloads.
     */
    private void applySortOrder(SortOrder order) {
        ImageView priceSortIcon = (ImageView) findViewById(R.id.price_sort_icon);
        ImageView charSortIcon = (ImageView) findViewById(R.id.name_sort_icon);

        priceSortIcon.setImageResource(R.drawable.sub_menu_icon_dimm);
        charSortIcon.setImageResource(R.drawable.sub_menu_icon_dimm);
        switch (order) {
            case RP_ASC: {
                priceSortIcon.setImageResource(R.drawable.sub_menu_icon_arrow_down);
                sortField = "price";
                sortAscending = true;
                break;
            }
            case RP_DESC: {
                priceSortIcon.setImageResource(R.drawable.sub_menu_icon_arrow_up);
                sortField = "price";
                sortAscending = false;
                break;
            }
            case CHAR_ASC: {
                charSortIcon.setImageResource(R.drawable.sub_menu_icon_arrow_down);
                sortField = "skinID";
                sortAscending = true;
                break;
            }
            case CHAR_DESC: {
                charSortIcon.setImageResource(R.drawable.sub_menu_icon_arrow_up);
                sortField = "skinID";
                sortAscending = false;
                break;
            }
        }

        reloadData();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Reset so spinner events are ignored until this activity's first load finishes.
        dataLoaded = false;

        setContentView(R.layout.ward_skin_select);
        initHomeActionBar();
        createSideMenu();
        setupViews();

        // Must be set before initLoader, because initLoader calls onCreateLoader right away and
        // that uses dbHelper.
        dbHelper = AppManager.getInstance().getDbHelper();
        getLoaderManager().initLoader(LOADER_ID, null, this);
        // Created without a cursor; rows appear once onLoadFinished swaps one in.
        skinAdapter = new WardSkinSelectActivity.SkinCursorAdapter(this, null, null);

        TextView headerTxv = (TextView) findViewById(R.id.page_title_txv);
        headerTxv.setText(getString(R.string.ward_skin));

        // Repeats the setup now that the loader exists, so this applySortOrder actually restarts
        // it.
        sortOrder = SortOrder.CHAR_ASC;
        applySortOrder(sortOrder);
        setupSortButtons();
        setupTypeSpinner();
        loadFavorites();

        skinGrid = (GridView) findViewById(R.id.skin_grid);
        skinGrid.setAdapter(skinAdapter);
        skinGrid.setOnItemClickListener(this);
        skinGrid.setOnItemLongClickListener(this);

        searchInput = (TextView) findViewById(R.id.search_skin_input);
        searchInput.addTextChangedListener(mSearchWatcher);

        final ToggleButton favoriteToggle = (ToggleButton) findViewById(R.id.favorite_toggle);

        // filterNames is rebuilt on every click. The size check is above 1 because the favorites
        // list always holds a leading empty entry (see loadFavorites), so at least one real name
        // is needed. Otherwise the toggle is unchecked again and a toast is shown. Unchecking
        // leaves filterNames empty, which removes the name filter.
        favoriteToggle.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                filterNames.clear();
                favoriteToggle.setSelected(false);
                if (favoriteToggle.isChecked()) {
                    if (getFavoriteSkinList().size() > 1) {
                        favoriteToggle.setSelected(true);

                        for (String name : getFavoriteSkinList()) {
                            if (StringUtils.isNullOrEmpty(name)) {
                                continue;
                            }

                            try {
                                filterNames.add(name);
                            } catch (Exception ex) {

                            }
                        }
                    } else {
                        favoriteToggle.setChecked(false);
                        Toast.makeText(WardSkinSelectActivity.this, R.string.no_favorite_card,
                                Toast.LENGTH_SHORT).show();
                    }
                }

                reloadData();
            }
        });
    }

    @Override
    public Loader<Cursor> onCreateLoader(int loaderId, Bundle args) {
        try {
            PreparedQuery<WardSkinDto> query = dbHelper.getWardSkinDao().getQuery(buildQuery());
            return dbHelper.getWardSkinDao().getSQLCursorLoader(this, query);
        } catch (Exception ex) {
            ex.printStackTrace();
        }

        return null;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        WardSkinDto skin = skinAdapter.getItem(position);
        hideSoftKeyboard();
        if (skin != null) {
            showProgressDialog(0, R.string.loading_data);

            new Champion3DLauncher(this, skin.key.toLowerCase(), skin
                    .skinID, 0, false).execute();
        }
    }

    @Override
    public boolean onItemLongClick(AdapterView<?> parent, View view, int position, long id) {
        WardSkinDto skin = skinAdapter.getItem(position);
        if (skin != null) {
            ImageView star = (ImageView) view.findViewById(R.id.favorite_star);
            if (!this.isFavoriteSkin(skin.name)) {
                this.addFavoriteSkin(skin.name);

                star.setVisibility(View.VISIBLE);
            }
            else {
                this.delFavoriteSkin(skin.name);

                star.setVisibility(View.INVISIBLE);
            }
            SoundManager.getInstance(this).vibrate(300L);
            return true;
        }
        return false;
    }

    @Override
    public void onLoaderReset(Loader<Cursor> arg0) {
        skinAdapter.swapCursor(null);
    }

    @Override
    public void onLoadFinished(Loader<Cursor> arg0, Cursor cursor) {
        skinAdapter.swapCursor(cursor);
        try {
            skinAdapter.setQuery(dbHelper.getWardSkinDao().getQuery(buildQuery()));
            dataLoaded = true;
        } catch (SQLException e) {
            e.printStackTrace();
        }
    }

    /**
     * Turns each cursor row into a WardSkinDto through OrmliteCursorAdapter and fills one grid
     * cell from it.
     */
    class SkinCursorAdapter extends OrmliteCursorAdapter<WardSkinDto> {
        public SkinCursorAdapter(Context context, Cursor cursor, PreparedQuery prepareQuery) {
            super(context, cursor, prepareQuery);
        }

        @Override
        public View newView(Context arg0, Cursor arg1, ViewGroup arg2) {
            View view = LayoutInflater.from(arg0).inflate(R.layout.skin_item_grid, null);
            return view;
        }

        @Override
        public void bindView(View view, Context arg1, Cursor arg2, WardSkinDto skin) {
            if (view != null) {
                try {

                    ImageView iv = (ImageView) view.findViewById(R.id.skin_img);
                    // The image path is the resolved ward skin base path plus the skin's
                    // imageName; the blank placeholder shows while it loads.
                    String imgUrl = getServer("http://{static_server}/lolhelper/img/wardskin") + "/" + skin.imageName;

                    Glide.with(getBaseContext()).load(imgUrl).apply(RequestOptions.placeholderOf(R.drawable.blank_3x4)).into(iv);

                    TextView skinNameTxv = (TextView) view.findViewById(R.id.skin_name_txv);
                    skinNameTxv.setText(skin.name);
                    TextView priceTxv = (TextView) view.findViewById(R.id.price_txv);
                    priceTxv.setText(String.valueOf(skin.price));

                    ImageView priceIcon1 = (ImageView) view
                            .findViewById(R.id.price_icon_rp);
                    ImageView priceIcon2 = (ImageView) view
                            .findViewById(R.id.price_icon_ip);

                    // A priceType of "BE" shows the second price icon. Any other value, including
                    // null, shows the first.
                    if (skin.priceType != null && skin.priceType.equals("BE")) {
                        priceIcon1.setVisibility(View.GONE);
                        priceIcon2.setVisibility(View.VISIBLE);
                    } else {
                        priceIcon1.setVisibility(View.VISIBLE);
                        priceIcon2.setVisibility(View.GONE);
                    }

                    TextView typeName = (TextView) view.findViewById(R.id.skin_type);
                    // Picks a packed ARGB label color by skin type. Mythic and legend share a
                    // color, and a type that matches none of these keeps the view's current color.
                    if (skin.type.equalsIgnoreCase("기본")) {
                        typeName.setTextColor(-7631731);
                    } else if (skin.type.equalsIgnoreCase(getString(R.string.mytic))) {
                        typeName.setTextColor(-5857769);
                    } else if (skin.type.equalsIgnoreCase(getString(R.string.legend))) {
                        typeName.setTextColor(-5857769);
                    } else if (skin.type.equalsIgnoreCase(getString(R.string.hextech))) {
                        typeName.setTextColor(-7009001);
                    } else if (skin.type.equalsIgnoreCase(getString(R.string.skin_spinner_event))) {
                        typeName.setTextColor(-5111472);
                    } else if (skin.type.equalsIgnoreCase(getString(R.string.semi_epic))) {
                        typeName.setTextColor(-16021247);
                    } else if (skin.type.equalsIgnoreCase(getString(R.string.epic))) {
                        typeName.setTextColor(-15637857);
                    }

                    typeName.setText(skin.type);

                    // Stars are shown by looking up the name in the in-memory favorites list, so
                    // they match long-press changes after the next bind.
                    ImageView favorite = (ImageView) view.findViewById(R.id.favorite_star);
                    if (WardSkinSelectActivity.this.isFavoriteSkin(skin.name)) {
                        favorite.setVisibility(View.VISIBLE);
                    } else {
                        favorite.setVisibility(View.INVISIBLE);
                    }
                } catch (Exception ex) {
                    ex.printStackTrace();
                }
            }

        }

        @Override
        public WardSkinDto getItem(int position) {
            return super.getItem(position);
        }
    }

    /**
     * Appends and saves at once. Duplicates are not checked here; onItemLongClick checks
     * isFavoriteSkin first.
     */
    public void addFavoriteSkin(String skinName) {
        favoriteSkins.add(skinName);
        saveFavorites();
    }

    /**
     * Removes only the first matching name, then saves the shortened list.
     */
    public void delFavoriteSkin(String skinName) {
        favoriteSkins.remove(skinName);
        saveFavorites();
    }

    public ArrayList<String> getFavoriteSkinList() {
        return favoriteSkins;
    }

    /**
     * Linear scan of the list. Needs loadFavorites to have run and skinName to be non-null, since
     * equals is called on it.
     */
    public boolean isFavoriteSkin(String skinName) {
        for (String find : getFavoriteSkinList()) {
            if (skinName.equals(find)) {
                return true;
            }
        }

        return false;
    }

    /**
     * Skips the reload when the new text equals the current search text, ignoring case. Single
     * quotes are replaced with a backtick before storing. Empty text sets searchText to null, so
     * buildQuery drops the search clauses.
     */
    public TextWatcher mSearchWatcher = new TextWatcher() {

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
            if (s != null) {
                String beforeString = searchText;
                String afterString = s.toString();
                if (!StringUtils.isNullOrEmpty(beforeString) && !StringUtils.isNullOrEmpty(afterString)
                        && beforeString.equalsIgnoreCase(afterString)) {
                    return;
                }

                if (s.length() > 0) {
                    searchText = s.toString().replace("'", "`");
                } else {
                    searchText = null;
                }

                reloadData();
            }
        }

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @Override
        public void afterTextChanged(Editable s) {

        }
    };
}
