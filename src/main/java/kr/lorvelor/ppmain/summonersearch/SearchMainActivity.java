/*
 * Hosts the summoner search screen: a name box with a region picker, and a two-tab pager of
 * favorite and recent searches. onCreate builds the region table, then restores the saved region
 * and applies it with setRiotServer before wiring the search box and the tabs. The region is kept
 * in the region field in lowercase. The selection dialog updates it and the server immediately,
 * and its OK button saves it in default shared preferences. searchSummoner is also called from the
 * tab fragments; it launches SearchResultActivity and remembers the last name, so the box is
 * prefilled next time.
 */
package kr.lorvelor.ppmain.summonersearch;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.text.Html;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.preference.PreferenceManager;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.ogaclejapan.smarttablayout.SmartTabLayout;

import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.Set;

import kr.lorvelor.ppboard.utils.StringUtils;
import kr.lorvelor.ppmain.R;
import kr.lorvelor.pplib.AppPreferences;
import kr.lorvelor.pplib.PPActivity;
import kr.lorvelor.pplib.util.LocaleUtil;

import com.ogaclejapan.smarttablayout.utils.v4.FragmentPagerItemAdapter;
import com.ogaclejapan.smarttablayout.utils.v4.FragmentPagerItems;

public class SearchMainActivity extends PPActivity {

	/**
	 * Current region key in lowercase, such as "kr"; every search and the region dialog read it.
	 */
	private String region;
	/**
	 * Maps region keys to display names; its insertion order is the order of the dialog's choices.
	 */
	private HashMap<String, String> regionMap;
	private Button regionButton;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.summoner_search_activity);
		initHomeActionBar();
		createSideMenu();
		setTitle(R.string.menu_summoner_search);

		initRegionMap();

		region = loadSavedRegion();
		setRiotServer(region);

		setupSearchBox();
		setupTabs();
	}

	private void initRegionMap() {
		// LinkedHashMap keeps the put order below, and both findRegionIndex and the dialog's item
		// positions depend on that order.
		regionMap = new LinkedHashMap<String, String>();

		regionMap.put(getString(R.string.kr_key), getString(R.string.kr));
		regionMap.put(getString(R.string.eune_key), getString(R.string.eune));
		regionMap.put(getString(R.string.euw_key), getString(R.string.euw));
		regionMap.put(getString(R.string.lan_key), getString(R.string.lan));
		regionMap.put(getString(R.string.na_key), getString(R.string.na));
		regionMap.put(getString(R.string.oce_key), getString(R.string.oce));
		regionMap.put(getString(R.string.br_key), getString(R.string.br));
		regionMap.put(getString(R.string.las_key), getString(R.string.las));
		regionMap.put(getString(R.string.ru_key), getString(R.string.ru));
		regionMap.put(getString(R.string.tr_key), getString(R.string.tr));
		regionMap.put(getString(R.string.jp_key), getString(R.string.jp));
	}

	private void setupSearchBox() {
		final EditText searchBox = (EditText) findViewById(R.id.summoner_name);
		// Last searched name, as stored by searchSummoner.
		String savedSummonerName = AppPreferences.getInstance().getString("SummonerName", "");

		if (!StringUtils.isNullOrEmpty(savedSummonerName)) {
			searchBox.setText(savedSummonerName);
		} else {
			// The small-text hint is set only when no name was saved and the UI is not Korean.
			if (!LocaleUtil.isKoreaUI()) {
				searchBox.setHint(Html.fromHtml("<small>" + getString(R.string.summoner_hint) + "</small>"));
			}
		}

		searchBox.setOnEditorActionListener(new TextView.OnEditorActionListener() {
			public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
				// Only the keyboard's search action triggers a search; returning false leaves
				// other actions to default handling.
				if (actionId == EditorInfo.IME_ACTION_SEARCH) {
					searchSummoner(searchBox.getText().toString(), region);
					return true;
				} else {
					return false;
				}
			}
		});

		regionButton = (Button) findViewById(R.id.region_select_btn);
		regionButton.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				showRegionDialog();
			}
		});

		ImageButton searchButton = (ImageButton) findViewById(R.id.search_btn);
		searchButton.setOnClickListener(new View.OnClickListener() {

			public void onClick(View v) {
				searchSummoner(searchBox.getText().toString(), region);
			}
		});
	}

	/**
	 * Adds the header logo, then gives the pager two SearchMainFragment pages, favorites then
	 * history. The fragment tells the two apart by its page position.
	 */
	private void setupTabs() {
		final LayoutInflater inflater = LayoutInflater.from(SearchMainActivity.this);
		ViewGroup header = (ViewGroup) findViewById(R.id.material_view_pager_header);
		View logo = inflater.inflate(R.layout.view_main_search_header, header, false);
		header.addView(logo);

		ViewPager viewPager = (ViewPager) findViewById(R.id.material_view_pager_pager);
		SmartTabLayout viewPagerTab = (SmartTabLayout) findViewById(R.id.material_view_pager_tabs);

		viewPagerTab.setCustomTabView(new SmartTabLayout.TabProvider() {
			@Override
			public View createTabView(final ViewGroup container, final int position, final PagerAdapter adapter) {
				final LinearLayout tab = (LinearLayout) inflater.inflate(R.layout.custom_tab_material_search_main, container, false);
				final ImageView imageView = (ImageView) tab.findViewById(R.id.iv_tab_logo_image);
				final TextView textView = (TextView) tab.findViewById(R.id.tv_tab_logo_text);

				// Tab positions must match the two pages added to the adapter below; any other
				// position throws.
				switch (position) {
					case 0:
						imageView.setImageDrawable(getResources().getDrawable(R.drawable.favorite));
						textView.setText(R.string.title_fragment_favorites);
						break;
					case 1:
						imageView.setImageDrawable(getResources().getDrawable(R.drawable.history));
						textView.setText(R.string.history);
						break;
					default:
						throw new IllegalStateException("Invalid position: " + position);
				}

				return tab;
			}
		});

		FragmentPagerItemAdapter fragmentPagerAdapter = new FragmentPagerItemAdapter(getSupportFragmentManager(), FragmentPagerItems.with(SearchMainActivity.this)
				.add(R.string.title_fragment_favorites, SearchMainFragment.class)
				.add(R.string.history, SearchMainFragment.class)
				.create());
		viewPager.setAdapter(fragmentPagerAdapter);

		viewPagerTab.setViewPager(viewPager);
	}

	private String loadSavedRegion() {
		SharedPreferences sharedPreferences = PreferenceManager.getDefaultSharedPreferences(this);
		return sharedPreferences.getString("search_region_key", "kr"); // 디폴트 값 KR
	}

	// 최초에 설정 값을 읽어오려면 KR 에 해당하는 index 를 알고 있어야 하기 때문에 저장되어 있는 값을 모두 리스트로 가져와서 위치를 리턴한다.
	private int findRegionIndex() {
		// Walks the keys in insertion order and stops at the one equal to the uppercased region.
		// For example, if the third key is "EUW", a saved "euw" gives index 2.
		Set<String> keySet = regionMap.keySet();
		Iterator<String> regionIterator = keySet.iterator();

		int index = 0;
		while (regionIterator.hasNext()) {
			String key = regionIterator.next();

			if (key.equals(this.region.toUpperCase())) {
				break;
			}

			index++;
		}

		return index;
	}

	private void showRegionDialog() {
		// Display names are taken in map order, so a dialog position lines up with the position
		// findRegionIndex computes.
		final String[] regionNames = regionMap.values().toArray(new String[regionMap.size()]);
		AlertDialog.Builder dialog = new AlertDialog.Builder(this);
		dialog.setTitle(R.string.select_region)
				.setCancelable(false)
				.setSingleChoiceItems(regionNames, findRegionIndex(), new DialogInterface.OnClickListener() {
					@Override
					public void onClick(DialogInterface dialog, int which) {
						String selectedItem = regionNames[which];

						// Maps the chosen display name back to its key, and the first key with
						// that name wins. The region field and the server change at once, before
						// OK is pressed.
						for (String key : regionMap.keySet()) {
							if (regionMap.get(key).equals(selectedItem)) {
								region = key.toLowerCase();
								setRiotServer(region);
								break;
							}
						}
					}
				})
				.setPositiveButton("확인", new DialogInterface.OnClickListener() {
					@Override
					public void onClick(DialogInterface dialog, int which) {
						// The dialog cannot be cancelled, so OK is the only way out. Only here is
						// the choice written to the button and saved.
						regionButton.setText(region);
						saveRegion(region);
					}
				});

		AlertDialog regionDialog = dialog.create();
		regionDialog.show();
	}

	private void saveRegion(String region) {
		SharedPreferences sharedPreferences = PreferenceManager.getDefaultSharedPreferences(this);
		SharedPreferences.Editor editor = sharedPreferences.edit();
		editor.putString("search_region_key", region);
		// commit writes synchronously, so loadSavedRegion sees the new value at the next onCreate.
		editor.commit();
	}

	/**
	 * Public so the tab fragments can rerun a stored search with that entry's own region. An empty
	 * or null name only shows the hint as a toast and starts nothing.
	 */
	public void searchSummoner(String name, String region) {
		if (!StringUtils.isNullOrEmpty(name)) {
			hideSoftKeyboard();
			Intent intent = new Intent(this, SearchResultActivity.class);
			intent.putExtra("region", region);
			intent.putExtra("summonerName", name);
			startActivity(intent);

			// Stored after the launch so setupSearchBox can prefill it next time.
			AppPreferences.getInstance().putString("SummonerName", name);
			AppPreferences.getInstance().commit();

		} else {
			Toast.makeText(this, getString(R.string.summoner_hint), Toast.LENGTH_SHORT).show();
		}
	}

}
