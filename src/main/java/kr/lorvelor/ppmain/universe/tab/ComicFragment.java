/*
 * Shows comics in a two-column grid, and tapping a cell opens UniverseComicActivity with the
 * comic's key as the "comicKey" extra. onCreateView reads the list from the fragment arguments
 * before onViewCreated builds the grid. ComicAdapter binds each cell's cover image, title and
 * optional date from that shared list. The date view is shown only when the comic has a date, and
 * is otherwise removed from the layout.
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
import kr.lorvelor.ppmain.universe.UniverseComicActivity;
import kr.lorvelor.riot.universe.ComicDto;

// 유니버스 탭 - 만화 fragment
public class ComicFragment extends Fragment {

    // vars
    private ArrayList<ComicDto> comicList;

    // overrides
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        // The fragment arguments must hold an ArrayList of ComicDto under "comicDtoList"; the cast
        // is unchecked.
        comicList = (ArrayList<ComicDto>) getArguments().getSerializable("comicDtoList");

        return inflater.inflate(R.layout.fragment_universe_tab_viewpager, container, false);
    }

    @Override
    public void onViewCreated(@NonNull View v, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(v, savedInstanceState);
        RecyclerView rv = v.findViewById(R.id.viewpage_list);
        rv.setBackgroundColor(getContext().getResources().getColor(R.color.lightMainColor));
        // Two columns, so 5 comics fill three rows of 2, 2 and 1 cells.
        rv.setLayoutManager(new GridLayoutManager(getActivity(), 2));
        rv.setHasFixedSize(true);
        rv.setAdapter(new ComicAdapter(comicList));
    }

    // ui classes
    class ComicAdapter extends RecyclerView.Adapter<ComicAdapter.ComicViewHolder> {

        private ArrayList<ComicDto> comics;

        public ComicAdapter(ArrayList<ComicDto> comics) {
            this.comics = comics;
        }

        @Override
        public int getItemCount() {
            return comics.size();
        }

        @Override
        public void onBindViewHolder(@NonNull ComicViewHolder holder, int position) {
            // Guard: positions at or past the list size leave the holder untouched. RecyclerView
            // only binds below getItemCount, which is the same size.
            if(comics.size() > position) {
                ComicDto comic = comics.get(position);

                // Set again on each bind so a recycled cell opens the comic it currently shows.
                holder.itemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Intent intent = new Intent(getActivity(), UniverseComicActivity.class);
                        intent.putExtra("comicKey", comic.key);
                        startActivity(intent);
                    }
                });

                // Glide loads the cover from imageUrl, and a new load into the same ImageView
                // replaces the request made for the cell's previous item.
                Glide.with(getContext()).load(comic.imageUrl).into(holder.comicBackground);
                holder.comicTitle.setText(comic.title);
                // Both branches set visibility and text because holders are recycled. A cell that
                // showed another comic's date would keep it if this branch did nothing. GONE also
                // frees the date's space in the layout.
                if(!StringUtils.isNullOrEmpty(comic.date)) {
                    holder.comicDate.setVisibility(View.VISIBLE);
                    holder.comicDate.setText(comic.date);
                } else {
                    holder.comicDate.setVisibility(View.GONE);
                    holder.comicDate.setText("");
                }
            }
        }

        @NonNull
        @Override
        public ComicViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int position) {
            // attachToRoot is false because RecyclerView attaches the returned view itself.
            View view = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.item_universe_tab_comic, viewGroup, false);
            ComicViewHolder holder = new ComicViewHolder(view);
            return holder;
        }

        /**
         * Holds the cover, title and date views found once per inflated cell.
         */
        public class ComicViewHolder extends RecyclerView.ViewHolder {
            public ImageView comicBackground = null;
            public TextView comicTitle = null;
            public TextView comicDate = null;

            public ComicViewHolder(View v) {
                super(v);
                comicBackground = v.findViewById(R.id.comic_background);
                comicTitle = v.findViewById(R.id.comic_title);
                comicDate = v.findViewById(R.id.comic_date);
            }
        }
    }
}
