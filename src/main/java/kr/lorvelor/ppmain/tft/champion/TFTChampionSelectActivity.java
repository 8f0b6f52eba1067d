/*
 * Shows TFT champions from the local ORMLite database in a grid, filtered by search text, line,
 * class, cost and favourites and sorted by cost or name. Every control writes its choice into a
 * filter or sort field and calls reloadLoader, which restarts the cursor loader. onCreateLoader
 * then builds the query from those fields through buildQuery. onLoadFinished hands the cursor to
 * the inner adapter and sets dataReady, which the spinners wait for. A tap either returns the
 * champion to the caller or opens its detail screen, and a long press toggles it as a favourite.
 */
package kr.lorvelor.ppmain.tft.champion;

import android.app.LoaderManager;
import android.content.Context;
import android.content.Intent;
import android.content.Loader;
import android.database.Cursor;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;
import android.widget.ToggleButton;

import com.j256.ormlite.android.extras.OrmliteCursorAdapter;
import com.j256.ormlite.stmt.PreparedQuery;
import com.j256.ormlite.stmt.QueryBuilder;
import com.j256.ormlite.stmt.Where;

import java.sql.SQLException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;

import app.database.LolInfoDatabase;
import kr.lorvelor.ppboard.utils.StringUtils;
import kr.lorvelor.pplib.PPActivity;
import kr.lorvelor.pplib.util.ResourceIdResolver;
import kr.lorvelor.pplib.util.SoundManager;
import kr.lorvelor.ppmain.R;
import kr.lorvelor.ppmain.common.AppManager;
import kr.lorvelor.riot.model_tft.TFTChampionDto;
import app.tft.synergy.SynergyCache;

public class TFTChampionSelectActivity extends PPActivity implements AdapterView.OnItemClickListener, AdapterView.OnItemLongClickListener, LoaderManager.LoaderCallbacks<Cursor> {
	/**
	 * Derived from the class name's hash; it only has to stay the same within this activity, since
	 * initLoader, getLoader and restartLoader all find the loader by it.
	 */
	private static final int LOADER_ID = TFTChampionSelectActivity.class.getName().hashCode();

	private SynergyCache dataManager = null;

	/* 정렬방식 */
	enum SortOrder { PRICE_ASC, PRICE_DESC, CHAR_ASC, CHAR_DESC }
	private SortOrder sortOrder = null;
	/**
	 * Set from the intent extra "fromppboard"; when true, a tapped champion is sent back to the
	 * caller as a result instead of opening its detail screen.
	 */
	private boolean fromPpBoard = false;
	private ToggleButton soundToggle = null;

	private EditText searchInput = null;
	private  TFTChampionCursorAdapter cursorAdapter = null;

	// 질의시 사용하는 필터
	private String lineTypeFilter = null;
	/**
	 * Each filter is null while its spinner shows the header item, and a null filter adds no
	 * clause in buildQuery.
	 */
	private String classTypeFilter = null;
	private String costFilter = null;

	// 정렬 필드
	private String sortField = "cost";
	private boolean sortAscending = true;

	// 검색어
	private String searchText = null;

	// 즐겨찾기 키 목록
	private ArrayList<String> selectedKeys = null;

	// 운영 DATA
	private LolInfoDatabase dbHelper = null;

	/**
	 * Stays false until the first load finishes; the spinner listeners ignore selections until
	 * then, so the selection events reported when the spinners are first laid out do not reload
	 * the list.
	 */
	private boolean dataReady = false;

	// 초기화면 구성
	private void initViews() {

		RelativeLayout contentSection = (RelativeLayout) getLayoutInflater().inflate(R.layout.tft_champ_select_second_content, null);
		getSideActionBarView().setContent(contentSection);

		LinearLayout secondContentSection = (LinearLayout) getLayoutInflater().inflate(R.layout.section_tft_gridview_top, null);
		getSideActionBarView().setSecondContent(secondContentSection);

		// Matches the initial sortField "cost" with sortAscending true, so the first query already
		// sorts by ascending cost.
		this.sortOrder = SortOrder.PRICE_ASC;
		setupSortButtons();
		setupSpinners();

		this.soundToggle = (ToggleButton)findViewById(R.id.toggle_sound);
		this.soundToggle.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				toggleSound();
			}
		});
		// The toggle mirrors the sound setting stored by SoundManager.
		this.soundToggle.setChecked(SoundManager.getInstance(this).isSoundSelect());

		this.searchInput = (EditText)findViewById(R.id.search_input);
		// Every edit goes through the watcher, which updates searchText and restarts the loader.
		this.searchInput.addTextChangedListener(watcher);

	}

	/**
	 * Splits a semicolon-separated key list, e.g. "A;B" gives ["A", "B"]; a null input throws, and
	 * bindView's catch absorbs it.
	 */
	private ArrayList<String> parseKeys(String rawData) {
		ArrayList<String> ret = new ArrayList<>();
		String[] arr = rawData.split(";");

		if(arr != null) {
			for(String s : arr) ret.add(s);
		}

		return ret;
	}

	/**
	 * Called by onCreateLoader on every start or restart, and again by onLoadFinished to give the
	 * adapter the same query.
	 */
	private QueryBuilder<TFTChampionDto, Integer> buildQuery() throws SQLException {
		QueryBuilder<TFTChampionDto, Integer> qb = dbHelper.getTFTChampionDao().queryBuilder();
		Where<TFTChampionDto, Integer> where = qb.where();

		if(!StringUtils.isNullOrEmpty(this.sortField)) {
			String sortByExpr = this.sortField;

			// Cost is cast to integer in the ORDER BY so it sorts numerically, e.g. 2 before 10,
			// even if the column holds text.
			if(this.sortField.equalsIgnoreCase("cost")) {
				sortByExpr = "CAST(" + sortByExpr + " as integer)";
			}
			qb = qb.orderByRaw(sortByExpr + " " + (this.sortAscending ? "asc" : "desc"));
		}

		// totalFilters counts only the favourite key clauses; realFilters counts the grouped
		// clauses on the where stack, one per active filter.
		int totalFilters = 0;
		int realFilters = 0;

		// ORMLite's Where keeps a stack of clauses: the three likes are pushed, then or(3) merges
		// them into one group; the or(1) calls below wrap single clauses the same way, so each
		// active filter leaves exactly one clause.
		if(!StringUtils.isNullOrEmpty(this.searchText)) {
			where.like("nameChosung", "%" + this.searchText + "%");
			where.like("name", "%" + this.searchText + "%");
			where.like("key", "%" + this.searchText + "%");

			where.or(3);

			realFilters++;
		}

		// 라인 FILTER
		if(!StringUtils.isNullOrEmpty(this.lineTypeFilter)) {
			where.like("lineTypes", "%" + this.lineTypeFilter + "%");
			where.or(1);

			realFilters++;
		}

		// 클래스 타입에 따라 필터링
		if(!StringUtils.isNullOrEmpty(this.classTypeFilter)) {
			where.like("classTypes", "%" + this.classTypeFilter + "%");
			where.or(1);

			realFilters++;
		}

		// 가격비용에 따라 필터링
		if(!StringUtils.isNullOrEmpty(this.costFilter)) {
			// costFilter only ever holds "1" to "5" from the cost spinner, or null, so this parse
			// gets a digit string.
			int hv = Integer.parseInt(this.costFilter);
			where.eq("cost", hv);
			where.or(1);

			realFilters++;
		}

		// 즐겨찾기 선택 여부에 따라...
		if(this.selectedKeys != null && this.selectedKeys.size() > 0) {
			// One eq clause per non-empty favourite key; if every key is empty, no group is pushed
			// and realFilters is unchanged.
			for(String keyName : this.selectedKeys) {
				if(StringUtils.isNullOrEmpty(keyName)) continue;
				where.eq("key", keyName);
				totalFilters++;
			}

			if(totalFilters > 0) {
				where.or(totalFilters);
				realFilters++;
			}
		}

		// Example: search "ab" plus cost "3" gives two groups, joined as (nameChosung LIKE '%ab%'
		// OR name LIKE '%ab%' OR key LIKE '%ab%') AND cost = 3. A single group is left as the
		// whole where; with none, the empty where is removed so the query has no WHERE clause.
		if(realFilters > 1) {
			where.and(realFilters);
		} else if(realFilters == 0) {
			qb.setWhere(null);
		}

		return qb;
	}

	/**
	 * 로더 재시작
	 */
	private void reloadLoader() {
		// Does nothing before initLoader in onCreate has created the loader, so listener calls
		// made during setup do not start a query early.
		Loader<Cursor> ldr = getLoaderManager().getLoader(LOADER_ID);
		if(ldr == null) return;

		getLoaderManager().restartLoader(LOADER_ID, null, this);
	}

	public TextWatcher watcher = new TextWatcher() {
		@Override
		public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

		}

		@Override
		public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
			if(charSequence == null) return;

			String input = charSequence.toString();
			// Text equal to the current search, ignoring case, does not restart the loader.
			if(!StringUtils.isNullOrEmpty(searchText) && !StringUtils.isNullOrEmpty(input) && searchText.equalsIgnoreCase(input)) return;

			if (input.length() > 0) {
				// Apostrophes become backticks before the text goes into the LIKE patterns; empty
				// input clears the search filter.
				searchText = input.replace("'", "`");
			} else {
				searchText = null;
			}

			reloadLoader();
		}

		@Override
		public void afterTextChanged(Editable editable) {

		}
	};

	private void setClassFilter(String selectedClassName) {
		// The class header item means no filter; any other display name is mapped through
		// getSynergyKeyString to the key matched against classTypes.
		if(selectedClassName.equals(getString(R.string.menu_class_list))) {
			this.classTypeFilter = null;
		} else {
			this.classTypeFilter = this.dataManager.getSynergyKeyString(selectedClassName);
		}
	}

	private void setLineFilter(String selectedLine) {
		// Same rule for the line spinner: the header clears the filter, other names map to the key
		// matched against lineTypes.
		if(selectedLine.equals(getString(R.string.menu_theme_list))) {
			this.lineTypeFilter = null;
		} else {
			this.lineTypeFilter = this.dataManager.getSynergyKeyString(selectedLine);
		}
	}


	private void setCostFilter(String selectedCost) {
		// The header clears the cost filter; any other item is already the cost digit.
		if(selectedCost.equals(getString(R.string.menu_cost))) {
			this.costFilter = null;
		} else {
			this.costFilter = selectedCost;
		}
	}

	private void setupFavoriteToggle() {
		// Empty rather than null from here on; buildQuery treats an empty list as no favourite
		// filter.
		selectedKeys = new ArrayList<>();

		final ToggleButton btn = (ToggleButton)findViewById(R.id.filter_favorite);
		btn.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// Each click starts from an empty key list and an unselected look, so unchecking
				// the toggle removes the filter.
				selectedKeys.clear();
				btn.setSelected(false);

				ArrayList<String> keyList = dataManager.getFavoriteChampionList();

				if(btn.isChecked()) {
					// Filtering needs at least one favorite. With none, the toggle is
					// turned back off and a message is shown.
					if(keyList.size() > 0) {
						btn.setSelected(true);

						for(String s : keyList) {
							if(StringUtils.isNullOrEmpty(s)) continue;
							try {
								selectedKeys.add(s);
							} catch (Exception e) {}
						}
					} else {
						btn.setChecked(false);
						Toast.makeText(TFTChampionSelectActivity.this, R.string.msg_need_favorite_champ, Toast.LENGTH_SHORT).show();
					}
				}

				// Reloads in every case, including when the toggle was forced back off.
				reloadLoader();
			}
		});
	}


	private void setupSpinners() {
		/*
		 * CLASS
 		 */
		final ArrayList<String> classNames = new ArrayList<>();
		// The spinner shows the map's values as display names; the keys are dropped here and
		// recovered later through getSynergyKeyString.
		HashMap<String, String> typePair = dataManager.getClassMap();
		for(String key : typePair.keySet()) {
			classNames.add(typePair.get(key));
		}

		/*
		 * LINE
		 */
		final ArrayList<String> themeNames = new ArrayList<>();
		typePair = dataManager.getLineMap();
		for(String key : typePair.keySet()) {
			themeNames.add(typePair.get(key));
		}

		/*
		 * 가격 COST
		 */
		final ArrayList<String> costList = new ArrayList<>();

		// Sorted before the header items are inserted at index 0, so each header stays first.
		Collections.sort(themeNames);
		Collections.sort(classNames);

		// LINE 선택목록
		themeNames.add(0, getString(R.string.menu_theme_list));
		classNames.add(0, getString(R.string.menu_class_list));

		// COST
		costList.add(getString(R.string.menu_cost));
		// Cost choices "1" through "5" follow the header item.
		for(int i=1; i<6; i++) {
			costList.add(String.valueOf(i));
		}

		/*
		 * 테마 선택
		 */
		Spinner spn_theme = (Spinner)findViewById(R.id.spn_line);
		ArrayAdapter adapter = new ArrayAdapter(TFTChampionSelectActivity.this, R.layout.spinner_toolbar_text_item, themeNames);
		adapter.setDropDownViewResource(R.layout.spinner_dropdown_item);
		spn_theme.setAdapter(adapter);

		spn_theme.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
			@Override
			public void onItemSelected(AdapterView<?> adapterView, View view, int i, long l) {
				// Ignored until dataReady; otherwise the line filter is set and applySortOrder
				// reapplies the current order and reloads.
				if(!dataReady) return;

				// Position i indexes themeNames, the same list the adapter shows.
				String selectedItem = themeNames.get(i);
				setLineFilter(selectedItem);
				applySortOrder(sortOrder);
			}

			@Override
			public void onNothingSelected(AdapterView<?> adapterView) {

			}
		});
		/*
		 * 클래스 선택
		 */
		Spinner spn_class = (Spinner)findViewById(R.id.spn_class);
		adapter = new ArrayAdapter(TFTChampionSelectActivity.this, R.layout.spinner_toolbar_text_item, classNames);
		adapter.setDropDownViewResource(R.layout.spinner_dropdown_item);
		spn_class.setAdapter(adapter);

		spn_class.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
			@Override
			public void onItemSelected(AdapterView<?> adapterView, View view, int i, long l) {
				// Same guard and flow as the line spinner, for the class filter.
				if(!dataReady) return;
				final String selectedItem = classNames.get(i);
				setClassFilter(selectedItem);
				applySortOrder(sortOrder);
			}

			@Override
			public void onNothingSelected(AdapterView<?> adapterView) {

			}
		});

		// COST
		Spinner spn_cost = (Spinner)findViewById(R.id.spn_cost);
		adapter = new ArrayAdapter(TFTChampionSelectActivity.this, R.layout.spinner_toolbar_text_item, costList);
		adapter.setDropDownViewResource(R.layout.spinner_dropdown_item);
		spn_cost.setAdapter(adapter);

		spn_cost.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
			@Override
			public void onItemSelected(AdapterView<?> adapterView, View view, int i, long l) {
				// Same guard and flow, for the cost filter.
				if(!dataReady) return;
				final String selectedItem = costList.get(i);
				setCostFilter(selectedItem);
				applySortOrder(sortOrder);
			}

			@Override
			public void onNothingSelected(AdapterView<?> adapterView) {

			}
		});
	}
	

	private void setupSortButtons() {
		LinearLayout btnCostSort = (LinearLayout)findViewById(R.id.btn_cost_sort);
		btnCostSort.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				// A cost click flips between ascending and descending cost; from either name order
				// it starts at ascending cost.
				if(sortOrder == SortOrder.PRICE_ASC) {
					sortOrder = SortOrder.PRICE_DESC;
				} else {
					sortOrder = SortOrder.PRICE_ASC;
				}
				applySortOrder(sortOrder);
			}
		});

		LinearLayout btnCharSort = (LinearLayout)findViewById(R.id.btn_char_sort);
		btnCharSort.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				// A name click flips between ascending and descending name; from either cost order
				// it starts at ascending name.
				if(sortOrder == SortOrder.CHAR_ASC) {
					sortOrder = SortOrder.CHAR_DESC;
				} else {
					sortOrder = SortOrder.CHAR_ASC;
				}
				applySortOrder(sortOrder);
			}
		});
	}

	private void applySortOrder(SortOrder currentOrder) {
		ImageView costArrow = (ImageView)findViewById(R.id.costSortArrow);
		ImageView charArrow = (ImageView)findViewById(R.id.SortArrow);

		// Both arrows are reset first, so only the active sort column shows an arrow.
		costArrow.setImageResource(R.drawable.ic_sort_off);
		charArrow.setImageResource(R.drawable.ic_sort_off);

		switch (currentOrder) {
			case PRICE_ASC:
				costArrow.setImageResource(R.drawable.ic_sort_asc);
				this.sortField = "cost";
				this.sortAscending = true;
				break;
			case PRICE_DESC:
				costArrow.setImageResource(R.drawable.ic_sort_desc);
				this.sortField = "cost";
				this.sortAscending = false;
				break;
			case CHAR_ASC:
				charArrow.setImageResource(R.drawable.ic_sort_asc);
				this.sortField = "name";
				this.sortAscending = true;
				break;
			case CHAR_DESC:
				charArrow.setImageResource(R.drawable.ic_sort_desc);
				this.sortField = "name";
				this.sortAscending = false;
				break;
		}

		// The new sort fields take effect when the loader rebuilds its query.
		reloadLoader();
	}


	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);

		// Only a successful result that carries data is passed on: it becomes this activity's
		// result and the activity closes.
		if(data == null || resultCode != RESULT_OK) return;

		try {
			setResult(RESULT_OK, data);
			finish();
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		this.dataReady = false;
		setContentView(R.layout.activity_tft_champion_select);

		initHomeActionBar();
		createSideMenu();

		// dbHelper and dataManager must be set before initViews and initLoader, since
		// setupSpinners reads dataManager and onCreateLoader calls buildQuery.
		this.dbHelper = AppManager.getInstance().getDbHelper();
		this.fromPpBoard = getIntent().getBooleanExtra("fromppboard", false);

		this.dataManager = SynergyCache.getInstance();
		initViews();

		getLoaderManager().initLoader(LOADER_ID, null, TFTChampionSelectActivity.this);
		// Created with no cursor and no query; onLoadFinished supplies both.
		cursorAdapter = new TFTChampionCursorAdapter(this, null, null);

		GridView grid = (GridView) findViewById(R.id.champ_gridview);
		grid.setAdapter(cursorAdapter);
		grid.setOnItemClickListener(this);
		grid.setOnItemLongClickListener(this);

		/* 즐겨찾기 인터페이스 */
		setupFavoriteToggle();
	}

    @Override
    public Loader<Cursor> onCreateLoader(int i, Bundle bundle) {
    	try {
			// On any failure the stack trace is printed and null is returned instead of a loader.
			PreparedQuery<TFTChampionDto> pq = this.dbHelper.getTFTChampionDao().getQuery(this.buildQuery());
			return this.dbHelper.getTFTChampionDao().getSQLCursorLoader(this, pq);
		} catch (Exception e) {
			e.printStackTrace();
		}
		return null;
    }

    @Override
	protected void onDestroy() {
		super.onDestroy();
	}

    @Override
    public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
		TFTChampionDto item = this.cursorAdapter.getItem(i);
		hideSoftKeyboard();

		if(item != null) {
			// From the board, the key, a drawable name made of "tft_" plus the lowercased key, and
			// the display name are returned; otherwise the detail screen opens for the key.
			if(this.fromPpBoard) {
				Intent resultIntent = new Intent();
				resultIntent.putExtra("key", item.key);
				resultIntent.putExtra("imageName", "tft_" + item.key.toLowerCase());
				resultIntent.putExtra("name", item.name);

				setResult(RESULT_OK, resultIntent);
				finish();
			} else {
				Intent intent = new Intent(this, TFTChampionDetailActivity.class);
				intent.putExtra("champion_key", item.key);
				startActivity(intent);
			}
		}
    }

    @Override
    public boolean onItemLongClick(AdapterView<?> adapterView, View view, int i, long l) {
    	TFTChampionDto item = this.cursorAdapter.getItem(i);
    	if(item != null) {
    		ImageView imageStar = (ImageView)view.findViewById(R.id.item_favorite_star);
    		// Flips the favourite state and updates the star on the pressed cell directly, without
    		// reloading; an active favourite filter keeps its earlier key list until the toggle is
    		// clicked again.
    		if(!this.dataManager.isFavoriteChampion(item.key)) {
    			this.dataManager.addFavoriteChampion(item.key);
    			imageStar.setVisibility(View.VISIBLE);
    		} else {
    			this.dataManager.delFavoriteChampion(item.key);
    			imageStar.setVisibility(View.INVISIBLE);
    		}
			// Vibrates for 300 ms; returning true consumes the long press.
			SoundManager.getInstance(this).vibrate(300L);
    		return true;
    	}
		return false;
    }

    @Override
    public void onLoaderReset(Loader<Cursor> loader) {
		// The adapter drops its cursor once the loader's data is reset.
		this.cursorAdapter.swapCursor(null);
    }

    public void toggleSound() {
		// Flips the stored sound setting, then reads it back so the toggle matches what was
		// stored.
		SoundManager.getInstance(this).setSoundSelect(!SoundManager.getInstance(this).isSoundSelect());
		this.soundToggle.setChecked(SoundManager.getInstance(this).isSoundSelect());
	}

    @Override
    public void onLoadFinished(Loader<Cursor> loader, Cursor cursor) {
		// The new cursor is shown first; the adapter then gets the query for the current state,
		// and dataReady turns on so spinner changes start to apply.
		this.cursorAdapter.swapCursor(cursor);
		try {
			this.cursorAdapter.setQuery(this.dbHelper.getTFTChampionDao().getQuery(this.buildQuery()));
			this.dataReady = true;
		} catch (SQLException e) {
			e.printStackTrace();
		}
    }


	/**
	 * 즐겨찾기 상태 표시
	 *
	 */
	class TFTChampionCursorAdapter extends OrmliteCursorAdapter<TFTChampionDto> {

		/**
		 * Binds each cursor row, mapped to a TFTChampionDto through the query, to one grid cell.
		 */
		public TFTChampionCursorAdapter(Context context, Cursor cursor, PreparedQuery pq) {
			super(context, cursor, pq);
		}

		@Override
		public View newView(Context context, Cursor cursor, ViewGroup parent) {
			return LayoutInflater.from(context).inflate(R.layout.section_tft_champ_grid_item, null);
		}

		@Override
		public void bindView(View row, Context context, Cursor cursor, TFTChampionDto dto) {
			if(row == null) return;

			// Any exception while binding is printed, and the cell keeps whatever was set before
			// it.
			try {
				/* CHAMPIONS */
				ImageView image = (ImageView)row.findViewById(R.id.item_champ_image);

				ResourceIdResolver ri = ResourceIdResolver.getInstance(context);
				// Drawable names are "tft_" plus the lowercased key, resolved by
				// ResourceIdResolver.
				image.setImageResource(ri.getResID("tft_" + dto.key.toLowerCase()));

				TextView nameInfo = (TextView)row.findViewById(R.id.item_champ_name);
				nameInfo.setText(dto.name);

				/* 티어등급표시 */
				ImageView imgTier = (ImageView)row.findViewById(R.id.iv_tft_champ_tier);
				// The tier icon shows only for cost above 1 and is hidden otherwise.
				if(dto.cost > 1) {
				    imgTier.setVisibility(View.VISIBLE);
                    imgTier.setImageResource(dataManager.getTierIcon(dto.cost));
                } else {
                    imgTier.setVisibility(View.INVISIBLE);
                }

				/* 즐겨찾는 유무에 따라 표시 */
				ImageView imgHeart = (ImageView)row.findViewById(R.id.item_favorite_star);
				if(dataManager.isFavoriteChampion(dto.key)) {
					imgHeart.setVisibility(View.VISIBLE);
				} else {
					imgHeart.setVisibility(View.INVISIBLE);
				}


				/* 라인 타입 아이콘 */
                LinearLayout group = (LinearLayout)row.findViewById(R.id.lightbox_group);
                // Cells are reused, so earlier line icons are removed and the group hidden before
                // new ones are added.
                group.removeAllViews();
				group.setVisibility(View.INVISIBLE);

                ArrayList<String> lineKeys = parseKeys(dto.lineTypes);

                if(lineKeys.size() > 0) {
                    int iconSize = getDPSize(20);
                    // More than four line keys shrink each icon from 20 to 8 via getDPSize so they
                    // fit in the group.
                    if(lineKeys.size() > 4) iconSize = getDPSize(8);
                    group.setVisibility(View.VISIBLE);

                    for(String key : lineKeys) {
                        ImageView lineIcon = new ImageView(TFTChampionSelectActivity.this);
                        lineIcon.setLayoutParams(new LinearLayout.LayoutParams(iconSize, iconSize));
                        lineIcon.setImageResource(ri.getResID("tft_" + key.toLowerCase()));
                        group.addView(lineIcon);
                    }
                }

				/* 클래스 아이콘 */
				ImageView classImage = (ImageView)row.findViewById(R.id.item_champ_classicon0);
				ImageView classImage2 = (ImageView)row.findViewById(R.id.item_champ_classicon1);

				// Both class icons start hidden and are shown only for keys present.
				classImage.setVisibility(View.INVISIBLE);
				classImage2.setVisibility(View.INVISIBLE);

				ArrayList<String> classKeys = parseKeys(dto.classTypes);

				int cnt = classKeys.size();

				// At most two class icons: the first key goes in classicon0, the second in
				// classicon1, and further keys are not shown.
				if(cnt > 0) {
					if(cnt > 1) {
						classImage2.setVisibility(View.VISIBLE);
						classImage2.setImageResource(ri.getResID("tft_" + classKeys.get(1).toLowerCase()));
					}
					classImage.setVisibility(View.VISIBLE);
					classImage.setImageResource(ri.getResID("tft_" + classKeys.get(0).toLowerCase()));
				}

				/* 가격비용 표시 */
				TextView costInfo = (TextView)row.findViewById(R.id.item_champ_cost);
				// Example: cost 3 is shown as "$3".
				costInfo.setText("$" + String.valueOf(dto.cost));

			} catch (Exception e) {
				e.printStackTrace();
			}
		}

		@Override
		public TFTChampionDto getItem(int position) {
			return super.getItem(position);
		}


	}

}
