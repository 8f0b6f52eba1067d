/*
 * Shows a gallery received from the champion screen as a pager with a "(page/total)" counter.
 * onCreate casts the "galleryList" Serializable extra back to an ArrayList of GalleryDto and
 * passes it to setupGalleryPager. setupGalleryPager wires GalleryItemAdapter to the pager and
 * keeps the counter in step with page changes. Each page inflates universe_gallery_item and binds
 * an image, a title and an optional description.
 */
package kr.lorvelor.ppmain.universe;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.bumptech.glide.Glide;
import kr.lorvelor.ppmain.R;

import java.util.ArrayList;

import kr.lorvelor.ppboard.utils.StringUtils;
import kr.lorvelor.pplib.PPActivity;
import kr.lorvelor.pplib.util.ViewPagerFixed;
import kr.lorvelor.riot.universe.GalleryDto;

public class UniverseGalleryActivity extends PPActivity {


    /***************************************
     * View
     **************************************/
    private void setupGalleryPager(ArrayList<GalleryDto> galleryList) {

        final TextView pageNumberView = (TextView) findViewById(R.id.proDialogContent);

        GalleryItemAdapter pagerAdapter = new GalleryItemAdapter(galleryList);
        ViewPagerFixed galleryPager = (ViewPagerFixed) findViewById(R.id.gallery_pager);

        galleryPager.setAdapter(pagerAdapter);
        galleryPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {}

            @Override
            public void onPageSelected(int position) {
                // The position is zero-based, so selecting index 4 of 7 shows (5/7).
                pageNumberView.setText("(" + (position + 1) + "/" + pagerAdapter.getCount() + ")");
            }

            @Override
            public void onPageScrollStateChanged(int state) {
            }
        });
        // The counter is set once for the starting page, before any selection is reported, so a
        // fresh gallery of n items shows (1/n).
        pageNumberView.setText("(" + (galleryPager.getCurrentItem() + 1) + "/" + pagerAdapter.getCount() + ")");
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.universe_gallery);
        initHomeActionBar();
        createSideMenu();


        // The cast relies on the sender putting an ArrayList of GalleryDto under this key, as the
        // gallery pages of UniverseChampionActivity do.
        final ArrayList<GalleryDto> galleryList = (ArrayList<GalleryDto>) getIntent().getSerializableExtra("galleryList");
        setTitle(R.string.text_gallery);
        setupGalleryPager(galleryList);
    }



    /**
     * Unlike the comic pager's prebuilt views, this adapter inflates each page on demand. The item
     * list is held by reference.
     */
    public class GalleryItemAdapter extends PagerAdapter {

        private ArrayList<GalleryDto> galleryItems;

        public GalleryItemAdapter(ArrayList<GalleryDto> galleryItems) {
            this.galleryItems = galleryItems;
        }

        @Override
        public void destroyItem(ViewGroup parent, int position, Object view) {
            parent.removeView((FrameLayout) view);
        }

        @Override
        public int getCount() {
            return galleryItems.size();
        }

        @Override
        public Object instantiateItem(ViewGroup parent, int position) {
            // The item is inflated with no parent and added below. The returned view itself is the
            // page key that isViewFromObject compares.
            FrameLayout itemView = (FrameLayout) LayoutInflater.from(parent.getContext()).inflate(R.layout.universe_gallery_item, null);

            // A position past the list or a null item still produces an added, empty page, so
            // views match the count.
            if (galleryItems.size() > position) {
                final GalleryDto galleryDto = galleryItems.get(position);
                if (galleryDto != null) {
                    ImageView imgView = (ImageView) itemView.findViewById(R.id.thumbnail);
                    String strImg = galleryDto.imageUrl;
                    Glide.with(parent.getContext()).load(strImg).placeholder(R.drawable.bg_image_holder).into(imgView);

                    TextView strView = (TextView) itemView.findViewById(R.id.title);
                    strView.setText(galleryDto.title);

                    TextView descriptionView = (TextView) itemView.findViewById(R.id.description);
                    // ";" is treated as an empty description
                    if (StringUtils.isNullOrEmpty(galleryDto.description) || ";".equals(galleryDto.description)) {
                        // INVISIBLE rather than GONE keeps the space the description takes in the
                        // item layout.
                        descriptionView.setVisibility(View.INVISIBLE);
                    } else {
                        descriptionView.setText(galleryDto.description);
                    }
                }
            }
            parent.addView(itemView);
            return itemView;
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            return view == object;
        }
    }

}
