/*
 * Lists champions from the local database in a grid, filtered by search text, category, position,
 * resource type and favorites, and sorted by price, name or release. Each filter or sort control
 * only updates fields on the activity and restarts one cursor loader. onCreateLoader then rebuilds
 * the ORMLite query from those fields through buildQuery, and onLoadFinished swaps the resulting
 * cursor into the grid adapter. What a tap does depends on intent extras read in onCreate: return
 * the champion key, return a champion or a chosen skill, forward to a sound screen whose result is
 * passed back, or open a detail screen. A long press toggles the champion's favorite mark through
 * ChampionManager.
 */
package kr.lorvelor.ppmain.champion;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.LoaderManager;
import android.content.Context;
import android.content.Intent;
import android.content.Loader;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.text.Editable;
import android.text.Html;
import android.text.TextWatcher;
import android.view.Gravity;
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

import app.champion.ChampionDetail;
import app.champion.ChampionManager;
import app.champion.ChampionSummary;
import app.champion.SpellInfo;
import app.database.LolInfoDatabase;
import kr.lorvelor.ppboard.utils.StringUtils;
import kr.lorvelor.ppmain.R;
import kr.lorvelor.ppmain.common.AppManager;
import kr.lorvelor.pplib.PPActivity;
import kr.lorvelor.pplib.util.LocaleUtil;
import kr.lorvelor.pplib.util.ResourceIdResolver;
import kr.lorvelor.pplib.util.SoundManager;
import kr.lorvelor.riot.model.ChampionExtraDto;

public class ChampionSelectActivity extends PPActivity implements AdapterView.OnItemClickListener, AdapterView.OnItemLongClickListener, LoaderManager.LoaderCallbacks<Cursor> {

    /**
     * Derived from the class name's hash so that initLoader and every later restartLoader call
     * address the same loader.
     */
    private final static int loaderId = ChampionSelectActivity.class.getName().hashCode();
    private ChampionManager championManager = null;
    /**
     * Current sort choice. applySortOrder turns it into sortColumn and sortAscending, and each
     * sort button flips between the ASC and DESC value of its own kind.
     */
    private SortOrder sortOrder = null;
    private boolean simulatorMode = false;
    /**
     * Value of the "fromppboard" extra. A null or empty value means normal browsing, where a tap
     * opens the detail screen.
     */
    private String fromPpBoard = null;

    private ToggleButton soundToggle = null;
    private EditText searchInput = null;
    private ChampionCursorAdapter adapter = null;

    /**
     * The filter fields below are read by buildQuery each time the loader is created. A null or
     * empty value adds no condition.
     */
    private String tagFilter = null;
    private String positionFilter = null;
    private ArrayList<String> parTypeFilter = null;
    /**
     * Holds a plain column name from applySortOrder, but buildQuery may overwrite it with a CAST
     * expression.
     */
    private String sortColumn = "name";
    private boolean sortAscending = true;
    private String searchText = null;
    private ArrayList<String> favoriteFilter = null;
    private LolInfoDatabase dbHelper = null;
    /**
     * Stays false until the first successful onLoadFinished. The spinner listeners ignore
     * selections until then, including the selection callback a spinner fires after its adapter is
     * set.
     */
    private boolean dataLoaded = false;
    private ArrayList<PositionTab> positionTabs = new ArrayList<PositionTab>();

    /**
     * Runs from onCreate before dbHelper and championManager are assigned and before the loader
     * exists. Because of this, the default tab selection only sets positionFilter to null, and
     * restartChampionLoader does nothing at this point.
     */
    private void initViews() {

        RelativeLayout menu = (RelativeLayout) getLayoutInflater().inflate(R.layout.layout_champion_side_menu, null);
        getSideActionBarView().setContent(menu);

        LinearLayout second = (LinearLayout) getLayoutInflater().inflate(R.layout.layout_sort, null);
        getSideActionBarView().setSecondContent(second);

        // default sort.
        sortOrder = SortOrder.CHAR_ASC;
        setupSortButtons();
        setupSpinners();
        setupPositionTabs();

        soundToggle = (ToggleButton) findViewById(R.id.toggle_spell_sound_switch);
        soundToggle.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                toggleSound();
            }
        });

        // Shows the stored sound preference so the toggle matches it on entry.
        soundToggle.setChecked(SoundManager.getInstance(this).isSoundSelect());

        searchInput = (EditText) findViewById(R.id.search_champion_input);
        // watcher is an instance field initialized at construction, so it is already set when
        // onCreate calls this.
        searchInput.addTextChangedListener(watcher);

    }

    /**
     * Compares the key letter case-insensitively, so "q" and "Q" both give the Q box. R and P have
     * separate images for the Korean UI and other locales. Any other key returns -1, and callers
     * skip setting an image in that case.
     */
    private int getSpellIconRes(String key) {

        if (key.equalsIgnoreCase("q")) {
            return R.drawable.spell_q_box;
        }

        if (key.equalsIgnoreCase("w")) {
            return R.drawable.spell_w_box;
        }

        if (key.equalsIgnoreCase("e")) {
            return R.drawable.spell_e_box;
        }

        if (key.equalsIgnoreCase("r")) {
            return LocaleUtil.isKoreaUI() ? R.drawable.spell_r_box_ko : R.drawable.spell_r_box_us;
        }

        if (key.equalsIgnoreCase("p")) {
            return LocaleUtil.isKoreaUI() ? R.drawable.spell_p_box_ko : R.drawable.spell_p_box_us;
        }

        return -1;
    }

    private String formatSpellKey(String key) {
        // A null or empty key gives "". An exact "P" in the Korean UI gives the passive label in
        // parentheses, and any other key gives "(key)", for example "Q" gives "(Q)". A lowercase
        // "p" never takes the passive branch.
        return !StringUtils.isNullOrEmpty(key) ? key.equals("P") && LocaleUtil.isKoreaUI() ? "(" + this.getString(R.string.passive) + ")" : "(" + key + ")" : "";
    }

    /**
     * ORMLite's Where keeps a stack of clauses: every like or eq pushes one, or(n) merges the top
     * n into one OR clause, and and(n) merges the top n with AND. Each active filter group is
     * reduced to exactly one clause and counted in filterCount, so the final and(filterCount)
     * joins one clause per group.
     */
    private QueryBuilder<ChampionExtraDto, Integer> buildQuery() throws SQLException {

        int filterCount = 0;

        QueryBuilder<ChampionExtraDto, Integer> queryBuilder = dbHelper.getChampionExtraDtoDao().queryBuilder();
        Where<ChampionExtraDto, Integer> where = queryBuilder.where();

        // Both branches below select the same five columns, which are the only fields bindView
        // reads. Only the sort branch adds an ORDER BY.
        QueryBuilder<ChampionExtraDto, Integer> query = queryBuilder;

        if (!StringUtils.isNullOrEmpty(sortColumn)) {

            query = queryBuilder.selectColumns("key", "rpPoint", "ipPoint", "name", "imageName");
            String sortDirection = sortAscending ? "asc" : "desc";

            // Casting makes the price order numeric rather than textual. As text, "1350" would
            // sort before "450". The cast form is stored back into sortColumn, so a later call no
            // longer matches "rpPoint" and does not wrap it twice. applySortOrder resets the field
            // to the plain name.
            if (sortColumn.equalsIgnoreCase("rpPoint")) {
                sortColumn = "CAST(" + sortColumn + " as integer)";
            }

            // The ORDER BY is raw SQL text, so sortColumn must hold a column name or expression.
            // applySortOrder only ever assigns fixed names.
            query.orderByRaw(sortColumn + " " + sortDirection);
        } else {
            query = queryBuilder.selectColumns("key", "rpPoint", "ipPoint", "name", "imageName");
        }

        // if you enter on the search field
        if (!StringUtils.isNullOrEmpty(searchText)) {
            where.like("nameChosung", "%" + searchText + "%");
            where.like("name", "%" + searchText + "%");
            where.like("key", "%" + searchText + "%");
            where.or(3);
            // The search matches as a substring in the nameChosung, name or key column, and or(3)
            // merges these three LIKEs into one group. The watcher has already replaced single
            // quotes in searchText with backticks.
            filterCount++;
        }

        // category
        if (!StringUtils.isNullOrEmpty(tagFilter)) {
            where.like("tags", "%" + tagFilter + "%");
            where.or(1);
            // or(1) on a single LIKE leaves one clause on the stack, so the tag filter counts as
            // one group like the others.
            filterCount++;
        }

        // position
        if (!StringUtils.isNullOrEmpty(positionFilter)) {
            where.like("positions", "%" + positionFilter + "%");
            where.or(1);
            // positionFilter holds the English string from ChampionManager, matched as a substring
            // of the positions column.
            filterCount++;
        }

        // parType
        if (parTypeFilter != null && parTypeFilter.size() > 0) {

            // Counts only the entries actually pushed, because or(n) must match the number of
            // clauses on the stack. For example, ["Mana", "", "MP"] pushes two eq clauses and
            // calls or(2).
            int parTypeCount = 0;

            for (String parType : parTypeFilter) {
                if (!StringUtils.isNullOrEmpty(parType)) {
                    where.eq("partype", parType);
                    parTypeCount++;
                }
            }

            // If every entry was empty, nothing was pushed, and the group is neither merged nor
            // counted.
            if (parTypeCount > 0) {
                where.or(parTypeCount);
                filterCount++;
            }
        }

        // favorite
        if (favoriteFilter != null && favoriteFilter.size() > 0) {

            // Favorites are matched on imageName, built as "champion_" plus the lowercased key.
            // For example, key "Ahri" matches "champion_ahri".
            int favoriteCount = 0;

            for (String champKey : favoriteFilter) {
                if (!StringUtils.isNullOrEmpty(champKey)) {
                    where.eq("imageName", "champion_" + champKey.toLowerCase());
                    favoriteCount++;
                }
            }

            if (favoriteCount > 0) {
                where.or(favoriteCount);
                filterCount++;
            }
        }

        // Example: a search plus a position filter leaves two clauses, from or(3) and or(1), and
        // and(2) gives (nameChosung OR name OR key) AND positions. With one group, that clause is
        // the whole where. With none, the where that queryBuilder.where() opened is removed so the
        // query has no WHERE.
        if (filterCount > 1) {
            where.and(filterCount);
        } else if (filterCount == 0) {
            // where() was already called above, so the empty where is cleared here.
            query.setWhere(null);
        }

        // The returned builder carries the column selection, ordering and where together. Both
        // onCreateLoader and onLoadFinished turn it into a PreparedQuery.
        return query;
    }

    /**
     * Maps a localized resource-type spinner title to every spelling the partype column may hold,
     * in English and Korean, so rows match whichever language the data was stored in. A title not
     * listed here returns an empty list, which buildQuery treats as no filter.
     */
    private ArrayList<String> getResourceTypes(String title) {

        ArrayList<String> types = new ArrayList<String>();

        if (title.equals(getString(R.string.par_mpmana))) {
            types.add("Mana");
            types.add("MP");
            types.add("마나");
        } else if (title.equals(getString(R.string.par_energy))) {
            types.add("Energy");
            types.add("기력");
        } else if (title.equals(getString(R.string.par_rage))) {
            types.add("Rage");
            types.add("Fury");
            types.add("분노");
        } else if (title.equals(getString(R.string.par_heatflow))) {
            types.add("Heat");
            types.add("Flow");
            types.add("Ferocity");
            types.add("Courage");
            types.add("Grit");

            types.add("열기");
            types.add("기류");
            types.add("흉포");
            types.add("용기");
            types.add("투지");
        } else if (title.equals(getString(R.string.par_none))) {
            types.add("Blood Well");
            types.add("None");
            types.add("피의 샘");
            types.add("없음");
        }

        return types;
    }

    /**
     * Updates the filter first, then restyles the tabs by comparing each tab's title view with the
     * clicked view. Exactly one tab ends up bold and highlighted.
     */
    private void selectPositionTab(View view, String positionTitle) {

        updatePositionFilter(positionTitle);

        for (PositionTab positionTab : positionTabs) {
            if (positionTab.getTitleView().equals(view)) {
                positionTab.setSelectedOn();
            } else {
                positionTab.setSelectedOff();
            }
        }

        restartChampionLoader();
    }

    /**
     * Restarts only when the loader already exists. Calls made before onCreate reaches initLoader
     * are dropped, and the first query is then built from whatever the fields hold at initLoader
     * time.
     */
    private void restartChampionLoader() {
        if (getLoaderManager().getLoader(loaderId) != null) {
            getLoaderManager().restartLoader(loaderId, null, ChampionSelectActivity.this);
        }
    }

    /**
     * Called at the end of onCreate, after championManager is set, because the click handler reads
     * the favorite list from it.
     */
    private void setupFavoriteToggle() {

        favoriteFilter = new ArrayList<String>();

        // favorite only.
        final ToggleButton favoriteToggle = (ToggleButton) findViewById(R.id.favorite_toggle);
        favoriteToggle.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                // The filter is rebuilt from scratch on every click, so switching the toggle off
                // leaves it empty and removes the favorite condition.
                favoriteFilter.clear();

                // The selected state is separate from the checked state. It is set only when the
                // filter is actually applied, so a checked toggle with no favorites does not look
                // active.
                favoriteToggle.setSelected(false);

                ArrayList<String> favoriteChampions = championManager.getFavoriteChampionList();

                // At least one favorite is required. With none, the toggle is forced back off and
                // a toast is shown, so the filter stays empty.
                if (favoriteToggle.isChecked()) {
                    // At least one favorite is required. With none, the toggle is forced back
                    // off and a toast is shown, so the filter stays empty.
                    if (favoriteChampions.size() > 0) {
                        favoriteToggle.setSelected(true);
                        for (String champKey : favoriteChampions) {
                            if (!StringUtils.isNullOrEmpty(champKey)) {
                                try {
                                    favoriteFilter.add(champKey);
                                } catch (Exception e) {
                                }
                            }
                        }
                    } else {
                        favoriteToggle.setChecked(false);
                        Toast.makeText(ChampionSelectActivity.this, R.string.msg_invalid_favorite_size, Toast.LENGTH_SHORT).show();
                    }
                }

                // Restarts in every case, including after the toggle is forced off, so the grid
                // always reflects the cleared or refilled list.
                restartChampionLoader();
            }
        });

    }

    /**
     * In both spinners the first item is a placeholder header. The header and "all" both mean no
     * filter, as the update methods below check.
     */
    private void setupSpinners() {

        parTypeFilter = new ArrayList<String>();

        // category.
        final ArrayList<String> tags = new ArrayList<String>();
        tags.add(this.getString(R.string.category));
        tags.add(this.getString(R.string.all));
        tags.add(this.getString(R.string.tag_warrior));
        tags.add(this.getString(R.string.tag_assassin));
        tags.add(this.getString(R.string.tag_mage));
        tags.add(this.getString(R.string.tag_marksman));
        tags.add(this.getString(R.string.tag_defense));
        tags.add(this.getString(R.string.position_support));

        Spinner tagSpinner = (Spinner) findViewById(R.id.tag_spinner);
        ArrayAdapter<String> adapter = new ArrayAdapter<String>(this, R.layout.view_general_spinner_row, tags);
        adapter.setDropDownViewResource(R.layout.view_general_spinner_dropdown_row);
        tagSpinner.setAdapter(adapter);
        tagSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> adapterView, View view, int i, long l) {

                // Skips the callbacks a spinner fires on setup, before the first load finishes.
                if (dataLoaded) {
                    String tagTitle = tags.get(i);
                    updateTagFilter(tagTitle);
                    // Re-applying the unchanged sort order restarts the loader, which rebuilds the
                    // query with the new tag filter.
                    applySortOrder(sortOrder);
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> adapterView) {
            }
        });

        // parType.
        final ArrayList<String> parTypes = new ArrayList<String>();
        parTypes.add(this.getString(R.string.partype));
        parTypes.add(this.getString(R.string.all));
        parTypes.add(this.getString(R.string.par_mpmana));
        parTypes.add(this.getString(R.string.par_energy));
        parTypes.add(this.getString(R.string.par_rage));
        parTypes.add(this.getString(R.string.par_none));
        parTypes.add(this.getString(R.string.par_heatflow));

        Spinner parTypeSpinner = (Spinner) findViewById(R.id.partype_spinner);
        ArrayAdapter<String> adapter2 = new ArrayAdapter<String>(this, R.layout.view_general_spinner_row, parTypes);
        adapter2.setDropDownViewResource(R.layout.view_general_spinner_dropdown_row);
        parTypeSpinner.setAdapter(adapter2);
        parTypeSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> adapterView, View view, int i, long l) {
                if (dataLoaded) {
                    String parTypeTitle = parTypes.get(i);
                    updatePartypeFilter(parTypeTitle);
                    // Like the tag spinner, this reruns applySortOrder only to trigger the loader
                    // restart with the updated parType list.
                    applySortOrder(sortOrder);
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> adapterView) {
            }
        });
    }

    /**
     * Registers six tabs in layout order, tab0 to tab5. Each PositionTab attaches its own click
     * listener to its title view.
     */
    private void setupPositionTabs() {

        String allTabTitle = getString(R.string.all);
        TextView tvAll = (TextView) findViewById(R.id.tv_filter_position_tab0);
        positionTabs.add(new PositionTab(allTabTitle, tvAll, (LinearLayout) findViewById(R.id.layout_filter_position_tab0)));

        String topTabTitle = getString(R.string.position_top);
        TextView tvTop = (TextView) findViewById(R.id.tv_filter_position_tab1);
        positionTabs.add(new PositionTab(topTabTitle, tvTop, (LinearLayout) findViewById(R.id.layout_filter_position_tab1)));

        String jungleTabTitle = getString(R.string.position_jungle);
        TextView tvJungle = (TextView) findViewById(R.id.tv_filter_position_tab2);
        positionTabs.add(new PositionTab(jungleTabTitle, tvJungle, (LinearLayout) findViewById(R.id.layout_filter_position_tab2)));

        String midlaneTabTitle = getString(R.string.position_midlane);
        TextView tvMidlane = (TextView) findViewById(R.id.tv_filter_position_tab3);
        positionTabs.add(new PositionTab(midlaneTabTitle, tvMidlane, (LinearLayout) findViewById(R.id.layout_filter_position_tab3)));

        String adcTabTitle = getString(R.string.position_adc);
        TextView tvAdc = (TextView) findViewById(R.id.tv_filter_position_tab4);
        positionTabs.add(new PositionTab(adcTabTitle, tvAdc, (LinearLayout) findViewById(R.id.layout_filter_position_tab4)));

        String supportTabTitle = getString(R.string.position_support);
        TextView tvSupport = (TextView) findViewById(R.id.tv_filter_position_tab5);
        positionTabs.add(new PositionTab(supportTabTitle, tvSupport, (LinearLayout) findViewById(R.id.layout_filter_position_tab5)));

        // Selects "all" by default, which leaves positionFilter null. This runs from initViews, so
        // no loader is restarted yet.
        selectPositionTab(tvAll, allTabTitle);
    }

    /**
     * The "all" branch does not use championManager, which is still null when setupPositionTabs
     * runs from initViews. Other titles are converted to the English string stored in the
     * positions column.
     */
    private void updatePositionFilter(String positionTitle) {

        if (positionTitle.equals(getString(R.string.all))) {
            positionFilter = null;
        } else {
            positionFilter = championManager.getPositionsEnString(positionTitle);
        }
    }

    /**
     * Cleared first so that a new choice replaces the previous types instead of adding to them.
     */
    private void updatePartypeFilter(String parTypeTitle) {

        parTypeFilter.clear();

        if (!parTypeTitle.equals(getString(R.string.all)) && !parTypeTitle.equals(getString(R.string.partype))) {
            parTypeFilter.addAll(getResourceTypes(parTypeTitle));
        }
    }

    private void updateTagFilter(String tagTitle) {
        if (tagTitle.equals(getString(R.string.all)) || tagTitle.equals(getString(R.string.category))) {
            tagFilter = null;
        } else {
            tagFilter = championManager.getTagsEnString(tagTitle);
        }
    }

    /**
     * Tapping the active kind flips its direction, while tapping another kind starts at ascending.
     * For example, from the default CHAR_ASC, tapping name gives CHAR_DESC, then tapping price
     * gives PRICE_ASC.
     */
    private void setupSortButtons() {

        // champion price sort.
        LinearLayout pricesort = (LinearLayout) findViewById(R.id.btn_sort_champion_price);
        pricesort.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (sortOrder == SortOrder.PRICE_ASC) {
                    sortOrder = SortOrder.PRICE_DESC;
                } else {
                    sortOrder = SortOrder.PRICE_ASC;
                }
                applySortOrder(sortOrder);
            }
        });

        // champion character sort.
        LinearLayout charsort = (LinearLayout) findViewById(R.id.btn_sort_champion_char);
        charsort.setOnClickListener(new View.OnClickListener() {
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

        LinearLayout relsort = (LinearLayout) findViewById(R.id.btn_sort_champion_release);
        relsort.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (sortOrder == SortOrder.RELEASE_ASC) {
                    sortOrder = SortOrder.RELEASE_DESC;
                } else {
                    sortOrder = SortOrder.RELEASE_ASC;
                }
                applySortOrder(sortOrder);
            }
        });

    }

    /**
     * Resets all three arrow icons, then highlights only the chosen one. It writes the plain
     * column name into sortColumn, replacing any CAST form left by buildQuery, and ends by
     * restarting the loader so the new order takes effect.
     */
    private void applySortOrder(SortOrder newSortOrder) {

        ImageView priceSort = (ImageView) findViewById(R.id.img_sort_champion_price);
        ImageView charSort = (ImageView) findViewById(R.id.img_sort_champion_char);
        ImageView releaseSort = (ImageView) findViewById(R.id.img_sort_champion_release);

        priceSort.setImageResource(R.drawable.bar_btn_sort_unselect);
        charSort.setImageResource(R.drawable.bar_btn_sort_unselect);
        releaseSort.setImageResource(R.drawable.bar_btn_sort_unselect);

        switch (newSortOrder) {
            case PRICE_ASC:
                priceSort.setImageResource(R.drawable.bar_btn_sort_up_select);
                sortColumn = "rpPoint";
                sortAscending = true;
                break;
            case PRICE_DESC:
                priceSort.setImageResource(R.drawable.bar_btn_sort_down_select);
                sortColumn = "rpPoint";
                sortAscending = false;
                break;
            case CHAR_ASC:
                charSort.setImageResource(R.drawable.bar_btn_sort_up_select);
                sortColumn = "name";
                sortAscending = true;
                break;
            case CHAR_DESC:
                charSort.setImageResource(R.drawable.bar_btn_sort_down_select);
                sortColumn = "name";
                sortAscending = false;
                break;
            case RELEASE_ASC:
                releaseSort.setImageResource(R.drawable.bar_btn_sort_up_select);
                sortColumn = "release";
                sortAscending = true;
                break;
            case RELEASE_DESC:
                releaseSort.setImageResource(R.drawable.bar_btn_sort_down_select);
                sortColumn = "release";
                sortAscending = false;
                break;
            default:
                break;
        }

        restartChampionLoader();

    }

    /**
     * Shows a dialog listing the champion's five skills. Tapping a row returns that skill as this
     * activity's result and closes it. If no detail is found for the key, nothing is shown.
     */
    private void showSkillDialog(String champKey) {

        final ResourceIdResolver resolver = ResourceIdResolver.getInstance(this);
        final ChampionDetail detailInfo = championManager.getChampionDetailInfoByKey(champKey);

        if (detailInfo != null) {

            LinearLayout view = new LinearLayout(this);
            LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
            lp.gravity = Gravity.CENTER_VERTICAL;
            view.setLayoutParams(lp);
            view.setOrientation(LinearLayout.VERTICAL);
            view.setPadding(getDPSize(10), getDPSize(5), getDPSize(10), getDPSize(5));

            // Row i pairs infoList.get(i) with the key letter at spells[i], so the spell list
            // needs at least five entries.
            String[] spells = new String[5];
            spells[0] = "P";
            spells[1] = "Q";
            spells[2] = "W";
            spells[3] = "E";
            spells[4] = "R";

            ArrayList<SpellInfo> infoList = detailInfo.getChampionSpellInfoList();

            for (int i = 0; i < 5; i++) {

                final String key = spells[i];
                final SpellInfo info = infoList.get(i);

                LinearLayout skillView = (LinearLayout) getLayoutInflater().inflate(R.layout.view_champion_skill, null);

                ImageView skill_img = (ImageView) skillView.findViewById(R.id.img_skill);
                TextView skill_name = (TextView) skillView.findViewById(R.id.tv_skill_name);
                ImageView skill_key = (ImageView) skillView.findViewById(R.id.img_skill_key);

                skill_img.setImageResource(resolver.getResID(info.getImageName()));
                skill_name.setText(info.getName());
                int resId = getSpellIconRes(key);
                if (resId != -1) {
                    skill_key.setImageResource(resId);
                }

                skillView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {

                        Intent result = new Intent();
                        // The key joins the champion key and the spell key with "$". For example,
                        // champion "X" and spell "Y" give "X$Y".
                        result.putExtra("key", detailInfo.getKey() + "$" + info.getKey());
                        result.putExtra("imageName", info.getImageName());
                        // The spell name is followed by its key label, for example "(Q)", or the
                        // passive label in the Korean UI.
                        result.putExtra("name", info.getName() + formatSpellKey(key));

                        setResult(Activity.RESULT_OK, result);
                        finish();
                    }
                });

                view.addView(skillView);

                // Adds a 1-pixel separator after each of the first four rows, so five rows get
                // four lines.
                if (i < 4) {
                    LinearLayout lineView = new LinearLayout(this);
                    lineView.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, 1));
                    lineView.setBackgroundColor(getResources().getColor(R.color.lol_champ_select_skill_invisible_line));
                    lineView.setPadding(getDPSize(3), getDPSize(3), getDPSize(3), getDPSize(3));
                    view.addView(lineView);
                }

            }

            // The champion image is decoded from resources and scaled to a fixed 100 by 100 pixels
            // to serve as the dialog icon.
            Bitmap bmpImage = BitmapFactory.decodeResource(getResources(), resolver.getResID(detailInfo.getImageName()));
            Bitmap img = Bitmap.createScaledBitmap(bmpImage, 100, 100, false);

            BitmapDrawable drawableImg = new BitmapDrawable(getResources(), img);

            AlertDialog.Builder builder = new AlertDialog.Builder(this);
            builder.setTitle(detailInfo.getName());
            builder.setIcon(drawableImg);
            builder.setView(view);

            AlertDialog dialog = builder.create();
            dialog.show();

        }
    }

    /**
     * Passes through any OK result that carries data, such as the one from the sound screen
     * started with request code 9. It becomes this activity's result and the activity closes. The
     * request code itself is not checked.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (data != null) {
            if (resultCode == Activity.RESULT_OK) {
                try {
                    setResult(Activity.RESULT_OK, data);
                    finish();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Reset so that spinner callbacks fired during setup are ignored until the first load
        // finishes.
        dataLoaded = false;
        setContentView(R.layout.activity_champion_select);
        initHomeActionBar();
        createSideMenu();
        // Must run after setContentView, since it looks up views from the layout. It runs before
        // the fields below are assigned, which is why its early loader restart does nothing.
        initViews();

        // Assigned before initLoader because creating the loader calls buildQuery, which reads
        // dbHelper.
        dbHelper = AppManager.getInstance().getDbHelper();
        simulatorMode = getIntent().getBooleanExtra("simulator",false);
        fromPpBoard = getIntent().getStringExtra("fromppboard");

        championManager = ChampionManager.getInstance();
        // Creates the loader and so calls onCreateLoader with the filter state set up so far.
        getLoaderManager().initLoader(loaderId, null, this);

        // Starts with no cursor and no query. onLoadFinished supplies both after each load.
        adapter = new ChampionCursorAdapter(this, null, null);
        GridView championsView = (GridView) findViewById(R.id.champions_gridview);
        championsView.setAdapter(adapter);
        championsView.setOnItemClickListener(this);
        championsView.setOnItemLongClickListener(this);

        setupFavoriteToggle();
    }

    /**
     * Rebuilds the PreparedQuery from the current filter and sort fields on every create or
     * restart. If building fails, the error is printed and null is returned.
     */
    @Override
    public Loader<Cursor> onCreateLoader(int i, Bundle bundle) {
        try {
            PreparedQuery<ChampionExtraDto> preparedQuery = dbHelper.getChampionExtraDtoDao().getQuery(buildQuery());
            return dbHelper.getChampionExtraDtoDao().getSQLCursorLoader(this, preparedQuery);
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void onItemClick(AdapterView<?> adapterView, View view, int position, long l) {

        // The adapter maps the row to a ChampionExtraDto using the query set in onLoadFinished.
        ChampionExtraDto champ = adapter.getItem(position);

        hideSoftKeyboard();

        if (champ != null) {
            if (simulatorMode) {
                Intent intent = new Intent();
                intent.putExtra("champion_key", champ.key);
                // Simulator mode returns only the champion key, with result code 1 rather than
                // Activity.RESULT_OK.
                setResult(1, intent);
                finish();
            } else if (!StringUtils.isNullOrEmpty(fromPpBoard)) {
                if (fromPpBoard.equals("champion")) {
                    Intent intent = new Intent();
                    intent.putExtra("key", champ.key);
                    intent.putExtra("imageName", champ.imageName);
                    intent.putExtra("name", champ.name);
                    setResult(Activity.RESULT_OK, intent);
                    finish();
                }
                else if (fromPpBoard.equals("skill")) {
                    // In skill mode the activity stays open, and a result is sent only when a
                    // skill row in the dialog is tapped.
                    showSkillDialog(champ.key);
                }
                else {
                    Intent intent = new Intent(this, ChampionSoundActivity.class);
                    intent.putExtra("champion_key", champ.key);
                    intent.putExtra("champion_image_name", champ.imageName);
                    intent.putExtra("fromppboard", true);

                    // Request code 9 is the only code used here. onActivityResult forwards the
                    // sound screen's OK result to this activity's caller.
                    startActivityForResult(intent, 9);
                }
            } else {
                Intent intent = new Intent(this, ChampionDetailActivity.class);
                intent.putExtra("champion_key", champ.key);

                startActivity(intent);
            }
        }
    }

    /**
     * Toggles the favorite and updates the row's mark in place without reloading the cursor, then
     * vibrates. Returning true consumes the long press. In simulator mode it returns false and
     * nothing changes.
     */
    @Override
    public boolean onItemLongClick(AdapterView<?> adapterView, View view, int position, long l) {

        ChampionExtraDto champ = adapter.getItem(position);

        if (champ != null) {
            if (!simulatorMode) {
                ImageView favoriteImageView = (ImageView) view.findViewById(R.id.img_favorite_champion);
                if (!championManager.isFavoriteChampion(champ.key)) {
                    championManager.addFavoriteChampion(champ.key);
                    favoriteImageView.setVisibility(View.VISIBLE);
                } else {
                    championManager.delFavoriteChampion(champ.key);
                    favoriteImageView.setVisibility(View.INVISIBLE);
                }

                SoundManager.getInstance(this).vibrate(300L);
                return true;
            }
        }

        return false;
    }

    @Override
    public void onLoaderReset(Loader<Cursor> loader) {
        // Drops the cursor reference so the adapter no longer reads a closed cursor.
        adapter.swapCursor(null);
    }

    /**
     * Flips the stored preference, then sets the toggle from the stored value rather than from its
     * own state.
     */
    public void toggleSound() {
        SoundManager.getInstance(this).setSoundSelect(!SoundManager.getInstance(this).isSoundSelect());
        soundToggle.setChecked(SoundManager.getInstance(this).isSoundSelect());
    }

    enum SortOrder {PRICE_ASC, PRICE_DESC, CHAR_ASC, CHAR_DESC, RELEASE_ASC, RELEASE_DESC}

    /**
     * Restarts the loader when the search text changes. Text equal to the current searchText,
     * ignoring case, is skipped. Single quotes are replaced with backticks before buildQuery puts
     * the text into LIKE patterns, and empty text becomes null, which removes the search
     * condition.
     */
    public TextWatcher watcher = new TextWatcher() {

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
            if (s != null) {
                String text = s.toString();
                if (!StringUtils.isNullOrEmpty(searchText) && !StringUtils.isNullOrEmpty(text) && searchText.equalsIgnoreCase(text))
                    return;

                if (text.length() > 0) {
                    searchText = text.replace("'", "`");
                } else {
                    searchText = null;
                }

                restartChampionLoader();
            }
        }

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @Override
        public void afterTextChanged(Editable s) {
        }
    };

    /**
     * Swaps in the new cursor, then gives the adapter a query built from the same fields so it can
     * map rows to objects. dataLoaded is set only if that query builds, which enables the
     * spinners.
     */
    @Override
    public void onLoadFinished(Loader<Cursor> cursorLoader, Cursor cursor) {
        adapter.swapCursor(cursor);

        try {
            adapter.setQuery(dbHelper.getChampionExtraDtoDao().getQuery(buildQuery()));
            dataLoaded = true;
        } catch (SQLException e) {
            e.printStackTrace();
        }
    }

    /**
     * Ties a tab's title, its text view and its background layout together. A click passes the
     * tab's own title to selectPositionTab.
     */
    class PositionTab implements View.OnClickListener {

        private String title = null;
        private TextView titleView = null;
        private LinearLayout contentLayout = null;

        public PositionTab(String title, TextView titleView, LinearLayout contentLayout) {

            this.title = title;
            this.titleView = titleView;
            this.contentLayout = contentLayout;

            this.titleView.setOnClickListener(this);
        }

        public TextView getTitleView() {
            return titleView;
        }

        @Override
        public void onClick(View view) {
            selectPositionTab(view, title);
        }

        /**
         * Restores the plain title text along with the off colors, undoing the bold markup set by
         * setSelectedOn.
         */
        public void setSelectedOff() {
            contentLayout.setBackgroundColor(getResources().getColor(R.color.lol_select_tab_off));
            titleView.setTextColor(getResources().getColor(R.color.lol_select_tab_title_off));
            titleView.setText(title);
        }

        /**
         * The title is wrapped in bold HTML tags and rendered with Html.fromHtml.
         */
        public void setSelectedOn() {
            titleView.setTextColor(getResources().getColor(R.color.lol_select_tab_title_on));
            contentLayout.setBackgroundColor(getResources().getColor(R.color.lol_select_tab_on));
            titleView.setText(Html.fromHtml("<b>" + title + "</b>"));
        }
    }

    /**
     * Inner class, so binding reads the activity's championManager for rotation and favorite
     * marks.
     */
    class ChampionCursorAdapter extends OrmliteCursorAdapter<ChampionExtraDto> {

        public ChampionCursorAdapter(Context context, Cursor c, PreparedQuery<ChampionExtraDto> query) {
            super(context, c, query);
        }

        /**
         * Linear search of the rotation list by display name. The result is true on the first
         * match.
         */
        private boolean isRotationChampion(String name) {
            for (ChampionSummary summary : championManager.getRotationChamptionList()) {
                if (name.equals(summary.getName()))
                    return true;
            }
            return false;
        }

        @Override
        public View newView(Context context, Cursor cursor, ViewGroup parent) {
            return LayoutInflater.from(context).inflate(R.layout.view_champion_row, null);
        }

        @Override
        public void bindView(View v, Context context, Cursor cursor, ChampionExtraDto champ) {

            // Any exception while binding is printed, and the remaining views of the row keep
            // whatever they showed before.
            if (v != null) {
                try {

                    ((ImageView) v.findViewById(R.id.img_champion_icon)).setImageResource(ResourceIdResolver.getInstance(context).getResID(champ.imageName));
                    ((TextView) v.findViewById(R.id.tv_champion_name)).setText(champ.name);
                    ((TextView) v.findViewById(R.id.tv_champion_price_rp)).setText(String.valueOf(champ.rpPoint));
                    ((TextView) v.findViewById(R.id.tv_champion_price_ip)).setText(String.valueOf(champ.ipPoint));
                    // Both marks are set visible or invisible on every bind because grid rows are
                    // reused for other champions.
                    ImageView rotationImgView = (ImageView) v.findViewById(R.id.img_rotation_champion);
                    if (isRotationChampion(champ.name)) {
                        rotationImgView.setVisibility(View.VISIBLE);
                    } else {
                        rotationImgView.setVisibility(View.INVISIBLE);
                    }

                    ImageView favoriteImageView = (ImageView) v.findViewById(R.id.img_favorite_champion);
                    if (championManager.isFavoriteChampion(champ.key)) {
                        favoriteImageView.setVisibility(View.VISIBLE);
                    } else {
                        favoriteImageView.setVisibility(View.INVISIBLE);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

        }

        /**
         * Returns the row mapped through the query given in setQuery, which onItemClick and
         * onItemLongClick use to read the champion's fields.
         */
        @Override
        public ChampionExtraDto getItem(int position) {
            return super.getItem(position);
        }
    }
}
