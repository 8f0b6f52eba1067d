/*
 * Shows one champion's tier grade, win rate and per-lane build tabs, fetched from the board API.
 * onCreate reads the champion key, tier and lane extras. It stops early if the key is empty or has
 * no ChampionDto. Otherwise it sets the title and the icon button and requests the details. A 200
 * response for request 3016 is parsed into championResult, and setupLaneSpinnerAndTabs builds the
 * lane spinner, the header and the fragment pager. The lane field holds the selected lane key.
 * Spinner changes update it, push it to LiveStringViewModel and refresh the header. The static
 * ChampionTierDetailFragment.isAni is set true before the first build and on each lane change.
 */
package kr.lorvelor.ppmain.tier;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.lifecycle.ViewModelProvider;
import androidx.viewpager.widget.ViewPager;

import app.boardapi.BoardApiClient;
import app.boardapi.ResponseResult;
import app.boardapi.ResultListener;
import app.champion.ChampionManager;

import com.bumptech.glide.Glide;
import com.ogaclejapan.smarttablayout.SmartTabLayout;

import java.util.ArrayList;

import kr.lorvelor.ppboard.utils.Logger;
import kr.lorvelor.ppboard.utils.StringUtils;
import kr.lorvelor.pplib.PPActivity;
import kr.lorvelor.ppmain.R;
import kr.lorvelor.pplib.model.PPTierChampionDetailDto;
import kr.lorvelor.pplib.util.ResourceIdResolver;
import kr.lorvelor.ppmain.champion.ChampionDetailActivity;
import kr.lorvelor.riot.model.ChampionDto;

import com.ogaclejapan.smarttablayout.utils.v4.FragmentPagerItemAdapter;
import com.ogaclejapan.smarttablayout.utils.v4.FragmentPagerItems;
import com.ogaclejapan.smarttablayout.utils.v4.FragmentPagerItem;

import com.bumptech.glide.request.RequestOptions;

public class ChampionTierDetailActivity extends PPActivity {
    private static String LOG_TAG = "kr.lorvelor.ppmain.tier.ChampionTierDetailActivity";
    /**
     * Null until a response parses. lane is compared with each laneResult entry's lane. tier
     * starts as the intent extra and is replaced by a grade title in updateTierView.
     */
    private PPTierChampionDetailDto championResult;
    private String championKey;
    private String tier;
    private String lane;
    /**
     * Receives the new lane each time the spinner selection changes.
     */
    private LiveStringViewModel viewModel;
    private FragmentPagerItemAdapter pagerAdapter;
    private ViewPager viewPager;

    /**
     * Loads the champion's drawable, cropped to a circle, into the action bar button. Tapping it
     * opens that champion's detail screen.
     */
    private void setupChampionButton(ChampionDto championDto) {
        ResourceIdResolver resolver = ResourceIdResolver.getInstance(this);
        ImageButton championIconView = findViewById(R.id.action_bar_champion_button);
        Glide.with(this).load(resolver.getResID(championDto.getImageName())).apply(RequestOptions.circleCropTransform()).into(championIconView);
        championIconView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(ChampionTierDetailActivity.this, ChampionDetailActivity.class);
                intent.putExtra("champion_key", championDto.key);
                startActivity(intent);
            }
        });
    }

    private void setupLaneSpinnerAndTabs() {
        ChampionTierDetailFragment.isAni = true;

        // getBuildForLane returns null only when laneResult is empty. In that case an empty dialog
        // shows and no spinner or tabs are built.
        if(getBuildForLane(championResult) == null) {
            TierUtil.showEmptyDialog(this);
            return;
        }

        // Spinner entries are localized lane labels in the server's laneResult order. They are
        // converted back to lane keys through getLaneByTabString.
        final ArrayList<String> laneList = new ArrayList<>();
        for(PPTierChampionDetailDto.PPLaneResultDto resultDto : championResult.laneResult) {
            laneList.add(getString(TierUtil.getLane(this, resultDto.lane).tabString));
        }

        // With no lane passed in, the first lane the server returned becomes the selection.
        if(StringUtils.isNullOrEmpty(lane)) {
            TierUtil.Lane laneObj = getLaneByTabString(laneList.get(0));
            lane = getString(laneObj.key);
        }

        Spinner spinner = findViewById(R.id.tier_lane_select);
        ArrayAdapter<String> adapter = new ArrayAdapter<>(this, R.layout.simple_spinner_item, laneList);
        adapter.setDropDownViewResource(R.layout.simple_spinner_dropdown_item);
        spinner.setAdapter(adapter);
        int spinnerPosition = findLanePosition(lane, laneList);
        // The initial position is set before the listener is attached. A lane key that is not in
        // the list falls back to position 0.
        spinner.setSelection(spinnerPosition, false);

        spinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                // Acts only when a row view is supplied, then stores the new lane key and updates
                // the view model and header.
                if(view != null) {
                    String laneTabString = laneList.get(position);
                    TierUtil.Lane laneObj = getLaneByTabString(laneTabString);

                    ChampionTierDetailFragment.isAni = true;
                    lane = getString(laneObj.key);
                    viewModel.setLiveData(lane);
                    updateTierView();
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });

        // Fills the tier and win-rate header for the initial lane before the tabs are built.
        updateTierView();

        ViewGroup header = findViewById(R.id.action_bar_container);
        LayoutInflater inflater = LayoutInflater.from(this);
        header.addView(inflater.inflate(R.layout.game_ward_tabbar, header, false));

        viewPager = findViewById(R.id.viewpager);
        SmartTabLayout tabLayout = findViewById(R.id.viewpagertab);

        FragmentPagerItems items = new FragmentPagerItems(this);
        // Each tab gets the same key, the full result and the lane selected at build time. Later
        // lane changes reach consumers through the view model, not these arguments.
        for(int tabTitle : TierUtil.TIER_DETAIL_TABS) {
            Bundle args = new Bundle();
            args.putString("champion_key", championKey);
            args.putString("lane", lane);
            args.putSerializable("champion_result", championResult);
            items.add(FragmentPagerItem.of(getString(tabTitle), ChampionTierDetailFragment.class, args));
        }

        pagerAdapter = new FragmentPagerItemAdapter(getSupportFragmentManager(), items);
        viewPager.setAdapter(pagerAdapter);
        tabLayout.setViewPager(viewPager);
    }

    /**
     * Returns the title of the first grade, checked S, A, B, C in that order, whose tierList
     * contains the raw tier. It returns "" when none contain it.
     */
    private String getTierTitle(String tier) {
        TierUtil.TierGrade[] grades = {TierUtil.TierGrade.S,TierUtil.TierGrade.A,TierUtil.TierGrade.B,TierUtil.TierGrade.C};

        for(TierUtil.TierGrade grade : grades) {
            for(String tierString : grade.tierList) {
                if(tierString.equals(tier)) {
                    return grade.title;
                }
            }
        }
        return "";
    }

    /**
     * Matches by localized label, so it depends on the same string resources used to build
     * laneList. An unmatched label yields TOP.
     */
    private TierUtil.Lane getLaneByTabString(String tabString) {
        TierUtil.Lane objLane;

        TierUtil.Lane[] objList = new TierUtil.Lane[5];
        objList[0] = TierUtil.Lane.TOP;
        objList[1] = TierUtil.Lane.JUNGLE;
        objList[2] = TierUtil.Lane.MIDDLE;
        objList[3] = TierUtil.Lane.BOTTOM;
        objList[4] = TierUtil.Lane.SUPPORT;

        objLane = objList[0];
        for(TierUtil.Lane item : objList) {
            if(getString(item.tabString).equals(tabString)) {
                objLane = item;
                break;
            }
        }

        return objLane;
    }

    /**
     * Converts each label to its lane key and returns the first index whose key equals lane, or 0
     * when none match.
     */
    private int findLanePosition(String lane, ArrayList<String> list) {
        int position = 0;

        for(int i = 0; i < list.size(); i++) {
            TierUtil.Lane tab = getLaneByTabString(list.get(i));
            if(getString(tab.key).equals(lane)) {
                position = i;
                break;
            }
        }

        return position;
    }

    /**
     * Unlike getBuildForLane, there is no fallback here. If the selected lane is missing, the win
     * rate is "".
     */
    private String getWinRate(PPTierChampionDetailDto result) {
        String winRate = "";

        for(PPTierChampionDetailDto.PPLaneResultDto data : result.laneResult) {
            if(data.lane.equals(lane)) {
                winRate = data.result.stats.win;
                break;
            }
        }

        return winRate;
    }

    // Build for the selected lane, falling back to the first lane's build
    private PPTierChampionDetailDto.PPBuildDto getBuildForLane(PPTierChampionDetailDto result) {
        PPTierChampionDetailDto.PPBuildDto buildDto = null;

        for(PPTierChampionDetailDto.PPLaneResultDto data : result.laneResult) {
            if(data.lane.equals(lane)) {
                buildDto = data.result;
                break;
            }
        }

        // The first entry is used only when no lane matched. An empty laneResult still returns
        // null.
        if(buildDto == null) {
            if(result.laneResult.size() > 0) {
                buildDto = result.laneResult.get(0).result;
            }
        }

        return buildDto;
    }

    /**
     * Reads the build for the current lane and turns its raw tier into a grade title. That title
     * picks both the circle image and the text color.
     */
    private void updateTierView() {
        PPTierChampionDetailDto.PPBuildDto buildDto = getBuildForLane(championResult);
        if(buildDto == null) {
            TierUtil.showEmptyDialog(this);
            return;
        }

        tier = getTierTitle(buildDto.stats.tier);

        TextView championTier = findViewById(R.id.champion_tier);
        ImageView tierCircleView = findViewById(R.id.champion_tier_circle);
        tierCircleView.setImageResource(TierUtil.getTierCircleResource(tier));
        championTier.setText(tier);
        championTier.setTextColor(getResources().getColor(TierUtil.getTierCircleTextColor(tier)));

        TextView championWin = findViewById(R.id.champion_win);
        championWin.setText(getWinRate(championResult));
    }

    /**
     * The champion key is appended to the request path. Responses are handled only for request
     * 3016.
     */
    private void requestChampionDetail() {
        showProgressDialog(0, R.string.tier_loading);

        ResultListener listener = new ResultListener() {
            @Override
            public void onComplete(ResponseResult responseResult) {
                int requestName = responseResult.getRequestName();
                if ("200".equals(responseResult.getStatusCode())) {
                    if (requestName == 3016) {
                        try {
                            championResult = BoardApiClient.GsonInstance().fromJson(responseResult.getResultMessage(), PPTierChampionDetailDto.class);
                            if (championResult != null) {
                                // setupLaneSpinnerAndTabs runs before the progress dialog is
                                // hidden, and it may show the empty dialog itself.
                                setupLaneSpinnerAndTabs();
                                hideProgressDialog();
                            } else {
                                hideProgressDialog();
                                TierUtil.showEmptyDialog(ChampionTierDetailActivity.this);
                            }
                        } catch (Exception e) {
                            try {
                                hideProgressDialog();
                                TierUtil.showEmptyDialog(ChampionTierDetailActivity.this);
                                Logger.exception(LOG_TAG, e);
                            } catch (Exception e1) {
                                hideProgressDialog();
                            }
                        }
                    }
                } else if("404".equals(responseResult.getStatusCode())) {
                    if (requestName == 3016) {
                        try {
                            hideProgressDialog();
                        } catch(Exception e) {
                            hideProgressDialog();
                        }
                    }
                } else if (requestName == 3016) {
                    hideProgressDialog();
                }
            }

            @Override
            public void onError(Exception e) {
                hideProgressDialog();
                Logger.exception(LOG_TAG, e);
            }
        };

        BoardApiClient apiClient = new BoardApiClient(null, listener, false);
        apiClient.getTierChampionDetail(getServer("https://{api_server}/api/lol/lolhelper/tier_champion/champkey/" + championKey));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_champion_tier_detail);

        initHomeActionBar();
        createSideMenu();

        Intent intent = getIntent();
        championKey = intent.getStringExtra("champion_key");
        tier = intent.getStringExtra("champion_tier");
        lane = intent.getStringExtra("lane");

        // Without a key or a known champion, the screen is left without a title and a request, and
        // viewModel stays null.
        if(StringUtils.isNullOrEmpty(championKey)) {
            return;
        }

        ChampionDto championDto = ChampionManager.getInstance().getChampionDtoByKey(championKey);
        if(championDto == null) {
            return;
        }

        // Created before the request so the spinner listener has a view model to update.
        viewModel = new ViewModelProvider(this).get(LiveStringViewModel.class);

        setTitle(championDto.name);
        setupChampionButton(championDto);

        requestChampionDetail();
    }
}
