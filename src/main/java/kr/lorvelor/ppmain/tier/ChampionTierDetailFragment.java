/*
 * Renders one tab of a champion's tier detail (build, pro builds, matchups or stats) into a single
 * content container, building every row, icon and chart by hand from a serialized detail object
 * passed in the fragment arguments. onCreateView reads the screen width, tab position, lane,
 * detail object and champion info from the arguments. onViewCreated binds the content container,
 * draws the tab through refreshTab, then observes an activity-scoped LiveStringViewModel whose
 * string replaces the lane and triggers a redraw. The build, matchup and stats tabs look up the
 * current lane's build with findLaneBuild and swap their view in through showContent, falling back
 * to an empty-state layout when no usable build exists; the pro-build tab lists every pro build
 * regardless of lane. Shared helpers create item, rune, spell and arrow views and attach click
 * listeners that open TierUtil popups or ChampionDetailActivity.
 */
package kr.lorvelor.ppmain.tier;

import android.content.Intent;
import android.graphics.Color;
import android.graphics.Typeface;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TableLayout;
import android.widget.TableRow;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProvider;

import app.champion.ChampionDetail;
import app.champion.ChampionManager;
import app.champion.SpellInfo;

import com.bumptech.glide.Glide;
import com.github.mikephil.charting.animation.Easing;
import com.github.mikephil.charting.charts.RadarChart;
import com.github.mikephil.charting.components.Legend;
import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.data.RadarData;
import com.github.mikephil.charting.data.RadarDataSet;
import com.github.mikephil.charting.data.RadarEntry;
import kr.lorvelor.ppmain.R;

import com.github.mikephil.charting.interfaces.datasets.IRadarDataSet;

import com.github.mikephil.charting.formatter.IndexAxisValueFormatter;

import com.bumptech.glide.request.RequestOptions;

import kr.lorvelor.ppboard.utils.DateUtils;
import kr.lorvelor.ppboard.utils.StringUtils;
import kr.lorvelor.pplib.model.PPTierChampionDetailDto;
import kr.lorvelor.pplib.util.GridAdapter;
import kr.lorvelor.pplib.util.PPGridView;
import kr.lorvelor.pplib.util.ResourceIdResolver;
import kr.lorvelor.pplib.util.ratinggraph.RatingReviews;
import kr.lorvelor.ppmain.champion.ChampionDetailActivity;
import kr.lorvelor.ppmain.bradabex.data.BradaBexInfo;
import kr.lorvelor.riot.model.SummonerSpellDto;

import app.bradabex.data.RuneRepository;

import com.ogaclejapan.smarttablayout.utils.v4.FragmentPagerItem;

import spell.SummonerSpell;
import spell.SummonerSpellRepository;

import java.util.ArrayList;

/**
 * Expects arguments holding "lane", "champion_key", a serializable "champion_result" and the pager
 * position read by FragmentPagerItem; onCreateView reads all of them, so they must be present
 * before the view is created.
 */
public class ChampionTierDetailFragment extends Fragment
{
    /**
     * Static, so every instance of this fragment shares it: the first showContent call across all
     * instances plays slideAnimation and clears the flag, after which later tabs and lane redraws
     * appear without animation.
     */
    public static boolean isAni = true;
    /**
     * Container inside layout_champion_build_detail that holds the current tab's view; it is set
     * in onViewCreated and must be set before any show method runs, since each one writes into it.
     */
    private LinearLayout contentLayout;
    /**
     * Detail for one champion from the "champion_result" argument; its laneResult list feeds the
     * build, matchup and stats tabs, and its proBuilds list feeds the pro-build tab.
     */
    private PPTierChampionDetailDto championResult;
    /**
     * Looked up from "champion_key" and may be null, in which case the radar chart legend uses
     * "unknown" as the champion name.
     */
    private ChampionDetail championInfo;
    private Animation slideAnimation;
    /**
     * Display width in pixels, set in onCreateView; it sizes the skill-order cells, the damage
     * bars and the pro-build item-order cells.
     */
    private float screenWidth;
    /**
     * Lane key matched against each laneResult entry; it starts from the "lane" argument and is
     * replaced by every value posted to the shared view model.
     */
    private String lane;
    /**
     * 0 shows the build tab, 1 pro builds, 2 matchups, and any other value the stats tab.
     */
    private int tabPosition;
    private LiveStringViewModel viewModel;

    /**
     * The listener captures itemId, so a tap opens the item popup for exactly this id;
     * createItemFrame passes the id only after removing its 10000 offset.
     */
    private void bindItemClick(ImageView itemImageView, int itemId)
    {
        itemImageView.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View v)
            {
                TierUtil.showItemPopup(getContext(), itemId);
            }
        });
    }

    /**
     * Draws two overlaid datasets on a 0–100 scale: the champion's seven stats, each inverted as
     * 100 minus its percent string, and a flat reference of 50 on every axis. For example, a
     * damagedPercent of "30" plots at 70, outside the reference ring. Integer.parseInt throws
     * NumberFormatException on a non-numeric percent, so all seven strings must hold integers.
     */
    private void setupRadarChart(PPTierChampionDetailDto.PPBuildDto buildResult, String[] xLabels, RadarChart radarChart)
    {
        radarChart.getDescription().setEnabled(false);
        radarChart.setWebLineWidth(1f);
        radarChart.setWebColor(Color.LTGRAY);
        radarChart.setWebLineWidthInner(1f);
        radarChart.setWebColorInner(Color.LTGRAY);
        radarChart.setWebAlpha(100);

        // The lane info only supplies the tab label used in the reference dataset's legend name.
        TierUtil.Lane laneInfo = TierUtil.getLane(getContext(), lane);
        ArrayList<RadarEntry> entry1 = new ArrayList<RadarEntry>();
        entry1.add(new RadarEntry(100 - Integer.parseInt(buildResult.stats.damagedPercent)));
        entry1.add(new RadarEntry(100 - Integer.parseInt(buildResult.stats.damageTakenPercent)));
        entry1.add(new RadarEntry(100 - Integer.parseInt(buildResult.stats.winPercent)));
        entry1.add(new RadarEntry(100 - Integer.parseInt(buildResult.stats.killPercent)));
        entry1.add(new RadarEntry(100 - Integer.parseInt(buildResult.stats.deathPercent)));
        entry1.add(new RadarEntry(100 - Integer.parseInt(buildResult.stats.assistPercent)));
        entry1.add(new RadarEntry(100 - Integer.parseInt(buildResult.stats.goldPercent)));

        // The reference dataset gets one entry per stat, so both polygons share the same seven
        // axes.
        ArrayList<RadarEntry> entry2 = new ArrayList<RadarEntry>();
        for (int i = 0; i < entry1.size(); i++)
        {
            entry2.add(new RadarEntry(50));
        }

        String championName = "unknown";
        if (championInfo != null)
        {
            championName = championInfo.getName();
        }

        RadarDataSet set1 = new RadarDataSet(entry1, championName);
        set1.setColor(getResources().getColor(R.color.profile_color_main));
        set1.setFillColor(getResources().getColor(R.color.profile_color_main));
        set1.setDrawFilled(true);
        set1.setFillAlpha(100);
        set1.setLineWidth(2f);
        set1.setDrawHighlightCircleEnabled(true);
        set1.setDrawHighlightIndicators(false);

        // The legend text joins the lane's tab label, the ranker string and the win-probability
        // string with spaces.
        RadarDataSet set2 = new RadarDataSet(entry2, getString(laneInfo.tabString) + " " + getString(R.string.ranker) + " " + getString(R.string.champion_build_win_prob));
        set2.setColor(getResources().getColor(R.color.profile_color_50));
        set2.setLineWidth(2f);
        set2.setDrawHighlightIndicators(false);

        ArrayList<IRadarDataSet> sets = new ArrayList<>();
        sets.add(set1);
        sets.add(set2);

        RadarData data = new RadarData(sets);
        data.setValueTextSize(12f);
        data.setDrawValues(false);
        data.setValueTextColor(Color.WHITE);

        // Data is set before animateXY, which then replays the drawing over one second on both
        // axes with an ease-in-out curve.
        radarChart.setData(data);
        radarChart.invalidate();

        radarChart.animateXY(
                1000, 1000,
                Easing.EaseInOutQuad);

        XAxis xAxis = radarChart.getXAxis();
        // IndexAxisValueFormatter maps axis index i to xLabels[i], so xLabels must follow the
        // order of entry1: damage dealt, damage taken, win, kills, deaths, assists, gold.
        xAxis.setValueFormatter(new IndexAxisValueFormatter(xLabels));
        xAxis.setTextSize(12f);
        xAxis.setYOffset(0f);
        xAxis.setXOffset(0f);
        xAxis.setTextColor(Color.WHITE);

        YAxis yAxis = radarChart.getYAxis();
        yAxis.setLabelCount(entry1.size() - 1, false);
        yAxis.setTextSize(12f);
        // The axis is fixed to 0–100 so the inverted values and the 50 reference share one scale
        // regardless of the data; the value labels are hidden.
        yAxis.setAxisMinimum(0f);
        yAxis.setAxisMaximum(100f);
        yAxis.setDrawLabels(false);

        Legend l = radarChart.getLegend();
        l.setVerticalAlignment(Legend.LegendVerticalAlignment.BOTTOM);
        l.setHorizontalAlignment(Legend.LegendHorizontalAlignment.CENTER);
        l.setOrientation(Legend.LegendOrientation.HORIZONTAL);
        // The legend is drawn inside the chart area, centered along the bottom edge.
        l.setDrawInside(true);
        l.setXEntrySpace(50f);
        l.setYEntrySpace(5f);
        l.setTextColor(getResources().getColor(R.color.profile_color_50));
        l.setTextSize(12f);
    }

    /**
     * Feeds the same seven inverted values as the radar chart, in the same order, to the rating
     * bars with a maximum of 100; a winPercent of "45" becomes a bar of 55. Parsing uses
     * Integer.parseInt here as well, so non-numeric percents throw.
     */
    private void setupRatingBars(PPTierChampionDetailDto.PPBuildDto buildResult, String[] xLabels, RatingReviews ratingReviews)
    {
        int[] percentages = new int[] { 100 - Integer.parseInt(buildResult.stats.damagedPercent),
                100 - Integer.parseInt(buildResult.stats.damageTakenPercent),
                100 - Integer.parseInt(buildResult.stats.winPercent),
                100 - Integer.parseInt(buildResult.stats.killPercent),
                100 - Integer.parseInt(buildResult.stats.deathPercent),
                100 - Integer.parseInt(buildResult.stats.assistPercent),
                100 - Integer.parseInt(buildResult.stats.goldPercent) };

        ratingReviews.createRatingBars(100, xLabels, getContext().getResources().getColor(R.color.light_gray), percentages);
    }

    /**
     * A tap does nothing when spell is null; otherwise it opens the summoner spell popup for that
     * spell.
     */
    private void bindSpellClick(ImageView spellImageView, SummonerSpell spell)
    {
        spellImageView.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View v)
            {
                if (spell != null)
                {
                    TierUtil.showSpellPopup(getContext(), spell);
                }
            }
        });
    }

    /**
     * Appends one 60dp item view per id, with a 60 by 2dp spacer before every icon except when the
     * layout is still empty; because the check counts existing children, a layout that already
     * holds views gets a spacer before its first new icon too. An empty list adds nothing.
     */
    private void addItemIcons(LinearLayout itemsLayout, ArrayList<Integer> icons)
    {
        ResourceIdResolver resourceIdResolver = ResourceIdResolver.getInstance(getContext());
        for (int icon : icons)
        {
            if (itemsLayout.getChildCount() > 0)
            {
                itemsLayout.addView(createSpacer(TierUtil.getDPSize(getContext(), 60), TierUtil.getDPSize(getContext(), 2)));
            }

            itemsLayout.addView(createItemView(resourceIdResolver, icon));
        }
    }

    /**
     * Replaces whatever the container held with view; the one-time animation plays only while the
     * shared isAni flag is still true.
     */
    private void showContent(View view)
    {
        contentLayout.removeAllViews();
        contentLayout.addView(view);

        if (isAni)
        {
            isAni = false;
            view.startAnimation(slideAnimation);
        }
    }

    /**
     * Builds the build tab from the current lane's build in this order: start items, summoner
     * spells, three core items, fourth to sixth item choices, skill priority, the per-level skill
     * table and the rune page, then swaps the finished layout in.
     */
    private void showBuildTab()
    {
        PPTierChampionDetailDto.PPBuildDto buildResult = findLaneBuild(championResult);
        // A missing build, or a null or empty skillPriority list, shows the empty-state layout
        // instead, and none of the build sections are drawn.
        if (buildResult == null || (buildResult.skillPriority != null && buildResult.skillPriority.size() > 0) == false)
        {
            LinearLayout errorLayout = (LinearLayout) getLayoutInflater().inflate(R.layout.inc_error_no_channel, null);
            errorLayout.setLayoutParams(new LinearLayout.LayoutParams(-1, -1));
            TextView errorTextView = errorLayout.findViewById(R.id.text_view_error_message);
            errorTextView.setText(R.string.recent_game_empty);
            showContent(errorLayout);
            return;
        }

        // The champion is looked up again here rather than taken from championInfo; findSpellInfo
        // dereferences it, so the key must resolve to a champion.
        String championKey = getArguments().getString("champion_key");
        ChampionDetail championDetail = ChampionManager.getInstance().getChampionDetailInfoByKey(championKey);

        ResourceIdResolver resourceIdResolver = ResourceIdResolver.getInstance(getContext());
        LinearLayout championBuildLayout = (LinearLayout) getLayoutInflater().inflate(R.layout.layout_champion_build, null);

        // 시작 아이템
        if (buildResult.items.startItems.size() > 0)
        {
            // Only the first two start items are shown; each sets the background of a fixed image
            // view from the layout and gets its own click listener.
            int buildId = resourceIdResolver.getResID(TierUtil.getItemImageName(buildResult.items.startItems.get(0)));
            ImageView spellImageView = championBuildLayout.findViewById(R.id.image_view_item_1);
            spellImageView.setBackgroundResource(buildId);
            bindItemClick(spellImageView, buildResult.items.startItems.get(0));
        }

        if (buildResult.items.startItems.size() > 1)
        {
            int buildId = resourceIdResolver.getResID(TierUtil.getItemImageName(buildResult.items.startItems.get(1)));
            ImageView spellImageView = championBuildLayout.findViewById(R.id.image_view_item_2);
            spellImageView.setBackgroundResource(buildId);
            bindItemClick(spellImageView, buildResult.items.startItems.get(1));
        }

        // 소환사 주문
        addSummonerSpells(championBuildLayout, buildResult.spells);

        // 3 코어
        ArrayList<Integer> coreItems = buildResult.items.coreItems;
        // Each of the three core slots takes at most one item and is filled only when the list is
        // long enough, so a short list leaves the later slots empty.
        LinearLayout core1Layout = championBuildLayout.findViewById(R.id.layout_core_item_1);
        LinearLayout core2Layout = championBuildLayout.findViewById(R.id.layout_core_item_2);
        LinearLayout core3Layout = championBuildLayout.findViewById(R.id.layout_core_item_3);

        if (coreItems.size() > 0)
        {
            core1Layout.addView(createItemView(resourceIdResolver, coreItems.get(0)));
        }

        if (coreItems.size() > 1)
        {
            core2Layout.addView(createItemView(resourceIdResolver, coreItems.get(1)));
        }

        if (coreItems.size() > 2)
        {
            core3Layout.addView(createItemView(resourceIdResolver, coreItems.get(2)));
        }

        // 아이템 아이콘
        LinearLayout layoutFourthItems = championBuildLayout.findViewById(R.id.layout_fourth_item_icons);
        LinearLayout layoutFifthItems = championBuildLayout.findViewById(R.id.layout_fifth_item_icons);
        LinearLayout layoutSixthItems = championBuildLayout.findViewById(R.id.layout_sixth_item_icons);

        // Each row lists every candidate for that item slot through addItemIcons.
        addItemIcons(layoutFourthItems, buildResult.items.fourthItems);
        addItemIcons(layoutFifthItems, buildResult.items.fifthItems);
        addItemIcons(layoutSixthItems, buildResult.items.sixthItems);

        // 스킬 순서
        LinearLayout skillPriorityLayout = championBuildLayout.findViewById(R.id.layout_skill_priority);
        // Before every skill after the first, a large bold 〉 separator is added, so three skills
        // produce skill, arrow, skill, arrow, skill.
        for (String skillPriority : buildResult.skillPriority)
        {
            if (skillPriorityLayout.getChildCount() > 0)
            {
                TextView arrowTextView = new TextView(getContext());
                arrowTextView.setPadding(40, 20, 0, 20);
                arrowTextView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 30);
                arrowTextView.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
                arrowTextView.setText("〉");
                skillPriorityLayout.addView(arrowTextView);
            }

            RelativeLayout skillInfoLayout = (RelativeLayout) getLayoutInflater().inflate(R.layout.layout_champion_skill_priority, null);
            SpellInfo spellInfo = findSpellInfo(championDetail, skillPriority);

            // When no spell info is found, the inflated row is still added, just without an image,
            // text or click.
            if (spellInfo != null)
            {
                ImageView spellImageView = skillInfoLayout.findViewById(R.id.image_view_item);
                spellImageView.setImageResource(resourceIdResolver.getResID(spellInfo.getImageName()));
                bindSkillClick(spellImageView, spellInfo, skillPriority);

                TextView skillTextView1 = skillInfoLayout.findViewById(R.id.text_view_skill);
                // Both text views in the row receive the same skill letter.
                skillTextView1.setText(skillPriority);

                TextView skillTextView2 = skillInfoLayout.findViewById(R.id.text_view_skill_name);
                skillTextView2.setText(skillPriority);
            }

            skillPriorityLayout.addView(skillInfoLayout);
        }

        // 스킬 순서 상세
        addSkillOrder(buildResult.skillOrder, championBuildLayout, 15);

        // 룬
        addRunes(buildResult.runes, championBuildLayout);

        // All sections are built inside championBuildLayout before showContent attaches it, so the
        // animation covers the finished tab.
        showContent(championBuildLayout);
    }

    /**
     * Expects at least nine rune ids: indices 0 to 3 go to the primary column with inc_rune, 4 and
     * 5 to the secondary column with inc_rune, and 6 to 8 to the secondary column with
     * inc_secondary_rune. ArrayList.get throws IndexOutOfBoundsException when fewer are present,
     * and ids past the ninth are ignored.
     */
    private void addRunes(ArrayList<Integer> runes, LinearLayout itemViewLayout)
    {
        LinearLayout buildRunesPageLayout = itemViewLayout.findViewById(R.id.layout_build_runes_page);
        LinearLayout runesPage = (LinearLayout) getLayoutInflater().inflate(R.layout.layout_champion_runes_page, null);
        // Width matches the parent; height wraps the content.
        runesPage.setLayoutParams(new LinearLayout.LayoutParams(-1, -2));
        buildRunesPageLayout.addView(runesPage);

        LinearLayout primaryRuneLayout = (LinearLayout) runesPage.findViewById(R.id.layout_primary_rune);
        LinearLayout secondaryRuneLayout = (LinearLayout) runesPage.findViewById(R.id.layout_secondary_rune);

        for (int i = 0; i < 4; i++)
        {
            primaryRuneLayout.addView(createRuneView(runes.get(i), R.layout.inc_rune));
        }

        for (int i = 4; i < 9; i++)
        {
            LinearLayout runeView;
            int runeId = runes.get(i);

            // (i - 4) < 2 holds only for i of 4 and 5.
            if ((i - 4) < 2)
            {
                runeView = createRuneView(runeId, R.layout.inc_rune);
            }
            else
            {
                runeView = createRuneView(runeId, R.layout.inc_secondary_rune);
            }

            secondaryRuneLayout.addView(runeView);
        }
    }

    /**
     * Draws a four-row table, one row each for Q, W, E and R, where column 0 holds the key and
     * column j highlights level j when that level is in the skill's list. columnCount arrives as
     * the number of levels and gains one for the label column. With 15 levels on a 1080-pixel
     * screen there are 16 columns, rows are (1080 − 20) / 16 = 66 pixels high and cells are 1080 /
     * 16 − 20 = 47 pixels wide.
     */
    private void addSkillOrder(PPTierChampionDetailDto.PPSkillOrderDto skillOrders, LinearLayout championBuildLayout, int columnCount)
    {
        ++columnCount;

        TableRow.LayoutParams rowLayout = new TableRow.LayoutParams(-1, (int)((screenWidth - 20) / columnCount));
        TableRow.LayoutParams colLayout = new TableRow.LayoutParams((int)(screenWidth / columnCount - 20), (int)((screenWidth - 20) / columnCount));
        // A one-pixel right margin leaves a gap between cells, through which the row's light_sky
        // background shows.
        colLayout.setMargins(0, 0, 1, 0);

        String[] keys = new String[] { "Q", "W", "E", "R" };
        ArrayList<ArrayList<Integer>> skillOrdersList = new ArrayList<>();
        skillOrdersList.add(skillOrders.Q);
        skillOrdersList.add(skillOrders.W);
        skillOrdersList.add(skillOrders.E);
        skillOrdersList.add(skillOrders.R);

        TableLayout skillOrderTableLayout = (TableLayout) championBuildLayout.findViewById(R.id.table_layout_skill_order);

        // Each of the four level lists must be non-null, because containsInt iterates over it for
        // every column.
        for (int i = 0; i < 4; i++)
        {
            ArrayList<Integer> buildSkillOrders = skillOrdersList.get(i);

            TableRow tableRow = new TableRow(getContext());
            tableRow.setLayoutParams(rowLayout);
            tableRow.setBackgroundColor(getContext().getResources().getColor(R.color.light_sky));

            for (int j = 0; j < columnCount; j++)
            {
                int cellResId = R.color.cell_gray;
                // Rows at even index (Q and E) use white cells, and W and R use gray, so the row
                // colors alternate.
                if (i % 2 == 0)
                {
                    cellResId = R.color.white;
                }

                TextView textView = new TextView(getContext());
                textView.setGravity(Gravity.CENTER);
                textView.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
                textView.setBackgroundColor(getContext().getResources().getColor(cellResId));
                textView.setTextSize(10f);

                if (j == 0)
                {
                    textView.setText(keys[i]);
                }
                else if (containsInt(buildSkillOrders, j))
                {
                    // The level number goes into the cell, and the main profile color overrides
                    // the row's cell color.
                    textView.setText(String.valueOf(j));
                    textView.setTextColor(getContext().getResources().getColor(R.color.black));
                    textView.setBackgroundColor(getContext().getResources().getColor(R.color.profile_color_main));
                }

                tableRow.addView(textView, colLayout);
            }

            skillOrderTableLayout.addView(tableRow);
        }
    }

    /**
     * Shows two grids for the current lane: champions from easyChamps with the winner icon and
     * champions from dificultChamps with the loser icon. An empty list leaves its grid without an
     * adapter, so that grid shows nothing; when the lane has no build at all, the empty-state
     * layout appears.
     */
    private void showMatchupTab()
    {
        PPTierChampionDetailDto.PPBuildDto buildResult = findLaneBuild(championResult);
        if (buildResult != null)
        {
            LinearLayout championMatchupLayout = (LinearLayout) getLayoutInflater().inflate(R.layout.layout_champion_matchups, null);
            PPGridView easyGridView = championMatchupLayout.findViewById(R.id.grid_view_easy);
            easyGridView.setExpanded(true);

            int icon = R.drawable.icon_winner;
            ArrayList<View> easyChampions = createMatchupViews(buildResult.easyChamps, icon);
            if (easyChampions.size() > 0)
            {
                easyGridView.setAdapter(new GridAdapter(getContext(), easyChampions));
            }

            PPGridView difficultGridView = championMatchupLayout.findViewById(R.id.grid_view_difficult);
            difficultGridView.setExpanded(true);

            icon = R.drawable.icon_loser;
            ArrayList<View> difficultChampions = createMatchupViews(buildResult.dificultChamps, icon);
            if (difficultChampions.size() > 0)
            {
                difficultGridView.setAdapter(new GridAdapter(getContext(), difficultChampions));
            }

            showContent(championMatchupLayout);
        }
        else
        {
            LinearLayout errorLayout = (LinearLayout) getLayoutInflater().inflate(R.layout.inc_error_no_channel, null);
            errorLayout.setLayoutParams(new LinearLayout.LayoutParams(-1, -1));
            TextView errorTextView = errorLayout.findViewById(R.id.text_view_error_message);
            errorTextView.setText(R.string.recent_game_empty);
            showContent(errorLayout);
        }
    }

    /**
     * Dispatches on tabPosition; it runs once when the view is created and again on every lane
     * change.
     */
    private void refreshTab()
    {
        if (tabPosition == 0)
        {
            showBuildTab();
        }
        else if (tabPosition == 1)
        {
            showProBuilds();
        }
        else if (tabPosition == 2)
        {
            showMatchupTab();
        }
        else
        {
            showStats();
        }
    }

    /**
     * Fills contentLayout directly with one card per pro build instead of going through
     * showContent, so no slide animation plays and no empty-state layout appears, and an empty
     * list draws nothing. It draws only while the container is still empty, so a lane-change
     * redraw through refreshTab leaves the existing cards in place; the list itself never depends
     * on lane.
     */
    private void showProBuilds()
    {
        // Item-order cell size: screenWidth minus TierUtil.getDPSize(20), truncated, then
        // integer-divided by 10. If that size is 60 on a 1080-pixel screen, each cell is (1080 −
        // 60) / 10 = 102 pixels.
        int size = (int)(screenWidth - TierUtil.getDPSize(getContext(), 20)) / 10;
        ArrayList<PPTierChampionDetailDto.PPProBuildDto> proBuilds = championResult.proBuilds;
        if (!(proBuilds.size() > 0 && contentLayout.getChildCount() == 0))
        {
            return;
        }

        ResourceIdResolver resourceIdResolver = ResourceIdResolver.getInstance(getContext());
        contentLayout.removeAllViews();

        for (PPTierChampionDetailDto.PPProBuildDto proBuild : proBuilds)
        {
            LinearLayout proBuildLayout = (LinearLayout) getLayoutInflater().inflate(R.layout.layout_champion_pro_build, null);
            LinearLayout playerLayout = (LinearLayout) proBuildLayout.findViewById(R.id.layout_pro_player);

            // Tapping the player header toggles layout_pro_item: a gone layout becomes visible
            // with a 500ms fade from transparent to opaque, and a visible one hides at once. Each
            // listener looks up the item layout inside its own card, so cards toggle
            // independently.
            playerLayout.setOnClickListener(new View.OnClickListener()
            {
                @Override
                public void onClick(View v)
                {
                    LinearLayout itemLayout = proBuildLayout.findViewById(R.id.layout_pro_item);
                    if (itemLayout.getVisibility() == View.GONE)
                    {
                        AlphaAnimation fadeIn = new AlphaAnimation(0.0f, 1.0f);
                        fadeIn.setDuration(500);
                        itemLayout.setVisibility(View.VISIBLE);
                        itemLayout.setAnimation(fadeIn);
                    }
                    else
                    {
                        itemLayout.setVisibility(View.GONE);
                    }
                }
            });

            LinearLayout winLoseLayout = (LinearLayout) proBuildLayout.findViewById(R.id.layout_win_lose);

            // Only the exact string "win" gives a green marker; null or any other value gives red.
            if (proBuild.winLose != null && proBuild.winLose.equals("win"))
            {
                winLoseLayout.setBackgroundColor(getContext().getResources().getColor(R.color.profile_color_green));
            }
            else
            {
                winLoseLayout.setBackgroundColor(getContext().getResources().getColor(R.color.profile_color_red));
            }

            TextView textView = (TextView) proBuildLayout.findViewById(R.id.text_view_player_name);
            textView.setText(proBuild.player);

            textView = (TextView) proBuildLayout.findViewById(R.id.text_view_pro_kda);
            textView.setText(proBuild.kda);

            LinearLayout proItemsLayout = proBuildLayout.findViewById(R.id.layout_pro_items);
            // Every item icon is preceded by a 2dp spacer, so the first icon is indented too; the
            // 26dp icons carry weight 1 and share the row width.
            for (int itemId : proBuild.items)
            {
                proItemsLayout.addView(createSpacer(TierUtil.getDPSize(getContext(), 2), -2));
                proItemsLayout.addView(createProItemView(resourceIdResolver, itemId));
            }

            textView = proBuildLayout.findViewById(R.id.text_view_played_time);
            // dayDiffFromToday reads the date as yyyyMMdd, and its result is followed by a space
            // and the R.string.after text.
            textView.setText(DateUtils.dayDiffFromToday(proBuild.date, "yyyyMMdd") + " " + getString(R.string.after));

            addSummonerSpells(proBuildLayout, proBuild.spells);

            // The lane label and the versus-champion image are set only when their strings are
            // non-empty; otherwise the inflated layout keeps its defaults.
            if (StringUtils.isNullOrEmpty(proBuild.lane) == false)
            {
                textView = proBuildLayout.findViewById(R.id.text_view_lane);
                TierUtil.Lane laneInfo = TierUtil.getLane(getContext(), proBuild.lane);
                textView.setText(laneInfo.tabString);
            }

            if (StringUtils.isNullOrEmpty(proBuild.vsChamp) == false)
            {
                ImageButton imageView = proBuildLayout.findViewById(R.id.image_button_versus_champion);
                int championResId = resourceIdResolver.getResID(TierUtil.getChampImageName(proBuild.vsChamp));
                // Glide circle-crops the opponent icon; a tap opens ChampionDetailActivity for
                // that opponent through the "champion_key" extra.
                Glide.with(this).load(championResId).apply(RequestOptions.circleCropTransform()).into(imageView);
                imageView.setOnClickListener(new View.OnClickListener()
                {
                    @Override
                    public void onClick(View v)
                    {
                        Intent intent = new Intent(getActivity(), ChampionDetailActivity.class);
                        intent.putExtra("champion_key", proBuild.vsChamp);
                        startActivity(intent);
                    }
                });
            }

            LinearLayout orderLayout = proBuildLayout.findViewById(R.id.layout_pro_item_order);
            PPGridView itemGridView = orderLayout.findViewById(R.id.grid_view_item_order);
            itemGridView.setExpanded(true);

            // The item order becomes one flat list of grid cells: an arrow cell before each
            // purchase group, followed by that group's items.
            ArrayList<View> allOrder = createItemOrderViews(proBuild.itemOrder, size);
            itemGridView.setAdapter(new GridAdapter(getContext(), allOrder));

            // Pro-build tables have 18 level columns plus the label column, so their cells are
            // narrower than the 15-level table on the build tab.
            addSkillOrder(proBuild.skillOrder, proBuildLayout, 18);

            // Pro-build rune ids must follow the same nine-entry layout that addRunes requires.
            addRunes(proBuild.runes, proBuildLayout);

            // A 6dp full-width spacer precedes every card, including the first.
            contentLayout.addView(createSpacer(-1, TierUtil.getDPSize(getContext(), 6)));
            contentLayout.addView(proBuildLayout);
        }
    }

    /**
     * Flattens purchase groups into grid cells: the groups [[1, 2], [3]] yield arrow, 1, 2, arrow,
     * 3. Every cell is size by size pixels; an empty group still contributes its arrow, and an
     * empty outer list returns an empty list.
     */
    private ArrayList<View> createItemOrderViews(ArrayList<ArrayList<Integer>> itemOrder, int size)
    {
        ResourceIdResolver resourceIdResolver = ResourceIdResolver.getInstance(getContext());
        ArrayList<View> allOrder = new ArrayList<>();
        for (ArrayList<Integer> items : itemOrder)
        {
            allOrder.add(createArrowView(size));

            for (Integer itemId : items)
            {
                allOrder.add(createItemFrame(resourceIdResolver, itemId, size));
            }
        }
        return allOrder;
    }

    /**
     * The tab needs both a build for the lane and that build's stats; otherwise the empty-state
     * layout appears.
     */
    private void showStats()
    {
        PPTierChampionDetailDto.PPBuildDto buildResult = findLaneBuild(championResult);
        if (buildResult != null && buildResult.stats != null)
        {
            LinearLayout statsLayout = (LinearLayout) getLayoutInflater().inflate(R.layout.layout_champion_stats, null);

            TextView statsTextView = statsLayout.findViewById(R.id.text_view_stats_win);
            statsTextView.setText(buildResult.stats.win);

            statsTextView = statsLayout.findViewById(R.id.text_view_stats_pick);
            statsTextView.setText(buildResult.stats.pick);

            statsTextView = statsLayout.findViewById(R.id.text_view_stats_ban);
            statsTextView.setText(buildResult.stats.ban);

            // parseIntSafe turns a missing or non-numeric damage count into 0.
            int totalDmg = parseIntSafe(buildResult.stats.totalDmg);
            int physicalDmg = parseIntSafe(buildResult.stats.physicalDmg);
            int magicalDmg = parseIntSafe(buildResult.stats.magicalDmg);
            int trueDmg = parseIntSafe(buildResult.stats.trueDmg);

            // Each damage type's share of the total is in whole percent, truncated by integer
            // division, and a total of 0 yields 0 for all three. For example, totalDmg 1000 with
            // physicalDmg 456 gives 45, so the three shares can add up to less than 100.
            int physicalDmgPercent = totalDmg > 0 ? physicalDmg * 100 / totalDmg : 0;
            int magicalDmgPercent = totalDmg > 0 ? magicalDmg * 100 / totalDmg : 0;
            int trueDmgPercent = totalDmg > 0 ? trueDmg * 100 / totalDmg : 0;

            LinearLayout damageLayout = statsLayout.findViewById(R.id.layout_damage_percentage);
            // The three bars sit side by side in one layout, each as wide as its percent of the
            // usable width.
            damageLayout.addView(createStatBar(physicalDmgPercent, R.color.profile_color_orange));
            damageLayout.addView(createStatBar(magicalDmgPercent, R.color.profile_color_sky));
            damageLayout.addView(createStatBar(trueDmgPercent, R.color.profile_color_50));

            statsTextView = statsLayout.findViewById(R.id.text_view_stats_physical_dmg);
            statsTextView.setText(String.valueOf(physicalDmgPercent) + "%");

            statsTextView = statsLayout.findViewById(R.id.text_view_stats_magical_dmg);
            statsTextView.setText(String.valueOf(magicalDmgPercent) + "%");

            statsTextView = statsLayout.findViewById(R.id.text_view_stats_true_dmg);
            statsTextView.setText(String.valueOf(trueDmgPercent) + "%");

            // This label order must match the order of the seven values in setupRadarChart and
            // setupRatingBars, since both pair them by index.
            String[] labels = new String[]{ getString(R.string.champion_stats_damage_dealt),
                    getString(R.string.champion_stats_damage_taken),
                    getString(R.string.champion_stats_win_prob),
                    getString(R.string.champion_stats_kills),
                    getString(R.string.champion_stats_deaths),
                    getString(R.string.champion_stats_assists),
                    getString(R.string.champion_stats_get_gold) };

            RadarChart radarChart = statsLayout.findViewById(R.id.radar_chart);
            setupRadarChart(buildResult, labels, radarChart);

            RatingReviews averages = statsLayout.findViewById(R.id.rating_reviews);
            setupRatingBars(buildResult, labels, averages);
            showContent(statsLayout);
        }
        else
        {
            LinearLayout errorLayout = (LinearLayout) getLayoutInflater().inflate(R.layout.inc_error_no_channel, null);
            errorLayout.setLayoutParams(new LinearLayout.LayoutParams(-1, -1));
            TextView errorTextView = errorLayout.findViewById(R.id.text_view_error_message);
            errorTextView.setText(R.string.recent_game_empty);
            showContent(errorLayout);
        }
    }

    /**
     * Builds a plain colored bar at the parent's full height whose width is percent hundredths of
     * screenWidth minus TierUtil.getDPSize(20). With a usable width of 1020 pixels, 45 percent
     * gives 459 pixels, and 0 percent gives a zero-width bar.
     */
    private LinearLayout createStatBar(int percent, int resColorId)
    {
        int width = (int)screenWidth - TierUtil.getDPSize(getContext(), 20);

        LinearLayout layout = new LinearLayout(getContext());
        layout.setBackgroundColor(getContext().getResources().getColor(resColorId));
        layout.setLayoutParams(new LinearLayout.LayoutParams(width * percent / 100, -1));
        return layout;
    }

    /**
     * Integer.parseInt throws NumberFormatException for null as well as for non-numeric text, so
     * both return 0 here; a signed value such as "-5" still parses to -5.
     */
    private int parseIntSafe(String value)
    {
        int numberValue = 0;
        try
        {
            numberValue = Integer.parseInt(value);
        }
        catch (NumberFormatException e)
        {
            // not a number: keep 0
        }

        return numberValue;
    }

    /**
     * Builds one grid cell per opponent, in list order, with a circle-cropped champion icon, the
     * given result icon, the name and the win rate followed by a percent sign. A tap opens
     * ChampionDetailActivity for that opponent, and an empty list gives an empty result.
     */
    private ArrayList<View> createMatchupViews(ArrayList<PPTierChampionDetailDto.PPAgainstChampDto> champions, int icon)
    {
        ArrayList<View> easyCountsGridView = new ArrayList<>();
        ResourceIdResolver resourceIdResolver = ResourceIdResolver.getInstance(getContext());

        for (PPTierChampionDetailDto.PPAgainstChampDto champion : champions)
        {
            LinearLayout gridLayout = (LinearLayout) getLayoutInflater().inflate(R.layout.layout_grid_champion, null);

            ImageView imageView = gridLayout.findViewById(R.id.image_view_champion);
            int championResId = resourceIdResolver.getResID(TierUtil.getChampImageName(champion.key));
            Glide.with(getContext()).load(championResId).apply(RequestOptions.circleCropTransform()).into(imageView);

            imageView = gridLayout.findViewById(R.id.image_view_result);
            imageView.setImageResource(icon);

            TextView textView = gridLayout.findViewById(R.id.text_view_grid_champion_name);
            textView.setText(champion.name);

            textView = gridLayout.findViewById(R.id.text_view_champion_win_percent);
            textView.setText(champion.winRate + "%");

            gridLayout.setOnClickListener(new View.OnClickListener()
            {
                @Override
                public void onClick(View v)
                {
                    Intent intent = new Intent(getActivity(), ChampionDetailActivity.class);
                    intent.putExtra("champion_key", champion.key);
                    startActivity(intent);
                }
            });

            easyCountsGridView.add(gridLayout);
        }
        return easyCountsGridView;
    }

    /**
     * Returns the build of the first laneResult entry whose lane equals the current lane, or null
     * when none matches. Each entry's lane must be non-null because equals is called on it; a null
     * current lane simply matches nothing.
     */
    private PPTierChampionDetailDto.PPBuildDto findLaneBuild(PPTierChampionDetailDto championResult)
    {
        for (PPTierChampionDetailDto.PPLaneResultDto laneResult : championResult.laneResult)
        {
            if (laneResult.lane.equals(lane))
            {
                return laneResult.result;
            }
        }

        return null;
    }

    /**
     * The listener captures both the spell info and the skill letter, so the popup describes the
     * skill whose icon was tapped.
     */
    private void bindSkillClick(ImageView skillImageView, SpellInfo spellInfo, String skill)
    {
        skillImageView.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View v)
            {
                TierUtil.showChampionSkillPopup(getContext(), spellInfo, skill);
            }
        });
    }

    /**
     * Fills the two fixed spell slots of the given layout from the first two ids. An id the
     * repository does not know leaves its slot untouched, and extra ids are ignored. Both the
     * build tab and each pro-build card use it, so both layouts need image_view_first_spell and
     * image_view_second_spell.
     */
    private void addSummonerSpells(LinearLayout championBuildLayout, ArrayList<Integer> summonerSpellIds)
    {
        ResourceIdResolver resourceIdResolver = ResourceIdResolver.getInstance(getContext());
        SummonerSpellRepository summonerSpellRepository = SummonerSpellRepository.getInstance();

        if (summonerSpellIds.size() > 0)
        {
            SummonerSpellDto spellDto = summonerSpellRepository.getSummonerSpellInfoById(summonerSpellIds.get(0));
            if (spellDto != null)
            {
                SummonerSpell spell = new SummonerSpell(spellDto);
                ImageView spellImageView = championBuildLayout.findViewById(R.id.image_view_first_spell);
                spellImageView.setBackgroundResource(resourceIdResolver.getResID(spell.getImageName()));
                bindSpellClick(spellImageView, spell);
            }
        }

        if (summonerSpellIds.size() > 1)
        {
            SummonerSpellDto spellDto2 = summonerSpellRepository.getSummonerSpellInfoById(summonerSpellIds.get(1));
            if (spellDto2 != null)
            {
                SummonerSpell spell2 = new SummonerSpell(spellDto2);
                int resId2 = resourceIdResolver.getResID(spell2.getImageName());
                ImageView spellImageView = championBuildLayout.findViewById(R.id.image_view_second_spell);
                spellImageView.setBackgroundResource(resId2);
                bindSpellClick(spellImageView, spell2);
            }
        }
    }

    /**
     * Maps the skill letter to an index in the champion's spell list: Q to 1, W to 2, and every
     * other letter to 3, so index 0 is never read. The list needs at least four entries, or get
     * throws IndexOutOfBoundsException.
     */
    private SpellInfo findSpellInfo(ChampionDetail championDetail, String skill)
    {
        ArrayList<SpellInfo> championSpellList = championDetail.getChampionSpellInfoList();

        SpellInfo spellInfo;
        if (skill.equals("Q"))
        {
            spellInfo = championSpellList.get(1);
        }
        else if (skill.equals("W"))
        {
            spellInfo = championSpellList.get(2);
        }
        else
        {
            spellInfo = championSpellList.get(3);
        }

        return spellInfo;
    }

    /**
     * Callers pass -1 and -2 for the LayoutParams MATCH_PARENT and WRAP_CONTENT sizes.
     */
    private LinearLayout createSpacer(int width, int height)
    {
        LinearLayout spacer = new LinearLayout(getContext());
        spacer.setLayoutParams(new LinearLayout.LayoutParams(width, height));
        return spacer;
    }

    /**
     * Creates a fixed 60dp square item icon with the item popup bound; it serves the core slots
     * and the fourth-to-sixth rows.
     */
    private LinearLayout createItemView(ResourceIdResolver resourceIdResolver, int icon)
    {
        LinearLayout itemView = (LinearLayout) getLayoutInflater().inflate(R.layout.layout_very_small_image, null);
        itemView.setLayoutParams(new LinearLayout.LayoutParams(TierUtil.getDPSize(getContext(), 60), TierUtil.getDPSize(getContext(), 60)));

        ImageView buildIcon = itemView.findViewById(R.id.image_view_item);
        buildIcon.setImageResource(resourceIdResolver.getResID(TierUtil.getItemImageName(icon)));

        bindItemClick(buildIcon, icon);
        return itemView;
    }

    private LinearLayout createProItemView(ResourceIdResolver resourceIdResolver, int icon)
    {
        LinearLayout proItemView = (LinearLayout) getLayoutInflater().inflate(R.layout.layout_very_small_image, null);
        // A weight of 1 lets the 26dp pro-build icons stretch evenly across the row.
        proItemView.setLayoutParams(new LinearLayout.LayoutParams(TierUtil.getDPSize(getContext(), 26), TierUtil.getDPSize(getContext(), 26), 1f));

        ImageView buildIcon = proItemView.findViewById(R.id.image_view_item);
        buildIcon.setImageResource(resourceIdResolver.getResID(TierUtil.getItemImageName(icon)));

        bindItemClick(buildIcon, icon);
        return proItemView;
    }

    /**
     * Creates a square cell, the same size as the item cells, holding a centered bold ▶ in the
     * main profile color; it opens each purchase group in the grid.
     */
    private LinearLayout createArrowView(int size)
    {
        LinearLayout arrowLayout = new LinearLayout(getContext());
        arrowLayout.setLayoutParams(new LinearLayout.LayoutParams(size, size));
        arrowLayout.setOrientation(LinearLayout.HORIZONTAL);
        arrowLayout.setGravity(Gravity.CENTER);

        TextView arrowView = new TextView(getContext());
        arrowView.setTextColor(getContext().getResources().getColor(R.color.profile_color_main));
        arrowView.setTextSize(14);
        arrowView.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
        arrowView.setText("▶");

        arrowLayout.addView(arrowView);
        return arrowLayout;
    }

    private FrameLayout createItemFrame(ResourceIdResolver resourceIdResolver, int itemId, int size)
    {
        FrameLayout frameLayout = (FrameLayout) getLayoutInflater().inflate(R.layout.layout_item_order_detail, null);

        frameLayout.setLayoutParams(new FrameLayout.LayoutParams(size, size));

        ImageView imageView = frameLayout.findViewById(R.id.image_view_item);
        // ids above 10000 mark an item shown with the order label and a faded icon
        if (itemId > 10000)
        {
            // An id such as 10042 becomes item 42, shown with its order label visible and its
            // background at alpha 120 of 255.
            TextView textView = frameLayout.findViewById(R.id.text_view_order);
            textView.setVisibility(View.VISIBLE);
            itemId -= 10000;

            imageView.setBackgroundResource(resourceIdResolver.getResID(TierUtil.getItemImageName(itemId)));
            // mutate() gives this view its own drawable state, so the reduced alpha does not reach
            // other views that show the same item image.
            imageView.getBackground().mutate().setAlpha(120);
        }
        else
        {
            imageView.setBackgroundResource(resourceIdResolver.getResID(TierUtil.getItemImageName(itemId)));
        }

        // The listener receives the id with the offset removed, so the popup shows the real item.
        bindItemClick(imageView, itemId);
        return frameLayout;
    }

    /**
     * Inflates the given rune layout and fills its image, name and popup click from
     * RuneRepository; an unknown id leaves the inflated layout blank and not clickable.
     */
    private LinearLayout createRuneView(int runeId, int layout)
    {
        RuneRepository runeRepository = RuneRepository.getInstance();
        ResourceIdResolver resourceIdResolver = ResourceIdResolver.getInstance(getContext());
        LinearLayout runeView = (LinearLayout) getLayoutInflater().inflate(layout, null);

        BradaBexInfo runeInfo = runeRepository.getBradaBexInfoByID(runeId);
        if (runeInfo != null)
        {
            ImageView runeImageView = runeView.findViewById(R.id.image_view_rune);
            runeImageView.setImageResource(resourceIdResolver.getResID(runeInfo.getImageName()));

            TextView runeNameTextView = runeView.findViewById(R.id.text_view_rune_name);
            runeNameTextView.setText(runeInfo.getName());

            runeView.setOnClickListener(new View.OnClickListener()
            {
                @Override
                public void onClick(View view)
                {
                    TierUtil.showRunePopup(getContext(), runeInfo);
                }
            });
        }

        return runeView;
    }

    /**
     * Linear scan with unboxing; it returns false for an empty list.
     */
    private boolean containsInt(ArrayList<Integer> list, int value)
    {
        for (int i : list)
        {
            if (value == i)
            {
                return true;
            }
        }

        return false;
    }

    /**
     * Reads all arguments and the screen width before inflating; the tab content is drawn later,
     * in onViewCreated, once the container exists.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
    {
        DisplayMetrics dm = new DisplayMetrics();
        // widthPixels is the full display width, which this code uses instead of the fragment's
        // own measured width.
        getActivity().getWindowManager().getDefaultDisplay().getMetrics(dm);
        screenWidth = dm.widthPixels;

        tabPosition = FragmentPagerItem.getPosition(getArguments());
        lane = getArguments().getString("lane");
        championResult = (PPTierChampionDetailDto)getArguments().getSerializable("champion_result");

        String championKey = getArguments().getString("champion_key");
        championInfo = ChampionManager.getInstance().getChampionDetailInfoByKey(championKey);

        // Loaded once per view creation and played by showContent only while isAni is true.
        slideAnimation = AnimationUtils.loadAnimation(getContext(), R.anim.fade_in_and_out);

        // attachToRoot is false because the fragment manager attaches the returned view itself.
        return inflater.inflate(R.layout.layout_champion_build_detail, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState)
    {
        super.onViewCreated(view, savedInstanceState);

        tabPosition = FragmentPagerItem.getPosition(getArguments());
        contentLayout = view.findViewById(R.id.layout_content);

        // Draws the initial tab with the lane from the arguments before the view model observer is
        // attached.
        refreshTab();

        // Scoped to the activity, so every tab fragment under it shares one LiveStringViewModel
        // and sees the same lane value.
        ViewModelProvider provider = new ViewModelProvider(requireActivity());
        viewModel = provider.get(LiveStringViewModel.class);
        // The observer is bound to the view lifecycle and stops with the view. LiveData delivers
        // its current value, if one is set, when an observer becomes active, so the tab can redraw
        // right after the first draw.
        viewModel.getLiveData().observe(getViewLifecycleOwner(), new Observer<String>()
        {
            @Override
            public void onChanged(String newValue)
            {
                // The lane is overwritten before refreshTab, so findLaneBuild uses the new value;
                // the pro-build tab keeps its cards because its container already holds content.
                lane = newValue;
                refreshTab();
            }
        });
    }
}
