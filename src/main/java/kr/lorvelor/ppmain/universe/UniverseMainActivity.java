/*
 * Shows a five-tab pager of universe content (champions, regions, short stories, comics and
 * videos) once the lists behind it are loaded. onCreate builds the layout, side menu and banner,
 * then starts LoadUniverseDataTask. That task shows a progress dialog and reads the five lists
 * from the shared DtoRepository into this activity's fields in doInBackground. In onPostExecute it
 * calls setupViewPager only when all five reads succeeded, so setupViewPager always runs after the
 * fields are filled and hands each list to its tab fragment as a bundle argument. If any read
 * throws, the pager is never built and only the dialog is dismissed.
 */
package kr.lorvelor.ppmain.universe;

import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.viewpager.widget.ViewPager;

import app.data.DtoRepository;

import com.ogaclejapan.smarttablayout.SmartTabLayout;

import java.util.ArrayList;

import kr.lorvelor.pplib.PPActivity;
import kr.lorvelor.pplib.util.RxAsyncTask;
import kr.lorvelor.ppmain.R;
import kr.lorvelor.ppmain.universe.tab.ChampionFragment;
import kr.lorvelor.ppmain.universe.tab.ComicFragment;
import kr.lorvelor.ppmain.universe.tab.RegionFragment;
import kr.lorvelor.ppmain.universe.tab.ShortStoryFragment;
import kr.lorvelor.ppmain.universe.tab.VideoFragment;
import kr.lorvelor.riot.universe.ComicDto;
import kr.lorvelor.riot.universe.RegionDto;
import kr.lorvelor.riot.universe.ShortStoryDto;
import kr.lorvelor.riot.universe.UvsChampionDto;
import kr.lorvelor.riot.universe.VideoDto;

import com.ogaclejapan.smarttablayout.utils.v4.Bundler;
import com.ogaclejapan.smarttablayout.utils.v4.FragmentPagerItemAdapter;
import com.ogaclejapan.smarttablayout.utils.v4.FragmentPagerItems;

public class UniverseMainActivity extends PPActivity {

    /**
     * Used as the log tag when loading the lists fails.
     */
    public static final String TAG = "kr.lorvelor.ppmain.universe.UniverseMainActivity";

    /**
     * These five lists are written by LoadUniverseDataTask during its background step and read by
     * setupViewPager; they stay null until the task has run.
     */
    private ArrayList<UvsChampionDto> championDtoList;
    private ArrayList<RegionDto> regionDtoList;
    private ArrayList<ShortStoryDto> shortStoryDtoList;
    private ArrayList<ComicDto> comicDtoList;
    private ArrayList<VideoDto> videoDtoList;

    /**
     * Taken from the repository singleton in onCreate and handed to the load task.
     */
    private DtoRepository dataRepository = null;

    /**
     * 배너 영역 추가
     */
    private void addBannerLayout() {
        // The banner is inflated with this container as parent only for its layout params (attach
        // is false), then added explicitly, so it is attached exactly once.
        ViewGroup bannerLayout = (ViewGroup) this.findViewById(R.id.banner_main_layout);
        bannerLayout.addView(LayoutInflater.from(this).inflate(R.layout.banner_layout,
            bannerLayout, false));
    }

    private void setupViewPager() {
        final ViewPager viewPager = (ViewPager) findViewById(R.id.viewpager);
        // Visibility is set here, so the pager is shown only when this method runs after a
        // successful load.
        viewPager.setVisibility(View.VISIBLE);

        // Tab order follows the add order: champion, region, short story, comic, video. Each list
        // goes in as a Serializable under its own key, and the fragment must read it back with
        // that same key.
        FragmentPagerItems pages = FragmentPagerItems.with(this)
            .add(R.string.universe_champion_tab_text, ChampionFragment.class,
                new Bundler()
                    .putSerializable("championDtoList", championDtoList)
                    .get())
            .add(R.string.universe_region_tab_text, RegionFragment.class,
                new Bundler()
                    .putSerializable("regionDtoList", regionDtoList)
                    .get())
            .add(R.string.universe_short_story_tab_text, ShortStoryFragment.class,
                new Bundler()
                    .putSerializable("shortStoryDtoList", shortStoryDtoList)
                    .get())
            .add(R.string.universe_comic_tab_text, ComicFragment.class,
                new Bundler()
                    .putSerializable("comicDtoList", comicDtoList)
                    .get())
            .add(R.string.universe_video_tab_text, VideoFragment.class,
                new Bundler()
                    .putSerializable("videoDtoList", videoDtoList)
                    .get())
            .create();

        final SmartTabLayout viewPagerTab = (SmartTabLayout) findViewById(R.id.viewpagertab);

        final FragmentPagerItemAdapter adapter = new FragmentPagerItemAdapter(getSupportFragmentManager(), pages);

        // The adapter is set before the tab layout is linked, because SmartTabLayout builds its
        // tabs from the pager's adapter when setViewPager is called.
        viewPager.setAdapter(adapter);
        viewPagerTab.setViewPager(viewPager);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.universe_main_layout);

        // 드로워(사이드) 메뉴 관련 후킹을 한다.
        initHomeActionBar();
        createSideMenu();
        setTitle(R.string.universe_main_title);

        // 배너 처리
        addBannerLayout();

        // The load starts last, after the layout exists: the task's constructor shows the progress
        // dialog and its result builds the pager into this layout.
        dataRepository = DtoRepository.getInstance();

        new LoadUniverseDataTask(dataRepository).execute();
    }

    /**
     * Result is true only when every list was read without an exception; the lists themselves are
     * stored directly in the outer activity's fields.
     */
    private class LoadUniverseDataTask extends RxAsyncTask<Void, Void, Boolean> {
        private final DtoRepository repository;

        public LoadUniverseDataTask(DtoRepository repository) {
            this.repository = repository;

            // The dialog is shown in the constructor, so it is already visible before execute
            // starts the background work.
            showProgressDialog(0, R.string.common_progress_text);
        }

        @Override
        protected Boolean doInBackground(Void... voids) {
            // Stays false if any of the five reads throws. Lists read before the failure remain in
            // the fields but are never shown.
            Boolean isSuccess = false;
            try {
                // 챔피언 리스트 읽어들임
                championDtoList = repository.getChampionDtoList();
                // 리전 리스트 읽어들임
                regionDtoList = repository.getRegionDtoList();
                // 단편 리스트 읽어들임
                shortStoryDtoList = repository.getShortStoryDtoList();
                // 만화 리스트 읽어들임
                comicDtoList = repository.getComicDtoList();
                // 동영상 리스트 읽어 들임
                videoDtoList = repository.getVideoDtoList();
                isSuccess = true;
            } catch (Exception e) {
                Log.e(TAG, "Failed to load universe data", e);
            }

            return isSuccess;
        }

        @Override
        protected void onPostExecute(Boolean isSuccess) {
            if(isSuccess) {
                setupViewPager();
            }

            // Runs on both outcomes, so a failed load leaves the screen without a pager instead of
            // a dialog that never closes.
            hideProgressDialog();
        }
    }
}
