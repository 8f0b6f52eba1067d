/*
 * Builds one lane's tier-list screen from fragment arguments. onViewCreated reads a serialized
 * champion list and a lane-name string resource, then walks TierGrade in declaration order. For
 * each grade it picks the champions whose raw tier is in that grade's tierList, inflates a section
 * with a coloured title and a grid, and fills the grid with rows made by createChampionViews.
 * Tapping a row opens ChampionTierDetailActivity with the champion key, the grade title and the
 * localized lane name.
 */
package kr.lorvelor.ppmain.tier;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import kr.lorvelor.ppmain.R;

import java.util.ArrayList;

import kr.lorvelor.pplib.model.PPTierChampion;
import kr.lorvelor.pplib.model.PPTierChampionListDto;
import kr.lorvelor.pplib.util.PPGridView;
import kr.lorvelor.pplib.util.ResourceIdResolver;

import com.ogaclejapan.smarttablayout.utils.v4.FragmentPagerItem;

public class ChampionTierFragment extends Fragment
{
	/**
	 * Makes one inflated row per champion, in list order. The tier argument is the grade title (S,
	 * A, B or C), not the raw tier, so the ring drawable is picked per grade: a champion rated
	 * "S+" inside grade S gets the blue ring. The click listener captures the champion, grade and
	 * lane resource, and resolves the lane string only when the row is tapped.
	 */
	private ArrayList<LinearLayout> createChampionViews(ArrayList<PPTierChampion> championList, final String tier, final int laneNameRes)
	{
		ArrayList<LinearLayout> homeLayouts = new ArrayList<LinearLayout>();
		ResourceIdResolver resIdResolver = ResourceIdResolver.getInstance(getContext());

		for (final PPTierChampion tierChampion : championList) {
			// With a null parent, the layout params of the XML root are not applied; the row is
			// only attached later when the grid adapter returns it.
			LinearLayout homeLayout = (LinearLayout)getLayoutInflater().inflate(R.layout.row_champion_imageview, null);

			ImageView championView = (ImageView)homeLayout.findViewById(R.id.imageview);
			// The image is found by resource name, for example key "Ahri" becomes "champion_ahri",
			// and then loaded through Glide with a circle crop.
			String championName = TierUtil.getChampImageName(tierChampion.key);
			Glide.with(getContext()).load(resIdResolver.getResID(championName)).apply(RequestOptions.circleCropTransform()).into(championView);

			ImageView tierCircleView = (ImageView)homeLayout.findViewById(R.id.ringview);
			tierCircleView.setImageResource(TierUtil.getTierCircleResource(tier));

			TextView championNameView = (TextView)homeLayout.findViewById(R.id.name);
			championNameView.setText(tierChampion.name);

			TextView championWinRateView = (TextView)homeLayout.findViewById(R.id.winrate);
			championWinRateView.setText(tierChampion.winRate + "%");

			homeLayout.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View view)
				{
					Intent intent = new Intent(getActivity(), ChampionTierDetailActivity.class);
					intent.putExtra("champion_key", tierChampion.key);
					intent.putExtra("champion_tier", tier);
					// The lane is sent as its display string rather than as the resource id.
					intent.putExtra("lane", getString(laneNameRes));
					startActivity(intent);
				}
			});

			homeLayouts.add(homeLayout);
		}

		return homeLayouts;
	}

	/**
	 * The output is ordered first by the grade's tierList and then by DTO order. For grade B,
	 * every "A" champion comes before every "A-" champion, and those come before "B+". The match
	 * is exact and case-sensitive, so a tier string that appears in no grade's list shows up in no
	 * section.
	 */
	private ArrayList<PPTierChampion> filterChampionsByTier(PPTierChampionListDto championListDto, String[] tierList)
	{
		ArrayList<PPTierChampion> arrangedChampionList = new ArrayList<PPTierChampion>();

		for (String tier : tierList) {
			for (PPTierChampion dtoChampion : championListDto.championList) {
				if (dtoChampion.tier.equals(tier)) {
					arrangedChampionList.add(dtoChampion);
				}
			}
		}

		return arrangedChampionList;
	}

	/**
	 * Serves views that were built beforehand. getView ignores the recycled view it is given and
	 * returns the stored row for that position, so each position always shows the same view
	 * instance.
	 */
	private class ChampionAdapter extends BaseAdapter
	{
		private ArrayList<LinearLayout> layouts;

		public ChampionAdapter(Context context, ArrayList<LinearLayout> layouts)
		{
			this.layouts = layouts;
		}

		@Override
		public int getCount()
		{
			return layouts.size();
		}

		@Override
		public Object getItem(int i)
		{
			return null;
		}

		@Override
		public long getItemId(int i)
		{
			return 0;
		}

		@Override
		public View getView(int i, View view, ViewGroup viewGroup)
		{
			return layouts.get(i);
		}
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
	{
		View rootView = inflater.inflate(R.layout.fragment_champion_tier, container, false);

		return rootView;
	}

	@Override
	public void onViewCreated(View view, Bundle savedInstanceState)
	{
		super.onViewCreated(view, savedInstanceState);

		FragmentPagerItem.getPosition(getArguments());
		LinearLayout laneHomeLayout = (LinearLayout)view.findViewById(R.id.lane_home_layout);
		// The arguments must hold a serializable "laneList" and an int "lane" that is a string
		// resource id, or this setup fails.
		PPTierChampionListDto championListDto = (PPTierChampionListDto)getArguments().getSerializable("laneList");
		int laneNameRes = getArguments().getInt("lane");

		// values() returns S, A, B, C, and that order sets the top-to-bottom order of the
		// sections.
		for (TierUtil.TierGrade tierGrade : TierUtil.TierGrade.values()) {
			ArrayList<PPTierChampion> arrangedChampionList = filterChampionsByTier(championListDto, tierGrade.tierList);
			LinearLayout layout = (LinearLayout)getLayoutInflater().inflate(R.layout.layout_champion_detail, null);
			TextView tierView = (TextView)layout.findViewById(R.id.tier);
			// getTierCircleTextColor returns a colour resource id, so it must be resolved through
			// getResources before use.
			tierView.setTextColor(getResources().getColor(TierUtil.getTierCircleTextColor(tierGrade.title)));
			tierView.setText(tierGrade.title);

			PPGridView championView = (PPGridView)layout.findViewById(R.id.champions);
			championView.setExpanded(true);

			ArrayList<LinearLayout> championLayout = createChampionViews(arrangedChampionList, tierGrade.title, laneNameRes);

			// A grade with no champions gets no adapter, but its titled section is still added
			// below.
			if (championLayout.size() > 0) {
				championView.setAdapter(new ChampionAdapter(getContext(), championLayout));
			}

			laneHomeLayout.addView(layout);
		}
	}
}
