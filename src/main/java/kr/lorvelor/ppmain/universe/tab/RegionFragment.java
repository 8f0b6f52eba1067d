/*
 * Lists universe regions as rows stacked in a plain LinearLayout rather than a RecyclerView, so
 * every row is built up front and none is recycled. onCreateView reads the region list from the
 * fragment arguments. onViewCreated then calls createLayouts and adds each returned row to
 * region_page_linear in list order. Tapping a row opens UniverseRegionActivity with the region's
 * key as the "regionKey" extra.
 */
package kr.lorvelor.ppmain.universe.tab;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.bumptech.glide.Glide;

import java.util.ArrayList;

import kr.lorvelor.ppmain.R;
import kr.lorvelor.ppmain.universe.UniverseRegionActivity;
import kr.lorvelor.riot.universe.RegionDto;

// 유니버스 탭 - 지역 fragment
public class RegionFragment extends Fragment {

    // vars
    private ArrayList<RegionDto> regionList;

    // logic
    private ArrayList<LinearLayout> createLayouts(final ArrayList<RegionDto> list) {
        // Returns one inflated row per list entry, in the same order, so the row count always
        // equals list.size(). A null entry still gets a row, left as inflated and without a click
        // listener. The list itself must be non-null.
        ArrayList<LinearLayout> layouts = new ArrayList<>();

        for (final RegionDto region : list) {
            // With a null root, the layout_ attributes on the row's XML root are not turned into
            // layout params, so the container supplies its defaults when addView adds the row.
            final LinearLayout layout = (LinearLayout) getLayoutInflater().inflate(R.layout.item_universe_tab_region, null);
            if(region != null) {
                layout.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Intent intent = new Intent(getActivity(), UniverseRegionActivity.class);
                        intent.putExtra("regionKey", region.key);
                        startActivity(intent);
                    }
                });
                ImageView image = layout.findViewById(R.id.region_image);
                Glide.with(getContext()).load(region.imageUrl).into(image);
                ImageView icon = layout.findViewById(R.id.region_icon);
                Glide.with(getContext()).load(region.iconUrl).into(icon);
                TextView title = layout.findViewById(R.id.region_title);
                title.setText(region.name);
            }
            layouts.add(layout);
        }
        return layouts;
    }

    // overrides
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        // The fragment arguments must hold an ArrayList of RegionDto under "regionDtoList"; the
        // cast is unchecked.
        regionList = (ArrayList<RegionDto>) getArguments().getSerializable("regionDtoList");

        return inflater.inflate(R.layout.fragment_universe_tab_region, container, false);
    }

    @Override
    public void onViewCreated(@NonNull View v, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(v, savedInstanceState);
        LinearLayout linear = v.findViewById(R.id.region_page_linear);
        linear.setBackgroundColor(getContext().getResources().getColor(R.color.lightMainColor));
        for (LinearLayout layout : createLayouts(regionList)) {
            linear.addView(layout);
        }
    }
}
