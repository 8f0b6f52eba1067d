/*
 * Builds a champion's detail page and links it to related screens. onCreate resolves the
 * "championKey" extra through DtoRepository and hands the DTO to bindChampion. bindChampion fills
 * an inflated header with images, texts, the region's champion tiles and up to three carousels,
 * then appends it to the article holder. Related champions, stories and gallery images each have
 * their own inner PagerAdapter, configured by setupPager or setupStoryPager. Taps start other
 * activities keyed by extras: another UniverseChampionActivity, UniverseBackStoryActivity,
 * UniverseShortStoryActivity, or UniverseGalleryActivity with the whole gallery list.
 */
package kr.lorvelor.ppmain.universe;

import android.content.Intent;
import android.os.Bundle;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.viewpager.widget.PagerAdapter;

import com.bumptech.glide.Glide;
import kr.lorvelor.ppmain.R;
import com.tmall.ultraviewpager.UltraViewPager;

import java.util.ArrayList;

import app.data.DtoRepository;
import kr.lorvelor.pplib.PPActivity;
import kr.lorvelor.pplib.util.ResourceIdResolver;
import kr.lorvelor.ppmain.tier.TierUtil;
import kr.lorvelor.riot.universe.GalleryDto;
import kr.lorvelor.riot.universe.RegionDto;
import kr.lorvelor.riot.universe.StoryDto;
import kr.lorvelor.riot.universe.UvsChampionDto;
import com.tmall.ultraviewpager.transformer.UltraScaleTransformer;

public class UniverseChampionActivity extends PPActivity {


    /***************************************
     * View
     **************************************/
    private void bindChampion(final UvsChampionDto championDto) {
        // The resolver turns the drawable names built by TierUtil.getChampImageName into resource
        // ids. The same instance serves this champion's image and every region tile below.
        ResourceIdResolver resIdResolver = ResourceIdResolver.getInstance(this);

        LinearLayout articleHolder = (LinearLayout) findViewById(R.id.article_holder);


        //UniverseChampionActivity_header article화면 적용
        LinearLayout headerView = (LinearLayout) getLayoutInflater().inflate(R.layout.universe_champion_header, null);

        ImageView championSplashView = (ImageView) headerView.findViewById(R.id.splash_image);
        // This is the same splash template as the back story screen: the key replaces
        // {championKey} and _0 is fixed, so key Abc gives splash/Abc_0.jpg.
        String championSplashUrl = "http://ddragon.leagueoflegends.com/cdn/img/champion/splash/{championKey}_0.jpg".replace("{championKey}", championDto.championKey);
        Glide.with(this).load(championSplashUrl).placeholder(R.drawable.bg_image_holder).into(championSplashView);

        ImageView championImgView = (ImageView) headerView.findViewById(R.id.championImage);
        // This image is a bundled drawable, not a network image. The key becomes a resource name
        // through TierUtil and then an id, so it shows without waiting on Glide.
        championImgView.setImageResource(resIdResolver.getResID(TierUtil.getChampImageName(championDto.championKey)));

        TextView championHeadlineView = (TextView) headerView.findViewById(R.id.championHeadline);
        championHeadlineView.setText(championDto.championHeadLine);

        TextView championNameView = (TextView) headerView.findViewById(R.id.championName);
        championNameView.setText(championDto.championName);

        ImageView championIconView = (ImageView) headerView.findViewById(R.id.championIcon);
        // The icon loads without a placeholder, unlike the splash, so the view keeps its layout
        // default until the image arrives.
        Glide.with(this).load(championDto.iconUrl).into(championIconView);

        TextView roleView = (TextView) headerView.findViewById(R.id.role);
        roleView.setText(championDto.role);

        TextView quoteView = (TextView) headerView.findViewById(R.id.quote);
        quoteView.setText(championDto.quote);

        // The region lookup may return null. In that case the region image keeps its layout
        // default, while the region name below is still taken from the champion DTO and shows
        // either way.
        RegionDto regionDto = DtoRepository.getInstance().getRegionDto(championDto.regionKey);
        if (regionDto != null) {
            ImageView regionImgView = (ImageView) headerView.findViewById(R.id.regionImage);
            Glide.with(this).load(regionDto.imageUrl).into(regionImgView);
        }

        TextView regionNameView = (TextView) headerView.findViewById(R.id.regionName);
        regionNameView.setText(championDto.regionName);

        TextView biographyShortView = (TextView) headerView.findViewById(R.id.biographyShort);
        // The ellipsis is appended unconditionally, whatever the length of biographyShort. The
        // full text is reached through btnQuote below.
        biographyShortView.setText(championDto.biographyShort + "...");

        LinearLayout regionChampionList = (LinearLayout) headerView.findViewById(R.id.region_champion);
        // Each champion listed for this region gets one tile, in list order. Null entries are
        // skipped, so a list of 5 with one null yields 4 tiles.
        ArrayList<UvsChampionDto> regionChampionDtoList = DtoRepository.getInstance().getRegionChampionDtoList(championDto.regionKey);
        for (final UvsChampionDto refChampionDto : regionChampionDtoList) {
            if (refChampionDto == null) {
                continue;
            }
            RelativeLayout layout = (RelativeLayout) getLayoutInflater().inflate(R.layout.universe_champion_view, null);
            ImageView v = layout.findViewById(R.id.championImage);
            // The champion picture is set as the tile's background rather than its image source,
            // unlike the header's championImage.
            v.setBackgroundResource(resIdResolver.getResID(TierUtil.getChampImageName(refChampionDto.championKey)));

            TextView tTxt = layout.findViewById(R.id.champName);
            tTxt.setText(refChampionDto.championName);

            regionChampionList.addView(layout);

            // A tap stacks a new UniverseChampionActivity for the tapped champion on top of this
            // one. refChampionDto is final per iteration, so each listener keeps its own entry.
            layout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent(UniverseChampionActivity.this, UniverseChampionActivity.class);
                    intent.putExtra("championKey", refChampionDto.championKey);
                    startActivity(intent);
                }
            });
        }

        // btnQuote opens UniverseBackStoryActivity for this champion. It passes the same
        // "championKey" extra that both activities read in onCreate.
        Button removeBtn = (Button) headerView.findViewById(R.id.btnQuote);
        removeBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(UniverseChampionActivity.this, UniverseBackStoryActivity.class);
                intent.putExtra("championKey", championDto.championKey);
                startActivity(intent);
            }
        });

        // The three sections below follow one rule. A non-empty list gets an adapter and a
        // configured pager; an empty list hides the whole box, so no blank carousel is left.
        // Related champions and the gallery share setupPager, and stories use setupStoryPager.
        if (championDto.getRelationChampionKeys().size() > 0) {
            ChampionPagerAdapter pagerAdapter = new ChampionPagerAdapter(championDto.getRelationChampionKeys());
            setupPager((UltraViewPager) headerView.findViewById(R.id.related_champion), pagerAdapter);
        } else {
            LinearLayout relatedChampion = (LinearLayout) headerView.findViewById(R.id.box_champion);
            relatedChampion.setVisibility(View.GONE);
        }

        if (championDto.getStoryList().size() > 0) {
            StoryPagerAdapter pagerAdapter = new StoryPagerAdapter(championDto.getStoryList());
            setupStoryPager((UltraViewPager) headerView.findViewById(R.id.story), pagerAdapter);
        } else {
            LinearLayout relatedShortStory = (LinearLayout) headerView.findViewById(R.id.box_story);
            relatedShortStory.setVisibility(View.GONE);
        }

        if (championDto.getGalleryList().size() > 0) {
            GalleryPagerAdapter pagerAdapter = new GalleryPagerAdapter(championDto.getGalleryList());
            setupPager((UltraViewPager) headerView.findViewById(R.id.gallery_pager), pagerAdapter);
        } else {
            LinearLayout galleryPart = (LinearLayout) headerView.findViewById(R.id.box_gallery);
            galleryPart.setVisibility(View.GONE);
        }

        // The header is added to the article holder only after every child view and pager is
        // bound.
        articleHolder.addView(headerView);
    }

    /**
     * Configures a peeking, looping carousel. multiScreen 0.6 gives each page 60% of the pager
     * width, so neighbours show at the sides. Height is measured from the pages and capped at 800,
     * and UltraScaleTransformer scales pages as they move.
     */
    private void setupPager(UltraViewPager infiniteViewPager, PagerAdapter pagerAdapter) {

        infiniteViewPager.setScrollMode(UltraViewPager.ScrollMode.HORIZONTAL);
        infiniteViewPager.setAdapter(pagerAdapter);
        infiniteViewPager.setMultiScreen(0.6f);
        infiniteViewPager.setItemRatio(1.0);
        infiniteViewPager.setRatio(2.0f);
        infiniteViewPager.setMaxHeight(800);
        infiniteViewPager.setAutoMeasureHeight(true);

        // The indicator chain below turns a 3dp dot radius into pixels for this screen, truncating
        // any fraction: density 3.0 gives 9, and density 3.5 gives 10.5, cut to 10. Focus and
        // normal colours and gravity are all set before build().
        infiniteViewPager.setPageTransformer(false, new UltraScaleTransformer());

        //built in indicator
        infiniteViewPager.initIndicator();

        //set style of indicators
        infiniteViewPager.getIndicator()
                .setOrientation(UltraViewPager.Orientation.HORIZONTAL)
                .setFocusColor(getResources().getColor(R.color.golden))
                .setNormalColor(getResources().getColor(R.color.white))
                .setRadius((int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 3.0f, getResources().getDisplayMetrics()));

        //set the alignment
        infiniteViewPager.getIndicator().setGravity(Gravity.CENTER_HORIZONTAL | Gravity.BOTTOM);
        //construct built in indicator, and add it to  UltraViewPager
        infiniteViewPager.getIndicator().build();

        // Looping is enabled only after the adapter is set and the indicator is built.
        // setupStoryPager never enables it, so stories stop at their first and last page.
        infiniteViewPager.setInfiniteLoop(true);
    }

    /**
     * Story variant of setupPager. Each page fills the full width (multiScreen 1.0), so only one
     * story shows at a time, the height cap is 1000 instead of 800, and infinite looping stays
     * off.
     */
    private void setupStoryPager(UltraViewPager infiniteViewPager, PagerAdapter pagerAdapter) {

        infiniteViewPager.setScrollMode(UltraViewPager.ScrollMode.HORIZONTAL);
        infiniteViewPager.setAdapter(pagerAdapter);
        infiniteViewPager.setMultiScreen(1.0f);
        infiniteViewPager.setItemRatio(1.0);
        infiniteViewPager.setRatio(2.0f);
        infiniteViewPager.setMaxHeight(1000);
        infiniteViewPager.setAutoMeasureHeight(true);

        infiniteViewPager.setPageTransformer(false, new UltraScaleTransformer());

        //built in indicator
        infiniteViewPager.initIndicator();

        //set style of indicators
        infiniteViewPager.getIndicator()
                .setOrientation(UltraViewPager.Orientation.HORIZONTAL)
                .setFocusColor(getResources().getColor(R.color.golden))
                .setNormalColor(getResources().getColor(R.color.white))
                .setRadius((int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 3.0f, getResources().getDisplayMetrics()));

        //set the alignment
        infiniteViewPager.getIndicator().setGravity(Gravity.CENTER_HORIZONTAL | Gravity.BOTTOM);
        //construct built in indicator, and add it to  UltraViewPager
        infiniteViewPager.getIndicator().build();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must be set before bindChampion, which looks up article_holder in it and adds
        // the inflated header there.
        setContentView(R.layout.universe_post_view);
        initHomeActionBar();
        createSideMenu();


        // Every launch in this file writes this same "championKey" extra, including region tiles
        // and related-champion pages. One activity type therefore serves every champion the user
        // steps through.
        final String championKey = getIntent().getStringExtra("championKey");
        final UvsChampionDto championDto = DtoRepository.getInstance().getChampionDto(championKey);
        setTitle(championDto.championName);
        bindChampion(championDto);

    }


    /**
     * Provides one page per related-champion key. The key list is held by reference, so getCount
     * reflects its current size.
     */
    public class ChampionPagerAdapter extends PagerAdapter {

        private ArrayList<String> championKeys;

        public ChampionPagerAdapter(ArrayList<String> championKeys) {
            this.championKeys = championKeys;
        }

        @Override
        public void destroyItem(ViewGroup parent, int position, Object view) {
            // The cast matches the FrameLayout root that instantiateItem inflates and returns as
            // the page object.
            parent.removeView((FrameLayout) view);
        }

        @Override
        public int getCount() {
            return championKeys.size();
        }

        @Override
        public Object instantiateItem(ViewGroup parent, int position) {
            // The item is inflated with no parent and added to the pager by hand below. The
            // returned view is itself the page object that isViewFromObject compares.
            FrameLayout itemView = (FrameLayout) LayoutInflater.from(parent.getContext()).inflate(R.layout.universe_list_item, null);
            // A position beyond the list, or a key for which getChampionDtoByRaw returns null,
            // still yields a page. That page is added but left unbound, so page count and views
            // stay aligned.
            if (championKeys.size() > position) {
                String key = championKeys.get(position);
                // Related keys resolve through getChampionDtoByRaw, not the getChampionDto lookup
                // that onCreate uses.
                final UvsChampionDto championDto = DtoRepository.getInstance().getChampionDtoByRaw(key);
                if (championDto != null) {
                    ImageView imgView = (ImageView) itemView.findViewById(R.id.thumbnail);
                    String strImg = "http://ddragon.leagueoflegends.com/cdn/img/champion/splash/{championKey}_0.jpg".replace("{championKey}", championDto.championKey);
                    Glide.with(parent.getContext()).load(strImg).placeholder(R.drawable.bg_image_holder).into(imgView);

                    TextView strView = (TextView) itemView.findViewById(R.id.title);
                    strView.setText(championDto.championName);

                    TextView da = (TextView) itemView.findViewById(R.id.tv_description);
                    da.setText(championDto.championHeadLine);

                    // A tap opens UniverseChampionActivity for this related champion, keyed by the
                    // DTO's championKey rather than the raw key.
                    itemView.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            Intent intent = new Intent(UniverseChampionActivity.this, UniverseChampionActivity.class);
                            intent.putExtra("championKey", championDto.championKey);
                            startActivity(intent);
                        }
                    });
                }
            }
            parent.addView(itemView);
            return itemView;
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            // Identity comparison works because instantiateItem returns the very view it adds.
            return view == object;
        }
    }

    /**
     * Provides gallery preview pages. A tap on any page passes the whole list, not the tapped
     * item. The gallery screen sets no starting page, so it opens at its first image.
     */
    public class GalleryPagerAdapter extends PagerAdapter {

        private ArrayList<GalleryDto> galleryDtos;

        public GalleryPagerAdapter(ArrayList<GalleryDto> galleryDtos) {
            this.galleryDtos = galleryDtos;
        }

        @Override
        public void destroyItem(ViewGroup parent, int position, Object view) {
            parent.removeView((FrameLayout) view);
        }

        @Override
        public int getCount() {
            return galleryDtos.size();
        }

        @Override
        public Object instantiateItem(ViewGroup parent, int position) {
            FrameLayout itemView = (FrameLayout) LayoutInflater.from(parent.getContext()).inflate(R.layout.universe_gallery_view, null);

            if (galleryDtos.size() > position) {
                final GalleryDto galleryDto = galleryDtos.get(position);
                if (galleryDto != null) {
                    ImageView imgView = (ImageView) itemView.findViewById(R.id.thumbnail);
                    String strImg = galleryDto.imageUrl;
                    Glide.with(parent.getContext()).load(strImg).placeholder(R.drawable.bg_image_holder).into(imgView);

                    itemView.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            Intent intent = new Intent(UniverseChampionActivity.this, UniverseGalleryActivity.class);
                            // The ArrayList is passed as a Serializable extra under "galleryList".
                            // UniverseGalleryActivity reads back this key and type with
                            // getSerializableExtra.
                            intent.putExtra("galleryList", galleryDtos);
                            startActivity(intent);
                        }
                    });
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

    /**
     * Provides story pages showing image, title and short description. A tap passes storyKey as
     * the "shortStoryKey" extra to UniverseShortStoryActivity.
     */
    public class StoryPagerAdapter extends PagerAdapter {

        private ArrayList<StoryDto> storyDtos;

        public StoryPagerAdapter(ArrayList<StoryDto> storyDtos) {
            this.storyDtos = storyDtos;
        }

        @Override
        public void destroyItem(ViewGroup parent, int position, Object view) {
            parent.removeView((FrameLayout) view);
        }

        @Override
        public int getCount() {
            return storyDtos.size();
        }

        @Override
        public Object instantiateItem(ViewGroup parent, int position) {
            FrameLayout itemView = (FrameLayout) LayoutInflater.from(parent.getContext()).inflate(R.layout.universe_list_item, null);
            // This uses the same guard as the champion adapter: a position past the list or a null
            // story leaves the inflated item blank but still added.
            if (storyDtos.size() > position) {
                final StoryDto story = storyDtos.get(position);
                if (story != null) {
                    ImageView imgView = (ImageView) itemView.findViewById(R.id.thumbnail);
                    String strImg = story.imageUrl;
                    Glide.with(parent.getContext()).load(strImg).placeholder(R.drawable.bg_image_holder).into(imgView);

                    TextView strView = (TextView) itemView.findViewById(R.id.title);
                    strView.setText(story.title);

                    TextView da = (TextView) itemView.findViewById(R.id.tv_description);
                    da.setText(story.descriptionShort);

                    itemView.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            Intent intent = new Intent(UniverseChampionActivity.this, UniverseShortStoryActivity.class);
                            intent.putExtra("shortStoryKey", story.storyKey);
                            startActivity(intent);
                        }
                    });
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
