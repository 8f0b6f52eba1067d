/*
 * Fills one summoner result page from a RecordStats object passed in the fragment arguments.
 * onCreateView reads the stats and inflates a scroll container; onViewCreated then inflates the
 * info page, fills its game count, win rate, KDA, position, top-mastery and ranked sections, and
 * adds the page to the container. Every private helper reads the shared recordStats field, so none
 * of them works before onCreateView has set it. Mastery rows get champion data from the app
 * database through AppManager, tier and position values become drawables through fixed string and
 * number checks, and tapping a mastery row opens ChampionDetailActivity.
 */
package kr.lorvelor.ppmain.summonersearch.result;

import android.content.Intent;
import android.graphics.Typeface;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.widget.NestedScrollView;
import androidx.fragment.app.Fragment;

import com.github.mikephil.charting.charts.PieChart;
import com.github.mikephil.charting.data.PieData;
import com.github.mikephil.charting.data.PieDataSet;
import com.github.mikephil.charting.data.PieEntry;
import kr.lorvelor.ppmain.R;

import stats.RecordStats;

import java.util.ArrayList;
import java.util.List;

import kr.lorvelor.pplib.materialviewpager.MaterialViewPagerHelper;
import kr.lorvelor.pplib.util.ResourceIdResolver;
import kr.lorvelor.ppmain.champion.ChampionDetailActivity;
import kr.lorvelor.ppmain.common.AppManager;
import kr.lorvelor.ppmain.summonersearch.SearchUtil;
import kr.lorvelor.ppmain.tier.TierUtil;
import kr.lorvelor.riot.model.ChampionDto;

import app.database.LolInfoDatabase;

import riot.api.dto.ChampionMasteryDto;
import riot.api.dto.LeagueEntryDto;

public class InfoFragment extends Fragment {
    private NestedScrollView scrollView;
    /**
     * Set once in onCreateView from the "record_info" argument and then read by the helpers
     * without any null check.
     */
    private RecordStats recordStats;

    // 숙련도 뷰를 추가하는 함수
    private void addMasteryView(LinearLayout baseLayout, int layoutResId, int containerIdOfBaseLayout, ChampionMasteryDto mastery) {
        // If the champion cannot be found, or its lookup throws, the method returns before
        // touching the container, so that top-N slot stays empty. Each call that gets past this
        // check also rewrites the total mastery score text on baseLayout.
        ChampionDto championDto = findChampionDto((int) mastery.championId);
        if (championDto == null) {
            return;
        }
        LinearLayout container = baseLayout.findViewById(containerIdOfBaseLayout);
        // Inflated without a parent and only attached to the container at the end of this method,
        // after its image, name and click handler are set.
        LinearLayout inflatedLayout = (LinearLayout) getLayoutInflater().inflate(layoutResId, null);
        // ResourceIdResolver turns drawable names into ids, so the mastery icon name is built from
        // the level: level 7 looks up "ic_mastery_level_7".
        ResourceIdResolver resId = ResourceIdResolver.getInstance(getContext());

        // 클릭 시 챔피언 상세 페이지로 이동
        inflatedLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The champion's key field, not the numeric championId from the mastery, goes into
                // the "champion_key" extra.
                Intent intent = new Intent(getActivity(), ChampionDetailActivity.class);
                intent.putExtra("champion_key", championDto.key);
                startActivity(intent);
            }
        });

        // 챔피언 이미지 설정
        ((ImageView) inflatedLayout.findViewById(R.id.championImageView)).setImageResource(resId.getResID(championDto.getImageName()));
        // 숙련도 이미지 설정
        ((ImageView) inflatedLayout.findViewById(R.id.mastery_image)).setImageResource(resId.getResID("ic_mastery_level_" + String.valueOf(mastery.championLevel)));
        // 챔피언 이름 설정
        ((TextView) inflatedLayout.findViewById(R.id.champion_name_text)).setText(championDto.name);
        // 종합 숙련도 점수 표시
        ((TextView) baseLayout.findViewById(R.id.mastery_total_score_text)).setText(String.valueOf(recordStats.masteryScore));
        // 컨테이너에 뷰 추가
        container.addView(inflatedLayout);
    }

    // 랭크 정보를 바인딩하는 함수
    private void bindRankedEntry(LinearLayout baseLayout, String queueType, int tierImageId, int tierTextId, int lpTextId, int winsTextId) {
        // When the summoner has no entry for this queue type, nothing is changed and the four
        // views keep whatever the layout defines.
        LeagueEntryDto entry = findLeagueEntry(queueType);
        if (entry != null) {
            ImageView tierImage = baseLayout.findViewById(tierImageId);
            // The emblem comes from the tier and division strings, while the tier text, LP and win
            // count come from the same entry.
            setTierImage(entry.tier, entry.rank, tierImage); // 티어 이미지 설정
            ((TextView) baseLayout.findViewById(tierTextId)).setText(SearchUtil.getTierLocaleString(getContext(), entry, false)); // 티어 텍스트 설정
            ((TextView) baseLayout.findViewById(lpTextId)).setText(entry.leaguePoints + " LP"); // LP 설정
            ((TextView) baseLayout.findViewById(winsTextId)).setText(getString(R.string.victory) + ": " + entry.wins); // 승리 횟수 설정
        }
    }

    // 챔피언 ID로 챔피언 정보를 데이터베이스에서 검색하는 함수
    private ChampionDto findChampionDto(int championId) {
        // Any exception from the database lookup is printed and swallowed, so callers see it the
        // same way as a missing champion: a null result.
        ChampionDto championDto = null;
        final LolInfoDatabase lolInfoDatabase = AppManager.getInstance().getDbHelper();
        try {
            championDto = lolInfoDatabase.getChampionDtoById(championId);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return championDto;
    }

    // 리그 정보를 큐 타입에 따라 찾는 함수
    private LeagueEntryDto findLeagueEntry(String queueType) {
        // Linear scan in list order that returns the first entry with a matching queueType. It
        // returns null when nothing matches, including when the list is empty.
        for (LeagueEntryDto entry : recordStats.leagueEntryDtoList) {
            if (queueType.equals(entry.queueType)) {
                return entry;
            }
        }
        return null;
    }

    // 포지션 이름을 가져오는 함수
    private String getPositionName(int position) {
        // Starts from the top-lane string, so 0 and any value outside 1 to 4 all give "top". The
        // numbering (1 jungle, 2 middle, 3 adc, 4 support) must stay in step with
        // getPositionIconRes.
        String r_pn = getString(R.string.top);
        if (position == 1) {
            r_pn = getString(R.string.jungle);
        } else if (position == 2) {
            r_pn = getString(R.string.middle);
        } else if (position == 3) {
            r_pn = getString(R.string.adc);
        } else if (position == 4) {
            r_pn = getString(R.string.support);
        }
        return r_pn;
    }

    // 승률 차트 설정 함수
    private void setupWinRateChart(PieChart pieChart) {
        // Integer percentage truncated toward zero: 2 wins and 1 loss give 200 / 3 = 66, not 67.
        // With no games at all the guard returns 0 instead of dividing by zero.
        int winRate = (recordStats.win + recordStats.lose) == 0 ? 0 : recordStats.win * 100 / (recordStats.win + recordStats.lose);
        String winRatePercent = String.valueOf(winRate) + "%"; // 승률 퍼센트 표시

        // Entry order matters because the first slice is wins and the second is losses, matching
        // the order of the two colors set on the data set below.
        List<PieEntry> entries = new ArrayList<>();
        entries.add(new PieEntry(recordStats.win, 0)); // 승리 비율
        entries.add(new PieEntry(recordStats.lose, 1)); // 패배 비율

        // The percent string is used as the data set label, but the legend is disabled further
        // down, so the same text appears only as the center text.
        PieDataSet dataSet = new PieDataSet(entries, winRatePercent);
        dataSet.setColors(new int[]{
                getResources().getColor(R.color.win_color),
                getResources().getColor(R.color.lose_color)
        });

        // Slice values and entry labels are hidden, so the chart shows only the colored
        // proportions around the centered percentage.
        dataSet.setSliceSpace(2f);
        dataSet.setDrawValues(false);
        dataSet.setDrawIcons(false);
        dataSet.setValueLinePart1Length(0f);
        PieData data = new PieData(dataSet);

        pieChart.setData(data);
        pieChart.setDrawEntryLabels(false);
        pieChart.setCenterText(winRatePercent);
        pieChart.setCenterTextColor(getResources().getColor(R.color.white));
        pieChart.setCenterTextTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
        pieChart.getDescription().setEnabled(false);
        // With percent values on, each slice is sized by its count's share of the total, so 7 wins
        // and 3 losses draw a 70/30 split.
        pieChart.setUsePercentValues(true);
        pieChart.setHoleColor(getResources().getColor(R.color.pie_hole_color));
        pieChart.setRotationAngle(90);
        pieChart.setHoleRadius(80);
        pieChart.getLegend().setEnabled(false);
    }

    // 티어에 따른 이미지 설정 함수
    private void setTierImage(String tier, String rankTier, ImageView imageView) {
        // Roman division strings map to a rank amount from 3 down to 0. "I" becomes 3 and picks
        // the _1 drawable, while "IV" becomes 0 and picks _4. An unrecognized division keeps the
        // initial 0 and shows the _4 image.
        int rankAmount = 0;
        if (rankTier.equals("I")) {
            rankAmount = 3;
        } else if (rankTier.equals("II")) {
            rankAmount = 2;
        } else if (rankTier.equals("III")) {
            rankAmount = 1;
        } else if (rankTier.equals("IV")) {
            rankAmount = 0;
        }

        // 각 티어에 따른 이미지 설정
        if (tier.equals("IRON")) {
            if (rankAmount == 0) {
                imageView.setImageResource(R.drawable.ic_profile_iron_4);
            } else if (rankAmount == 1) {
                imageView.setImageResource(R.drawable.ic_profile_iron_3);
            } else if (rankAmount == 2) {
                imageView.setImageResource(R.drawable.ic_profile_iron_2);
            } else if (rankAmount == 3) {
                imageView.setImageResource(R.drawable.ic_profile_iron_1);
            } else {
                imageView.setImageResource(R.drawable.ic_profile_iron_1);
            }
        } else if (tier.equals("BRONZE")) {
            if (rankAmount == 0) {
                imageView.setImageResource(R.drawable.ic_profile_bronze_4);
            } else if (rankAmount == 1) {
                imageView.setImageResource(R.drawable.ic_profile_bronze_3);
            } else if (rankAmount == 2) {
                imageView.setImageResource(R.drawable.ic_profile_bronze_2);
            } else if (rankAmount == 3) {
                imageView.setImageResource(R.drawable.ic_profile_bronze_1);
            } else {
                imageView.setImageResource(R.drawable.ic_profile_bronze_1);
            }
        } else if (tier.equals("SILVER")) {
            if (rankAmount == 0) {
                imageView.setImageResource(R.drawable.ic_profile_silver_4);
            } else if (rankAmount == 1) {
                imageView.setImageResource(R.drawable.ic_profile_silver_3);
            } else if (rankAmount == 2) {
                imageView.setImageResource(R.drawable.ic_profile_silver_2);
            } else if (rankAmount == 3) {
                imageView.setImageResource(R.drawable.ic_profile_silver_1);
            } else {
                imageView.setImageResource(R.drawable.ic_profile_silver_1);
            }
        } else if (tier.equals("GOLD")) {
            if (rankAmount == 0) {
                imageView.setImageResource(R.drawable.ic_profile_gold_4);
            } else if (rankAmount == 1) {
                imageView.setImageResource(R.drawable.ic_profile_gold_3);
            } else if (rankAmount == 2) {
                imageView.setImageResource(R.drawable.ic_profile_gold_2);
            } else if (rankAmount == 3) {
                imageView.setImageResource(R.drawable.ic_profile_gold_1);
            } else {
                imageView.setImageResource(R.drawable.ic_profile_gold_1);
            }
        } else if (tier.equals("PLATINUM")) {
            if (rankAmount == 0) {
                imageView.setImageResource(R.drawable.ic_profile_platinum_4);
            } else if (rankAmount == 1) {
                imageView.setImageResource(R.drawable.ic_profile_platinum_3);
            } else if (rankAmount == 2) {
                imageView.setImageResource(R.drawable.ic_profile_platinum_2);
            } else if (rankAmount == 3) {
                imageView.setImageResource(R.drawable.ic_profile_platinum_1);
            } else {
                imageView.setImageResource(R.drawable.ic_profile_platinum_1);
            }
        } else if (tier.equals("DIAMOND")) {
            if (rankAmount == 0) {
                imageView.setImageResource(R.drawable.ic_profile_diamond_4);
            } else if (rankAmount == 1) {
                imageView.setImageResource(R.drawable.ic_profile_diamond_3);
            } else if (rankAmount == 2) {
                imageView.setImageResource(R.drawable.ic_profile_diamond_2);
            } else if (rankAmount == 3) {
                imageView.setImageResource(R.drawable.ic_profile_diamond_1);
            } else {
                imageView.setImageResource(R.drawable.ic_profile_diamond_1);
            }
        } else if (tier.equals("MASTER")) {
            imageView.setImageResource(R.drawable.ic_profile_master);
        } else if (tier.equals("GRANDMASTER")) {
            imageView.setImageResource(R.drawable.ic_profile_unranked);
        } else if (tier.equals("CHALLENGER")) {
            imageView.setImageResource(R.drawable.ic_profile_challenger);
        } else {
            imageView.setImageResource(R.drawable.ic_profile_default); // 기본 이미지
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The arguments must already hold a RecordStats under "record_info". Reading it here,
        // before onViewCreated runs, is what lets every helper rely on recordStats.
        recordStats = (RecordStats) getArguments().getSerializable("record_info");
        // attachToRoot is false because the fragment manager attaches the returned view itself.
        return inflater.inflate(R.layout.fragment_summoner_scroll, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        scrollView = (NestedScrollView) view.findViewById(R.id.scrollView);
        MaterialViewPagerHelper.registerScrollView(getActivity(), scrollView);
        LinearLayout containerLayout = (LinearLayout) view.findViewById(R.id.rs_rootContainerLayout);

        // 레이아웃 높이 설정
        int minHeight = getContext().getResources().getDisplayMetrics().heightPixels - TierUtil.getDPSize(getContext(), 136);
        // The container is forced to be at least the screen height minus
        // TierUtil.getDPSize(context, 136) pixels tall: if that call returns 408 on a 2000-pixel
        // screen, the floor is 1592. MATCH_PARENT (-1) and WRAP_CONTENT (-2) are negative, so
        // either one is always below the floor and gets replaced.
        ViewGroup.LayoutParams layoutParams = containerLayout.getLayoutParams();
        if (layoutParams.height < minHeight) {
            layoutParams.height = minHeight;
            // The params are set again so the view requests a layout with the new height.
            containerLayout.setLayoutParams(layoutParams);
        }

        // 정보 레이아웃 inflate
        LinearLayout infoLayout = (LinearLayout) getLayoutInflater().inflate(R.layout.summoner_info_page, null);

        // 게임 통계 설정
        TextView gameCountTextView = (TextView) infoLayout.findViewById(R.id.rs_game_count_text);
        // The localized "last games" string carries a {game} placeholder, which is replaced with
        // the game count as plain text.
        gameCountTextView.setText(getString(R.string.last_games).replace("{game}", String.valueOf(recordStats.gameCount)));

        // The chart is filled while infoLayout is still detached; the whole page is attached only
        // at the end of this method.
        PieChart pieChart = (PieChart) infoLayout.findViewById(R.id.rs_win_rate_pie_chart);
        setupWinRateChart(pieChart);

        ((TextView) infoLayout.findViewById(R.id.rs_kda_score_text)).setText(recordStats.kills + "/" + recordStats.deaths + "/" + recordStats.assists);
        ((TextView) infoLayout.findViewById(R.id.rs_wl_text)).setText(recordStats.win + getString(R.string.search_win) + " - " + recordStats.lose + getString(R.string.search_lose));
        ((TextView) infoLayout.findViewById(R.id.rs_kda_text)).setText(recordStats.kda + " KDA");

        // 다른 게임 통계 설정
        ((ImageView) infoLayout.findViewById(R.id.rs_first_position_icon)).setImageResource(getPositionIconRes(recordStats.firstPosition));
        ((TextView) infoLayout.findViewById(R.id.rs_first_position_name)).setText(recordStats.firstPositionPickRate + "% " + getPositionName(recordStats.firstPosition));
        ((TextView) infoLayout.findViewById(R.id.rs_first_position_wl)).setText(getString(R.string.win_rate) + ": " + recordStats.firstPositionWinRate + "%");

        ((ImageView) infoLayout.findViewById(R.id.rs_second_position_icon)).setImageResource(getPositionIconRes(recordStats.secondPosition));
        ((TextView) infoLayout.findViewById(R.id.rs_second_position_name)).setText(recordStats.secondPositionPickRate + "% " + getPositionName(recordStats.secondPosition));
        ((TextView) infoLayout.findViewById(R.id.rs_second_position_wl)).setText(getString(R.string.win_rate) + ": " + recordStats.secondPositionWinRate + "%");

        // 상위 3개 챔피언 숙련도 추가
        if (recordStats.masteryDtoList.length > 0) {
            // Only the first three masteries are shown, in array order. The first uses the larger
            // top-item layout and the second and third use the regular item layout. The length
            // checks keep a shorter array, even an empty one, from being indexed past its end.
            addMasteryView(infoLayout, R.layout.summoner_mastery_top_item, R.id.mastery_top1_container, recordStats.masteryDtoList[0]);
        }
        if (recordStats.masteryDtoList.length > 1) {
            addMasteryView(infoLayout, R.layout.summoner_mastery_item, R.id.mastery_top2_container, recordStats.masteryDtoList[1]);
        }
        if (recordStats.masteryDtoList.length > 2) {
            addMasteryView(infoLayout, R.layout.summoner_mastery_item, R.id.mastery_top3_container, recordStats.masteryDtoList[2]);
        }

        // 솔로 랭크와 자유 랭크 정보 바인딩
        bindRankedEntry(infoLayout, "RANKED_SOLO_5x5", R.id.rs_solo_rank_icon, R.id.rs_solo_rank_tier, R.id.rs_solo_rank_lp, R.id.rs_solo_rank_win_count);
        // The flex queue fills the views with "free" ids, using the same binding as the solo-queue
        // call just above.
        bindRankedEntry(infoLayout, "RANKED_FLEX_SR", R.id.rs_free_rank_icon, R.id.rs_free_rank_tier, R.id.rs_free_rank_lp, R.id.rs_free_rank_win_count);

        // infoLayout is added only after all of its sections are filled.
        containerLayout.addView(infoLayout);
    }

    // 포지션 아이콘 리소스 ID를 반환하는 함수
    private int getPositionIconRes(int position) {
        // Uses the same numbering as getPositionName: 1 jungle, 2 mid, 3 adc, 4 support, and
        // anything else, including 0, gets the top icon.
        int result = R.drawable.ic_position_top;
        if (position == 1) {
            result = R.drawable.ic_position_jungle;
        } else if (position == 2) {
            result = R.drawable.ic_position_mid;
        } else if (position == 3) {
            result = R.drawable.ic_position_adc;
        } else if (position == 4) {
            result = R.drawable.ic_position_support;
        }
        return result;
    }
}
