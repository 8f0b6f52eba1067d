/*
 * Shows one region's detail page, chosen by the regionKey intent extra and looked up in
 * DtoRepository. onCreate sets the title and calls bindRegion, which inflates a panel with
 * Glide-loaded header and icon images, the region name, and an HTML description rendered in a
 * WebView. The panel also holds a paging carousel of related champions, hidden when the region has
 * none, and one gallery carousel for each non-empty gallery list. The two inner PagerAdapters
 * create item views as pages are needed and open UniverseChampionActivity or
 * UniverseGalleryActivity when an item is tapped.
 */
package kr.lorvelor.ppmain.universe;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewpager.widget.PagerAdapter;

import com.bumptech.glide.Glide;
import kr.lorvelor.ppmain.R;
import com.tmall.ultraviewpager.UltraViewPager;

import java.util.ArrayList;

import app.data.DtoRepository;

import kr.lorvelor.pplib.PPActivity;
import kr.lorvelor.pplib.util.ResourceIdResolver;
import kr.lorvelor.riot.universe.GalleryDto;
import kr.lorvelor.riot.universe.GalleryListDto;
import kr.lorvelor.riot.universe.RegionDto;
import kr.lorvelor.riot.universe.UvsChampionDto;

import com.tmall.ultraviewpager.transformer.UltraScaleTransformer;

public class UniverseRegionActivity extends PPActivity {

    private void bindRegion(RegionDto regionDto) {
        ResourceIdResolver.getInstance(this);

        LinearLayout bodyLayout = (LinearLayout) this.findViewById(R.id.body_layout);

        // Inflated without a parent and added to bodyLayout only at the end, after the champion
        // and gallery sections have been filled in or appended.
        LinearLayout regionPanel = (LinearLayout) getLayoutInflater().inflate(R.layout.universe_region_panel_layout, null);

        // 상단 이미지 영역
        ImageView regionHeaderImageView = (ImageView) regionPanel.findViewById(R.id.header_image_view);
        Glide.with(this).load(regionDto.imageUrl).placeholder(R.drawable.loading_animation).into(regionHeaderImageView);

        // 하단에 있는 아이콘 이미지 영역
        ImageView regionIconImageView = (ImageView) regionPanel.findViewById(R.id.region_icon);
        Glide.with(this).load(regionDto.iconUrl).placeholder(R.drawable.loading_animation).into(regionIconImageView);

        // 제목 영역
        TextView titleTextView = (TextView) regionPanel.findViewById(R.id.title);
        titleTextView.setText(regionDto.name);

        // 비주얼 영역(body)
        WebView visualTextArea = (WebView) regionPanel.findViewById(R.id.desc);
        visualTextArea.setBackgroundColor(Color.BLACK);

        // The description is inserted into the markup as is, wrapped in a div with white 13px text
        // to match the black background set above. It is then loaded with a null base URL.
        String htmlText = "<div style=\"color:white;font-size:13px;\">" + regionDto.description + "</div>";
        // WebView에 HTML 렌더링
        visualTextArea.loadDataWithBaseURL(null, htmlText, "text/html", "utf-8", null);

        // 관련 챔피언 정보 영역
        String relatedChampionMessage = regionDto.name + " " + this.getString(R.string.universe_region_related_champion_message);
        // The message is the region name, a space, then the localized related-champion string.
        TextView relatedChampionMessageView = (TextView) regionPanel.findViewById(R.id.related_champion_text_area);
        relatedChampionMessageView.setText(relatedChampionMessage);

        // 관련 챔피언이 있는 경우
        if(regionDto.getRelationChampionKeys().size() > 0) {
            // 관련 챔피언을 보여주기 위해 Adapter 설정
            ChampionPagerAdapter adapter = new ChampionPagerAdapter(regionDto.getRelationChampionKeys());

            // This carousel is set up only when the key list is non-empty, so ChampionPagerAdapter
            // never starts with a count of zero.
            UltraViewPager championUltraViewPager = (UltraViewPager) regionPanel.findViewById(R.id.ultra_champion_viewpager);

            setupTopPager(championUltraViewPager, adapter);
        } else {
            // 관련 챔피언이 없는 경우는 관련 챔피언 영역을 보여주지 않음
            LinearLayout championPagerLayout = (LinearLayout) regionPanel.findViewById(R.id.champion_pager_layout);
            // Hides the whole champion section, including its layout, not just the pager.
            championPagerLayout.setVisibility(View.GONE);
        }

        // 갤러리 레이아웃을 추가함
        for(GalleryListDto galleryListDto : regionDto.getGallerysList()) {
            // Iterates the region's gallery lists in order. Each non-empty list adds its own
            // titled panel.
            ArrayList<GalleryDto> galleryDtoList = galleryListDto.getGalleryList();

            // Empty lists are skipped entirely, so no title or pager appears for them, and
            // GalleryPagerAdapter always gets at least one image.
            if(galleryDtoList.size() > 0) {
                LinearLayout galleryPanel = (LinearLayout) getLayoutInflater().inflate(R.layout.universe_region_gallery_layout, null);

                TextView sectionTitle = (TextView) galleryPanel.findViewById(R.id.title);
                sectionTitle.setText(galleryListDto.title);

                // 갤러리 데이터를 보여주기 위한 Page Adapter 설정
                GalleryPagerAdapter adapter = new GalleryPagerAdapter(galleryDtoList);

                UltraViewPager galleryUltraViewPager = (UltraViewPager) galleryPanel.findViewById(R.id.viewpager);

                setupGalleryPager(galleryUltraViewPager, adapter);
                // Gallery panels are appended after regionPanel's inflated children, in the order
                // of the gallery lists.
                regionPanel.addView(galleryPanel);
            }
        }

        bodyLayout.addView(regionPanel);
    }

    /**
     * Configures the related-champion carousel: horizontal scrolling, multi-screen factor 0.6,
     * item ratio 1.0, ratio 2.0, and automatic height capped at 800. It adds a scale transformer
     * and a bottom-centred dot indicator with a 3dp radius converted to pixels. Unlike
     * setupGalleryPager, it also turns on infinite looping.
     */
    private void setupTopPager(final UltraViewPager ultraViewPager, PagerAdapter adapter) {
        ultraViewPager.setScrollMode(UltraViewPager.ScrollMode.HORIZONTAL);
        ultraViewPager.setAdapter(adapter);
        ultraViewPager.setMultiScreen(0.6f);
        ultraViewPager.setItemRatio(1.0d);

        ultraViewPager.setRatio(2.0f);

        ultraViewPager.setMaxHeight(800);

        ultraViewPager.setAutoMeasureHeight(true);

        ultraViewPager.setPageTransformer(false, new UltraScaleTransformer());
        // initIndicator must come before getIndicator is configured, and build is called only
        // after the colours, radius and gravity are all set.
        ultraViewPager.initIndicator();
        ultraViewPager.getIndicator()
            .setOrientation(UltraViewPager.Orientation.HORIZONTAL)
            .setFocusColor(getResources().getColor(R.color.universe_indicator_focus_color))
            .setNormalColor(getResources().getColor(R.color.universe_indicator_normal_color))
            .setRadius((int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 3, getResources().getDisplayMetrics()));


        ultraViewPager.getIndicator().setGravity(Gravity.CENTER_HORIZONTAL | Gravity.BOTTOM);
        ultraViewPager.getIndicator().build();
        ultraViewPager.setInfiniteLoop(true);
    }

    /**
     * Same setup as setupTopPager except for multi-screen factor 1.0, a height cap of 1000, and no
     * infinite loop.
     */
    private void setupGalleryPager(final UltraViewPager ultraViewPager, PagerAdapter adapter) {
        ultraViewPager.setScrollMode(UltraViewPager.ScrollMode.HORIZONTAL);
        ultraViewPager.setAdapter(adapter);
        ultraViewPager.setMultiScreen(1.0f);
        ultraViewPager.setItemRatio(1.0d);

        ultraViewPager.setRatio(2.0f);

        ultraViewPager.setMaxHeight(1000);

        ultraViewPager.setAutoMeasureHeight(true);

        ultraViewPager.setPageTransformer(false, new UltraScaleTransformer());
        ultraViewPager.initIndicator();
        ultraViewPager.getIndicator()
            .setOrientation(UltraViewPager.Orientation.HORIZONTAL)
            .setFocusColor(getResources().getColor(R.color.universe_indicator_focus_color))
            .setNormalColor(getResources().getColor(R.color.universe_indicator_normal_color))
            .setRadius((int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 3, getResources().getDisplayMetrics()));


        ultraViewPager.getIndicator().setGravity(Gravity.CENTER_HORIZONTAL | Gravity.BOTTOM);
        ultraViewPager.getIndicator().build();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.region_layout);

        // 드로워(사이드) 메뉴 관련 후킹을 한다.
        initHomeActionBar();
        createSideMenu();

        // The key from the intent is used directly for the repository lookup, and the returned
        // region is used without a null check.
        String regionKey = getIntent().getStringExtra("regionKey");
        RegionDto regionDto = DtoRepository.getInstance().getRegionDto(regionKey);

        // 액션바의 타이틀을 설정함
        this.setTitle(regionDto.name);

        // 바인딩 처리
        bindRegion(regionDto);
    }

    /**
     * Pages over a fixed list of gallery images. Each page's FrameLayout is also the key object
     * returned to the ViewPager, which is why destroyItem casts it back to FrameLayout and
     * isViewFromObject compares by identity.
     */
    public class GalleryPagerAdapter extends PagerAdapter {

        private ArrayList<GalleryDto> galleryList;

        public GalleryPagerAdapter(ArrayList<GalleryDto> galleryList) {
            this.galleryList = galleryList;
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            FrameLayout layout = (FrameLayout) object;

            container.removeView(layout);
        }

        @Override
        public int getCount() {
            // The page count is the list size. bindRegion only builds this adapter for non-empty
            // lists.
            return galleryList.size();
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            LayoutInflater inflater = LayoutInflater.from(container.getContext());

            FrameLayout itemRoot = (FrameLayout) inflater.inflate(R.layout.universe_gallery_item_layout, null);

            // 리스트 내 있는 GalleryDto를 가져오고 viewPager에 item을 동적으로 추가한다.
            if(galleryList.size() > position) {
                // The size check above guards the index. A null entry still yields a page, added
                // to the container, but with no image and no click handler.
                GalleryDto data = galleryList.get(position);

                if(data != null) {
                    ImageView galleryImageView = (ImageView) itemRoot.findViewById(R.id.image_view);

                    String imageUrl = data.imageUrl;

                    Glide.with(container.getContext()).load(imageUrl).placeholder(R.drawable.loading_animation).into(galleryImageView);

                    itemRoot.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            Intent intent = new Intent(UniverseRegionActivity.this, UniverseGalleryActivity.class);

                            // Tapping any image passes the whole gallery list, not the tapped
                            // position, as a Serializable extra.
                            intent.putExtra("galleryList", galleryList);

                            startActivity(intent);
                        }
                    });
                }
            }

            // The view is added to the container and returned, so destroyItem and isViewFromObject
            // can later match the same instance.
            container.addView(itemRoot);

            return itemRoot;
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {

            boolean isIt = view == object;

            return isIt;
        }
    }

    /**
     * Holds only champion keys and resolves each one to a champion through DtoRepository when its
     * page is created. Pages are FrameLayouts used as their own key objects, as in
     * GalleryPagerAdapter.
     */
    public class ChampionPagerAdapter extends PagerAdapter {

        private ArrayList<String> championKeys;

        public ChampionPagerAdapter(ArrayList<String> championKeys) {
            this.championKeys = championKeys;
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            FrameLayout layout = (FrameLayout) object;

            container.removeView(layout);
        }

        @Override
        public int getCount() {
            return championKeys.size();
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            LayoutInflater inflater = LayoutInflater.from(container.getContext());

            FrameLayout itemRoot = (FrameLayout) inflater.inflate(R.layout.universe_champion_item_layout, null);

            // 리스트 내 있는 ChampionDto를 가져오고 viewPager에 item을 동적으로 추가한다.
            if(championKeys.size() > position) {
                String championKey = championKeys.get(position);

                // Looked up on every page creation. A null result leaves a blank page with no
                // click handler.
                final UvsChampionDto data = DtoRepository.getInstance().getChampionDtoByRaw(championKey);

                if(data != null) {
                    ImageView headerImageView = (ImageView) itemRoot.findViewById(R.id.image_view);

                    // The splash URL is built from the resolved champion's championKey, not from
                    // the raw key in the list; replace substitutes every {championKey} placeholder
                    // in the template.
                    String imageUrl = "http://ddragon.leagueoflegends.com/cdn/img/champion/splash/{championKey}_0.jpg".replace("{championKey}", data.championKey);

                    // 상단 이미지 영역 imageView
                    Glide.with(container.getContext()).load(imageUrl).placeholder(R.drawable.loading_animation).into(headerImageView);

                    TextView championNameTextView = (TextView) itemRoot.findViewById(R.id.title);

                    championNameTextView.setText(data.championName);

                    // The view with id name shows the champion's headline, while the title view
                    // above shows its name.
                    TextView championDescTextView = (TextView) itemRoot.findViewById(R.id.name);

                    championDescTextView.setText(data.championHeadLine);

                    itemRoot.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            Intent intent = new Intent(UniverseRegionActivity.this, UniverseChampionActivity.class);

                            // The detail activity receives the resolved championKey under the
                            // extra name championKey.
                            intent.putExtra("championKey", data.championKey);

                            startActivity(intent);
                        }
                    });
                }
            }

            container.addView(itemRoot);

            return itemRoot;
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {

            boolean isIt = view == object;

            return isIt;
        }
    }
}
