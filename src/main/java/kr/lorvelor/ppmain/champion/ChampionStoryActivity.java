/*
 * Shows a champion's lore and play tips behind two tabs placed in the side action bar. onCreate
 * looks up the story ChampionInfo by the "champion_key" extra, sets up the tabs and opens on the
 * story tab. Tab clicks swap which of the two content layouts is visible and refill its text.
 * Allies and rivals come as semicolon-separated key strings. Each key becomes a tappable champion
 * tile in a grid that opens ChampionDetailActivity. storyInfo is the shared state both show
 * methods read, so it must be set before either runs.
 */
package kr.lorvelor.ppmain.champion;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.Html;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.ToggleButton;

import java.util.ArrayList;

import app.champion.ChampionInfo;
import app.champion.ChampionManager;
import app.champion.ChampionSummary;

import kr.lorvelor.ppboard.utils.StringUtils;
import kr.lorvelor.pplib.PPActivity;
import kr.lorvelor.pplib.util.ResourceIdResolver;
import kr.lorvelor.ppmain.R;

@SuppressLint("NewApi") public class ChampionStoryActivity extends PPActivity {
	/**
	 * Assigned once in onCreate; showStory and showTips dereference it without a null check.
	 */
	private ChampionInfo storyInfo	= null;
	
	private void setupTabs() {
		// The tab layout is inflated without a parent and handed to the side action bar. The
		// buttons are then found through the activity, so setContent must run before those
		// lookups.
		RelativeLayout tabLayout = (RelativeLayout)getLayoutInflater().inflate(R.layout.custom_toggle_tab, null);
		getSideActionBarView().setContent(tabLayout);
		
		final ToggleButton storyTab = (ToggleButton)findViewById(R.id.tg_champion_info_story);
		final ToggleButton tipsTab  = (ToggleButton)findViewById(R.id.tg_champion_info_tips);
		
		// Matches onCreate, which shows the story content first.
		storyTab.setSelected(true);
		
		storyTab.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// The active tab is marked by the selected state, not the toggle's checked state,
				// and both buttons are set so only one is selected.
				tipsTab.setSelected(false);
				storyTab.setSelected(true);
				showStory();
			}
		});
		
		tipsTab.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				tipsTab.setSelected(true);
				storyTab.setSelected(false);
				showTips();
			}
		});			
	}
	
	/**
	 * Splits on ";" and builds one inflated tile per key. For example, "a;b" yields two tiles, and
	 * "a;b;" also yields two, since String.split drops trailing empty strings.
	 */
	private ArrayList<RelativeLayout> createChampionViews(String keyString) {
		ArrayList<RelativeLayout> championViews = new ArrayList<RelativeLayout>();
		ChampionManager cm = ChampionManager.getInstance();
		ResourceIdResolver idResolver = ResourceIdResolver.getInstance(ChampionStoryActivity.this);
		
		String[] keys = keyString.split(";");
	
		for (final String key: keys) {
			final ChampionSummary summary = cm.getChampionInfoByKey(key);
			
			final RelativeLayout championLayout = (RelativeLayout) getLayoutInflater().inflate(R.layout.custom_vertical_info, null);
			ImageView imageView = (ImageView)championLayout.findViewById(R.id.iv_vinfo_champion);
			// The summary's image name is turned into a drawable id at runtime by
			// ResourceIdResolver.
			imageView.setBackgroundResource(idResolver.getResID(summary.getImageName()));
			
			TextView championName = (TextView)championLayout.findViewById(R.id.tv_vinfo_championname);
			championName.setText(summary.getName());
			
			// The click opens the detail screen with summary.getKey(), the key from the loaded
			// summary rather than the split string.
			championLayout.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					Intent nextActivity = new Intent(ChampionStoryActivity.this, ChampionDetailActivity.class);
					nextActivity.putExtra("champion_key", summary.getKey());
					startActivity(nextActivity);
				}
			});
			
			championViews.add(championLayout);
		}
		
		return championViews;
	}
	
	/**
	 * Both tip texts are HTML and rendered through Html.fromHtml; the two headings come from
	 * string resources.
	 */
	private void showTips() {
		LinearLayout storyLayout = (LinearLayout)findViewById(R.id.ll_champion_info_story);
		LinearLayout tipsLayout = (LinearLayout)findViewById(R.id.ll_champion_info_tips);
		storyLayout.setVisibility(View.GONE);
		tipsLayout.setVisibility(View.VISIBLE);
		
		TextView tvTitle = (TextView)findViewById(R.id.tv_champion_info_detail_content_title);
		tvTitle.setText(getString(R.string.champion_helper));
		
		TextView tvText = (TextView)findViewById(R.id.tv_champion_info_detail_content);
		tvText.setText(Html.fromHtml(storyInfo.getAllytips()));
		
		TextView tvItemTitle = (TextView)findViewById(R.id.tv_championlore_manual);
		tvItemTitle.setText(getString(R.string.item_detail_manual));
		
		TextView tvItemLore = (TextView)findViewById(R.id.tv_championlore_manual_detail);
		tvItemLore.setText(Html.fromHtml(storyInfo.getEnemytips()));
	}
	
	/**
	 * Ally and rival sections are made visible only when their key strings are non-empty and are
	 * never hidden here. Each story-tab click rebuilds their tiles and adapters.
	 */
	private void showStory() {
		LinearLayout storyLayout = (LinearLayout)findViewById(R.id.ll_champion_info_story);
		LinearLayout tipsLayout = (LinearLayout)findViewById(R.id.ll_champion_info_tips);
		storyLayout.setVisibility(View.VISIBLE);
		tipsLayout.setVisibility(View.GONE);
		
		String alliance = this.storyInfo.getAlliance();
		if (!StringUtils.isNullOrEmpty(alliance)) {
			LinearLayout alliancelayout = (LinearLayout)findViewById(R.id.ll_championlore_alliance);
			alliancelayout.setVisibility(View.VISIBLE);
			
			GridView allianceChampionGrid = (GridView)findViewById(R.id.gv_alliance_champion_container);
			ArrayList<RelativeLayout> allianceList = createChampionViews(alliance);
			ChampionAdapter alliacneAdapter = new ChampionAdapter(this, allianceList);
			allianceChampionGrid.setAdapter(alliacneAdapter);			
		}
		
		String rival = this.storyInfo.getRival();
		if (!StringUtils.isNullOrEmpty(rival)) {
			LinearLayout rivallayout = (LinearLayout)findViewById(R.id.ll_championlore_rivals);
			rivallayout.setVisibility(View.VISIBLE);
			
			GridView rivalChampionGrid = (GridView)findViewById(R.id.gv_rivals_champion_container);
			ArrayList<RelativeLayout> rivalList = createChampionViews(rival);
			ChampionAdapter rivalAdapter = new ChampionAdapter(this, rivalList);
			rivalChampionGrid.setAdapter(rivalAdapter);			
		}
		
		TextView titleText = (TextView)findViewById(R.id.tv_championlore_description_title);
		// Rendered as "title, name".
		titleText.setText(this.storyInfo.getTitle() + ", " + this.storyInfo.getName());
		
		TextView storyText = (TextView)findViewById(R.id.tv_championlore_description);
		storyText.setText(Html.fromHtml(this.storyInfo.getLore()));
	}
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
        // The content view is set before setupTabs and showStory, which look their views up
        // through findViewById on this activity.
        super.onCreate(savedInstanceState);
        setContentView(R.layout.championlore);
        initHomeActionBar();
        createSideMenu();
        
        setupTabs();
        
        Intent intent = getIntent();
        String champion = intent.getStringExtra("champion_key");
        
        ChampionManager cm = ChampionManager.getInstance();
        storyInfo = cm.getChampionStoryInfoByKey(champion);
        
        showStory();
	}
	
	/**
	 * Holds fully built tile views and returns the stored view for each position, ignoring
	 * convertView, so every grid cell shows its own tile.
	 */
	private class ChampionAdapter extends BaseAdapter {
		private ArrayList<RelativeLayout> items;

		public ChampionAdapter(Context c, ArrayList<RelativeLayout> items) {
			this.items = items;
		}

		@Override
		public int getCount() {
			return this.items.size();

		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			RelativeLayout championLayout = items.get(position);
			return championLayout;

		}

		@Override
		public Object getItem(int arg0) {
			return null;
		}

		@Override
		public long getItemId(int position) {
			return 0;
		}
	}
}
