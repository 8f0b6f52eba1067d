/*
 * Shows videos in a two-column grid. Unlike the other universe tabs, tapping a cell does not open
 * a screen class of this app. Instead openYoutube sends an ACTION_VIEW intent for the video's
 * YouTube watch page, built from its youtubeKey. onCreateView reads the list from the fragment
 * arguments, and onViewCreated attaches VideoAdapter. The adapter binds a background image, a
 * title and optional category and date texts, hiding each optional text when it is null or empty.
 */
package kr.lorvelor.ppmain.universe.tab;

import android.content.Intent;
import android.net.Uri;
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
import kr.lorvelor.riot.universe.VideoDto;

// 유니버스 탭 - 영상 fragment
public class VideoFragment extends Fragment {

    // vars
    private ArrayList<VideoDto> videoList;

    // logic
    private void openYoutube(String key) {
        // Builds the watch page address by appending key as-is as the value of the v query
        // parameter, so key abc gives v=abc. Any exception from parsing or from startActivity,
        // such as no app handling the view intent, is caught and ignored, and the tap then does
        // nothing.
        try {
            Uri webpage = Uri.parse("https://www.youtube.com/watch?v=" + key);
            startActivity(new Intent(Intent.ACTION_VIEW, webpage));
        } catch (Exception e) {

        }
    }

    // overrides
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        // The fragment arguments must hold an ArrayList of VideoDto under "videoDtoList"; the cast
        // is unchecked.
        videoList = (ArrayList<VideoDto>) getArguments().getSerializable("videoDtoList");

        return inflater.inflate(R.layout.fragment_universe_tab_viewpager, container, false);
    }

    @Override
    public void onViewCreated(@NonNull View v, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(v, savedInstanceState);
        RecyclerView rv = v.findViewById(R.id.viewpage_list);
        rv.setBackgroundColor(getContext().getResources().getColor(R.color.lightMainColor));
        // Two columns, so 5 videos fill three rows of 2, 2 and 1 cells.
        rv.setLayoutManager(new GridLayoutManager(getActivity(), 2));
        rv.setHasFixedSize(true);
        rv.setAdapter(new VideoAdapter(videoList));
    }

    // ui classes
    class VideoAdapter extends RecyclerView.Adapter<VideoAdapter.VideoViewHolder> {

        private ArrayList<VideoDto> videos;

        public VideoAdapter(ArrayList<VideoDto> videos) {
            this.videos = videos;
        }

        @Override
        public int getItemCount() {
            return videos.size();
        }

        @Override
        public void onBindViewHolder(@NonNull VideoViewHolder holder, int position) {
            // Guard: positions at or past the list size leave the holder untouched. RecyclerView
            // binds only below getItemCount, which is the same size.
            if(videos.size() > position) {
                final VideoDto video = videos.get(position);

                // Captures this bind's video and is set again on every bind, so a recycled cell
                // opens the video it now shows.
                holder.itemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        openYoutube(video.youtubeKey);
                    }
                });

                Glide.with(getContext()).load(video.imageUrl).into(holder.videoBackground);
                // Both branches set visibility and text because a recycled holder may still show a
                // previous video's category. GONE removes its space.
                if(!StringUtils.isNullOrEmpty(video.category)) {
                    holder.videoCategory.setVisibility(View.VISIBLE);
                    holder.videoCategory.setText(video.category);
                } else {
                    holder.videoCategory.setVisibility(View.GONE);
                    holder.videoCategory.setText("");
                }
                holder.videoTitle.setText(video.title);
                // The date follows the same rule as the category, so an empty or null date never
                // leaves stale text visible.
                if(!StringUtils.isNullOrEmpty(video.date)) {
                    holder.videoDate.setVisibility(View.VISIBLE);
                    holder.videoDate.setText(video.date);
                } else {
                    holder.videoDate.setVisibility(View.GONE);
                    holder.videoDate.setText("");
                }
            }
        }

        @NonNull
        @Override
        public VideoViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
            // attachToRoot is false because RecyclerView attaches the returned view itself.
            View view = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.item_universe_tab_video, viewGroup, false);
            VideoViewHolder holder = new VideoViewHolder(view);
            return holder;
        }

        /**
         * Finds the background, category, title and date views once per inflated cell.
         */
        public class VideoViewHolder extends RecyclerView.ViewHolder {

            public ImageView videoBackground = null;
            public TextView videoCategory = null;
            public TextView videoTitle = null;
            public TextView videoDate = null;

            public VideoViewHolder(View v) {
                super(v);
                videoBackground = v.findViewById(R.id.video_background);
                videoCategory = v.findViewById(R.id.video_category);
                videoTitle = v.findViewById(R.id.video_title);
                videoDate = v.findViewById(R.id.video_date);
            }
        }

    }
}
