/*
 * Builds the detail tab for one match from fragment arguments: a serialized ParticipantInfo, an
 * API key and a map of tier marks. onCreateView reads these into fields, and onViewCreated then
 * builds one match section and appends it to the content layout. The section shows win/lose
 * labels, team kill/death/assist/gold totals, baron/dragon/tower counts and ban portraits for team
 * ids 100 and 200. It then adds one row per participant with champion, spells, runes, KDA, CS,
 * gold, a damage bar, tier mark, kill participation and items. Tapping a champion, a ban or
 * another player's name opens a champion detail or summoner search screen.
 */
package kr.lorvelor.ppmain.summonersearch.detail;

import android.content.Intent;
import android.graphics.drawable.GradientDrawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import kr.lorvelor.ppmain.R;

import spell.SummonerSpell;
import spell.SummonerSpellRepository;

import matchinfo.ParticipantInfo;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import kr.lorvelor.pplib.util.ResourceIdResolver;
import kr.lorvelor.ppmain.champion.ChampionDetailActivity;
import kr.lorvelor.ppmain.common.AppManager;
import kr.lorvelor.ppmain.summonersearch.SearchResultActivity;
import kr.lorvelor.ppmain.summonersearch.SearchUtil;
import kr.lorvelor.ppmain.tier.TierUtil;
import kr.lorvelor.riot.model.ChampionDto;
import kr.lorvelor.riot.model.BradaBexTreeDto;
import kr.lorvelor.riot.model.BradaBexTreeGroupDto;
import kr.lorvelor.riot.model.SummonerSpellDto;

import riot.api.dto.BannedChampionDto;
import riot.api.dto.ParticipantDto2;
import riot.api.dto.TeamDto;

/**
 * 게임 전적 탭 화면
 */
public class InfoFragment extends Fragment {

    /**
     * Container the finished match section is appended to; it is assigned in onViewCreated before
     * addMatchSection uses it.
     */
    private LinearLayout mContentLayout;
    /**
     * API key forwarded unchanged to SearchResultActivity when another player's name is tapped.
     */
    private String mApiKey;

    /**
     * Match data plus the viewed player's participant; its participantId decides which row gets
     * the "self" styling and which name tap is ignored.
     */
    private ParticipantInfo mParticipantInfo;
    /**
     * Tier marks keyed by summoner name; a name with no entry leaves that row's tier label as
     * inflated.
     */
    private HashMap<String, SearchUtil.TierMark> mTierMarkMap;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Needs the arguments bundle with these three keys set by whoever creates the fragment;
        // every builder method below reads the fields assigned here.
        mParticipantInfo = (ParticipantInfo) getArguments().getSerializable("participantInfo");
        mApiKey = getArguments().getString("apiKey");
        // Unchecked cast, so the "tierMarkMap" argument must be a serialized HashMap of summoner
        // name to TierMark.
        mTierMarkMap = (HashMap<String, SearchUtil.TierMark>) getArguments().getSerializable("tierMarkMap");

        return inflater.inflate(R.layout.fragment_result_detail_info, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        mContentLayout = view.findViewById(R.id.resultDetail_info_content_layout);
        // Building runs here rather than in onCreateView because it looks up views in the inflated
        // layout, and mContentLayout must already be found before the section is appended to it.
        addMatchSection();
    }

    /**
     * Builds the whole match section off-screen, filling result labels, team totals, objectives,
     * bans and participant rows in turn, and attaches it to mContentLayout only at the end.
     */
    private void addMatchSection() {
        // Inflated with no parent, so the root's XML layout params are dropped and addView later
        // gives it default ones.
        LinearLayout matchItem = (LinearLayout) getLayoutInflater().inflate(R.layout.fragment_result_detail_info_match, null);

        // Five button ids per team; index n is paired with the n-th entry of that team's ban list
        // in addBans.
        final int[] team1banId = new int[]{R.id.resultDetail_info_match_team1_ban1_champ_btn,
                R.id.resultDetail_info_match_team1_ban2_champ_btn, R.id.resultDetail_info_match_team1_ban3_champ_btn,
                R.id.resultDetail_info_match_team1_ban4_champ_btn, R.id.resultDetail_info_match_team1_ban5_champ_btn};
        final int[] team2banId = new int[]{R.id.resultDetail_info_match_team2_ban1_champ_btn,
                R.id.resultDetail_info_match_team2_ban2_champ_btn, R.id.resultDetail_info_match_team2_ban3_champ_btn,
                R.id.resultDetail_info_match_team2_ban4_champ_btn, R.id.resultDetail_info_match_team2_ban5_champ_btn};

        /********** 팀 승패 설정 **********/
        TeamDto team1 = SearchUtil.getTeemDto(mParticipantInfo.matchDto, 100);
        // Team id 100 fills every view labelled team1 and team id 200 fills every view labelled
        // team2.
        TeamDto team2 = SearchUtil.getTeemDto(mParticipantInfo.matchDto, 200);

        TextView resultTxt1 = matchItem.findViewById(R.id.resultDetail_info_match_team1_result_txt);
        TextView resultTxt2 = matchItem.findViewById(R.id.resultDetail_info_match_team2_result_txt);
        // Only team1's win flag is read: when it is false, the team2 label gets the win text and
        // color.
        if (team1.win) {
            setResultLabels(resultTxt1, resultTxt2);
        } else {
            setResultLabels(resultTxt2, resultTxt1);
        }

        /********** 팀 킬, 데스, 어시스트, 골드 설정 **********/
        SearchUtil.TeamStats team1Stat = SearchUtil.getTeamStats(mParticipantInfo.matchDto, 100);
        // These totals are reused later as the denominator of each player's kill participation.
        SearchUtil.TeamStats team2Stat = SearchUtil.getTeamStats(mParticipantInfo.matchDto, 200);

        // The four ids pick the kill, death, assist and gold views of the team being filled.
        setTeamStats(matchItem, team1Stat, R.id.resultDetail_info_match_team1_kill_txt, R.id.resultDetail_info_match_team1_death_txt,
                R.id.resultDetail_info_match_team1_assit_txt, R.id.resultDetail_info_match_team1_gold_txt);

        setTeamStats(matchItem, team2Stat, R.id.resultDetail_info_match_team2_kill_txt, R.id.resultDetail_info_match_team2_death_txt,
                R.id.resultDetail_info_match_team2_assit_txt, R.id.resultDetail_info_match_team2_gold_txt);

        /********** 오브젝트 설정 **********/
        setObjectiveCounts(matchItem, team1, R.id.resultDetail_info_match_team1_baron_txt,
                R.id.resultDetail_info_match_team1_dragon_txt, R.id.resultDetail_info_match_team1_tower_txt);

        // Objective counts come from TeamDto, not from the summed participant stats.
        setObjectiveCounts(matchItem, team2, R.id.resultDetail_info_match_team2_baron_txt,
                R.id.resultDetail_info_match_team2_dragon_txt, R.id.resultDetail_info_match_team2_tower_txt);

        /********** 밴 설정 **********/
        addBans(matchItem, team1, team1banId);
        // Each team's bans go into its own five-button row.
        addBans(matchItem, team2, team2banId);

        /********** 티밍 설정 **********/
        ArrayList<ParticipantDto2> team1List = SearchUtil.getParticipantDtoList(mParticipantInfo.matchDto, 100);
        ArrayList<ParticipantDto2> team2List = SearchUtil.getParticipantDtoList(mParticipantInfo.matchDto, 200);
        // One maximum across both teams' participants, so the damage bars of all rows share a
        // single scale.
        long maxDamage = SearchUtil.getMaxDamage(mParticipantInfo.matchDto.info.participants);

        // A team with no participants gets no rows; its container stays as inflated.
        if (team1List.size() > 0) {
            addParticipantRows(team1List, team1Stat, maxDamage, matchItem.findViewById(R.id.resultDetail_info_match_team1_item_layout),
                    R.color.resultDetailTeamingTeam1);
        }
        if (team2List.size() > 0) {
            addParticipantRows(team2List, team2Stat, maxDamage, matchItem.findViewById(R.id.resultDetail_info_match_team2_item_layout),
                    R.color.resultDetailTeamingTeam2);
        }
        // Appended last, after every child view has been filled.
        mContentLayout.addView(matchItem);
    }

    /**
     * Draws a team's ban portraits only when the list has more than four entries; the guard keeps
     * team.bans.get(n) in range for the five ids.
     */
    private void addBans(LinearLayout matchLayout, TeamDto team, int[] bannIds) {
        final List<BannedChampionDto> listBans = team.bans;

        if(listBans == null || listBans.size() <= 4) {
            return;
        }

        final ResourceIdResolver idResolver = ResourceIdResolver.getInstance(getContext());

        for(int n = 0; n < bannIds.length; ++n) {
            ImageButton banImage = matchLayout.findViewById(bannIds[n]);

            // A champion id with no ChampionDto leaves that button without an image or click
            // listener.
            final ChampionDto champinfo = SearchUtil.getChampionDto(team.bans.get(n).championId);
            if(champinfo != null) {
                int imgResId = idResolver.getResID(champinfo.getImageName());
                // Glide loads the local drawable resource cropped to a circle.
                Glide.with(getContext()).load(imgResId).apply(RequestOptions.circleCropTransform()).into(banImage);

                // The listener captures champinfo and opens the champion detail screen with its
                // key.
                banImage.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Intent intent = new Intent(getActivity(), ChampionDetailActivity.class);
                        intent.putExtra("champion_key", champinfo.key);
                        startActivity(intent);
                    }
                });
            }
        }
    }

    /**
     * Writes a team's baron, dragon and tower kill counts into the three given views.
     */
    private void setObjectiveCounts(LinearLayout matchItem, TeamDto team, int baronId, int dragonId, int towerId) {
        TextView baronTxt = matchItem.findViewById(baronId);
        TextView dragonTxt = matchItem.findViewById(dragonId);
        TextView towerTxt = matchItem.findViewById(towerId);

        baronTxt.setText(String.valueOf(team.objectives.baron.kills));
        dragonTxt.setText(String.valueOf(team.objectives.dragon.kills));
        towerTxt.setText(String.valueOf(team.objectives.tower.kills));
    }

    /**
     * Writes one team's summed kills, deaths, assists and gold into the given views.
     */
    private void setTeamStats(LinearLayout matchItem, SearchUtil.TeamStats teamStat, int killId, int deathId, int assitId, int goldId) {
        TextView killTxt = matchItem.findViewById(killId);
        TextView deathTxt = matchItem.findViewById(deathId);
        TextView assitTxt = matchItem.findViewById(assitId);
        TextView goldTxt = matchItem.findViewById(goldId);

        killTxt.setText(String.valueOf(teamStat.kills));
        deathTxt.setText(String.valueOf(teamStat.deaths));
        assitTxt.setText(String.valueOf(teamStat.assists));
        // The "###,###" pattern groups thousands, e.g. 52340 becomes "52,340", using the default
        // locale's separator.
        DecimalFormat df = new DecimalFormat("###,###");
        goldTxt.setText(df.format(teamStat.goldEarned));
    }

    /**
     * The first argument gets the win text in colorWinRed and the second gets the lose text in
     * colorLoseBlue.
     */
    private void setResultLabels(TextView win, TextView lose) {
        win.setText(R.string.resultSearch_win_name);
        win.setTextColor(getResources().getColor(R.color.colorWinRed));

        lose.setText(R.string.resultSearch_lose_name);
        lose.setTextColor(getResources().getColor(R.color.colorLoseBlue));
    }

    /**
     * Inflates and fills one row per participant and appends it to targetLayout; teamStat supplies
     * the team kill total and maxDamage scales the damage bar.
     */
    private void addParticipantRows(ArrayList<ParticipantDto2> datas, SearchUtil.TeamStats teamStat, final long maxDamage,
                                    LinearLayout targetLayout, int bgColor) {
        final ResourceIdResolver idResolver = ResourceIdResolver.getInstance(getContext());
        final SummonerSpellRepository ssRepository = SummonerSpellRepository.getInstance();
        final DecimalFormat df = new DecimalFormat("###,###");

        for (final ParticipantDto2 data : datas) {
            // 챔프 정보 가져오기
            final ChampionDto championDto = SearchUtil.getChampionDto(data.championId);

            // A fresh row view is inflated for each participant, so no view state carries over
            // between rows.
            FrameLayout row = (FrameLayout) getLayoutInflater().inflate(R.layout.item_result_detail_info_teaming, null);

            LinearLayout nameLayout = row.findViewById(R.id.resultDetail_info_teaming_name_layout);
            LinearLayout rowBg = row.findViewById(R.id.resultDetail_info_teaming_bg_layout);
            LinearLayout blindLayout = row.findViewById(R.id.resultDetail_info_teaming_blind_layout);
            LinearLayout damageCntLayout = row.findViewById(R.id.resultDetail_info_teaming_damage_cnt_layout);
            ImageButton champBtn = row.findViewById(R.id.resultDetail_info_teaming_item_champ_btn);
            ImageView selfImg1 = row.findViewById(R.id.resultDetail_info_teaming_item_self_img1);
            ImageView selfImg2 = row.findViewById(R.id.resultDetail_info_teaming_item_self_img2);
            ImageView spell1Img = row.findViewById(R.id.resultDetail_info_teaming_item_spell1_img);
            ImageView spell2Img = row.findViewById(R.id.resultDetail_info_teaming_item_spell2_img);
            ImageView runeImg = row.findViewById(R.id.resultDetail_info_teaming_item_rune_img);
            ImageView runeSecondaryImg = row.findViewById(R.id.resultDetail_info_teaming_item_rune_secondary_img);
            TextView killTxt = row.findViewById(R.id.resultDetail_info_teaming_kill_txt);
            TextView deathTxt = row.findViewById(R.id.resultDetail_info_teaming_death_txt);
            TextView assitTxt = row.findViewById(R.id.resultDetail_info_teaming_assit_txt);
            TextView killIndexTxt = row.findViewById(R.id.resultDetail_info_teaming_kda_index_txt);
            TextView csTxt = row.findViewById(R.id.resultDetail_info_teaming_cs_txt);
            TextView goldTxt = row.findViewById(R.id.resultDetail_info_teaming_gold_txt);
            TextView damageTxt = row.findViewById(R.id.resultDetail_info_teaming_damage_txt);
            TextView levelTxt = row.findViewById(R.id.resultDetail_info_teaming_level_txt);
            TextView summonerNameTxt = row.findViewById(R.id.resultDetail_info_teaming_summonername_txt);
            TextView tierLabelTxt = row.findViewById(R.id.resultDetail_info_teaming_tier_label_txt);
            TextView wardplaceTxt = row.findViewById(R.id.resultDetail_info_teaming_wardplace_txt);

            ImageView item1Img = row.findViewById(R.id.resultDetail_info_teaming_item1_img);
            ImageView item2Img = row.findViewById(R.id.resultDetail_info_teaming_item2_img);
            ImageView item3Img = row.findViewById(R.id.resultDetail_info_teaming_item3_img);
            ImageView item4Img = row.findViewById(R.id.resultDetail_info_teaming_item4_img);
            ImageView item5Img = row.findViewById(R.id.resultDetail_info_teaming_item5_img);
            ImageView item6Img = row.findViewById(R.id.resultDetail_info_teaming_item6_img);
            ImageView item7Img = row.findViewById(R.id.resultDetail_info_teaming_item7_img);

            // Tapping the name on any other player's row opens a new summoner search; tapping the
            // viewed player's own row returns early and does nothing.
            nameLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // 자신 이름 클릭 시 가만히 있음
                    if (mParticipantInfo.participantDto.participantId == data.participantId)
                        return;

                    Intent intent = new Intent(getActivity(), SearchResultActivity.class);
                    intent.putExtra("apiKey", mApiKey);
                    // The region is the match's platform id lowercased, e.g. "NA1" becomes "na1".
                    intent.putExtra("region", mParticipantInfo.matchDto.info.platformId.toLowerCase());
                    intent.putExtra("summonerName", data.summonerName);
                    startActivity(intent);
                }
            });

            // 챔프 정보 이미지 설정
            String imgName = TierUtil.getChampImageName(data.championName); // 일차적으로 key 이름 설정
            // The image name from TierUtil and the raw championName are only a fallback; both are
            // replaced by the ChampionDto values whenever the champion lookup succeeds.
            String championName = data.championName;
            if(championDto != null) {
                imgName = championDto.getImageName();
                championName = championDto.key;
            }
            // Same circle-cropped local drawable load as the ban portraits.
            Glide.with(getContext()).load(idResolver.getResID(imgName)).apply(RequestOptions.circleCropTransform()).into(champBtn);

            // Copied into a final local so the anonymous click listener below can capture it.
            final String full_championName = championName;
            champBtn.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent(getActivity(), ChampionDetailActivity.class);
                    intent.putExtra("champion_key", full_championName);
                    startActivity(intent);
                }
            });

            // 소환사 스펠 설정
            SummonerSpellDto spell1 = ssRepository.getSummonerSpellInfoById(data.summoner1Id);
            // An unknown spell id leaves that image empty and without a listener; each of the two
            // spells is checked separately.
            if (spell1 != null) {
                SummonerSpell spell =  new SummonerSpell(spell1);
                spell1Img.setImageResource(idResolver.getResID(spell.getImageName()));
                SearchUtil.setSummonerSpellClickListener(getContext(), spell1Img, data.summoner1Id);
            }
            SummonerSpellDto spell2 = ssRepository.getSummonerSpellInfoById(data.summoner2Id);
            if (spell2 != null) {
                SummonerSpell spell =  new SummonerSpell(spell2);
                spell2Img.setImageResource(idResolver.getResID(spell.getImageName()));
                SearchUtil.setSummonerSpellClickListener(getContext(), spell2Img, data.summoner2Id);
            }

            // 룬 설정
            int runeId = data.perks.styles.get(0).selections.get(0).perk;

            // The keystone image is resolved by the name "bradabex_" plus the perk id.
            runeImg.setImageResource(idResolver.getResID("bradabex_" + runeId));
            // The listener gets the keystone perk id, which is taken from the first selection of
            // the first style, the primary one.
            SearchUtil.setRuneClickListener(getContext(), runeImg, runeId);

            // The rune tree is read from the database helper once for each participant row.
            BradaBexTreeDto runeTreeDto = AppManager.getInstance().getDbHelper().getBradaBexTreeDto();

            BradaBexTreeGroupDto runeTree = null;
            // If the secondary style matches none of the five codes below, resId stays 0 and
            // runeTree stays null, and both are still passed on as they are.
            int resId = 0;
            // styles.get(1) is the secondary style; each code selects both an icon and the
            // matching group from the rune tree.
            if (data.perks.styles.get(1).style == 8000) {
                resId = R.mipmap.rune_type_precision;
                runeTree = runeTreeDto.getPrecision();
            }
            else if (data.perks.styles.get(1).style == 8100) {
                resId = R.mipmap.rune_type_domination;
                runeTree = runeTreeDto.getDomination();
            }
            else if (data.perks.styles.get(1).style == 8200) {
                resId = R.mipmap.rune_type_sorcery;
                runeTree = runeTreeDto.getSorcery();
            }
            else if (data.perks.styles.get(1).style == 8300) {
                resId = R.mipmap.rune_type_inspiration;
                runeTree = runeTreeDto.getInspiration();
            }
            else if (data.perks.styles.get(1).style == 8400) {
                resId = R.mipmap.rune_type_resolve;
                runeTree = runeTreeDto.getResolve();
            }

            // The secondary icon shows the tree type only, not an individual rune.
            runeSecondaryImg.setImageResource(resId);
            SearchUtil.setRuneClickListener(getContext(), runeSecondaryImg, runeTree, resId);

            // KDA 설정
            killTxt.setText(String.valueOf(data.kills));
            // The raw counts are shown as given; the ratio below uses float copies of them.
            deathTxt.setText(String.valueOf(data.deaths));
            assitTxt.setText(String.valueOf(data.assists));

            // Float division means zero deaths gives Infinity or NaN rather than an exception, and
            // the zero-death branch below then replaces that text; e.g. 5/2/7 gives (5+7)/2 =
            // "6.00".
            float kill = data.kills;
            float death = data.deaths;
            float assit = data.assists;
            String kDeath = String.format("%.2f", (kill + assit) / death);

            killIndexTxt.setTextColor(getResources().getColor(R.color.colorTextBlackGray));

            // With zero deaths, 0/0/0 shows "---" in the default gray, and any kill or assist
            // shows "Perfect" in colorLoseBlue.
            if(death == 0) {
                if (kill == 0 && assit == 0) {
                    kDeath = "---";
                } else {
                    killIndexTxt.setTextColor(getResources().getColor(R.color.colorLoseBlue));
                    kDeath = "Perfect";
                }
            }

            // The bar width is 114dp scaled by this player's share of the match maximum, cast to
            // int; e.g. 15000 of 30000 damage gives 57dp. With zero damage the bar keeps its
            // inflated width and color.
            if(data.totalDamageDealtToChampions > 0) {
                ViewGroup.LayoutParams params = damageCntLayout.getLayoutParams();
                params.width = (int) (TierUtil.getDPSize(getContext(), 114) * data.totalDamageDealtToChampions / maxDamage);
                damageCntLayout.setLayoutParams(params);
                damageCntLayout.setBackgroundColor(getResources().getColor(R.color.red));
            }

            // Set after the zero-death branch so the replaced text is the one shown.
            killIndexTxt.setText(kDeath);

            // CS 설정
            int cs = data.totalMinionsKilled + data.neutralMinionsKilled;
            // CS adds lane minions and neutral monsters, e.g. 180 + 24 = 204.
            csTxt.setText(String.valueOf(cs));

            // Gold 설정
            goldTxt.setText(df.format(data.goldEarned));
            // damage 설정
            damageTxt.setText(df.format(data.totalDamageDealtToChampions));
            // level 설정
            levelTxt.setText(String.valueOf(data.champLevel));
            // Summoner 이름 설정
            summonerNameTxt.setText(data.summonerName);

            // tier mark 가져오기
            final SearchUtil.TierMark tierMark = mTierMarkMap.get(data.summonerName);
            // mutate() gives this label its own drawable state, so the color change does not reach
            // other rows that share the same background drawable.
            if (tierMark != null) {
                tierLabelTxt.setText(tierMark.mark);
                GradientDrawable shape = (GradientDrawable) tierLabelTxt.getBackground().mutate();
                shape.setColor(getContext().getResources().getColor(tierMark.color));
            }

            // 킬 관여율 설정
            int killIndex = data.kills + data.assists;
            // Integer percentage of team kills, e.g. (4+6)*100/23 = 43; it is skipped when either
            // value is zero, which avoids dividing by zero and leaves the text as inflated.
            if(killIndex != 0 && teamStat.kills != 0) {
                int perKing = killIndex * 100 / teamStat.kills;
                wardplaceTxt.setText(String.valueOf(perKing) + "%");
            }

            // 아이템 설정
            item1Img.setImageResource(idResolver.getResID("item_" + String.valueOf(data.item0)));
            // Seven item slots, item0 to item6, each resolved as a drawable named "item_" plus the
            // item id.
            item2Img.setImageResource(idResolver.getResID("item_" + String.valueOf(data.item1)));
            item3Img.setImageResource(idResolver.getResID("item_" + String.valueOf(data.item2)));
            item4Img.setImageResource(idResolver.getResID("item_" + String.valueOf(data.item3)));
            item5Img.setImageResource(idResolver.getResID("item_" + String.valueOf(data.item4)));
            item6Img.setImageResource(idResolver.getResID("item_" + String.valueOf(data.item5)));
            item7Img.setImageResource(idResolver.getResID("item_" + String.valueOf(data.item6)));

            // Each slot's listener gets the same item id as its image.
            SearchUtil.setItemClickListener(getContext(), item1Img, data.item0);
            SearchUtil.setItemClickListener(getContext(), item2Img, data.item1);
            SearchUtil.setItemClickListener(getContext(), item3Img, data.item2);
            SearchUtil.setItemClickListener(getContext(), item4Img, data.item3);
            SearchUtil.setItemClickListener(getContext(), item5Img, data.item4);
            SearchUtil.setItemClickListener(getContext(), item6Img, data.item5);
            SearchUtil.setItemClickListener(getContext(), item7Img, data.item6);

            // 배경 색상 설정
            rowBg.setBackgroundColor(getContext().getResources().getColor(bgColor));

            // 자신이 포함된 정보 설정
            if (mParticipantInfo.participantDto.participantId == data.participantId) {
                // For the viewed player's row, this color overrides every earlier text color,
                // including the blue used for "Perfect".
                killTxt.setTextColor(getContext().getResources().getColor(R.color.resultDetailTeamingMy));
                deathTxt.setTextColor(getContext().getResources().getColor(R.color.resultDetailTeamingMy));
                assitTxt.setTextColor(getContext().getResources().getColor(R.color.resultDetailTeamingMy));
                killIndexTxt.setTextColor(getContext().getResources().getColor(R.color.resultDetailTeamingMy));
                csTxt.setTextColor(getContext().getResources().getColor(R.color.resultDetailTeamingMy));
                goldTxt.setTextColor(getContext().getResources().getColor(R.color.resultDetailTeamingMy));
                levelTxt.setTextColor(getContext().getResources().getColor(R.color.resultDetailTeamingMy));
                summonerNameTxt.setTextColor(getContext().getResources().getColor(R.color.resultDetailTeamingMy));
                wardplaceTxt.setTextColor(getContext().getResources().getColor(R.color.resultDetailTeamingMy));

                // Two self markers are shown only on the viewed player's row; other rows keep
                // these images as inflated.
                selfImg1.setImageResource(R.mipmap.team_selfmark1);
                selfImg2.setImageResource(R.mipmap.team_selfmark2);

                // The blind layout gets the highlight background only on the viewed player's row.
                blindLayout.setBackgroundColor(getContext().getResources().getColor(R.color.resultDetailTeamingMyBg));
            }

            // Rows are appended in the order of the participant list returned by SearchUtil.
            targetLayout.addView(row);
        }
    }
}
