/*
 * Shows a filterable list or grid of items from the item database and lets the user pick one.
 * onCreate builds map and grade spinners and a column of filter rows from the category cache, then
 * starts a cursor loader. Every filter change updates the shared fields mapId, gradeFilter,
 * searchText, selectedTags and tagMatchAll and calls reloadItems, whose restart makes
 * onCreateLoader rebuild the query from those fields through buildQuery. onLoadFinished hands the
 * cursor to the one adapter shared by the list and the grid and sets dataLoaded, which the spinner
 * handlers wait for. A click either opens the detail screen or, in simulator or board mode, shows
 * a confirm dialog that returns the item to the caller and finishes.
 */
package kr.lorvelor.ppmain.item;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.LoaderManager;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.Loader;
import android.content.SharedPreferences;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Typeface;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.text.Editable;
import android.text.Html;
import android.text.TextWatcher;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.preference.PreferenceManager;

import com.j256.ormlite.android.extras.OrmliteCursorAdapter;
import com.j256.ormlite.stmt.PreparedQuery;
import com.j256.ormlite.stmt.QueryBuilder;
import com.j256.ormlite.stmt.Where;

import java.sql.SQLException;
import java.util.ArrayList;
import java.util.HashMap;

import item.category.ItemCategory;
import item.category.ItemCategoryCache;
import item.category.ItemInfo;
import app.database.LolInfoDatabase;
import kr.lorvelor.ppboard.utils.Logger;
import kr.lorvelor.ppboard.utils.PPListView;
import kr.lorvelor.ppboard.utils.StringUtils;
import kr.lorvelor.pplib.AdActivity;
import kr.lorvelor.pplib.PPActivity;
import kr.lorvelor.pplib.util.ResourceIdResolver;
import kr.lorvelor.ppmain.R;
import kr.lorvelor.ppmain.common.AppManager;
import kr.lorvelor.riot.model.ItemExtraDto;
import kr.lorvelor.riot.model.ItemTreeNameDto;

public class ItemSelectActivity extends PPActivity implements
		AdapterView.OnItemClickListener, LoaderManager.LoaderCallbacks<Cursor> {

	/**
	 * One row in the filter column: the "all" row, a category header row or a single-tag row. Its
	 * tags decide what the row adds to selectedTags when it is toggled.
	 */
	private class FilterRow {
		private LinearLayout layout;
		/**
		 * Starts false, so the initial unchecked look must be set by createFilterRow, because
		 * setChecked only restyles on a real change.
		 */
		private boolean checked;
		private ArrayList<String> tags;
		/**
		 * True only for single-tag rows. Header rows and the "all" row are not checkable and use
		 * the category colour set when checked.
		 */
		private boolean checkable;

		private boolean isCheckable() {
			return checkable;
		}

		public ArrayList<String> getTags() {
			return tags;
		}

		public View getView() {
			return layout;
		}

		public boolean isChecked() {
			return checked;
		}

		public void setCheckable(boolean checkable) {
			this.checkable = checkable;
		}

		/**
		 * Restyles only when the state actually flips, so repeated setChecked(false) calls over
		 * every row are cheap. Checkable rows also swap the check icon, while header rows change
		 * only colour and weight.
		 */
		public void setChecked(boolean checked) {
			if (this.checked != checked) {
				this.checked = checked;

				TextView label = (TextView) layout
						.findViewById(R.id.textView_itemFilterCategory);
				ImageView icon = (ImageView) layout
						.findViewById(R.id.imageView_itemFilterIcon);

				if (isCheckable()) {
					if (isChecked()) {
						layout.setBackgroundColor(getResources().getColor(
								R.color.FilterRowCheckBackground));
						label.setTextColor(getResources().getColor(R.color.FilterRowCheckText));
						label.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
						icon.setImageResource(R.drawable.checkspinner_on);
					} else {
						layout.setBackgroundColor(getResources().getColor(
								R.color.FilterRowNormalBackground));
						label.setTextColor(getResources().getColor(R.color.FilterRowNormalText));
						label.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));
						icon.setImageResource(R.drawable.checkspinner_off);
					}
				} else {
					if (isChecked()) {
						layout.setBackgroundColor(getResources().getColor(
								R.color.FilterRowCategoryCheckBackground));
						label.setTextColor(getResources().getColor(R.color.FilterRowCategoryCheckText));
						label.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
					} else {
						layout.setBackgroundColor(getResources().getColor(
								R.color.FilterRowCategoryBackground));
						label.setTextColor(getResources().getColor(R.color.FilterRowCategoryText));
						label.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));
					}
				}
			}
		}

		public void setTags(ArrayList<String> tags) {
			this.tags = tags;
		}

		public void setView(LinearLayout view) {
			this.layout = view;
		}
	}

	/**
	 * Cursor adapter shared by both the list and the grid. Both the layout choice and the name
	 * binding read the activity's viewMode.
	 */
	class ItemCursorAdapter extends OrmliteCursorAdapter<ItemExtraDto> {

		public ItemCursorAdapter(Context context, Cursor c, PreparedQuery query) {
			super(context, c, query);
		}

		@Override
		public void bindView(View view, Context context, Cursor cursor,
				ItemExtraDto item) {
			if (view != null) {
				try {
					// Only the list layout shows the name; the grid cell shows just gold and the
					// image.
					if (viewMode == 0) {
						TextView tv = (TextView) view
								.findViewById(R.id.textView_itemName);
						tv.setText(item.name);
					}

					TextView tv2 = (TextView) view
							.findViewById(R.id.textView_gold);
					ImageView iv = (ImageView) view
							.findViewById(R.id.imageView_item);

					tv2.setText(String.valueOf(item.gold));
					// The image is set as a background resource looked up by imageName. Lookup
					// failures land in the catch, so one bad row does not stop binding.
					iv.setBackgroundResource(ResourceIdResolver.getInstance(
							context).getResID(item.imageName));
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
		}

		@Override
		public ItemExtraDto getItem(int position) {
			return super.getItem(position);
		}

		@Override
		public View newView(Context context, Cursor cursor, ViewGroup parent) {
			// The layout is chosen when a view is created, so it follows viewMode at inflation
			// time.
			if (viewMode == LIST_VIEW_MODE) {
				return LayoutInflater.from(context).inflate(
						R.layout.layout_riot_item_select_item, null);

			} else {
				return LayoutInflater.from(context).inflate(
						R.layout.layout_riot_item_select_order_item, null);
			}
		}
	}

	/**
	 * Values stored under the "ItemSearchType" preference and compared with viewMode.
	 */
	public static final int GRID_VIEW_MODE = 1;
	public static final int LIST_VIEW_MODE = 0;

	// 맵 ID
	public static final int SUMMONERS_RIFT = 11;
	public static final int HOWLING_ABYSS = 12;
	public static final int NEXUS_BLITZ = 21;

	/**
	 * Derived from the class name, so the same id is used by initLoader, restartLoader and the
	 * getLoader check.
	 */
	private static final int LOADER_ID = ItemSelectActivity.class.getName().hashCode();
	/**
	 * Grade keys matched with LIKE against the grade column; GRADE_ALL means no grade clause is
	 * added.
	 */
	public static final String GRADE_ALL = "GradeAll";
	public static final String MYTHIC = "Mythic";
	public static final String ORNN_MASTER = "OrnnMater";
	public static final String LEGENDARY = "Legendary";
	public static final String NORMAL = "Normal";
	private static final String TAG12 = ItemSelectActivity.class.getCanonicalName();
	private ItemCategoryCache itemDataManager = null;
	private ArrayList<FilterRow> filterRows = null;
	private FilterRow allRow = null;
	private ItemCursorAdapter itemAdapter = null;
	private boolean simulatorMode = false;
	private boolean fromPpBoard = false;
	private int viewMode = 0;
	private EditText searchBox = null;
	private HashMap<String, Integer> searchTypeIds = null;
	private HashMap<String, String> gradeKeys = null;

	private LolInfoDatabase database = null;
	/**
	 * When true, the tag clauses are ANDed (single-tag picks); when false, they are ORed (a header
	 * picks all of its tags).
	 */
	private boolean tagMatchAll = false;
	private ArrayList<String> selectedTags = new ArrayList<String>();
	private int mapId = 0;
	private String gradeFilter = null;
	private String searchText = null;
	/**
	 * Set by onLoadFinished. Spinner callbacks that arrive before the first load are ignored, so
	 * mapId and gradeFilter keep the defaults set in onCreate.
	 */
	private boolean dataLoaded = false;

	private void initContentView() {
		RelativeLayout itemSelectView = (RelativeLayout) getLayoutInflater().inflate(
				R.layout.layout_riot_item_select_content_view, null);
		getSideActionBarView().setContent(itemSelectView);
	}

	/**
	 * Inflates one filter cell and styles it as a header or a checkable row. It wires a click
	 * listener that updates the shared tag state and reloads. The tags parameter is captured by
	 * the listener; it is null only for the "all" row.
	 */
	private FilterRow createFilterRow(LayoutInflater inflater,
			ArrayList<String> tags, String title, boolean checkable) {
		final FilterRow row = new FilterRow();
		LinearLayout layout = (LinearLayout) inflater.inflate(R.layout.layout_riot_item_select_filtercell,
				null);

		TextView tv = (TextView) layout
				.findViewById(R.id.textView_itemFilterCategory);
		ImageView image = (ImageView) layout
				.findViewById(R.id.imageView_itemFilterIcon);

		View gapView = layout.findViewById(R.id.view_itemFilterCategoryGapView);
		View bottomView = layout
				.findViewById(R.id.view_itemFilterCategoryBottomView);

		tv.setText(title);

		row.setView(layout);
		row.setTags(tags);
		row.setCheckable(checkable);

		// Header and "all" rows show gap and bottom separators and use category colours. Checkable
		// rows get a 15x15 check icon with a left margin of 5 and no separators.
		if (!row.isCheckable()) {
			tv.setTextColor(getResources().getColor(R.color.FilterRowCategoryText));
			layout.setBackgroundColor(getResources().getColor(
					R.color.FilterRowCategoryBackground));
			gapView.setVisibility(View.VISIBLE);
			bottomView.setVisibility(View.VISIBLE);
		} else {
			LinearLayout.LayoutParams imageParams = new LinearLayout.LayoutParams(
					getDPSize(15), getDPSize(15));
			imageParams.gravity = Gravity.CENTER_VERTICAL;
			imageParams.leftMargin = getDPSize(5);
			image.setLayoutParams(imageParams);

			image.setImageResource(R.drawable.checkspinner_off);

			layout.setBackgroundColor(getResources().getColor(
					R.color.FilterRowNormalBackground));
			gapView.setVisibility(View.GONE);
			bottomView.setVisibility(View.GONE);
		}

		layout.setOnClickListener(new View.OnClickListener() {

			private boolean noneChecked() {
				for (FilterRow fr : filterRows) {
					if (fr.isChecked()) {
						return false;
					}
				}

				return true;
			}

			// Keeps one rule: a header click clears every row, while a tag click clears only
			// header rows. So a header and its sub-tags are never checked together.
			private void toggleRow(final FilterRow row) {

				boolean checked = !row.isChecked();

				// 제목 행이면 모두 해제하고, 체크 항목이면 제목 행만 해제
				if (!row.isCheckable()) {
					for (FilterRow r : filterRows) {
						r.setChecked(false);
					}
				} else {
					for (FilterRow r : filterRows) {
						if (!r.isCheckable()) {
							r.setChecked(false);
						}
					}
				}

				row.setChecked(checked);

				// Example: a header with tags [a,b,c] sets OR mode with selectedTags=[a,b,c]. A
				// later click on tag "a" clears the list, because tagMatchAll was false, and
				// leaves [a] in AND mode. Clicking "b" then gives [a,b] ANDed.
				if (checked) {
					ArrayList<String> tags = row.getTags();

					if (tags != null) {
						// A header with zero or one tag falls to the single-tag branch below.
						if (tags.size() > 1) {
							tagMatchAll = false;
							selectedTags.clear();
							selectedTags.addAll(tags);

							// restartLoader builds the query through onCreateLoader before it
							// returns. The header tags stay selected for later reloads, and a
							// later sub-tag pick starts from an empty list.
							Logger.debug(TAG12, "TITLE SELECTED : " + selectedTags.size());
							reloadItems();
						} else {
							// Clears only when leaving OR mode, so consecutive tag picks
							// accumulate.
							if (!tagMatchAll) {
								selectedTags.clear();
							}
							tagMatchAll = true;
							if (tags.size() > 0) {
								selectedTags.add(tags.get(0));
							}
							Logger.debug(TAG12, "sub TITLE SELECTED : " + selectedTags.size());
							reloadItems();
						}
					}
				} else {
					ArrayList<String> tags = row.getTags();

					// Unchecking a header changes no tags here. The header click already cleared
					// every row, so noneChecked turns the "all" row on and onClick then resets the
					// tags.
					if (tags != null && tags.size() == 1) {
						tagMatchAll = true;
						selectedTags.remove(tags.get(0));
						Logger.debug(TAG12, "sub TITLE UNSELECTED : " + selectedTags.size());
						reloadItems();
					}
				}

				// The "all" row is re-checked whenever nothing is checked, so the column always
				// shows an active choice. It also makes a click on an already checked "all" row
				// leave it checked.
				if (noneChecked()) {
					allRow.setChecked(true);
				}
			}

			@Override
			public void onClick(View v) {

				toggleRow(row);

				// Runs after toggleRow: a click on the "all" row (null tags) or a toggle that left
				// nothing checked resets to no tag filter and reloads.
				if (tags == null || allRow.isChecked()) {
					tagMatchAll = false;
					selectedTags.clear();
					reloadItems();
					Logger.debug(TAG12, "All TITLE UNSELECTED");
				}
			}
		});

		return row;
	}

	/**
	 * Row order is: the "all" row first (onCreate takes index 0 as allRow), then, for each
	 * category, its header row followed by one checkable row per tag.
	 */
	private ArrayList<FilterRow> buildFilterRows(
			ArrayList<ItemCategory> itemDataList2) {
		ArrayList<FilterRow> result = new ArrayList<FilterRow>();
		LayoutInflater inflater = LayoutInflater.from(this);

		result.add(createFilterRow(inflater, null, getString(R.string.riot_item_select_dlg_all),
				false));

		for (ItemCategory category : itemDataList2) {
			// The header row carries the lowercased keys of all its tags, so selecting it ORs over
			// the whole category.
			result.add(createFilterRow(inflater, toLowerTags(category.getTags()),
					category.getHeader().name, false));

			for (ItemTreeNameDto tag : category.getTags()) {
				result.add(createFilterRow(inflater, singleTagList(tag.key), tag.name, true));
			}
		}

		return result;
	}

	/**
	 * Lowercased keys are what buildQuery puts into the tags LIKE patterns.
	 */
	private ArrayList<String> toLowerTags(ArrayList<ItemTreeNameDto> tags) {
		ArrayList<String> result = new ArrayList<String>();

		for (ItemTreeNameDto tag : tags) {
			result.add(tag.key.toLowerCase());
		}

		return result;
	}

	/**
	 * Builds the item query from the current filter fields using ORMLite's clause stack. Each like
	 * pushes a clause, or(n)/and(n) merge the last n clauses into one, and count tracks how many
	 * groups sit on top of the always-present map clause.
	 */
	private QueryBuilder<ItemExtraDto, Integer> buildQuery()
			throws SQLException {
		QueryBuilder<ItemExtraDto, Integer> itemQueryBuilder = database
				.getItemExtraDtoDao().queryBuilder();
		Where<ItemExtraDto, Integer> where = itemQueryBuilder.where();
		// Only the columns the adapter binds are selected, ordered by gold, then id, then name.
		itemQueryBuilder.selectColumns("id", "name", "gold", "imageName")
				.orderByRaw("gold asc, id asc, name asc");

		int count = 0;
		where.like("maps", "%map_" + mapId + "_map%");
		// The grade clause becomes one group on its own.
		if (!StringUtils.isNullOrEmpty(gradeFilter)
				&& !gradeFilter.equals(GRADE_ALL)) {
			where.like("grade", "%" + gradeFilter + "%");
			count++;

			where.or(1);
		}

		// The search text is matched against four columns, ORed into one group.
		if (!StringUtils.isNullOrEmpty(searchText)) {
			where.like("nameChosung", "%" + searchText + "%");
			where.like("name", "%" + searchText + "%");
			where.like("colloqChosung", "%" + searchText + "%");
			where.like("colloq", "%" + searchText + "%");
			where.or(4);
			count++;
		}

		if (selectedTags.size() > 0) {
			int selTags = 0;

			// Empty entries are skipped, so selTags counts only the clauses actually pushed.
			for (int i = 0; i < selectedTags.size(); i++) {
				if (!StringUtils.isNullOrEmpty(selectedTags.get(i))) {
					where.like("tags", "%" + selectedTags.get(i) + "%");
					selTags++;
				}
			}

			if (selTags > 0) {
				if (tagMatchAll) {
					where.and(selTags);
				} else {
					where.or(selTags);
				}

				count++;
			}
		}

		// Joins the map clause with every group. Example: map + grade + search gives count=2 and
		// and(3); with only the map clause, count is 0 and that clause stands alone.
		if (count > 0) {
			where.and(count + 1);
		}

		return itemQueryBuilder;
	}

	private ArrayList<String> singleTagList(String tag) {
		ArrayList<String> result = new ArrayList<String>();
		result.add(tag.toLowerCase());
		return result;
	}

	/**
	 * Does nothing until onCreate has called initLoader. After that, a restart rebuilds the query
	 * from the current fields.
	 */
	private void reloadItems() {
		LoaderManager loaderManager = this.getLoaderManager();
		if (loaderManager.getLoader(LOADER_ID) != null) {
			this.getLoaderManager().restartLoader(LOADER_ID, null, this);
		}
	}

	/**
	 * Saves the mode to default preferences, where onCreate reads it back on the next launch.
	 * commit writes synchronously.
	 */
	private void saveViewMode(int viewMode) {
		this.viewMode = viewMode;
		SharedPreferences sp = PreferenceManager.getDefaultSharedPreferences(this);
		SharedPreferences.Editor editor = sp.edit();
		editor.putInt("ItemSearchType", this.viewMode);

		editor.commit();
	}

	/**
	 * Spinner entries are display strings that gradeKeys maps back to grade keys. A change resets
	 * every tag row to "all" before reloading.
	 */
	private void setupGradeSpinner() {
		final ArrayList<String> gradeText = new ArrayList<String>();
		gradeText.add(getString(R.string.riot_item_select_grade_all));
		gradeText.add(getString(R.string.riot_item_select_grade_mythic));
		gradeText.add(getString(R.string.riot_item_select_grade_ornn));
		gradeText.add(getString(R.string.riot_item_select_grade_legendary));
		gradeText.add(getString(R.string.riot_item_select_grade_normal));

		Spinner itemListCategories = (Spinner) findViewById(R.id.his_Grade_spinner);

		ArrayAdapter<String> searchTypeAdapter1 = new ArrayAdapter<String>(
				this, R.layout.layout_riot_item_spinner_item, gradeText);
		searchTypeAdapter1
				.setDropDownViewResource(R.layout.layout_riot_item_spiner_dropdown_item);
		itemListCategories.setAdapter(searchTypeAdapter1);
		itemListCategories
				.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
					@Override
					public void onItemSelected(AdapterView<?> adapter,
							View view, int position, long id) {
						if (dataLoaded) {
							gradeFilter = gradeKeys.get(gradeText.get(position));

							selectedTags.clear();
							for (FilterRow fr : filterRows) {
								fr.setChecked(false);
							}

							allRow.setChecked(true);
							reloadItems();
						}
					}

					@Override
					public void onNothingSelected(AdapterView<?> arg0) {
					}
				});
	}

	private void setupTypeSpinner() {
		final ArrayList<String> spinnerText = new ArrayList<String>();
		spinnerText.add(getString(R.string.riot_item_select_type_rift));

		// Simulator mode offers only Summoner's Rift, so position 0 always maps to SUMMONERS_RIFT
		// there.
		if (!simulatorMode) {
			spinnerText.add(getString(R.string.riot_item_select_type_aram));
			spinnerText.add(getString(R.string.riot_item_select_type_nb));
		}

		Spinner itemListCategories = (Spinner) findViewById(R.id.spinner_itemType);

		ArrayAdapter<String> searchTypeAdapter1 = new ArrayAdapter<String>(
				this, R.layout.layout_riot_item_spinner_item, spinnerText);
		searchTypeAdapter1
				.setDropDownViewResource(R.layout.layout_riot_item_spiner_dropdown_item);
		itemListCategories.setAdapter(searchTypeAdapter1);
		itemListCategories
				.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
					@Override
					public void onItemSelected(AdapterView<?> adapter,
							View view, int position, long id) {
						if (dataLoaded) {
							// The display string is looked up in searchTypeIds, so it must match a
							// key put in onCreate.
							mapId = searchTypeIds.get(spinnerText.get(position));

							selectedTags.clear();
							for (FilterRow fr : filterRows) {
								fr.setChecked(false);
							}

							allRow.setChecked(true);
							reloadItems();
						}
					}

					@Override
					public void onNothingSelected(AdapterView<?> arg0) {
					}
				});
	}

	/**
	 * Shows the item's explanation with its icon and returns the pick to the caller on OK. If the
	 * image resource cannot be decoded, no dialog appears.
	 */
	private void showItemDialog(final ItemInfo item) {
		// Text size scales with the width: e.g. a width of 1080 gives imageWidth 180 and a text
		// size of 36px.
		int imageWidth = AdActivity.getWidth() / 6;

		TextView explainTv = new TextView(this);
		explainTv.setPadding(20, 20, 20, 20);
		explainTv.setTextColor(getResources().getColor(R.color.generic_item_text_color));

		if (!StringUtils.isNullOrEmpty(item.getExplainText())) {
			explainTv.setText(Html.fromHtml(item.getExplainText()));
		}

		explainTv.setTextSize(
				TypedValue.COMPLEX_UNIT_PX, imageWidth / 5);

		ResourceIdResolver resourceIdResolver = ResourceIdResolver.getInstance(this);

		Bitmap srcBitmap = BitmapFactory.decodeResource(this.getResources(),
				resourceIdResolver.getResID(item.getImageName()));

		if (srcBitmap != null) {
			Bitmap bitmapResized = Bitmap.createScaledBitmap(srcBitmap, 100,
					100, false);
			BitmapDrawable bitmapDrawable = new BitmapDrawable(
					this.getResources(), bitmapResized);
			AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(
					this);

			alertDialogBuilder.setTitle(item.getName());
			alertDialogBuilder.setIcon(bitmapDrawable);
			alertDialogBuilder.setView(explainTv);

			alertDialogBuilder.setPositiveButton(android.R.string.ok,
					new DialogInterface.OnClickListener() {
						@Override
						public void onClick(DialogInterface dialog, int id) {
							// Simulator callers get result code 2 with the int item_id. Other
							// callers get RESULT_OK with the id as a string under "key", plus
							// imageName and name.
							if (simulatorMode) {
								Intent data = new Intent();
								data.putExtra("item_id", item.getId());
								setResult(2, data);
							} else {
								Intent intent = new Intent();
								intent.putExtra("key",
										String.valueOf(item.getId()));
								intent.putExtra("imageName", item.getImageName());
								intent.putExtra("name", item.getName());
								setResult(Activity.RESULT_OK, intent);
							}

							finish();
						}
					});

			alertDialogBuilder.setNegativeButton(android.R.string.no, null);
			// Not cancelable, so only the two buttons close it.
			alertDialogBuilder.setCancelable(false);

			AlertDialog alertDialog = alertDialogBuilder.create();
			alertDialog.show();
		}
	}

	public TextWatcher watcher = new TextWatcher() {

		@Override
		public void afterTextChanged(Editable arg0) {

		}

		@Override
		public void beforeTextChanged(CharSequence arg0, int arg1, int arg2,
				int arg3) {

		}

		@Override
		public void onTextChanged(CharSequence s, int arg1, int arg2, int arg3) {
			String text = s.toString();

			if (!StringUtils.isNullOrEmpty(searchText)
					&& !StringUtils.isNullOrEmpty(text)
					&& searchText.equalsIgnoreCase(text)) {
				return;
			}

			if (text.length() > 0) {
				searchText = text.replace("'", "`");
			} else {
				searchText = null;
			}

			reloadItems();
		}
	};

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		dataLoaded = false;
		setContentView(R.layout.layout_riot_item_select);
		initHomeActionBar();
		createSideMenu();

		initContentView();

		try {
			database = AppManager.getInstance().getDbHelper();
			itemDataManager = ItemCategoryCache.getInstance();

			Intent intent = getIntent();
			simulatorMode = intent.getBooleanExtra("simulator", false);
			fromPpBoard = intent.getBooleanExtra("fromppboard", false);

			// 맵 종류 스피너 설정
			searchTypeIds = new HashMap<String, Integer>();
			searchTypeIds.put(getString(R.string.riot_item_select_type_rift), SUMMONERS_RIFT);
			searchTypeIds.put(getString(R.string.riot_item_select_type_aram), HOWLING_ABYSS);
			searchTypeIds.put(getString(R.string.riot_item_select_type_nb), NEXUS_BLITZ);

			// The default map is Summoner's Rift; the grade default below is GRADE_ALL, which adds
			// no grade clause.
			mapId = searchTypeIds.get(getString(R.string.riot_item_select_type_rift));

			// 등급 스피너 설정
			gradeKeys = new HashMap<String, String>();
			gradeKeys.put(getString(R.string.riot_item_select_grade_all), GRADE_ALL);
			gradeKeys.put(getString(R.string.riot_item_select_grade_mythic), MYTHIC);
			gradeKeys.put(getString(R.string.riot_item_select_grade_ornn), ORNN_MASTER);
			gradeKeys.put(getString(R.string.riot_item_select_grade_legendary), LEGENDARY);
			gradeKeys.put(getString(R.string.riot_item_select_grade_normal), NORMAL);

			gradeFilter = gradeKeys.get(getString(R.string.riot_item_select_grade_all));

			// 타입
			setupTypeSpinner();

			// 등급
			setupGradeSpinner();

			filterRows = buildFilterRows(itemDataManager.getCategoryList());

			allRow = filterRows.get(0);
			// Checking it here applies the checked header style, because FilterRow starts
			// unchecked.
			allRow.setChecked(true);

			LinearLayout filterTitleListView = (LinearLayout) findViewById(R.id.itemSelectFilterListView);

			for (FilterRow rowInfo : filterRows) {
				filterTitleListView.addView(rowInfo.getView());
			}

			final PPListView listView = (PPListView) findViewById(R.id.riot_item_search_listview);
			final ImageButton listBtn = (ImageButton) findViewById(R.id.riot_item_search_list_view);
			final GridView gridView = (GridView) findViewById(R.id.gridView_order_item);
			final ImageButton gridBtn = (ImageButton) findViewById(R.id.gridView_mode_search);

			viewMode = PreferenceManager.getDefaultSharedPreferences(this).getInt("ItemSearchType", 0);
			setViewModeLayout(viewMode, listBtn, gridBtn, listView, gridView);

			listBtn.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					saveViewMode(LIST_VIEW_MODE);
					setViewModeLayout(LIST_VIEW_MODE, listBtn, gridBtn, listView, gridView);

				}
			});

			gridBtn.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					saveViewMode(GRID_VIEW_MODE);
					setViewModeLayout(GRID_VIEW_MODE, listBtn, gridBtn, listView, gridView);
				}
			});

			// initLoader must run before any reloadItems call can take effect. The adapter starts
			// with no cursor and no query until onLoadFinished.
			getLoaderManager().initLoader(LOADER_ID, null, this);

			itemAdapter = new ItemCursorAdapter(this, null, null);

			listView.setAdapter(itemAdapter);
			listView.setOnItemClickListener(this);

			gridView.setAdapter(itemAdapter);
			gridView.setOnItemClickListener(this);

			searchBox = (EditText) findViewById(R.id.editText_item_search);
			searchBox.addTextChangedListener(watcher);
		} catch (Exception e) {
		}
	}

	/**
	 * Returns a cursor loader for the query built from the current fields, or null if building it
	 * fails.
	 */
	@Override
	public Loader<Cursor> onCreateLoader(int arg0, Bundle arg1) {
		try {
			QueryBuilder<ItemExtraDto, Integer> itemQueryBuilder = buildQuery();

			PreparedQuery<ItemExtraDto> query = database.getItemExtraDtoDao().getQuery(itemQueryBuilder);

			return database.getItemExtraDtoDao().getSQLCursorLoader(this, query);
		} catch (Exception e) {
			e.printStackTrace();
		}

		return null;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		// Both views share one adapter, so the position indexes the same cursor whichever view is
		// visible.
		ItemExtraDto item = itemAdapter.getItem(position);

		if (simulatorMode || fromPpBoard) {
			ItemInfo itemInfo = itemDataManager.getItemInfoByID(item.id);
			if (itemInfo != null) {
				showItemDialog(itemInfo);
			}
		} else {
			// 아이템 상세 페이지
			Intent mapSelectIntent = new Intent(this, ItemDetailActivity.class);
			mapSelectIntent.putExtra("item_id", item.id);
			mapSelectIntent.putExtra("map_id", mapId);
			startActivity(mapSelectIntent);
		}
	}

	/**
	 * Swaps in the new cursor and gives the adapter a matching prepared query, which getItem and
	 * bindView use to turn rows into ItemExtraDto. Only then is dataLoaded set.
	 */
	@Override
	public void onLoadFinished(Loader<Cursor> loader, Cursor data) {
		itemAdapter.swapCursor(data);

		try {
			itemAdapter.setQuery(database.getItemExtraDtoDao().getQuery(buildQuery()));
			dataLoaded = true;
		} catch (SQLException e) {
			e.printStackTrace();
		}
	}

	@Override
	public void onLoaderReset(Loader<Cursor> loader) {
		itemAdapter.swapCursor(null);
	}

	/**
	 * Marks the pressed mode button as selected and shows only the matching view.
	 */
	public void setViewModeLayout(int viewMode, ImageButton listView,
			ImageButton gridView, PPListView list, GridView grid) {
		if (viewMode == LIST_VIEW_MODE) {
			listView.setSelected(true);
			gridView.setSelected(false);
			list.setVisibility(View.VISIBLE);
			grid.setVisibility(View.GONE);
		} else {
			listView.setSelected(false);
			gridView.setSelected(true);
			list.setVisibility(View.GONE);
			grid.setVisibility(View.VISIBLE);
		}
	}
}
