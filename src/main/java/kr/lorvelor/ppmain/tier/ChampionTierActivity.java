/*
 * Loads the champion tier list from the board API and shows it in five lane tabs with a comment
 * panel. onCreate starts requestTierList under a progress dialog and then builds the
 * CommentController. A 200 response for request 3015 is parsed as a PPTierChampionListDto array.
 * When the array is non-empty, setupLaneTabs builds one ChampionTierFragment per lane and the
 * comment button is wired. The button opens a SlideDialog around the comment view for logged-in
 * users, or a login popup for others. Back presses go to an open dialog first.
 */
package kr.lorvelor.ppmain.tier;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;

import androidx.viewpager.widget.ViewPager;

import app.boardapi.BoardApiClient;
import app.boardapi.ResponseResult;
import app.boardapi.ResultListener;

import com.ogaclejapan.smarttablayout.SmartTabLayout;

import java.io.Serializable;

import kr.lorvelor.ppboard.dialog.slidedialog.SlideDialog;
import kr.lorvelor.ppboard.utils.Logger;
import kr.lorvelor.pplib.PPActivity;
import kr.lorvelor.ppmain.R;
import kr.lorvelor.pplib.model.PPTierChampionListDto;
import kr.lorvelor.pplib.util.CommentController;
import kr.lorvelor.ppmain.common.PPUController;

import com.ogaclejapan.smarttablayout.utils.v4.FragmentPagerItemAdapter;
import com.ogaclejapan.smarttablayout.utils.v4.FragmentPagerItems;
import com.ogaclejapan.smarttablayout.utils.v4.FragmentPagerItem;

public class ChampionTierActivity extends PPActivity {
    private static String LOG_TAG = "kr.lorvelor.ppmain.tier.ChampionTierActivity";

    private CommentController commentController;
    private SlideDialog slideDialog;

    private void initCommentController() {
        View commentLayout = LayoutInflater.from(this).inflate(R.layout.comment_layout, null);
        commentController = new CommentController(this, commentLayout);
    }

    /**
     * Inflates the tab bar into the action bar container, then adds tabs in the fixed order top,
     * jungle, middle, bottom, support. Each fragment gets the lane's string resource id as "lane"
     * and the matching dto as "laneList". A lane the server did not return gets null.
     */
    private void setupLaneTabs(PPTierChampionListDto[] dtos) {
        ViewGroup header = findViewById(R.id.action_bar_container);
        LayoutInflater inflater = LayoutInflater.from(this);
        header.addView(inflater.inflate(R.layout.game_ward_tabbar, header, false));

        ViewPager viewPager = findViewById(R.id.viewpager);
        SmartTabLayout tabLayout = findViewById(R.id.viewpagertab);

        FragmentPagerItems items = new FragmentPagerItems(this);
        TierUtil.Lane[] laneList = new TierUtil.Lane[]{TierUtil.Lane.TOP, TierUtil.Lane.JUNGLE, TierUtil.Lane.MIDDLE, TierUtil.Lane.BOTTOM, TierUtil.Lane.SUPPORT};

        for(TierUtil.Lane lane : laneList) {
            Bundle args = new Bundle();
            args.putInt("lane", lane.key);
            args.putSerializable("laneList", findLaneList(getString(lane.key), dtos));
            items.add(FragmentPagerItem.of(getString(lane.tabString), ChampionTierFragment.class, args));
        }

        FragmentPagerItemAdapter adapter = new FragmentPagerItemAdapter(getSupportFragmentManager(), items);
        viewPager.setAdapter(adapter);
        tabLayout.setViewPager(viewPager);
    }

    private void setupLoginButton() {
        ImageButton btn = findViewById(R.id.comment_filter);
        btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(PPUController.getInstance().isLogined()) {
                    showSlideDialog();
                } else {
                    showLoginPopup();
                }
            }
        });
    }

    /**
     * Compares each dto's lane with the lane key string and returns the first match, or null when
     * none match.
     */
    private Serializable findLaneList(String lane, PPTierChampionListDto[] dtos) {
        for (PPTierChampionListDto dto : dtos) {
            if(dto.lane.equals(lane)) {
                return dto;
            }
        }
        return null;
    }

    /**
     * For request 3015, each outcome hides the progress dialog: success, empty array, parse
     * failure, 404 or another status. onError hides it as well.
     */
    private void requestTierList() {
        showProgressDialog(0, R.string.tier_loading);

        ResultListener listener = new ResultListener() {
            @Override
            public void onComplete(ResponseResult responseResult) {
                int requestName = responseResult.getRequestName();
                if ("200".equals(responseResult.getStatusCode())) {
                    if (requestName == 3015) {
                        try {
                            PPTierChampionListDto[] resultDtos = BoardApiClient.GsonInstance().fromJson(responseResult.getResultMessage(), PPTierChampionListDto[].class);
                            // An empty or null array only hides the dialog. No tabs are built and
                            // the comment button stays unwired.
                            if (resultDtos != null && resultDtos.length > 0) {
                                hideProgressDialog();
                                setupLaneTabs(resultDtos);
                                setupLoginButton();
                            } else {
                                hideProgressDialog();
                            }
                        } catch (Exception e) {
                            try {
                                hideProgressDialog();
                                Logger.exception(LOG_TAG, e);
                            } catch (Exception e1) {
                                hideProgressDialog();
                            }
                        }
                    }
                } else if("404".equals(responseResult.getStatusCode())) {
                    if (requestName == 3015) {
                        try {
                            hideProgressDialog();
                        } catch(Exception e) {
                            hideProgressDialog();
                        }
                    }
                } else if (requestName == 3015) {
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
        apiClient.getChampionTierList(getServer("https://{api_server}/api/lol/lolhelper/tier"));
    }

    /**
     * Builds a fresh dialog on each tap around the comment view. This needs commentController,
     * which onCreate creates.
     */
    private void showSlideDialog() {
        if(slideDialog != null) {
            slideDialog = null;
        }

        slideDialog = SlideDialog.newDialog(this)
                .setContentView(commentController.getView())
                .setContentBackgroundResource(R.color.colorBackgroundLight)
                .create();
        slideDialog.show();
    }


    @Override
    public void onBackPressed() {
        // While a dialog is open, back goes to that dialog instead of closing the activity.
        if(slideDialog != null && !slideDialog.isCanceled()) {
            slideDialog.onBackPressed();
        } else {
            super.onBackPressed();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_champion_tier);
        initHomeActionBar();
        createSideMenu();

        setTitle(R.string.board_ac_title_tier);
        requestTierList();
        // Builds the comment view that showSlideDialog later shows.
        initCommentController();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Null check, since this runs on every resume, including before onCreate has created the
        // controller.
        if(commentController != null) {
            commentController.commentResume();
        }
    }

    /**
     * Fixed key returned for this screen's comments.
     */
    @Override
    public String getCommentKeyString() {
        return "champion_tier";
    }
}
