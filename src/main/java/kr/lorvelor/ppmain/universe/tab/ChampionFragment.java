/*
 * Shows a four-column grid of champions for one tab of the universe screen, and tapping a cell
 * opens UniverseChampionActivity for that champion. onCreateView reads the list from the fragment
 * arguments, so it is set before onViewCreated hands it to ChampionAdapter. The adapter keeps that
 * same list object. For each cell it binds a circle-cropped portrait, looked up through
 * ResourceIdResolver and TierUtil from the championKey, plus the champion's name. It passes
 * championKey to the detail screen as the "championKey" extra.
 */
package kr.lorvelor.ppmain.universe.tab;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;

import java.util.ArrayList;

import kr.lorvelor.pplib.util.ResourceIdResolver;
import kr.lorvelor.ppmain.R;
import kr.lorvelor.ppmain.tier.TierUtil;
import kr.lorvelor.ppmain.universe.UniverseChampionActivity;
import kr.lorvelor.riot.universe.UvsChampionDto;

// 유니버스 탭 - 챔피언 fragment
public class ChampionFragment extends Fragment {

    // vars
    private ArrayList<UvsChampionDto> championList;

    // overrides
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        // The fragment arguments must hold an ArrayList of UvsChampionDto under "championDtoList".
        // The cast is unchecked, and if the key is absent championList stays null until the
        // adapter calls size() on it.
        championList = (ArrayList<UvsChampionDto>) getArguments().getSerializable("championDtoList");

        return inflater.inflate(R.layout.fragment_universe_tab_viewpager, container, false);
    }

    @Override
    public void onViewCreated(@NonNull View v, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(v, savedInstanceState);
        RecyclerView rv = v.findViewById(R.id.viewpage_list);
        rv.setBackgroundColor(getContext().getResources().getColor(R.color.lightMainColor));
        // Four columns, so 10 champions fill three rows of 4, 4 and 2 cells.
        rv.setLayoutManager(new GridLayoutManager(getActivity(), 4));
        // Tells RecyclerView that adapter changes never resize the list view itself, so it can
        // skip relaying out its own bounds on updates.
        rv.setHasFixedSize(true);
        rv.setAdapter(new ChampionAdapter(championList));
    }

    // ui classes
   @SuppressWarnings("unchecked")
    class ChampionAdapter extends RecyclerView.Adapter<ChampionAdapter.ChampionViewHolder> {

       /**
        * Built when the adapter is constructed in onViewCreated, while the fragment is attached,
        * so getContext() is available here.
        */
       private final ResourceIdResolver resourceHelper = ResourceIdResolver.getInstance(getContext());

        private ArrayList<UvsChampionDto> champions;

        public ChampionAdapter(ArrayList<UvsChampionDto> champions) {
            this.champions = champions;
        }

        @Override
        public int getItemCount() {
            return champions.size();
        }

        @Override
        public void onBindViewHolder(@NonNull ChampionViewHolder holder, int position) {
            // Guard: a position at or past the list size leaves the holder as it was. RecyclerView
            // only binds positions below getItemCount, which is this same size.
            if(champions.size() > position) {
                UvsChampionDto champion = champions.get(position);

                // set click listener
                holder.itemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The listener is set again on every bind, so a recycled cell opens the
                        // champion now bound to it rather than the one it showed before.
                        Intent intent = new Intent(getActivity(), UniverseChampionActivity.class);
                        intent.putExtra("championKey", champion.championKey);
                        startActivity(intent);
                    }
                });

                // update ui
                Glide.with(getContext()).load(resourceHelper.getResID(TierUtil.getChampImageName(champion.championKey))).apply(RequestOptions.circleCropTransform()).into(holder.championImage);
                holder.champName.setText(champion.championName);
            }
        }

        @NonNull
        @Override
        public ChampionViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int position) {
            // The parent is passed so the cell gets layout params from it, and attachToRoot is
            // false because RecyclerView adds the view itself.
            View view = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.item_universe_tab_champiom, viewGroup, false);
            ChampionAdapter.ChampionViewHolder holder = new ChampionAdapter.ChampionViewHolder(view);
            return holder;

        }

        /**
         * Finds the portrait and name views once per inflated cell, so binding never repeats
         * findViewById.
         */
        public class ChampionViewHolder extends RecyclerView.ViewHolder {
            public ImageView championImage = null;
            public TextView champName = null;

            public ChampionViewHolder(View v) {
                super(v);
                championImage = v.findViewById(R.id.newcurrent_item_image);
                champName = v.findViewById(R.id.newcurrent_item_name);
            }
        }
    }
}
