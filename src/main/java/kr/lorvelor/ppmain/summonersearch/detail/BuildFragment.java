/*
 * Builds a single match-detail screen for one participant from three serialized fragment
 * arguments: the participant's data, grouped item purchase order and per-skill level lists.
 * onCreateView reads the screen width and the arguments into fields, and onViewCreated then calls
 * populateMatchView. That method fills one inflated layout with result colours, spells, runes,
 * KDA, items, a grid of timed item groups, a skill priority strip and a skill level table. It then
 * swaps that layout into the content container. The helper methods each build one section and add
 * its views to the inflated layout.
 */
package kr.lorvelor.ppmain.summonersearch.detail;

import android.content.Intent;
import android.graphics.Typeface;
import android.graphics.drawable.GradientDrawable;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TableLayout;
import android.widget.TableRow;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import kr.lorvelor.ppmain.R;

import app.champion.ChampionDetail;
import app.champion.ChampionManager;
import app.champion.SpellInfo;
import app.bradabex.data.RuneRepository;

import matchinfo.ParticipantInfo;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import kr.lorvelor.ppboard.utils.StringUtils;
import kr.lorvelor.pplib.util.GridAdapter;
import kr.lorvelor.pplib.util.PPGridView;
import kr.lorvelor.pplib.util.ResourceIdResolver;
import kr.lorvelor.ppmain.champion.ChampionDetailActivity;
import kr.lorvelor.ppmain.common.AppManager;
import kr.lorvelor.ppmain.bradabex.data.BradaBexInfo;
import kr.lorvelor.ppmain.summonersearch.SearchUtil;
import kr.lorvelor.ppmain.tier.TierUtil;
import kr.lorvelor.riot.model.BradaBexTreeDto;
import kr.lorvelor.riot.model.BradaBexTreeGroupDto;

public class BuildFragment extends Fragment {
    private ParticipantInfo participantInfo;
    /**
     * Each inner list is one purchase group; createItemOrderViews turns every group into a time
     * header followed by its item cells.
     */
    private ArrayList<ArrayList<SearchUtil.ItemOrderEntry>> itemOrder;
    /**
     * Maps a skill key to the levels it was taken at; the level table compares these numbers to
     * column indexes 1..18, and each of Q, W, E and R needs a list.
     */
    private HashMap<String, ArrayList<Integer>> skillOrder;
    private LinearLayout contentLayout;
    /**
     * Width in pixels, read in onCreateView, so every size derived from it in populateMatchView is
     * computed after the arguments are read.
     */
    private int screenWidth;

    /**
     * Clearing first means a repeated call replaces the old layout instead of stacking a second
     * copy under it.
     */
    private void setContent(View contentView) {
        contentLayout.removeAllViews();
        contentLayout.addView(contentView);
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {

        // The width is taken before any view is built because the item grid cells and the skill
        // table columns are sized from it.
        DisplayMetrics displayMetrics = new DisplayMetrics();
        getActivity().getWindowManager().getDefaultDisplay().getMetrics(displayMetrics);
        screenWidth = displayMetrics.widthPixels;

        // All three argument keys must be present, or the casts and later field reads fail; they
        // are read here, before onViewCreated needs them.
        participantInfo = (ParticipantInfo) getArguments().getSerializable("participantInfo");
        itemOrder = (ArrayList<ArrayList<SearchUtil.ItemOrderEntry>>) getArguments().getSerializable("itemOrder");
        skillOrder = (HashMap<String, ArrayList<Integer>>) getArguments().getSerializable("skillOrder");

        View v = inflater.inflate(R.layout.fragment_summoner_match_detail_build, container, false);
        return v;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {

        super.onViewCreated(view, savedInstanceState);

        // The container must exist before populateMatchView runs, since setContent writes into it
        // at the end.
        contentLayout = (LinearLayout) view.findViewById(R.id.content);

        populateMatchView();
    }

    private void populateMatchView() {

        final ResourceIdResolver resourceIdResolver = ResourceIdResolver.getInstance(getContext());
        // Every view below is looked up in this one detached layout, and it is attached only at
        // the end through setContent.
        LinearLayout inflatedMatchLayout = (LinearLayout) getLayoutInflater().inflate(R.layout.item_summoner_match_build, null);

        LinearLayout teamColorLayout = inflatedMatchLayout.findViewById(R.id.team_color_background);
        ImageButton championImage = inflatedMatchLayout.findViewById(R.id.champion);
        ImageView spell1Image = inflatedMatchLayout.findViewById(R.id.spell1);
        ImageView spell2Image = inflatedMatchLayout.findViewById(R.id.spell2);
        ImageView runeImage = inflatedMatchLayout.findViewById(R.id.rune1);
        ImageView runeTreeImage = inflatedMatchLayout.findViewById(R.id.rune2);
        TextView killsTextView = inflatedMatchLayout.findViewById(R.id.kill);
        TextView deathsTextView = inflatedMatchLayout.findViewById(R.id.death);
        TextView assistsTextView = inflatedMatchLayout.findViewById(R.id.assist);
        TextView killDeathAssistRatioTextView = inflatedMatchLayout.findViewById(R.id.kda_ratio);
        TextView totalMinionsKilledTextView = inflatedMatchLayout.findViewById(R.id.total_minions_killed);
        TextView maxKillsTextView = inflatedMatchLayout.findViewById(R.id.max_kills);
        TextView champLevelTextView = inflatedMatchLayout.findViewById(R.id.level);
        TextView killParticipationTextView = inflatedMatchLayout.findViewById(R.id.kill_participation);
        ImageView itemImage0 = inflatedMatchLayout.findViewById(R.id.item0);
        ImageView itemImage1 = inflatedMatchLayout.findViewById(R.id.item1);
        ImageView itemImage2 = inflatedMatchLayout.findViewById(R.id.item2);
        ImageView itemImage3 = inflatedMatchLayout.findViewById(R.id.item3);
        ImageView itemImage4 = inflatedMatchLayout.findViewById(R.id.item4);
        ImageView itemImage5 = inflatedMatchLayout.findViewById(R.id.item5);
        ImageView itemImage6 = inflatedMatchLayout.findViewById(R.id.item6);
        TextView gameMode = inflatedMatchLayout.findViewById(R.id.game_mode);
        TextView gameResult = inflatedMatchLayout.findViewById(R.id.game_result);
        TextView playTime = inflatedMatchLayout.findViewById(R.id.play_time);
        TextView gameCreation = inflatedMatchLayout.findViewById(R.id.game_creation);
        LinearLayout gameResultLayout = inflatedMatchLayout.findViewById(R.id.game_result_layout);

        // A win paints the team strip with player_team and the result strip with win; a loss uses
        // enemy_team and red.
        if (participantInfo.participantDto.win) {
            teamColorLayout.setBackgroundColor(getContext().getResources().getColor(R.color.player_team));
            gameResultLayout.setBackgroundColor(getContext().getResources().getColor(R.color.win));
        } else {
            teamColorLayout.setBackgroundColor(getContext().getResources().getColor(R.color.enemy_team));
            gameResultLayout.setBackgroundColor(getContext().getResources().getColor(R.color.red));
        }

        // Without an image name the button gets neither an image nor a click handler, so it cannot
        // open the champion screen.
        if (participantInfo.championImageName != null) {
            // circleCropTransform makes Glide crop the resolved drawable to a circle before it is
            // shown.
            Glide.with(getContext()).load(resourceIdResolver.getResID(participantInfo.championImageName)).apply(RequestOptions.circleCropTransform()).into(championImage);
            championImage.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent(getActivity(), ChampionDetailActivity.class);
                    // The detail screen receives the champion key under champion_key, not the
                    // image name.
                    intent.putExtra("champion_key", participantInfo.championKey);
                    startActivity(intent);
                }
            });
        }

        // 첫 번째 소환사주문
        spell1Image.setImageResource(resourceIdResolver.getResID(participantInfo.firstSpellImageName));
        // Each spell icon gets a listener bound to its own summoner spell id from the participant
        // data.
        SearchUtil.setSummonerSpellClickListener(getContext(), spell1Image, participantInfo.participantDto.summoner1Id);
        // 두 번째 소환사주문
        spell2Image.setImageResource(resourceIdResolver.getResID(participantInfo.secondSpellImageName));
        SearchUtil.setSummonerSpellClickListener(getContext(), spell2Image, participantInfo.participantDto.summoner2Id);

        // 핵심 룬
        int coreRuneID = participantInfo.participantDto.perks.styles.get(0).selections.get(0).perk;
        // The first selection of the first style is the one shown; its drawable is found by the
        // prefix bradabex_ plus the perk id.
        runeImage.setImageResource(resourceIdResolver.getResID("bradabex_" + coreRuneID));
        SearchUtil.setRuneClickListener(getContext(), runeImage, coreRuneID);

        // 룬 트리
        int runeTreeID = 0;
        // Stays null, with runeTreeID at 0, when the secondary style matches none of the five
        // branches below.
        BradaBexTreeGroupDto bradaBexTreeGroupDto = null;

        BradaBexTreeDto bradaBexTreeDto = AppManager.getInstance().getDbHelper().getBradaBexTreeDto();

        // The second style entry is read, so styles must hold at least two entries; its id picks
        // both the tree drawable and the matching tree group.
        int secondaryTree = participantInfo.participantDto.perks.styles.get(1).style;
        if (secondaryTree == 8000) {
            runeTreeID = R.drawable.rune_8000;
            bradaBexTreeGroupDto = bradaBexTreeDto.getPrecision();
        } else if (secondaryTree == 8100) {
            runeTreeID = R.drawable.rune_8100;
            bradaBexTreeGroupDto = bradaBexTreeDto.getDomination();
        } else if (secondaryTree == 8200) {
            runeTreeID = R.drawable.rune_8200;
            bradaBexTreeGroupDto = bradaBexTreeDto.getSorcery();
        } else if (secondaryTree == 8300) {
            runeTreeID = R.drawable.rune_8300;
            bradaBexTreeGroupDto = bradaBexTreeDto.getInspiration();
        } else if (secondaryTree == 8400) {
            runeTreeID = R.drawable.rune_8400;
            bradaBexTreeGroupDto = bradaBexTreeDto.getResolve();
        }

        runeTreeImage.setImageResource(runeTreeID);
        // This overload takes the whole tree group plus the drawable id, unlike the single-perk
        // call used for the core rune.
        SearchUtil.setRuneClickListener(getContext(), runeTreeImage, bradaBexTreeGroupDto, runeTreeID);

        killsTextView.setText(String.valueOf(participantInfo.participantDto.kills));
        deathsTextView.setText(String.valueOf(participantInfo.participantDto.deaths));
        assistsTextView.setText(String.valueOf(participantInfo.participantDto.assists));

        float numKills = participantInfo.participantDto.kills;
        float numDeaths = participantInfo.participantDto.deaths;
        float numAssists = participantInfo.participantDto.assists;

        // The float division runs before the zero check; if deaths is 0 the result is replaced
        // below. Example: 5 kills, 7 assists and 2 deaths give (5+7)/2 = "(6.00)".
        String ratioString = "(" + String.format("%.2f", (numKills + numAssists) / numDeaths) + ")";
        // With no deaths the ratio becomes "(Perfect)", unless the kills and assists are also 0,
        // which gives "(---)".
        if (numDeaths == 0) {
            if (numKills == 0 && numAssists == 0)
                ratioString = "(---)";
            else
                ratioString = "(Perfect)";
        }
        killDeathAssistRatioTextView.setText(ratioString);
        // The count adds lane and neutral minion kills, so 150 and 30 display as 180.
        totalMinionsKilledTextView.setText(String.valueOf(participantInfo.participantDto.totalMinionsKilled + participantInfo.participantDto.neutralMinionsKilled));

        //전체킬 보여주기
        String maxKillsResult = SearchUtil.getMaxKills(getContext(), participantInfo.participantDto);
        // Only a non-empty result shows the badge; the badge gets the ic_circle drawable tinted
        // red as its background.
        if (!StringUtils.isNullOrEmpty(maxKillsResult)) {
            maxKillsTextView.setVisibility(View.VISIBLE);
            maxKillsTextView.setText(maxKillsResult);
            GradientDrawable drawable = (GradientDrawable) getContext().getResources().getDrawable(R.drawable.ic_circle);
            drawable.setColor(getContext().getResources().getColor(R.color.red));
            maxKillsTextView.setBackground(drawable);
        } else {
            // INVISIBLE keeps the badge's space in the row, so the neighbouring views do not shift
            // when it is absent.
            maxKillsTextView.setVisibility(View.INVISIBLE);
        }

        champLevelTextView.setText(String.valueOf(participantInfo.participantDto.champLevel));
        // Kill participation is shown as stored, with a percent sign appended.
        killParticipationTextView.setText(participantInfo.killParticipation + "%");

        // All seven slots build an image name from the prefix item_ and the slot's item id.
        itemImage0.setImageResource(resourceIdResolver.getResID("item_" + String.valueOf(participantInfo.participantDto.item0)));
        itemImage1.setImageResource(resourceIdResolver.getResID("item_" + String.valueOf(participantInfo.participantDto.item1)));
        itemImage2.setImageResource(resourceIdResolver.getResID("item_" + String.valueOf(participantInfo.participantDto.item2)));
        itemImage3.setImageResource(resourceIdResolver.getResID("item_" + String.valueOf(participantInfo.participantDto.item3)));
        itemImage4.setImageResource(resourceIdResolver.getResID("item_" + String.valueOf(participantInfo.participantDto.item4)));
        itemImage5.setImageResource(resourceIdResolver.getResID("item_" + String.valueOf(participantInfo.participantDto.item5)));
        itemImage6.setImageResource(resourceIdResolver.getResID("item_" + String.valueOf(participantInfo.participantDto.item6)));

        // Each slot's listener is bound to that slot's own item id.
        SearchUtil.setItemClickListener(getContext(), itemImage0, participantInfo.participantDto.item0);
        SearchUtil.setItemClickListener(getContext(), itemImage1, participantInfo.participantDto.item1);
        SearchUtil.setItemClickListener(getContext(), itemImage2, participantInfo.participantDto.item2);
        SearchUtil.setItemClickListener(getContext(), itemImage3, participantInfo.participantDto.item3);
        SearchUtil.setItemClickListener(getContext(), itemImage4, participantInfo.participantDto.item4);
        SearchUtil.setItemClickListener(getContext(), itemImage5, participantInfo.participantDto.item5);
        SearchUtil.setItemClickListener(getContext(), itemImage6, participantInfo.participantDto.item6);

        gameMode.setText(participantInfo.gameMode);
        //승패
        if (participantInfo.participantDto.win) {
            gameResult.setText(R.string.common_win);
            gameResult.setTextColor(getResources().getColor(R.color.win));
        } else {
            gameResult.setText(R.string.common_lose);
            gameResult.setTextColor(getResources().getColor(R.color.red));
        }


        // The view named gameCreation receives the playTime field, and the view named playTime
        // receives playingTime.
        gameCreation.setText(participantInfo.playTime);
        playTime.setText(participantInfo.playingTime);
        TextView tvSummonerName_ = inflatedMatchLayout.findViewById(R.id.summoner_name);
        tvSummonerName_.setText(participantInfo.participantDto.summonerName);

        //아이템 순서, 스킬 순서 보여주기
        int itemWidth = (screenWidth - TierUtil.getDPSize(getContext(), 20)) / 10;
        LinearLayout linearGrid = (LinearLayout) inflatedMatchLayout.findViewById(R.id.grid_layout);

        PPGridView gridView = (PPGridView) linearGrid.findViewById(R.id.item_build_order_grid_view);
        gridView.setExpanded(true);

        // The returned list interleaves time headers and item cells, and the adapter shows them in
        // that order.
        ArrayList<View> buildItemOrder = createItemOrderViews(itemOrder, itemWidth);
        GridAdapter gridAdapter = new GridAdapter(getContext(), buildItemOrder);
        gridView.setAdapter(gridAdapter);

        // May be null; then each skill cell below is still added, but with no icon, key text or
        // listener.
        ChampionDetail championDetail = ChampionManager.getInstance().getChampionDetailInfoByKey(participantInfo.championKey);

        // The sorted keys never include R, so the strip shows at most the basic skills, ordered by
        // how often they were levelled.
        ArrayList<String> skillOrderKeys = getSkillKeysSorted(skillOrder);
        LinearLayout spellIconsLayout = (LinearLayout) inflatedMatchLayout.findViewById(R.id.skill_icons);
        for (String key : skillOrderKeys) {

            // > 화살표 달기
            if (spellIconsLayout.getChildCount() > 0) {
                TextView arrowImageView = new TextView(getContext());
                arrowImageView.setPadding(40, 20, 0, 20);
                arrowImageView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 24);
                arrowImageView.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
                arrowImageView.setText("\u3009");
                spellIconsLayout.addView(arrowImageView);
            }

            RelativeLayout relativeLayout = (RelativeLayout) getLayoutInflater().inflate(R.layout.item_summoner_match_build_skill_item, null);

            if (championDetail != null) {
                // The key picks an entry from the champion's spell list by a fixed index.
                SpellInfo spellInfo = getSpellInfo(championDetail, key);
                if (spellInfo != null) {
                    ImageView spellIconImageView = relativeLayout.findViewById(R.id.item);
                    spellIconImageView.setImageResource(resourceIdResolver.getResID(spellInfo.getImageName()));
                    SearchUtil.setChampionSpellClickListener(getContext(), spellIconImageView, spellInfo, key);

                    TextView startKey = (TextView) relativeLayout.findViewById(R.id.start_key);
                    // The key letter goes into both the start_key and continue_key views of the
                    // cell.
                    startKey.setText(key);

                    TextView continueKey = (TextView) relativeLayout.findViewById(R.id.continue_key);
                    continueKey.setText(key);
                }
            }
            // 스킬 순서 아이템을 상위 레이아웃에 추가
            spellIconsLayout.addView(relativeLayout);
        }
        // 스킬 레벨 순서 그리기
        addSkillOrderTable(skillOrder, inflatedMatchLayout, 18);

        // The selected rune list must hold at least nine ids, because addRuneRows reads indexes 0
        // to 8.
        addRuneRows(SearchUtil.getSelectedRuneList(participantInfo.participantDto), inflatedMatchLayout);

        setContent(inflatedMatchLayout);
    }

    /**
     * Q maps to index 1 and W to index 2; any other key, including E, falls to index 3, so the
     * list needs at least four entries.
     */
    private SpellInfo getSpellInfo(ChampionDetail championDetail, String skillType) {

        ArrayList<SpellInfo> spellInfoList = championDetail.getChampionSpellInfoList();
        if (skillType.equals("Q")) {
            return spellInfoList.get(1);
        } else if (skillType.equals("W")) {
            return spellInfoList.get(2);
        } else {
            return spellInfoList.get(3);
        }
    }

    /**
     * Flattens the groups into one view list: groups [[a, b], [c]] become header, a, b, header, c,
     * five views in all.
     */
    private ArrayList<View> createItemOrderViews(ArrayList<ArrayList<SearchUtil.ItemOrderEntry>> itemOrder, int size) {

        ResourceIdResolver resourceIdResolver = ResourceIdResolver.getInstance(getContext());
        ArrayList<View> views = new ArrayList();
        for (ArrayList<SearchUtil.ItemOrderEntry> itemOrderEntries : itemOrder) {

            LinearLayout timeLayout = createTimeHeader(itemOrderEntries, size);
            views.add(timeLayout);

            for (SearchUtil.ItemOrderEntry itemOrderEntry : itemOrderEntries) {

                FrameLayout layout = createItemView(resourceIdResolver, itemOrderEntry, size);
                views.add(layout);
            }
        }

        return views;
    }

    /**
     * A size-by-size vertical cell with a bold ▶ arrow, plus a minute label when the group has at
     * least one entry.
     */
    private LinearLayout createTimeHeader(ArrayList<SearchUtil.ItemOrderEntry> itemOrderEntries, int size) {
        LinearLayout arrowLayout = new LinearLayout(getContext());
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(size, size);
        arrowLayout.setLayoutParams(params);
        arrowLayout.setOrientation(LinearLayout.VERTICAL);
        arrowLayout.setGravity(Gravity.CENTER);

        TextView arrow = new TextView(getContext());
        arrow.setTextColor(getContext().getResources().getColor(R.color.blue3));
        arrow.setTextSize(14);
        arrow.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
        arrow.setText("▶");
        arrow.setGravity(Gravity.CENTER);
        arrowLayout.addView(arrow);

        if (itemOrderEntries != null && itemOrderEntries.size() > 0) {
            // The minute comes from the first entry's millisecond timestamp, minus one and floored
            // at zero: 185000 ms gives 3 - 1 = 2, and 30000 ms gives -1, which is shown as 0.
            long minute = itemOrderEntries.get(0).timestamp / (60 * 1000) - 1;
            String time = String.valueOf(minute < 0 ? 0 : minute) + getString(R.string.common_minute);
            TextView timeView = new TextView(getContext());
            timeView.setTextColor(getContext().getResources().getColor(R.color.blue3));
            timeView.setTextSize(12);
            timeView.setText(time);
            timeView.setGravity(Gravity.CENTER);
            arrowLayout.addView(timeView);
        }

        return arrowLayout;
    }

    /**
     * Builds one size-by-size cell whose item image is set as the view background, not the image
     * source.
     */
    private FrameLayout createItemView(ResourceIdResolver resourceIdResolver, SearchUtil.ItemOrderEntry itemOrderEntry, int size) {

        int itemID = itemOrderEntry.itemId;
        FrameLayout layout = (FrameLayout) getLayoutInflater().inflate(R.layout.item_summoner_match_build_item, null);
        FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(size, size);
        layout.setLayoutParams(params);
        ImageView imageView = layout.findViewById(R.id.item);

        //10000이 더해진 아이템 ID는 원래 ID로 되돌리고 order 표시와 반투명 배경 적용
        if (itemID > 10000) {
            TextView textView = layout.findViewById(R.id.order);
            textView.setVisibility(View.VISIBLE);
            itemID = itemID - 10000;
            imageView.setBackgroundResource(resourceIdResolver.getResID(TierUtil.getItemImageName(itemID)));
            // mutate gives this view its own drawable state, so the alpha change does not spread
            // to other views that load the same drawable.
            imageView.getBackground().mutate().setAlpha(120);
        } else {
            imageView.setBackgroundResource(resourceIdResolver.getResID(TierUtil.getItemImageName(itemID)));
        }

        // The listener gets the id after the 10000 offset is removed, so a click opens the real
        // item.
        SearchUtil.setItemClickListener(getContext(), imageView, itemID);
        return layout;
    }

    /**
     * Inflates one rune page into the rune_items container and fills its two columns from the flat
     * rune list.
     */
    private void addRuneRows(ArrayList<Integer> runes, LinearLayout parent) {
        LinearLayout matchRuneLayout = (LinearLayout) parent.findViewById(R.id.rune_items);
        LinearLayout runePage = (LinearLayout) getLayoutInflater().inflate(R.layout.item_summoner_match_build_rune_page, null);
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        runePage.setLayoutParams(layoutParams);
        matchRuneLayout.addView(runePage);
        LinearLayout primaryRuneLayout = (LinearLayout) runePage.findViewById(R.id.rune_primary);
        LinearLayout secondaryRuneLayout = (LinearLayout) runePage.findViewById(R.id.rune_secondary);

        //기본룬 4개
        for (int i = 0; i < 4; i++) {
            primaryRuneLayout.addView(createRuneView(runes.get(i), R.layout.item_summoner_match_build_rune_item));
        }

        //나머지 룬 5개
        for (int i = 4; i < 9; i++) {
            int perkID = runes.get(i);
            boolean isStatMods = ((i-4) < 2);

            secondaryRuneLayout.addView(isStatMods ? createRuneView(perkID, R.layout.item_summoner_match_build_rune_item) : createRuneView(perkID, R.layout.item_summoner_match_build_rune_item2));
        }
    }

    /**
     * Builds four rows, Q, W, E and R, each with a key cell followed by maxLevel level cells.
     */
    private void addSkillOrderTable(HashMap<String, ArrayList<Integer>> skillOrder, LinearLayout parent, int maxLevel) {
        int numColumns = maxLevel + 1;

        // The row height divides the width less a plain 20 px by the column count: 1080 px over 19
        // columns gives 1060/19 = 55.
        final TableRow.LayoutParams row_lp = new TableRow.LayoutParams(TableRow.LayoutParams.MATCH_PARENT, (screenWidth - 20) / numColumns);
        // Cell width splits the width inside the layout's 10dp padding on each side over the
        // columns, less the 1 px right margin, so the row fills it: 1080 px at density 3 gives
        // 1020/19 - 1 = 52 px. The margin leaves the black2 row colour showing as a divider.
        final TableRow.LayoutParams col_lp = new TableRow.LayoutParams((screenWidth - TierUtil.getDPSize(getContext(), 20)) / numColumns - 1, (screenWidth - 20) / numColumns);
        col_lp.setMargins(0, 0, 1, 0);

        String[] keys = {"Q", "W", "E", "R"};
        // Values are read by fixed key, so a missing key leaves a null list that containsLevel
        // then iterates.
        ArrayList[] values = {skillOrder.get("Q"), skillOrder.get("W"), skillOrder.get("E"), skillOrder.get("R")};

        int bgColor = 0;
        TextView textView;
        TableRow row;

        TableLayout tableLayout = (TableLayout) parent.findViewById(R.id.skill_levelups);

        for (int i = 0; i < 4; i++) {
            ArrayList<Integer> value = values[i];

            row = new TableRow(getContext());
            row.setLayoutParams(row_lp);
            row.setBackgroundColor(getContext().getResources().getColor(R.color.black2));

            for (int j = 0; j < numColumns; j++) {
                // The fill colour is reset per cell: rows 0 and 2 (Q, E) use line, rows 1 and 3
                // (W, R) use background.
                bgColor = R.color.background;
                if (i % 2 == 0) {
                    bgColor = R.color.line;
                }
                textView = new TextView(getContext());
                textView.setGravity(Gravity.CENTER);
                textView.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
                textView.setBackgroundColor(getContext().getResources().getColor(bgColor));
                textView.setTextSize(10);

                if (j == 0) {
                    textView.setText(keys[i]);
                } else if (containsLevel(value, j)) {
                    textView.setText(String.valueOf(j));
                    textView.setTextColor(getContext().getResources().getColor(R.color.black));
                    textView.setBackgroundColor(getContext().getResources().getColor(R.color.blue3));
                }
                row.addView(textView, col_lp);
            }
            tableLayout.addView(row);
        }
    }

    /**
     * A plain linear scan; a level repeated in the list still just returns true at its first
     * match.
     */
    private boolean containsLevel(ArrayList<Integer> values, int level) {

        for (int value : values) {
            if (level == value) {
                return true;
            }
        }
        return false;
    }

    /**
     * Inflates the given layout and fills it only when the repository knows the perk id.
     */
    private LinearLayout createRuneView(int perkID, int layoutResID) {

        RuneRepository runeRepository = RuneRepository.getInstance();
        ResourceIdResolver resourceIdResolver = ResourceIdResolver.getInstance(getContext());

        LinearLayout runeImageLayout = (LinearLayout) getLayoutInflater().inflate(layoutResID, null);

        final BradaBexInfo runeInfo = runeRepository.getBradaBexInfoByID(perkID);

        // An unknown perk id still returns the inflated layout, left with no image, name or click
        // handler.
        if (runeInfo != null) {

            ImageView imageView = runeImageLayout.findViewById(R.id.rune);
            imageView.setImageResource(resourceIdResolver.getResID(runeInfo.getImageName()));

            TextView textView = runeImageLayout.findViewById(R.id.rune_name);
            textView.setText(runeInfo.getName());

            runeImageLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The listener captures the looked-up info, so the popup shows that rune
                    // without another lookup.
                    TierUtil.showRunePopup(getContext(), runeInfo);
                }
            });
        }

        return runeImageLayout;
    }

    /**
     * Returns the skill keys sorted by how many levels each received, most first, and drops R.
     */
    private ArrayList<String> getSkillKeysSorted(HashMap<String, ArrayList<Integer>> skillOrder) {

        ArrayList<String> keys = new ArrayList<>();
        List<Map.Entry<String, ArrayList<Integer>>> list = new ArrayList<>(skillOrder.entrySet());
        Collections.sort(list, new Comparator<Map.Entry<String, ArrayList<Integer>>>() {
            @Override
            public int compare(Map.Entry<String, ArrayList<Integer>> s1, Map.Entry<String, ArrayList<Integer>> s2) {

                // A longer list sorts earlier, so a skill with five levels comes before one with
                // three.
                if (s1.getValue().size() > s2.getValue().size()) {
                    return -1;
                } else if (s1.getValue().size() < s2.getValue().size()) {
                    return 1;
                } else {

                    // On equal counts, the skill whose last level came earlier sorts first; an
                    // empty list counts as last level 0. Example: Q [1, 4, 5, 7, 9] and E [2, 3,
                    // 12, 13, 14] both have five, and 9 < 12 puts Q before E.
                    int lastSkillLevel1 = 0;
                    if (s1.getValue().size() > 0) {
                        lastSkillLevel1 = s1.getValue().get(s1.getValue().size() - 1);
                    }
                    int lastSkillLevel2 = 0;
                    if (s2.getValue().size() > 0) {
                        lastSkillLevel2 = s2.getValue().get(s2.getValue().size() - 1);
                    }

                    if (lastSkillLevel1 < lastSkillLevel2) {
                        return -1;
                    } else if (lastSkillLevel1 > lastSkillLevel2) {
                        return 1;
                    } else {
                        return 0;
                    }
                }
            }
        });


        for (Map.Entry<String, ArrayList<Integer>> entry : list) {
            String key = entry.getKey();
            // R is removed only after sorting, so it never takes a place in the priority strip.
            if (!key.equals("R"))
                keys.add(key);
        }

        return keys;
    }
}
