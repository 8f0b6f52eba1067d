/*
 * Shows short stories in a three-column grid, and tapping a cell opens UniverseShortStoryActivity
 * with the story's key as the "shortStoryKey" extra. onCreateView reads the list from the fragment
 * arguments, and onViewCreated hands it to ShortStoryAdapter. For each cell the adapter binds a
 * background image, a title and two optional texts, the champions line and the date. Each optional
 * text is hidden whenever StringUtils.isNullOrEmpty returns true for it.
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

import java.util.ArrayList;

import kr.lorvelor.ppboard.utils.StringUtils;
import kr.lorvelor.ppmain.R;
import kr.lorvelor.ppmain.universe.UniverseShortStoryActivity;
import kr.lorvelor.riot.universe.ShortStoryDto;

public class ShortStoryFragment extends Fragment {

    // vars
    private ArrayList<ShortStoryDto> shortStoryList;

    // overrides
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        // The fragment arguments must hold an ArrayList of ShortStoryDto under
        // "shortStoryDtoList"; the cast is unchecked.
        shortStoryList = (ArrayList<ShortStoryDto>) getArguments().getSerializable("shortStoryDtoList");

        return inflater.inflate(R.layout.fragment_universe_tab_viewpager, container, false);
    }

    @Override
    public void onViewCreated(@NonNull View v, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(v, savedInstanceState);
        RecyclerView rv = v.findViewById(R.id.viewpage_list);
        rv.setBackgroundColor(getContext().getResources().getColor(R.color.lightMainColor));
        // Three columns, so 7 stories fill three rows of 3, 3 and 1 cells.
        rv.setLayoutManager(new GridLayoutManager(getActivity(), 3));
        rv.setHasFixedSize(true);
        rv.setAdapter(new ShortStoryAdapter(shortStoryList));
    }

    // ui classes
    class ShortStoryAdapter extends RecyclerView.Adapter<ShortStoryAdapter.ShortStoryViewHolder> {

        private ArrayList<ShortStoryDto> shortStories;

        public ShortStoryAdapter(ArrayList<ShortStoryDto> shortStories) {
            this.shortStories = shortStories;
        }

        @Override
        public int getItemCount() {
            return shortStories.size();
        }

        @Override
        public void onBindViewHolder(@NonNull ShortStoryViewHolder holder, int position) {
            // Guard: positions at or past the list size leave the holder as it was. RecyclerView
            // only binds below getItemCount, which returns this size.
            if(shortStories.size() > position) {
                final ShortStoryDto shortStory = shortStories.get(position);

                // The listener captures this bind's story and is set again each time, so a
                // recycled cell opens the story it now shows.
                holder.itemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Intent intent = new Intent(getActivity(), UniverseShortStoryActivity.class);
                        intent.putExtra("shortStoryKey", shortStory.key);
                        startActivity(intent);
                    }
                });

                // A new Glide load into the same ImageView replaces the request left from the
                // cell's previous item.
                Glide.with(getContext()).load(shortStory.imageUrl).into(holder.shortstoryBackground);
                // Visibility and text are set in both branches because the holder may be recycled
                // from a story that had a champions line. GONE also drops the line's space.
                if(!StringUtils.isNullOrEmpty(shortStory.champions)) {
                    holder.shortstoryChamp.setVisibility(View.VISIBLE);
                    holder.shortstoryChamp.setText(shortStory.champions);
                } else {
                    holder.shortstoryChamp.setVisibility(View.GONE);
                    holder.shortstoryChamp.setText("");
                }
                holder.shortstoryTitle.setText(shortStory.title);
                // The same show-or-hide rule as the champions line, so a recycled cell never keeps
                // another story's date.
                if(!StringUtils.isNullOrEmpty(shortStory.date)) {
                    holder.shortstoryDate.setVisibility(View.VISIBLE);
                    holder.shortstoryDate.setText(shortStory.date);
                } else {
                    holder.shortstoryDate.setVisibility(View.GONE);
                    holder.shortstoryDate.setText("");
                }
            }

        }

        @NonNull
        @Override
        public ShortStoryViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
            // attachToRoot is false because RecyclerView adds the cell itself.
            View view = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.item_universe_tab_shortstory, viewGroup, false);
            ShortStoryViewHolder holder = new ShortStoryViewHolder(view);
            return holder;
        }

        /**
         * Finds the four cell views once per inflated cell so binding does no lookups.
         */
        public class ShortStoryViewHolder extends RecyclerView.ViewHolder {

            public ImageView shortstoryBackground = null;
            public TextView shortstoryChamp = null;
            public TextView shortstoryTitle = null;
            public TextView shortstoryDate = null;

            public ShortStoryViewHolder(View v) {
                super(v);
                shortstoryBackground = v.findViewById(R.id.shortstory_background);
                shortstoryChamp = v.findViewById(R.id.shortstory_champ);
                shortstoryTitle = v.findViewById(R.id.shortstory_title);
                shortstoryDate = v.findViewById(R.id.shortstory_date);
            }
        }
    }
}
