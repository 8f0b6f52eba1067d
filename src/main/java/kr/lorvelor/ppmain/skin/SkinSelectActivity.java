/*
 * Shows a grid of champion skins read from the local database and lets the user narrow it by
 * search text, a favorites toggle and a chroma/type spinner, sorted by price or champion name.
 * Each control writes fields such as searchText, favoriteFilter, filterKey and sortKey, then calls
 * reloadData. That restarts the loader, whose onCreateLoader turns those fields into a query
 * through buildQuery, and onLoadFinished hands the resulting cursor to SkinCursorAdapter.
 * Favorites are kept as one semicolon-joined string in default shared preferences, loaded once at
 * creation and rewritten on every long-press change. Tapping a skin either returns its key, name
 * and a downloaded image path to the caller (when started with "fromppboard" true) or opens the
 * skin gallery.
 */
package kr.lorvelor.ppmain.skin;

import android.app.Activity;
import android.app.LoaderManager;
import android.content.Context;
import android.content.Intent;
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

import androidx.core.content.ContextCompat;
import androidx.preference.PreferenceManager;

import com.bumptech.glide.Glide;
import com.j256.ormlite.android.extras.OrmliteCursorAdapter;
import com.j256.ormlite.field.SqlType;
import com.j256.ormlite.stmt.PreparedQuery;
import com.j256.ormlite.stmt.QueryBuilder;
import com.j256.ormlite.stmt.SelectArg;
import com.j256.ormlite.stmt.Where;

import java.io.File;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.concurrent.ExecutionException;

import app.champion.ChampionManager;
import app.database.LolInfoDatabase;
import com.bumptech.glide.request.RequestOptions;
import kr.lorvelor.ppboard.utils.DateUtils;
import kr.lorvelor.ppboard.utils.StringUtils;
import kr.lorvelor.pplib.PPActivity;
import kr.lorvelor.pplib.util.LocaleUtil;
import kr.lorvelor.pplib.util.SoundManager;
import kr.lorvelor.ppmain.R;
import kr.lorvelor.ppmain.champion.ChampionSkinGalleryActivity;
import kr.lorvelor.ppmain.common.AppManager;
import kr.lorvelor.riot.model.SkinExtraDto;
import kr.lorvelor.riot.model.SkinSaleHistory;

public class SkinSelectActivity extends PPActivity implements AdapterView.OnItemClickListener, AdapterView.OnItemLongClickListener, LoaderManager.LoaderCallbacks<Cursor> {

	public final static String TAG = SkinSelectActivity.class.getCanonicalName();
	/**
	 * The same id is passed to initLoader, restartLoader and getLoader, so every reload replaces
	 * this one loader rather than adding another.
	 */
	private final static int loaderId = SkinSelectActivity.class.getName().hashCode();

	private GridView gridView = null;
	private TextView searchField = null;
	private String filterKey = null;
	private String filterValue = null;
	/**
	 * Only the initial value; initLayouts calls applySortOrder, which overwrites sortKey and
	 * sortAscending before any query that is displayed.
	 */
	private String sortKey = "champName";
	private boolean sortAscending = true;
	private String searchText = null;
	private SortOrder sortOrder = null;

	/**
	 * Keys that buildQuery turns into an OR group; it is filled only while the favorites toggle is
	 * on, and an empty list adds no clause.
	 */
	private ArrayList<String> favoriteFilter = new ArrayList<>();
	/**
	 * Stays null until loadFavorites runs in onCreate. An empty saved string splits into a single
	 * empty element, so after loading the list is never empty; empty entries are skipped wherever
	 * keys are matched.
	 */
	private ArrayList<String> favoriteSkins = null;
	private LolInfoDatabase database = null;
	private SkinCursorAdapter skinAdapter = null;
	private boolean fromPpBoard = false;
	/**
	 * Becomes true only once a load finishes and the adapter's query is set; until then spinner
	 * selections are ignored, including the selection the Spinner reports right after its adapter
	 * is attached.
	 */
	private boolean dataLoaded = false;


	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		dataLoaded = false;
		setContentView(R.layout.skin_select_layout);

		fromPpBoard = getIntent().getBooleanExtra("fromppboard", false);
		database = AppManager.getInstance().getDbHelper();
		// database must be assigned before this, because onCreateLoader uses it to build the
		// query. The loader created here is restarted later in initLayouts, since applySortOrder
		// ends in reloadData.
		getLoaderManager().initLoader(loaderId, null, this);
		// Starts with no cursor and no query; onLoadFinished supplies both.
		skinAdapter = new SkinCursorAdapter(this, null, null);

		initHomeActionBar();
		createSideMenu();
		initLayouts();
		// bindView and the favorites toggle read favoriteSkins, so it has to be loaded here in
		// onCreate.
		loadFavorites();

		gridView = (GridView) findViewById(R.id.grid_skin_list);
		gridView.setAdapter(skinAdapter);
		gridView.setOnItemClickListener(this);
		gridView.setOnItemLongClickListener(this);

		searchField = (TextView) findViewById(R.id.editTextSearch);
		searchField.addTextChangedListener(mSearchWatcher);

		final ToggleButton toggleFavorite = (ToggleButton) findViewById(R.id.toggleFavoriteSkins);
		toggleFavorite.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {

				// The filter is rebuilt from scratch on every click, so unchecking simply leaves
				// it empty and the favorites clause drops out of the next query.
				favoriteFilter.clear();
				toggleFavorite.setSelected(false);
				if (toggleFavorite.isChecked()) {
					// The size includes the empty element loadFavorites can add, and empty keys
					// are skipped below.
					if (getFavoriteSkinList().size() > 1) {	//2개 이상 등록된 경우에만 활성화함
						toggleFavorite.setSelected(true);
						for (String key : getFavoriteSkinList()) {
							if (!StringUtils.isNullOrEmpty(key)) {
								try {
									favoriteFilter.add(key);
								} catch (Exception e) {
								}
							}
						}
					} else {	//2개 미만이면 비활성화함
						toggleFavorite.setChecked(false);
						Toast.makeText(SkinSelectActivity.this, R.string.view_favorite_no_result, Toast.LENGTH_SHORT).show();
					}
				}
				// Runs in every branch, so turning the toggle off also refreshes the list.
				reloadData();
			}
		});
	}

	/**
	 * Must run before setupSortButtons, setupSortSpinner and applySortOrder, because the views
	 * they look up live in these inflated layouts.
	 */
	private void initLayouts() {
		RelativeLayout skinSearchButtonLayout = (RelativeLayout) getLayoutInflater().inflate(R.layout.include_skin_select_search_buttons, null);
		getSideActionBarView().setContent(skinSearchButtonLayout);

		LinearLayout skinFilterLayout = (LinearLayout) getLayoutInflater().inflate(R.layout.include_skin_select_combo_boxes, null);
		getSideActionBarView().setSecondContent(skinFilterLayout);

		sortOrder = SortOrder.CHAR_ASC;
		applySortOrder(sortOrder);

		setupSortButtons();
		setupSortSpinner();
	}



	/**
	 * Any failure while building the query is printed and null is returned instead of a loader.
	 */
	@Override
	public Loader<Cursor> onCreateLoader(int id, Bundle args) {

		try {
			QueryBuilder<SkinExtraDto, Integer> qb = buildQuery();
			PreparedQuery<SkinExtraDto> preparedQuery = database.getSkinExtraDtoDao().getQuery(qb);
			return database.getSkinExtraDtoDao().getSQLCursorLoader(SkinSelectActivity.this, preparedQuery);
		} catch (Exception e) {
			e.printStackTrace();
			return null;
		}
	}

	@Override
	public void onLoaderReset(Loader<Cursor> loader) {
		skinAdapter.swapCursor(null);
	}

	/**
	 * The adapter needs the prepared query as well as the cursor to map each row into a
	 * SkinExtraDto for bindView and getItem. The query is rebuilt from the current fields, and
	 * dataLoaded is set only if that succeeds.
	 */
	@Override
	public void onLoadFinished(Loader<Cursor> loader, Cursor cursor) {
		skinAdapter.swapCursor(cursor);
		try {
			skinAdapter.setQuery(database.getSkinExtraDtoDao().getQuery(buildQuery()));
			dataLoaded = true;
		} catch (SQLException e) {
			e.printStackTrace();
		}
	}

	/**
	 * Each condition is pushed onto the Where; param counts top-level clauses so they can be
	 * joined at the end. Example: search "ahri" plus the legendary filter gives six LIKEs joined
	 * by or(6) (param 1), then type = ? (param 2), and and(2) yields (LIKE OR ...) AND type = ?.
	 */
	private QueryBuilder<SkinExtraDto, Integer> buildQuery() throws SQLException {

		QueryBuilder<SkinExtraDto, Integer> qb = database.getSkinExtraDao().queryBuilder();
		Where<SkinExtraDto, Integer> where = qb.where();
		int param = 0;

		if (!StringUtils.isNullOrEmpty(sortKey)) {
			// price columns are sorted numerically
			if (sortKey.equalsIgnoreCase("price") || sortKey.equalsIgnoreCase("chromas_price")) {
				// The field itself is overwritten, so a later call in the same cycle
				// (onLoadFinished) sees "CAST(price as integer)", which no longer matches and is
				// used as is. applySortOrder resets it to plain "price".
				sortKey = "CAST(" + sortKey + " as integer)";
			}
			// sortKey is spliced into raw ORDER BY text, so only the column names set in
			// applySortOrder reach it.
			qb.orderByRaw(sortKey + " " + (sortAscending ? "asc" : "desc"));
		}

		// Each text column is matched with %text%. Numeric text adds a seventh alternative, price
		// LIKE with no wildcards, so "975" also matches a price of exactly 975.
		if (!StringUtils.isNullOrEmpty(searchText)) {

			where.like("nameChosung", "%" + searchText + "%");
			where.like("name", "%" + searchText + "%");
			where.like("champkey", "%" + searchText + "%");
			where.like("champName", "%" + searchText + "%");
			where.like("chromas_name", "%" + searchText + "%");
			where.like("type", "%" + searchText + "%");
			if (StringUtils.isNumber(searchText)) {
				where.like("price", searchText);
				where.or(7);
			}
			else {
				where.or(6);
			}
			// The whole OR group counts as one clause.
			param++;
		}

		// Favorites are matched by skin key (champkey_num), since default skins share one name. Empty
		// entries are skipped, so length can be less than the list size, and no clause is added when
		// all are empty.
		if (favoriteFilter != null && favoriteFilter.size() > 0) {
			int length = 0;
			for (int i = 0; i < favoriteFilter.size(); i++) {
				if (!StringUtils.isNullOrEmpty(favoriteFilter.get(i))) {
					where.raw("champkey || '_' || num = ?", new SelectArg(SqlType.STRING, favoriteFilter.get(i)));
					length++;
				}
			}
			if (length > 0) {
				where.or(length);
				param++;
			}
		}

		// chromas_price keeps rows whose value differs from filterValue, which
		// applyFilterSelection sets to "0". type needs a non-empty value, or no clause is added.
		if (!StringUtils.isNullOrEmpty(filterKey)) {

			if (filterKey.equalsIgnoreCase("chromas_price")) {
				where.ne(filterKey, Integer.valueOf(filterValue));
				param++;
			} else if (filterKey.equalsIgnoreCase("type")) {
				if (!StringUtils.isNullOrEmpty(filterValue)) {
					where.eq(filterKey, filterValue);
					param++;
				}
			}
		}

		// With exactly one clause, it is already the whole condition. With none, the empty Where
		// created by qb.where() is removed so the query has no WHERE at all.
		if (param > 1) {
			where.and(param);
		} else if (param == 0) {
			qb.setWhere(null);
		}
		return qb;
	}

	/**
	 * Inner class so bindView can use the activity's getServer, strings, favorites and database.
	 */
	class SkinCursorAdapter extends OrmliteCursorAdapter<SkinExtraDto> {

		public SkinCursorAdapter(Context context, Cursor c, PreparedQuery<SkinExtraDto> query) {
			super(context, c, query);
		}

		@Override
		public View newView(Context context, Cursor cursor, ViewGroup viewGroup) {
			return LayoutInflater.from(context).inflate(R.layout.skin_card, null);
		}

		@Override
		public void bindView(View view, Context context, Cursor cursor, SkinExtraDto skinExtraDto) {
			if (view != null) {
				try {
					ImageView img = (ImageView) view.findViewById(R.id.skinimg);
					// Example: champkey "Ahri" and num 1 give the base from getServer followed by
					// "/Ahri_1.jpg".
					String skinImg = getServer("http://{static_server}/lolhelper/img/skin") + "/" + skinExtraDto.champkey + "_"
							+ skinExtraDto.num + ".jpg";

					Glide.with(getBaseContext()).load(skinImg).apply(RequestOptions.placeholderOf(R.drawable.skin_loading)).into(img);

					TextView txtName = (TextView) view.findViewById(R.id.skinName);

					String skinName = skinExtraDto.name;
					// Default skins all carry the same localized original name, so the champion
					// name is put in front to tell the cards apart.
					if (skinName.equalsIgnoreCase(getString(R.string.champion_skin_original_name))) {
						skinName = skinExtraDto.champName + " " + getString(R.string.champion_skin_original_name);
					}

					txtName.setText(skinName);

					TextView txtChroma = (TextView) view.findViewById(R.id.skinPrice);

					if (skinExtraDto.chromas) {

						String chromaName = skinExtraDto.chromas_name;
						// The chroma name is prefixed only when it is not "x" and the UI is
						// Korean; otherwise just the generic chroma label is shown.
						if (!chromaName.equals("x") && LocaleUtil.isKoreaUI()) {
							chromaName = chromaName + " " + getString(R.string.chroma_list);
						} else {
							chromaName = getString(R.string.chroma_list);
						}
						txtChroma.setText(chromaName);
					} else {
						txtChroma.setText("");
					}

					TextView txtPrice = (TextView) view.findViewById(R.id.skinRp);

					txtPrice.setText(String.valueOf(skinExtraDto.price));

					TextView txtType = (TextView) view.findViewById(R.id.skinType);

					txtType.setText(translateType(skinExtraDto.type));

					ImageView imgFavorite = (ImageView) view.findViewById(R.id.imgFavorite);
					// The favorite key keeps champkey's case, while the sale key below lowercases
					// it.
					if (isFavoriteSkin(skinExtraDto.champkey + "_" + skinExtraDto.num)) {
						imgFavorite.setVisibility(View.VISIBLE);
					} else {
						imgFavorite.setVisibility(View.INVISIBLE);
					}

					TextView txtSaleHistory = (TextView) view.findViewById(R.id.txtSaleHistory);

					String skinKey = skinExtraDto.champkey.toLowerCase() + "_" + skinExtraDto.num;
					if (ChampionManager.getInstance().isSaleSkin(skinKey)) {
						txtSaleHistory.setText(" " + getString(R.string.on_sale) + " ");
						txtSaleHistory.setTextColor(ContextCompat.getColor(SkinSelectActivity.this, R.color.regular_red));
					} else {
						txtSaleHistory.setTextColor(ContextCompat.getColor(SkinSelectActivity.this, R.color.online_blue));
						// One database lookup per bound card; the text shows how many days have
						// passed since the last recorded sale.
						SkinSaleHistory history = database.getLastSaleByKey(skinKey);
						if (history != null) {
							txtSaleHistory.setText(" " + DateUtils.dayDiffFromToday(history.lastdate) + " " + getString(R.string.sale_days_ago) + " ");
						} else {
							txtSaleHistory.setText("");
						}
					}

				} catch (Exception e) {
					e.printStackTrace();
				}
			}
		}

		@Override
		public SkinExtraDto getItem(int position) {
			return super.getItem(position);
		}
	}


	/**
	 * Matches stored type strings case-insensitively against localized resource strings. The
	 * chroma type maps to an empty label, and unknown types are returned unchanged.
	 */
	private String translateType(String type) {

		String result = type;
		if (getString(R.string.champion_skin_type_legendary).equalsIgnoreCase(type)) {
			result = getString(R.string.select_skin_legendary);
		} else if (getString(R.string.champion_skin_type_chroma).equalsIgnoreCase(type)) {
			result = "";
		} else if (getString(R.string.champion_skin_type_ultimate).equalsIgnoreCase(type)) {
			result = getString(R.string.select_skin_ultimate);
		} else if (getString(R.string.champion_skin_type_epic).equalsIgnoreCase(type)) {
			result = getString(R.string.select_skin_epic);
		} else if (getString(R.string.champion_skin_type_elite).equalsIgnoreCase(type)) {
			result = getString(R.string.select_skin_elite);
		} else if (getString(R.string.champion_skin_type_prestige).equalsIgnoreCase(type)) {
			result = getString(R.string.select_skin_prestige);
		} else if (getString(R.string.champion_skin_type_hextech).equalsIgnoreCase(type)) {
			result = getString(R.string.select_skin_hextech);
		} else if (getString(R.string.champion_skin_type_mythic).equalsIgnoreCase(type)) {
			result = getString(R.string.select_skin_mythic);
		}
		return result;
	}

	/**
	 * In the ppboard case, price 0 is treated as a default skin and the champion name is returned
	 * as the display name.
	 */
	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

		final SkinExtraDto skin = skinAdapter.getItem(position);
		hideSoftKeyboard();
		if (skin != null) {
			if (fromPpBoard) {
				String imageName = skin.name;
				if (skin.price == 0 ) {
					imageName = skin.champName;
				}
				final String displayName = imageName;
				new Thread(new Runnable() {
					@Override
					public void run() {
						File file = null;
						try {
							String targetImage = skin.champkey + "_" + skin.num + ".jpg";
							String imagePath = getServer("http://{static_server}/lolhelper/img/skin/") + targetImage;
							// downloadOnly(...).get() blocks until the file is cached, which is
							// why this runs on its own thread.
							file = Glide.with(SkinSelectActivity.this).load(imagePath).downloadOnly(100, 100).get();
							Intent intent = new Intent();
							intent.putExtra("key", skin.champkey + "_" + skin.num);
							intent.putExtra("name", displayName);
							intent.putExtra("imageName", file.getAbsolutePath());
							setResult(Activity.RESULT_OK, intent);
						} catch (InterruptedException e) {
							e.printStackTrace();
						} catch (ExecutionException e) {
							e.printStackTrace();
						}
						// Runs after either outcome; when the download fails no result is set, so
						// the caller receives the default cancelled result.
						finish();
					}
				}).start();
			} else {
				Intent intent = new Intent(this, ChampionSkinGalleryActivity.class);

				intent.putExtra("champion_key", skin.champkey);
				intent.putExtra("skin_num", skin.num);
				startActivity(intent);
			}
		}
	}

	@Override
	public boolean onItemLongClick(AdapterView<?> parent, View view, int position, long id) {

		SkinExtraDto item = skinAdapter.getItem(position);

		if (item != null) {

			ImageView imgFavorite = (ImageView) view.findViewById(R.id.imgFavorite);

			// Toggles membership by skin key and updates the icon directly, without reloading the
			// list.
			String skinKey = item.champkey + "_" + item.num;
			if (!isFavoriteSkin(skinKey)) {
				addFavoriteSkin(skinKey);
				imgFavorite.setVisibility(View.VISIBLE);
			} else {
				delFavoriteSkin(skinKey);
				imgFavorite.setVisibility(View.INVISIBLE);
			}

			SoundManager.getInstance(this).vibrate(300L);
			// Returning true consumes the long press so onItemClick does not also fire.
			return true;

		} else {
			return false;
		}
	}


	/**
	 * RP_* sort by the price column, CHAR_* by champName.
	 */
	enum SortOrder {
		RP_ASC, RP_DESC, CHAR_ASC, CHAR_DESC
	}

	/**
	 * Labels are compared by text in applyFilterSelection; the first entry matches no filter and
	 * so clears it.
	 */
	private void setupSortSpinner() {

		final ArrayList<String> spinnerItems = new ArrayList<>();
		spinnerItems.add(getString(R.string.newest_list));
		spinnerItems.add(getString(R.string.chroma_list));
		spinnerItems.add(getString(R.string.legendary_skin));
		spinnerItems.add(getString(R.string.ultimate_skin));
		Spinner spinner = (Spinner) findViewById(R.id.spinnerFilterOrder);
		ArrayAdapter<String> adapter = new ArrayAdapter<>(this, R.layout.view_dropdown_item, spinnerItems);
		adapter.setDropDownViewResource(R.layout.view_dropdown);
		spinner.setAdapter(adapter);
		spinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {

			@Override
			public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
				if (dataLoaded) {
					String selection = spinnerItems.get(position);
					applyFilterSelection(selection);
					// Called only for its reloadData; it keeps the current order and also resets
					// sortKey from any CAST form.
					applySortOrder(sortOrder);
				}
			}

			@Override
			public void onNothingSelected(AdapterView<?> parent) {

			}
		});
	}

	/**
	 * Any label other than the three handled here clears both filter fields.
	 */
	private void applyFilterSelection(String selection) {

		if (selection.equals(getString(R.string.chroma_list))) {
			filterKey = "chromas_price";
			filterValue = "0";
		} else if (selection.equals(getString(R.string.ultimate_skin))) {
			filterKey = "type";
			filterValue = getString(R.string.champion_skin_type_ultimate);
		}
		else if (selection.equals(getString(R.string.legendary_skin))) {
			filterKey = "type";
			filterValue = getString(R.string.champion_skin_type_legendary);
		}

		else
		{
			filterKey = null;
			filterValue = null;
		}
	}

	/**
	 * Each box flips its own direction; switching from the other column always starts ascending.
	 * Example: CHAR_ASC, tap price gives RP_ASC, tap again gives RP_DESC.
	 */
	private void setupSortButtons() {
		LinearLayout priceBox = (LinearLayout) findViewById(R.id.ppbox_order_rp);
		priceBox.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				if (sortOrder == SortOrder.RP_ASC) {
					sortOrder = SortOrder.RP_DESC;
				} else {
					sortOrder = SortOrder.RP_ASC;
				}
				applySortOrder(sortOrder);
			}
		});

		LinearLayout charBox = (LinearLayout) findViewById(R.id.ppbox_order_char);
		charBox.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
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
	 * Sets the indicator icons and the two sort fields that buildQuery reads, then reloads.
	 */
	private void applySortOrder(SortOrder order) {

		ImageView imgRPOrder = (ImageView) findViewById(R.id.img_order_rp);
		ImageView imgCharOrder = (ImageView) findViewById(R.id.img_order_char);
		switch (order) {
			case RP_ASC: {
				imgRPOrder.setImageResource(R.drawable.game_filter_desc);
				imgCharOrder.setImageResource(R.drawable.game_filter_natural);
				sortKey = "price";
				sortAscending = true;
				break;
			}
			case RP_DESC: {
				imgRPOrder.setImageResource(R.drawable.game_filter_asc);
				imgCharOrder.setImageResource(R.drawable.game_filter_natural);
				sortKey = "price";
				sortAscending = false;
				break;
			}
			case CHAR_ASC: {
				imgRPOrder.setImageResource(R.drawable.game_filter_natural);
				imgCharOrder.setImageResource(R.drawable.game_filter_desc);
				sortKey = "champName";
				sortAscending = true;
				break;
			}
			case CHAR_DESC: {
				imgRPOrder.setImageResource(R.drawable.game_filter_natural);
				imgCharOrder.setImageResource(R.drawable.game_filter_asc);
				sortKey = "champName";
				sortAscending = false;
				break;
			}
		}
		reloadData();
	}



	/**
	 * No duplicate check; the preference is rewritten immediately.
	 */
	public void addFavoriteSkin(String key) {
		favoriteSkins.add(key);
		saveFavorites();
	}

	/**
	 * ArrayList.remove(Object) drops only the first matching entry.
	 */
	public void delFavoriteSkin(String key) {
		favoriteSkins.remove(key);
		saveFavorites();
	}

	public ArrayList<String> getFavoriteSkinList() {
		return favoriteSkins;
	}

	/**
	 * Linear scan by exact, case-sensitive key.
	 */
	public boolean isFavoriteSkin(String key) {
		boolean result = false;
		for (String k : favoriteSkins) {
			if (key.equals(k)) {
				result = true;
				break;
			}
		}
		return result;
	}

	private void loadFavorites() {
		SharedPreferences settings = PreferenceManager.getDefaultSharedPreferences(getApplicationContext());
		String savedData = settings.getString("favorite_skin_key", "");
		String[] temp = savedData.split(";");
		favoriteSkins = new ArrayList<String>();
		Collections.addAll(favoriteSkins, temp);
	}

	/**
	 * Joins keys with ";" and no trailing separator, e.g. ["", "Ahri_1"] becomes ";Ahri_1", which
	 * loadFavorites splits back into the same two entries. commit writes synchronously.
	 */
	private void saveFavorites() {
		SharedPreferences settings = PreferenceManager.getDefaultSharedPreferences(getApplicationContext());
		String skinList = "";
		for (int i = 0; i < favoriteSkins.size(); i++) {
			String key = favoriteSkins.get(i);
			skinList += i == 0 ? key : ";" + key;
		}
		SharedPreferences.Editor editor = settings.edit();
		editor.putString("favorite_skin_key", skinList);
		editor.commit();
	}



	/**
	 * restartLoader re-runs onCreateLoader, so the new query reflects every field as it stands
	 * now; before the loader exists this does nothing.
	 */
	private void reloadData() {

		if (getLoaderManager().getLoader(loaderId) != null) {
			getLoaderManager().restartLoader(loaderId, null, SkinSelectActivity.this);
		}
	}


	/**
	 * Text equal to the current searchText ignoring case skips the reload, e.g. "Ahri" then
	 * "ahri". Empty text clears the search, and apostrophes become backticks before being stored.
	 */
	public TextWatcher mSearchWatcher = new TextWatcher() {
		public void afterTextChanged(Editable s) {}
		public void beforeTextChanged(CharSequence s, int start, int count, int after) {}
		public void onTextChanged(CharSequence s, int start, int before, int count) {
			if (s != null) {
				String keyword = s.toString();

				if (!StringUtils.isNullOrEmpty(searchText)
					&& !StringUtils.isNullOrEmpty(keyword)
					&& searchText.equalsIgnoreCase(keyword)) {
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
	};
}
