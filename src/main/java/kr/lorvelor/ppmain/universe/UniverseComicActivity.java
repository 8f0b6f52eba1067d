/*
 * Displays one comic, chosen by the "comicKey" extra and looked up in DtoRepository, in one of two
 * modes picked from the DTO's type. "horizontal" builds a swipe pager of zoomable PhotoView pages
 * with a "(page/total)" counter. Any other value, null included, hides the pager and counter and
 * stacks plain images in a vertical ScrollView. In horizontal mode every page layout is inflated
 * and its Glide load started up front. The prebuilt layouts are then handed to ComicPageAdapter,
 * which only attaches and detaches them.
 */
package kr.lorvelor.ppmain.universe;

import android.os.Bundle;
import android.os.Parcelable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.bumptech.glide.Glide;
import kr.lorvelor.ppmain.R;
import com.github.chrisbanes.photoview.PhotoView;

import java.util.ArrayList;

import app.data.DtoRepository;
import kr.lorvelor.pplib.PPActivity;
import kr.lorvelor.pplib.util.ViewPagerFixed;
import kr.lorvelor.riot.universe.ComicDto;

public class UniverseComicActivity extends PPActivity {


    private void showHorizontalComic(ArrayList<String> imageUrlList) {
        final TextView pageNumberView = (TextView)findViewById(R.id.proDialogContent);
        // Pages are built eagerly, one FrameLayout per URL, and each starts loading here. A
        // 20-page comic therefore starts 20 loads before the first swipe.
        final ArrayList<FrameLayout> layoutList = new ArrayList<FrameLayout>();

        final ComicPageAdapter comicPageAdapter = new ComicPageAdapter();
        for(String url : imageUrlList) {
            FrameLayout pageLayout = (FrameLayout)getLayoutInflater().inflate(R.layout.universe_photo_view,null);
            final PhotoView photoView = pageLayout.findViewById(R.id.imageView);
            Glide.with(this).load(url).into(photoView);
            layoutList.add(pageLayout);
        }

        comicPageAdapter.setLayoutList(layoutList);
        ViewPagerFixed comicPager = (ViewPagerFixed)findViewById(R.id.goal_pager);
        comicPager.setAdapter(comicPageAdapter);
        comicPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {}

            @Override
            public void onPageSelected(int position) {
                // The position is zero-based, so the third of 12 pages shows (3/12).
                pageNumberView.setText("(" + (position + 1) + "/" + comicPageAdapter.getCount() + ")");
            }

            @Override
            public void onPageScrollStateChanged(int state) {}
        });
        // The counter is set once here for the starting page, since the listener updates it only
        // on later selections.
        pageNumberView.setText("(" + (comicPager.getCurrentItem() + 1) + "/" + comicPageAdapter.getCount() + ")");
    }

    private void showVerticalComic(ArrayList<String> imageUrlList) {
        TextView pageNumberView = (TextView)findViewById(R.id.proDialogContent);
        pageNumberView.setVisibility(View.GONE);
        ViewPagerFixed comicPager = (ViewPagerFixed)findViewById(R.id.goal_pager);
        comicPager.setVisibility(View.GONE);
        ScrollView imageScroll = (ScrollView)findViewById(R.id.imageScroll);
        imageScroll.setVisibility(View.VISIBLE);
        // proState receives one ImageView per URL, in list order, after the pager and counter are
        // hidden and the scroll view is shown.
        LinearLayout imgLayout = (LinearLayout)findViewById(R.id.proState);
        for(String url : imageUrlList) {
            ImageView imgView = new ImageView(this);
            LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
            imgView.setLayoutParams(layoutParams);
            // Full width plus adjustViewBounds lets each image's height follow its aspect ratio. A
            // 1000x3000 image shown 1080 wide becomes 3240 tall.
            imgView.setAdjustViewBounds(true);
            imgView.setScaleType(ImageView.ScaleType.FIT_CENTER);
            imgLayout.addView(imgView);

            Glide.with(this).load(url).into(imgView);
        }
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.universe_comic);
        initHomeActionBar();
        createSideMenu();


        final String comicKey = getIntent().getStringExtra("comicKey");
        final ComicDto comicDto = DtoRepository.getInstance().getComicDto(comicKey);

        setTitle(comicDto.title);

        final String type = comicDto.type;
        // Calling equals on the literal is null-safe, so a missing type falls through to the
        // vertical layout.
        if("horizontal".equals(type)) {
            showHorizontalComic(comicDto.getImageUrlList());
        }else{
            showVerticalComic(comicDto.getImageUrlList());
        }
    }


    /**
     * Serves prebuilt layouts instead of inflating. destroyItem only detaches a view from the
     * pager while the list still holds it, so instantiateItem can reattach the same layout when
     * the user swipes back.
     */
    private class ComicPageAdapter extends PagerAdapter {

        private ArrayList<FrameLayout> layoutList;

        public void setLayoutList(ArrayList<FrameLayout> layoutList) {
            this.layoutList = layoutList;
        }

        @Override
        public int getCount() {
            return layoutList != null ? layoutList.size(): 0;
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            return view == (View)object;
        }

        @Override
        public int getItemPosition(Object object) {
            // POSITION_NONE makes every page count as removed on notifyDataSetChanged, so the
            // pager instantiates its pages again afterwards.
            return PagerAdapter.POSITION_NONE;
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            FrameLayout layout = null;
            // With no list or an empty one, nothing is added and null is returned. getCount
            // reports 0 in both cases.
            if(layoutList != null && layoutList.size() > 0) {
                layout = layoutList.get(position);
                ((ViewPagerFixed) container).addView(layout, 0);
            }
            return layout;
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            ((ViewPagerFixed)container).removeView((View)object);
        }

        @Override
        public void startUpdate(ViewGroup container) {

        }

        @Override
        public void finishUpdate(ViewGroup container) {

        }

        /**
         * The empty overrides and null saved state keep nothing across recreation. onCreate
         * rebuilds every page from the DTO.
         */
        @Override
        public void restoreState(Parcelable state, ClassLoader loader) {

        }

        @Override
        public Parcelable saveState() {
            return null;
        }
    }

}
