/*
 * Shows every champion mastery from the "mastery_list" argument as a grid. onCreateView reads the
 * array, then onViewCreated inflates the grid layout, buildMasteryViews creates one filled item
 * view per mastery, and a small adapter hands those prebuilt views to the grid. Tapping an item
 * opens a popup with that champion's mastery level and points.
 */
package kr.lorvelor.ppmain.summonersearch.result;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.widget.NestedScrollView;
import androidx.fragment.app.Fragment;

import kr.lorvelor.ppmain.R;

import java.util.ArrayList;

import kr.lorvelor.pplib.materialviewpager.MaterialViewPagerHelper;
import kr.lorvelor.pplib.util.PPGridView;
import kr.lorvelor.pplib.util.ResourceIdResolver;
import kr.lorvelor.ppmain.summonersearch.SearchUtil;
import kr.lorvelor.ppmain.tier.TierUtil;
import kr.lorvelor.riot.model.ChampionDto;

import riot.api.dto.ChampionMasteryDto;

public class MasteryFragment extends Fragment {
    private NestedScrollView scrollView;
    /**
     * Read in onCreateView and used in onViewCreated, so it is only valid after the view has been
     * created.
     */
    private ChampionMasteryDto[] masteryList;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        masteryList = (ChampionMasteryDto[]) getArguments().getSerializable("mastery_list");
        return inflater.inflate(R.layout.fragment_summoner_scroll, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        scrollView = (NestedScrollView) view.findViewById(R.id.scrollView);
        MaterialViewPagerHelper.registerScrollView(getActivity(), scrollView);
        LinearLayout rootContainerLayout = (LinearLayout) view.findViewById(R.id.rs_rootContainerLayout);
        LinearLayout layout = (LinearLayout) getLayoutInflater().inflate(R.layout.summoner_mastery_grid, null);
        PPGridView masteryGridView = (PPGridView)layout.findViewById(R.id.ms_gridViewMastery);
        masteryGridView.setExpanded(true);

        // Creates one view per mastery, in array order. An empty array means no adapter is set at
        // all.
        ArrayList<LinearLayout> itemList = buildMasteryViews(masteryList);
        if(itemList.size() > 0) {
            masteryGridView.setAdapter(new MasteryAdapter(getContext(), itemList));
        }
        rootContainerLayout.addView(layout);

        int size = itemList.size();
        // View Height 조정
        if(size <= 20) {
            // Lists of 20 or fewer items get a fixed root height equal to the screen height minus
            // TierUtil.getDPSize(context, 136). Longer lists keep the height their layout gives
            // them.
            int layoutHeight = getContext().getResources().getDisplayMetrics().heightPixels - TierUtil.getDPSize(getContext(), 136);
            rootContainerLayout.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, layoutHeight));
        }
    }

    /**
     * Holds fully built item views instead of recreating them. getView returns the stored view for
     * each position and ignores convertView, so position 3 always gets the same view instance.
     */
    private class MasteryAdapter extends BaseAdapter {
        private ArrayList<LinearLayout> items;

        public MasteryAdapter(Context context, ArrayList<LinearLayout> items) {
            this.items = items;
        }

        @Override
        public int getCount() {
            return items.size();
        }

        @Override
        public Object getItem(int position) {
            return null;
        }

        @Override
        public long getItemId(int position) {
            return 0;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            return items.get(position);
        }
    }

    private ArrayList buildMasteryViews(ChampionMasteryDto[] masteries) {
        ArrayList<LinearLayout> layouts = new ArrayList<>();
        ResourceIdResolver resolver = ResourceIdResolver.getInstance(getContext());

        for(final ChampionMasteryDto mastery : masteries) {
            final ChampionDto championDto = SearchUtil.getChampionDto((int)mastery.championId);
            LinearLayout layout = (LinearLayout)getLayoutInflater().inflate(R.layout.summoner_mastery_item, null);
            // When no champion matches the id, the item is still added, showing only the mastery
            // level icon, with no name, no champion image and no click handler.
            if(championDto != null) {

                layout.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The description is a small HTML string with the level and the points on
                        // separate lines, split by <br>. It is passed to
                        // TierUtil.showContentsPopup together with the champion's name and image
                        // name.
                        String desc = "<font>";
                        desc += getString(R.string.mastery_level) + " " + mastery.championLevel + "<br>";
                        desc += getString(R.string.mastery_point) + " " + mastery.championPoints;
                        desc += "</font>";
                        TierUtil.showContentsPopup(getContext(), championDto.name, championDto.getImageName(), desc);
                    }
                });

                ((ImageView) layout.findViewById(R.id.championImageView)).setImageResource(resolver.getResID(championDto.getImageName()));
                ((TextView) layout.findViewById(R.id.champion_name_text)).setText(championDto.name);
            }
            ((ImageView)layout.findViewById(R.id.mastery_image)).setImageResource(resolver.getResID("ic_mastery_level_" + String.valueOf(mastery.championLevel)));
            layouts.add(layout);
        }
        return layouts;
    }
}
