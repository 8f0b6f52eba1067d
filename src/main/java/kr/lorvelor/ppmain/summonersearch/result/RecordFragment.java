/*
 * Shows a summoner's recent match records as a scrolling list and loads more matches on request.
 * The fragment takes a first list of participant entries from its arguments and hands that same
 * list to an inner RecyclerView adapter. The adapter draws one cell per entry, and adds a retry
 * footer once the list holds at least 20 entries. Tapping the footer calls loadMatchList, which
 * asks for the next page of match ids starting at loadedCount; loadMatch then fetches each match
 * of that page. When every match of the batch has arrived, the matches are put back in id order,
 * turned into participant entries and appended to the shared list, and the adapter is refreshed.
 * The fields below hold the paging state that these network callbacks share.
 */
package kr.lorvelor.ppmain.summonersearch.result;

import android.content.Intent;
import android.graphics.drawable.GradientDrawable;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.boardapi.BoardApiClient;
import app.boardapi.ResponseResult;
import app.boardapi.ResultListener;

import com.bumptech.glide.Glide;
import kr.lorvelor.ppmain.R;

import matchinfo.ParticipantInfo;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;

import kr.lorvelor.ppboard.utils.Logger;
import kr.lorvelor.ppboard.utils.StringUtils;
import kr.lorvelor.pplib.PPActivity;
import kr.lorvelor.pplib.materialviewpager.header.HeaderOffsetDecoration;
import kr.lorvelor.pplib.util.ResourceIdResolver;
import kr.lorvelor.ppmain.champion.ChampionDetailActivity;
import kr.lorvelor.ppmain.common.AppManager;
import kr.lorvelor.ppmain.summonersearch.SearchResultDetailActivity;
import kr.lorvelor.ppmain.summonersearch.SearchUtil;
import kr.lorvelor.riot.model.BradaBexTreeDto;
import kr.lorvelor.riot.model.BradaBexTreeGroupDto;

import com.bumptech.glide.request.RequestOptions;

import riot.api.dto.MatchDto;
import riot.api.dto.PerkSelectionDto;
import riot.api.dto.PerkStyleDto;

/**
 * The fragment owns both the list that the adapter shows and the paging counters that
 * loadMatchList and loadMatch update from their callbacks.
 */
public class RecordFragment extends Fragment {

    private static final String TAG = RecordFragment.class.getCanonicalName();
    private RecyclerView recyclerView;
    private RecordAdapter adapter;
    private ArrayList<ParticipantInfo> participantInfos;
    private PPActivity activity;

    private String apiKey;
    private String puuid;

    /**
     * Number of match results the current batch waits for, set from the length of the id page;
     * loadMatch merges the batch only when matchDtos reaches this size.
     */
    private int expectedMatchCount;
    /**
     * Offset of the next page request. It starts at the size of the initial list and is moved
     * forward after each merged batch.
     */
    private int loadedCount;

    /**
     * All match ids requested so far, in server order; ids of a batch that has not been merged yet
     * sit after mergedIdCount.
     */
    private ArrayList<String> matchIds;
    /**
     * Matches of the current batch keyed by their index within the batch as a string, so that
     * arrival order does not matter.
     */
    private HashMap<String, MatchDto> matchDtos;
    /**
     * Count of ids at the front of matchIds whose matches are already in participantInfos.
     */
    private int mergedIdCount;
    private String summonerName;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The argument key is used exactly as written; the cast is unchecked, and this list object
        // is shared with the adapter and grown in place by loadMatch.
        participantInfos = (ArrayList<ParticipantInfo>) getArguments().getSerializable("participantinfo_ist");

        activity = (PPActivity) getActivity();
        apiKey = getArguments().getString("apiKey");
        puuid = getArguments().getString("puuid");
        summonerName = getArguments().getString("summonerName");

        // With, say, 20 entries passed in, the first footer tap requests ids from offset 20.
        loadedCount = participantInfos.size();
        expectedMatchCount = 20;
        matchIds = new ArrayList<>();
        matchDtos = new HashMap<>();

        return inflater.inflate(R.layout.fragment_recent_record, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        recyclerView = (RecyclerView) view.findViewById(R.id.fragment_recent_record_recyclerview_recentrecord);
        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        recyclerView.setHasFixedSize(true);

        recyclerView.addItemDecoration(new HeaderOffsetDecoration());
        adapter = new RecordAdapter(participantInfos);
        recyclerView.setAdapter(adapter);
    }

    /**
     * Binds participant entries to record cells and adds one trailing footer row whose tap loads
     * the next page.
     */
    class RecordAdapter extends RecyclerView.Adapter<RecordAdapter.RecordViewHolder> {
        public static final int TYPE_CELL = 0;
        public static final int TYPE_FOOTER = 1;

        ArrayList<ParticipantInfo> participantInfos;
        private final ResourceIdResolver imageResolver;

        public RecordAdapter(ArrayList<ParticipantInfo> participantInfos) {
            this.participantInfos = participantInfos;

            imageResolver = ResourceIdResolver.getInstance(getContext());
        }

        @Override
        public int getItemCount() {
            // Twenty matches the page size that loadMatchList requests, so a footer appears only
            // when a full page could have been loaded; 20 entries give 21 rows, 7 entries give 7
            // rows.
            if (participantInfos.size() >= 20) {
                return participantInfos.size() + 1;
            } else {
                return participantInfos.size();
            }

        }

        @Override
        public int getItemViewType(int position) {
            // Uses the same threshold as getItemCount, so only the extra row past the last entry
            // is a footer (position 20 of 21 rows).
            if (participantInfos.size() >= 20 && position >= participantInfos.size()) {
                return TYPE_FOOTER;
            } else {
                return TYPE_CELL;
            }
        }

        /**
         * RecyclerView.Adapter 커스텀
         * 리스트를 새로 설정하고 뷰들도 전부 갱신해야 하므로 notifyDataSetChanged() 호출하여 뷰 갱신
         *
         * @param participantInfos the participantInfos to set
         */
        public void setParticipantInfoList(ArrayList<ParticipantInfo> participantInfos) {
            // Keeps the reference it is given; loadMatch passes back the same list it has just
            // appended to, so this mainly forces a full redraw.
            this.participantInfos = participantInfos;
            notifyDataSetChanged();
        }

        @Override
        public void onBindViewHolder(RecordViewHolder holder, int position) {
            // Positions inside the list bind a record cell; the only position past the end is the
            // footer, handled in the else branch.
            if (participantInfos.size() > position) {
                final ParticipantInfo participantInfo = participantInfos.get(position);

                holder.itemLayout.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Games whose mode text equals the training mode string get no detail
                        // screen; other cells open SearchResultDetailActivity with the key,
                        // summoner name and the whole entry.
                        if (!getString(R.string.summoner_gamemode_training).equals(participantInfo.gameMode)) {
                            Intent intent = new Intent(getActivity(), SearchResultDetailActivity.class);

                            intent.putExtra("apiKey", apiKey);
                            intent.putExtra("summonerName", summonerName);
                            intent.putExtra("participantInfo", participantInfo);

                            startActivity(intent);
                        }
                    }
                });
                // Win or loss picks both the cell background and the title strip colour.
                if (participantInfo.participantDto.win) {
                    holder.backgroundLayout.setBackgroundColor(getContext().getResources().getColor(R.color.win_bg));
                    holder.resultBackground.setBackgroundColor(getContext().getResources().getColor(R.color.win_title_bg));
                } else {
                    holder.backgroundLayout.setBackgroundColor(getContext().getResources().getColor(R.color.lose_bg));
                    holder.resultBackground.setBackgroundColor(getContext().getResources().getColor(R.color.red));
                }

                // The champion image is resolved from its name to a drawable id, then loaded with
                // a circular crop.
                Glide.with(getContext())
                        .load(imageResolver.getResID(participantInfo.championImageName))
                        .apply(RequestOptions.circleCropTransform())
                        .into(holder.championIcon);

                holder.championIcon.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Intent intent = new Intent(getActivity(), ChampionDetailActivity.class);
                        intent.putExtra("champion_key", participantInfo.championKey);
                        startActivity(intent);
                    }
                });

                holder.spell1Icon.setImageResource(imageResolver.getResID(participantInfo.firstSpellImageName));
                SearchUtil.setSummonerSpellClickListener(getContext(), holder.spell1Icon, participantInfo.participantDto.summoner1Id);

                holder.spell2Icon.setImageResource(imageResolver.getResID(participantInfo.secondSpellImageName));
                SearchUtil.setSummonerSpellClickListener(getContext(), holder.spell2Icon, participantInfo.participantDto.summoner2Id);

                // The first selection of the first perk style sets the rune icon; the tree icon
                // below instead uses the style id of the second style entry.
                List<PerkStyleDto> styles = participantInfo.participantDto.perks.styles;
                if (styles != null && styles.size() > 0) {
                    List<PerkSelectionDto> selections = styles.get(0).selections;
                    if (selections != null && selections.size() > 0) {
                        PerkSelectionDto selection = selections.get(0);
                        int perk = selection.perk;

                        // Rune icons are resolved by the name "bradabex_" followed by the perk id.
                        holder.runeIcon.setImageResource(imageResolver.getResID("bradabex_" + perk));
                        SearchUtil.setRuneClickListener(getContext(), holder.runeIcon, perk);

                        BradaBexTreeGroupDto runeTreeGroupDto = null;
                        int runeTreeResId = 0;
                        BradaBexTreeDto bradaBexTreeDto = AppManager.getInstance().getDbHelper().getBradaBexTreeDto();
                        // Only the five style ids listed below map to a tree drawable and group;
                        // any other id leaves the resource id at 0 and the group null, and both
                        // are still passed on.
                        int runeTreeId = styles.get(1).style;

                        if (runeTreeId == 8000) {
                            runeTreeResId = R.drawable.icon_treekeystone_precision;
                            runeTreeGroupDto = bradaBexTreeDto.getPrecision();
                        } else if (runeTreeId == 8100) {
                            runeTreeResId = R.drawable.icon_treekeystone_domination;
                            runeTreeGroupDto = bradaBexTreeDto.getDomination();
                        } else if (runeTreeId == 8200) {
                            runeTreeResId = R.drawable.icon_treekeystone_sorcery;
                            runeTreeGroupDto = bradaBexTreeDto.getSorcery();
                        } else if (runeTreeId == 8300) {
                            runeTreeResId = R.drawable.icon_treekeystone_inspiration;
                            runeTreeGroupDto = bradaBexTreeDto.getInspiration();
                        } else if (runeTreeId == 8400) {
                            runeTreeResId = R.drawable.icon_treekeystone_resolve;
                            runeTreeGroupDto = bradaBexTreeDto.getResolve();
                        }

                        holder.runeTreeIcon.setImageResource(runeTreeResId);
                        SearchUtil.setRuneClickListener(getContext(), holder.runeTreeIcon, runeTreeGroupDto, runeTreeResId);
                    }
                }

                holder.killsText.setText(String.valueOf(participantInfo.participantDto.kills));
                holder.deathsText.setText(String.valueOf(participantInfo.participantDto.deaths));
                holder.assistsText.setText(String.valueOf(participantInfo.participantDto.assists));

                // KDA 처리
                float nKillPlusAssist = participantInfo.participantDto.kills + participantInfo.participantDto.assists;
                float nDeath = participantInfo.participantDto.deaths;
                // Kills plus assists over deaths, to two decimals: 3 kills, 5 assists, 2 deaths
                // give "(4.00)". Float division by zero does not throw, and the zero-death case
                // below replaces that text.
                String killDeathAssistRatio = "(" + String.format("%.2f", (nKillPlusAssist / nDeath)) + ")";
                // With no deaths, a game with no kills or assists shows "(---)", and any other
                // game shows "(Perfect)".
                if (nDeath == 0) {
                    if (participantInfo.participantDto.kills == 0 && participantInfo.participantDto.assists == 0) {
                        killDeathAssistRatio = "(---)";
                    } else {
                        killDeathAssistRatio = "(Perfect)";
                    }
                }
                holder.kdaText.setText(killDeathAssistRatio);

                // CS 처리
                holder.csText.setText(String.valueOf(participantInfo.participantDto.totalMinionsKilled + participantInfo.participantDto.neutralMinionsKilled));

                // SearchUtil decides the multi-kill label; an empty or null result means there is
                // no badge to show.
                String maxKillTypeScoreT = SearchUtil.getMaxKills(getContext(), participantInfo.participantDto);
                if (!StringUtils.isNullOrEmpty(maxKillTypeScoreT)) {
                    holder.multiKillText.setVisibility(View.VISIBLE);
                    holder.multiKillText.setText(maxKillTypeScoreT);
                    // The badge reuses the level background drawable, recoloured red.
                    GradientDrawable multiKillBg = (GradientDrawable) getContext().getResources().getDrawable(R.drawable.bg_champ_level);
                    multiKillBg.setColor(getContext().getResources().getColor(R.color.red));
                    holder.multiKillText.setBackground(multiKillBg);
                } else {
                    // INVISIBLE rather than GONE keeps the badge's space, so recycled cells keep
                    // the same layout.
                    holder.multiKillText.setVisibility(View.INVISIBLE);
                }
                holder.levelText.setText(String.valueOf(participantInfo.participantDto.champLevel));
                // The kill participation value is shown as given, with a percent sign appended.
                holder.killParticipationText.setText(String.valueOf(participantInfo.killParticipation + "%"));

                // Item slot icons are looked up by resource name "item_" plus the item id from
                // each of the seven slots.
                holder.item0Icon.setImageResource(imageResolver.getResID("item_" + String.valueOf(participantInfo.participantDto.item0)));
                holder.item1Icon.setImageResource(imageResolver.getResID("item_" + String.valueOf(participantInfo.participantDto.item1)));
                holder.item2Icon.setImageResource(imageResolver.getResID("item_" + String.valueOf(participantInfo.participantDto.item2)));
                holder.item3Icon.setImageResource(imageResolver.getResID("item_" + String.valueOf(participantInfo.participantDto.item3)));
                holder.item4Icon.setImageResource(imageResolver.getResID("item_" + String.valueOf(participantInfo.participantDto.item4)));
                holder.item5Icon.setImageResource(imageResolver.getResID("item_" + String.valueOf(participantInfo.participantDto.item5)));
                holder.item6Icon.setImageResource(imageResolver.getResID("item_" + String.valueOf(participantInfo.participantDto.item6)));

                // Each item icon gets a click listener for its own item id.
                SearchUtil.setItemClickListener(getContext(), holder.item0Icon, participantInfo.participantDto.item0);
                SearchUtil.setItemClickListener(getContext(), holder.item1Icon, participantInfo.participantDto.item1);
                SearchUtil.setItemClickListener(getContext(), holder.item2Icon, participantInfo.participantDto.item2);
                SearchUtil.setItemClickListener(getContext(), holder.item3Icon, participantInfo.participantDto.item3);
                SearchUtil.setItemClickListener(getContext(), holder.item4Icon, participantInfo.participantDto.item4);
                SearchUtil.setItemClickListener(getContext(), holder.item5Icon, participantInfo.participantDto.item5);
                SearchUtil.setItemClickListener(getContext(), holder.item6Icon, participantInfo.participantDto.item6);

                holder.gameModeText.setText(participantInfo.gameMode);

                if (participantInfo.participantDto.win) {
                    holder.resultText.setText(R.string.summoner_victory);
                    holder.resultText.setTextColor(getResources().getColor(R.color.win_title_bg));
                } else {
                    holder.resultText.setText(R.string.summoner_lose);
                    holder.resultText.setTextColor(getResources().getColor(R.color.red));
                }
                holder.playTimeText.setText(participantInfo.playTime);
                holder.playingTimeText.setText(participantInfo.playingTime);
            } else {
                // The footer's only job is to start the next page load for this fragment's puuid.
                holder.retryView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        loadMatchList(puuid);
                    }
                });
            }
        }

        @Override
        public RecordViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

            // Both view types take the same path; only the inflated layout differs, and
            // RecordViewHolder tells them apart by whether the retry view exists.
            RecordViewHolder holder = null;

            switch (viewType) {
                case TYPE_CELL:
                case TYPE_FOOTER:
                    View view;

                    if (viewType == TYPE_FOOTER) {
                        view = LayoutInflater.from(parent.getContext()).inflate(R.layout.record_item_list_retry_cell, parent, false);
                    } else {
                        view = LayoutInflater.from(parent.getContext()).inflate(R.layout.record_item_list_cell, parent, false);
                    }

                    holder = new RecordViewHolder(view);

                    break;
            }

            return holder;
        }

        /**
         * Holds the views of either row type; in a footer holder only retryView is set, and in a
         * cell holder retryView is null and all other fields are looked up.
         */
        public class RecordViewHolder extends RecyclerView.ViewHolder {
            private View retryView;
            private LinearLayout itemLayout;
            private LinearLayout backgroundLayout;
            private ImageButton championIcon;
            private ImageView spell1Icon;
            private ImageView spell2Icon;
            private ImageView runeIcon;
            private ImageView runeTreeIcon;
            private TextView killsText;
            private TextView deathsText;
            private TextView assistsText;
            private TextView kdaText;
            private TextView csText;
            private TextView multiKillText;
            private TextView levelText;
            private TextView killParticipationText;
            private ImageView item0Icon;
            private ImageView item1Icon;
            private ImageView item2Icon;
            private ImageView item3Icon;
            private ImageView item4Icon;
            private ImageView item5Icon;
            private ImageView item6Icon;
            private TextView gameModeText;
            private TextView resultText;
            private TextView playingTimeText;
            private TextView playTimeText;
            private LinearLayout resultBackground;

            /**
             * 생성자
             *
             * @param itemView item view
             */
            public RecordViewHolder(View itemView) {
                super(itemView);

                retryView = itemView.findViewById(R.id.record_item_list_retry);

                // A missing retry view means this is a record cell layout, so the cell views are
                // bound.
                if (retryView == null) {
                    itemLayout = (LinearLayout) itemView.findViewById(R.id.record_item_list_cell);
                    backgroundLayout = (LinearLayout) itemView.findViewById(R.id.record_item_list_background_layout);
                    championIcon = (ImageButton) itemView.findViewById(R.id.record_item_list_cell_champion);
                    spell1Icon = (ImageView) itemView.findViewById(R.id.record_item_list_cell_spell1);
                    spell2Icon = (ImageView) itemView.findViewById(R.id.record_item_list_cell_spell2);
                    runeIcon = (ImageView) itemView.findViewById(R.id.record_item_list_cell_rune);
                    runeTreeIcon = (ImageView) itemView.findViewById(R.id.record_item_list_cell_rune_tree);
                    killsText = (TextView) itemView.findViewById(R.id.record_item_list_cell_kill_count_tv);
                    deathsText = (TextView) itemView.findViewById(R.id.record_item_list_cell_death_count_tv);
                    assistsText = (TextView) itemView.findViewById(R.id.record_item_list_cell_assist_count_tv);
                    kdaText = (TextView) itemView.findViewById(R.id.record_item_list_cell_kill_death_assist_ratio_tv);
                    csText = (TextView) itemView.findViewById(R.id.record_item_list_cell_cs_tv);
                    multiKillText = (TextView) itemView.findViewById(R.id.record_item_list_cell_multi_kill_ratio_tv);
                    levelText = (TextView) itemView.findViewById(R.id.record_item_list_cell_level);
                    killParticipationText = (TextView) itemView.findViewById(R.id.record_item_list_cell_kill_participation_ratio_tv);
                    item0Icon = (ImageView) itemView.findViewById(R.id.record_item_list_cell_item0);
                    item1Icon = (ImageView) itemView.findViewById(R.id.record_item_list_cell_item1);
                    item2Icon = (ImageView) itemView.findViewById(R.id.record_item_list_cell_item2);
                    item3Icon = (ImageView) itemView.findViewById(R.id.record_item_list_cell_item3);
                    item4Icon = (ImageView) itemView.findViewById(R.id.record_item_list_cell_item4);
                    item5Icon = (ImageView) itemView.findViewById(R.id.record_item_list_cell_item5);
                    item6Icon = (ImageView) itemView.findViewById(R.id.record_item_list_cell_item6);
                    gameModeText = (TextView) itemView.findViewById(R.id.record_item_list_cell_game_mode);
                    resultText = (TextView) itemView.findViewById(R.id.record_item_list_cell_result);
                    playingTimeText = (TextView) itemView.findViewById(R.id.record_item_list_cell_playing_time);
                    playTimeText = (TextView) itemView.findViewById(R.id.record_item_list_cell_play_time);
                    resultBackground = (LinearLayout) itemView.findViewById(R.id.record_item_list_cell_texts);
                }
            }
        }
    }

    /**
     * Starts loading one page of match ids and then one request per id. On success it leaves the
     * merging to loadMatch; on any failure it ends the load with showLoadError.
     */
    private void loadMatchList(String puuid) {

        Log.w("", "JSP uuid ================= " + puuid);
        // The dialog is hidden by showLoadError, on an empty page, or once every match of the batch has been merged.
        activity.showProgressDialog(0, R.string.progress_msg_search_load_match_first);

        // The listener handles only request name 3017; a response without a status code is
        // ignored.
        BoardApiClient client = new BoardApiClient(null, new ResultListener() {
            @Override
            public void onComplete(ResponseResult result) {
                int req = result.getRequestName();
                String statusCode = result.getStatusCode();

                if (statusCode == null) {
                    return;
                }

                switch (statusCode) {
                    case "200":
                        switch (req) {
                            case 3017: {
                                try {
                                    // The body is parsed with the shared Gson instance as a plain
                                    // array of id strings.
                                    String[] matchIds = BoardApiClient.GsonInstance().fromJson(result.getResultMessage(), String[].class);

                                    if (matchIds != null) {
                                        // Drops any partly fetched batch before starting a new
                                        // one. Ids after mergedIdCount belong to a batch that
                                        // never merged, so with mergedIdCount 20 and 35 stored
                                        // ids, the 15 extra ids are removed before the new page is
                                        // appended.
                                        matchDtos.clear();
                                        RecordFragment.this.matchIds.subList(mergedIdCount, RecordFragment.this.matchIds.size()).clear();
                                        RecordFragment.this.matchIds.addAll(Arrays.asList(matchIds));

                                        // An empty page means nothing will arrive to hide the
                                        // progress dialog, so it is hidden here.
                                        expectedMatchCount = matchIds.length;
                                        if (expectedMatchCount == 0) {
                                            activity.hideProgressDialog();
                                        }
                                        // Each request carries its position in the page so that
                                        // loadMatch can key its result by that index.
                                        for (int i = 0; i < expectedMatchCount; ++i) {
                                            String matchId = matchIds[i];
                                            loadMatch(matchId, i);
                                        }
                                        for (String id : matchIds) {
                                            Log.w("", "JSP ================= " + id);
                                        }
                                    } else {
                                        // A parse that yields null is treated like a failed load.
                                        showLoadError();
                                    }
                                } catch (Exception e) {
                                    // The error path is itself wrapped so that a failure while
                                    // showing the toast is still logged.
                                    try {
                                        showLoadError();
                                        Logger.exception(TAG, e);
                                    } catch (Exception e2) {
                                        showLoadError();
                                        Logger.exception(TAG, e2);
                                    }
                                }

                                break;
                            }
                        }
                        break;
                    // These server errors, and any other status, end the load with the error toast.
                    case "404":
                    case "500":
                    case "504":
                    // Every status other than 200 ends up here for request 3017.
                    default: {
                        switch (req) {
                            case 3017: {
                                try {
                                    showLoadError();
                                } catch (Exception e) {
                                    showLoadError();
                                    Logger.exception(TAG, e);
                                }
                                break;
                            }
                        }
                    }
                }
            }


            @Override
            public void onError(Exception e) {
                showLoadError();
                Logger.exception(TAG, e);
            }
        }, false);

        // Requests 20 ids starting at loadedCount for the puuid field, with the URL passed through
        // the activity's match server helper.
        client.getRiotAPIKey(activity.getRiotMatchServer(SearchUtil.getMatchListUrl(
                apiKey, this.puuid, loadedCount, 20)
        ));

    }

    /**
     * Fetches one match and files it under its batch index. The call that completes the batch
     * merges all of its matches into the shown list.
     */
    private void loadMatch(String matchId, int index) {
        BoardApiClient client = new BoardApiClient(null, new ResultListener() {
            @Override
            public void onComplete(ResponseResult result) {
                int req = result.getRequestName();
                String statusCode = result.getStatusCode();

                if (statusCode == null) {
                    return;
                }

                switch (statusCode) {
                    case "200":
                        switch (req) {
                            case 3017: {
                                try {
                                    MatchDto match = BoardApiClient.GsonInstance().fromJson(result.getResultMessage(), MatchDto.class);

                                    if (match != null) {
                                        // The same index stored twice overwrites the earlier
                                        // entry, so the map size counts distinct batch positions.
                                        matchDtos.put(String.valueOf(index), match);
                                        // Only the response that completes the batch merges it;
                                        // earlier responses just store their match.
                                        if (matchDtos.size() == expectedMatchCount) {
                                            // Computed before the append, so 20 shown entries plus
                                            // a batch of 20 give an offset of 40 for the next
                                            // page.
                                            loadedCount = participantInfos.size() + matchDtos.size();

                                            // Rebuilds the batch in the order of matchIds, since
                                            // the network replies can arrive in any order.
                                            ArrayList<MatchDto> matchDtoList = SearchUtil.getMatchDtoList(matchIds, matchDtos);     // 원래 매치 순서 그대로 정렬
                                            participantInfos.addAll(SearchUtil.getParticipantInfoList(getContext(), matchDtoList, puuid));
                                            // Marks every stored id as merged, so the next page
                                            // request keeps them when it trims matchIds.
                                            mergedIdCount = matchIds.size();

                                            // participantInfos is the same list the adapter holds,
                                            // so this call mainly triggers the full redraw.
                                            adapter.setParticipantInfoList(participantInfos);
                                            // Cleared so that the size check starts from zero for
                                            // the next batch.
                                            matchDtos.clear();
                                            activity.hideProgressDialog();
                                        }
                                    } else {
                                        // A match that parses to null ends the load with the error
                                        // toast; the batch then never reaches its expected size.
                                        showLoadError();
                                    }
                                } catch (Exception e) {
                                    try {
                                        e.printStackTrace();
                                        showLoadError();
                                        Logger.exception(TAG, e);
                                    } catch (Exception e2) {
                                        showLoadError();
                                        Logger.exception(TAG, e2);
                                    }
                                }
                                break;
                            }
                        }
                        break;
                    case "404":
                    case "500":
                    case "504":
                    default: {
                        switch (req) {
                            case 3017: {
                                try {
                                    showLoadError();
                                } catch (Exception e) {
                                    showLoadError();
                                    Logger.exception(TAG, e);
                                }
                                break;
                            }
                        }
                    }
                }
            }


            @Override
            public void onError(Exception e) {
                showLoadError();
                Logger.exception(TAG, e);
            }
        }, false);

        // Each match is fetched by its id through the same match server helper as the id page.
        client.getRiotAPIKey(activity.getRiotMatchServer(SearchUtil.getMatchUrl(
                apiKey, matchId)
        ));
    }

    /**
     * Every failure path ends here, so the progress dialog is hidden before the connection error
     * toast appears.
     */
    private void showLoadError() {
        activity.hideProgressDialog();
        Toast.makeText(activity, R.string.msg_connection_error_try, Toast.LENGTH_SHORT).show();
    }
}
