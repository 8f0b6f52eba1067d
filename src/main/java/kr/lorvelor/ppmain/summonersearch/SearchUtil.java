/*
 * Turns Riot match, timeline and league responses into the view models the summoner search screens
 * show, builds the request URLs for those responses, and keeps the favorite and recent search
 * lists. The static helpers take data in one direction: match and timeline DTOs go in, and lists,
 * maps or strings come out. Many of them call each other, for example getParticipantId, then
 * getParticipantDto, then getKillParticipation. Champion and version lookups go through the app
 * database held by AppManager. The only instance state is the two search lists. The singleton
 * loads them from default SharedPreferences when it is created, and each add or delete writes the
 * changed list straight back.
 */
package kr.lorvelor.ppmain.summonersearch;

import android.content.Context;
import android.content.SharedPreferences;
import android.net.Uri;
import android.view.View;
import android.widget.ImageView;

import androidx.preference.PreferenceManager;

import matchinfo.BuildingKillInfo;
import matchinfo.ChampionKillInfo;
import matchinfo.ChampionStats;
import matchinfo.EliteMonsterKillInfo;
import matchinfo.GapInfo;
import matchinfo.MatchGraphInfo;
import matchinfo.ParticipantInfo;
import matchinfo.PlayerInfo;
import matchinfo.TimeLineInfo;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import app.champion.SpellInfo;
import app.database.LolInfoDatabase;
import app.bradabex.data.RuneRepository;
import kr.lorvelor.ppboard.utils.DateUtils;
import kr.lorvelor.ppmain.R;
import kr.lorvelor.ppmain.common.AppManager;
import kr.lorvelor.ppmain.bradabex.data.BradaBexInfo;
import kr.lorvelor.ppmain.tier.TierUtil;
import kr.lorvelor.riot.model.ChampionDto;
import kr.lorvelor.riot.model.BradaBexTreeGroupDto;
import kr.lorvelor.riot.model.SummonerSpellDto;
import spell.SummonerSpell;
import spell.SummonerSpellRepository;

import riot.api.dto.LeagueEntryDto;
import riot.api.dto.MatchDto;
import riot.api.dto.ParticipantDto;
import riot.api.dto.ParticipantDto2;
import riot.api.dto.ParticipantFrameDto;
import riot.api.dto.TeamDto;
import riot.api.dto.TimelineDto;
import riot.api.dto.TimelineEventDto;
import riot.api.dto.TimelineFrameDto;

public class SearchUtil {

    /**
     * Team ids compared against the teamId of participants and teams; every team split in this
     * class tests one of these two values.
     */
    public static final int BLUE_TEAM = 100;
    public static final int RED_TEAM = 200;

    // 1회 요청시 가져오는 아이템수
    public static final int REQ_MATCHLIST_SIZE = 20;

    /**
     * Created lazily by getInstance; static helpers never touch it, only the search list methods
     * need it.
     */
    private static SearchUtil instance;

    /**
     * Newest entry first, kept to at most 10 entries by addFavoriteSearch, and mirrored under the
     * "favorite_search_key" preference after every change.
     */
    private ArrayList<SearchEntry> favoriteSearches;
    /**
     * Same ordering, cap and persistence rules as favoriteSearches, stored under
     * "recent_search_key".
     */
    private ArrayList<SearchEntry> recentSearches;

    /**
     * Private so getInstance is the only way in; both lists are read from preferences here, so the
     * application context from AppManager must already be available.
     */
    private SearchUtil() {
        loadSearchLists();
    }

    // score 정보
    public static class TeamStats {
        public int kills = 0;
        public int deaths = 0;
        public int assists = 0;
        public int goldEarned = 0;
    }

    // 리그 등급 앰블럼 정보
    public static class TierMark implements Serializable {
        /**
         * Short tier code plus division digit, such as "G2"; "U" when no matching league entry
         * exists.
         */
        public String mark;
        public String winRate;
        public String games;
        /**
         * An R.color resource id, not a resolved color value, so callers still have to resolve it
         * against a context.
         */
        public int color;
    }

    /**
     * One item event for a participant, grouped per timeline frame by getItemOrderList.
     */
    public static class ItemOrderEntry implements Serializable {
        /**
         * The timestamp of the enclosing frame, not of the event itself, so every entry from one
         * frame shares it.
         */
        public long timestamp;
        /**
         * A plain item id for a purchase, or 10000 plus the item id for a sale.
         */
        public int itemId;
    }

    /**
     * Non-static inner class, so entries can only be built through a SearchUtil instance, as
     * loadSearchList and the add methods do.
     */
    public class SearchEntry {
        public String name;
        public String profileId;
        public String region;

        public SearchEntry(String name, String profileId, String region) {
            this.name = name;
            this.profileId = profileId;
            this.region = region;
        }
    }

    /**
     * Looks up a champion by numeric id in the local database; returns null when the lookup throws
     * or finds nothing, and callers then fall back to the name on the participant.
     */
    public static ChampionDto getChampionDto(int champId) {
        LolInfoDatabase dbHelper = AppManager.getInstance().getDbHelper();

        ChampionDto chamDto = null;

        try {
            chamDto = dbHelper.getChampionDtoById(champId);
        } catch (Exception e) {
            e.printStackTrace();
        }

        return chamDto;
    }

    // 게임 타입 구하기
    public static String getGameModeByQueueId(Context context, int queueId) {
        // Unknown queue ids fall through every branch and yield the empty string, and several ids
        // share one label (830, 840 and 850; 2000, 2010 and 2020).
        String queueStr = "";
        if (queueId == 420) queueStr = context.getString(R.string.summoner_game_mode_420);
        else if (queueId == 430) queueStr = context.getString(R.string.summoner_game_mode_430);
        else if (queueId == 440) queueStr = context.getString(R.string.summoner_game_mode_440);
        else if (queueId == 450) queueStr = context.getString(R.string.summoner_game_mode_450);
        else if (queueId == 830 || queueId == 840 || queueId == 850) queueStr = context.getString(R.string.summoner_game_mode_830);
        else if (queueId == 900) queueStr = context.getString(R.string.summoner_game_mode_900);
        else if (queueId == 1300) queueStr = context.getString(R.string.summoner_game_mode_1300);
        else if (queueId == 2000 || queueId == 2010 || queueId == 2020) queueStr = context.getString(R.string.summoner_game_mode_2000);

        return queueStr;
    }

    /**
     * Splits one match into per-team lists of ChampionStats for the comparison graphs and records
     * whether team 100 won.
     */
    public static MatchGraphInfo getGraphInfo(MatchDto matchDto) {
        MatchGraphInfo graphInfo = new MatchGraphInfo();

        // The lists start empty, so a match with no participants still gives two empty lists
        // rather than nulls.
        graphInfo.blueTeamChampions = new ArrayList<>();
        graphInfo.redTeamChampions = new ArrayList<>();

        // 승패 판단
        TeamDto teamDto = getTeemDto(matchDto, BLUE_TEAM);
        // The winner is read from the team 100 entry; if no team has that id, getTeemDto returns
        // the first team instead.
        if (teamDto.win) {
            graphInfo.isBlueWin = true;
        } else {
            graphInfo.isBlueWin = false;
        }

        // 각 유저 데이터 가져오기
        for (ParticipantDto2 participantDto : matchDto.info.participants) {
            ChampionStats champStats = new ChampionStats();
            champStats.championId = participantDto.championId;
            champStats.championName = participantDto.championName;
            champStats.participantId = participantDto.participantId;
            champStats.totalDamageDealtToChampions = participantDto.totalDamageDealtToChampions;
            champStats.kills = participantDto.kills;
            champStats.goldEarned = participantDto.goldEarned;
            champStats.totalDamageTaken = participantDto.totalDamageTaken;
            // Lane minions and neutral monsters are added together, so 150 plus 30 is stored as
            // 180.
            champStats.minionsKilled = participantDto.totalMinionsKilled + participantDto.neutralMinionsKilled;
            champStats.wardsPlaced = participantDto.wardsPlaced;

            // Any teamId other than 100 lands in the red list, not only 200.
            if (participantDto.teamId == BLUE_TEAM) {
                graphInfo.blueTeamChampions.add(champStats);
            } else {
                graphInfo.redTeamChampions.add(champStats);
            }
        }

        return graphInfo;
    }

    /**
     * Lazy creation on first call; the constructor reads both search lists from preferences at
     * that point.
     */
    public static SearchUtil getInstance() {
        if (instance == null) {
            instance = new SearchUtil();
        }

        return instance;
    }

    // 아이템 구매 목록 가져오기
    public static ArrayList<ArrayList<ItemOrderEntry>> getItemOrderList(TimelineDto timelineDto, int participantId) {
        // Outer list holds one inner list per frame that has at least one purchase or sale by the
        // participant, in frame order.
        ArrayList<ArrayList<ItemOrderEntry>> itemOrderList = new ArrayList<>();

        // Events are grouped by frame, so the frame timestamp is the time shown for each group.
        for (TimelineFrameDto frameDto : timelineDto.info.frames) {
            if (frameDto.events == null || frameDto.events.size() <= 0) {
                continue;
            }

            ArrayList<ItemOrderEntry> itemOrderEntries = new ArrayList<>();

            for (TimelineEventDto eventDto : frameDto.events) {
                if (eventDto.participantId == participantId) {
                    ItemOrderEntry itemOrderEntry = new ItemOrderEntry();
                    itemOrderEntry.timestamp = frameDto.timestamp;

                    // 상점에서 구매했을 경우
                    if ("ITEM_PURCHASED".equals(eventDto.type)) {
                        // A purchase keeps the raw item id.
                        itemOrderEntry.itemId = eventDto.itemId;
                        itemOrderEntries.add(itemOrderEntry);
                    } else if ("ITEM_SOLD".equals(eventDto.type)) { // 아이템 판매일 경우 값을 변형해서 저장
                        // A sale is recorded by shifting the id up by 10000, so selling item 1055
                        // yields 11055 and one int field can tell a sale from a purchase. Other
                        // event types, such as undo or destroy, are ignored.
                        itemOrderEntry.itemId = 10000 + eventDto.itemId;
                        itemOrderEntries.add(itemOrderEntry);
                    }
                }
            }

            // Frames where this participant bought or sold nothing are dropped, so the outer list
            // can be shorter than the frame list.
            if (itemOrderEntries.size() > 0) {
                itemOrderList.add(itemOrderEntries);
            }
        }

        return itemOrderList;
    }

    /**
     * Computes kill participation as a whole percent string: the player's kills plus assists over
     * the sum of kills of everyone on the same team.
     */
    public static String getKillParticipation(MatchDto matchDto, ParticipantDto2 participantDto) {
        int totalKills = 0;

        // The player is on their own team, so their kills are part of the total.
        for (ParticipantDto2 entry : matchDto.info.participants) {
            if (participantDto.teamId == entry.teamId) {
                totalKills += entry.kills;
            }
        }

        int kills = participantDto.kills;
        int assists = participantDto.assists;
        int sum = kills + assists;

        String result = "0";

        if (sum != 0 && totalKills != 0) {
            // Adding 0.5 before the int cast rounds to the nearest percent; with 2 kills and 4
            // assists out of 9 team kills, 600 / 9 is 66.67, plus 0.5 gives 67.17, cast to 67. A
            // zero numerator or zero team total returns "0" and skips the division.
            result = String.valueOf((int) ((float) sum * 100.0 / (float) totalKills + 0.5));
        }

        return result;
    }

    public static String getLeagueSearchUrl(String key, String encryptedSummonerId) {
        // Only the summoner id placeholder is filled; the {region} host placeholder is left in the
        // returned string, and the key is appended as the api_key query parameter.
        String httpUrl = "https://{region}.api.riotgames.com/lol/league/v4/entries/by-summoner/{encryptedSummonerId}";

        // replaceAll takes a regex, so the braces are escaped; the replacement text is used as a
        // regex replacement string.
        httpUrl = httpUrl.replaceAll("\\{encryptedSummonerId\\}", encryptedSummonerId);

        String queryParams = "?api_key=" + key;

        httpUrl += queryParams;

        return httpUrl;
    }

    /**
     * Builds the champion mastery list URL; the second argument is put in the
     * {encryptedSummonerId} slot, and {region} stays unfilled.
     */
    public static String getMasteryListUrl(String key, String championId) {
        String httpUrl = "https://{region}.api.riotgames.com/lol/champion-mastery/v4/champion-masteries/by-summoner/{encryptedSummonerId}";

        httpUrl = httpUrl.replaceAll("\\{encryptedSummonerId\\}", championId);

        String queryParams = "?api_key=" + key;

        httpUrl += queryParams;

        return httpUrl;
    }

    /**
     * Builds the mastery score URL in the same way, again leaving {region} in place.
     */
    public static String getMasteryScoreUrl(String key, String championId) {
        String httpUrl = "https://{region}.api.riotgames.com/lol/champion-mastery/v4/scores/by-summoner/{encryptedSummonerId}";

        httpUrl = httpUrl.replaceAll("\\{encryptedSummonerId\\}", championId);

        String queryParams = "?api_key=" + key;

        httpUrl += queryParams;

        return httpUrl;
    }

    /**
     * Looks up a match by id in a map keyed by index strings; it reads keys "0" to size minus 1 in
     * turn, so it relies on the map being filled under consecutive indexes starting at "0".
     */
    public static MatchDto getMatchDto(HashMap<String, MatchDto> map, String matchId) {
        for (int i = 0; i < map.size(); i++) {
            MatchDto matchDto = map.get(String.valueOf(i));
            // The first match whose metadata id equals matchId is returned; null if none of the
            // indexed entries matches.
            if (matchDto.metadata.matchId.equals(matchId)) {
                return matchDto;
            }
        }

        return null;
    }

    /**
     * Keeps the order of matchIdArr and silently drops ids that getMatchDto cannot find, so the
     * result can be shorter than the id list.
     */
    public static ArrayList<MatchDto> getMatchDtoList(ArrayList<String> matchIdArr, HashMap<String, MatchDto> matchDetailMap) {
        ArrayList<MatchDto> matchDtoList = new ArrayList<>();

        for (String matchId : matchIdArr) {
            MatchDto matchDto = getMatchDto(matchDetailMap, matchId);
            if (matchDto != null) {
                matchDtoList.add(matchDto);
            }
        }

        return matchDtoList;
    }

    /**
     * Builds the match id list URL for a puuid with paging: start is the offset and count the page
     * size, for example start=20&count=20 for the second page of 20.
     */
    public static String getMatchListUrl(String key, String enctyptedAccountid, int startIndex, int reqSize) {
        String httpUrl = "https://{region}.api.riotgames.com/lol/match/v5/matches/by-puuid/{puuid}/ids";
        httpUrl = httpUrl.replaceAll("\\{puuid\\}", enctyptedAccountid);
        String queryParams = "?start=" + startIndex + "&count=" + reqSize + "&api_key=" + key;
        httpUrl += queryParams;
        return httpUrl;
    }

    /**
     * Fills the match id into the match detail URL; {region} is left as is.
     */
    public static String getMatchUrl(String key, String gameId) {
        String httpUrl = "https://{region}.api.riotgames.com/lol/match/v5/matches/{matchId}";
        httpUrl = httpUrl.replaceAll("\\{matchId\\}", String.valueOf(gameId));
        String queryParams = "?api_key=" + key;
        httpUrl += queryParams;
        return httpUrl;
    }

    // 최대 데미지 가져오기
    public static long getMaxDamage(List<ParticipantDto2> participants) {
        // Starts from the first participant, so the list must not be empty or get(0) throws.
        long maxValue = participants.get(0).totalDamageDealtToChampions;

        for (ParticipantDto2 dto: participants) {
            int damage = dto.totalDamageDealtToChampions;
            // Using >= rather than > changes nothing in the result, since equal values give the
            // same maximum.
            if (damage >= maxValue) {
                maxValue = damage;
            }
        }

        return maxValue;
    }

    // 멀티킬 정보 얻기
    public static String getMaxKills(Context context, ParticipantDto2 participantDto) {
        String maxKill = "";

        // The checks run from double up to penta and each one overwrites the last, so the largest
        // multikill with a non-zero count wins; none gives "".
        if (participantDto.doubleKills != 0) {
            maxKill = context.getString(R.string.summoner_player_double_kill);
        }

        if (participantDto.tripleKills != 0) {
            maxKill = context.getString(R.string.summoner_player_triple_kill);
        }

        if (participantDto.quadraKills != 0) {
            maxKill = context.getString(R.string.summoner_player_quadra_kill);
        }

        if (participantDto.pentaKills != 0) {
            maxKill = context.getString(R.string.summoner_player_penta_kill);
        }

        return maxKill;
    }

    /**
     * Linear scan over the match participants; null when no participant has that id.
     */
    public static ParticipantDto2 getParticipantDto(MatchDto matchDto, int participantId) {
        for (ParticipantDto2 participantDto: matchDto.info.participants) {
            if (participantId == participantDto.participantId) {
                return participantDto;
            }
        }

        return null;
    }

    /**
     * Resolves the searched player in each match by puuid, then by participant id, and skips
     * matches where the player is absent.
     */
    public static ArrayList<ParticipantDto2> getParticipantDtoList(ArrayList<MatchDto> dtoList, String puuid) {
        ArrayList<ParticipantDto2> participantDtos = new ArrayList<>();

        for (MatchDto matchDto : dtoList) {
            // getParticipantId gives -1 when the puuid is missing, and getParticipantDto then
            // finds no participant and returns null.
            int participantId = getParticipantId(matchDto, puuid);

            ParticipantDto2 participantDto2 = getParticipantDto(matchDto, participantId);

            if (participantDto2 != null) {
                participantDtos.add(participantDto2);
            }
        }

        return participantDtos;
    }

    /**
     * Matches on puuid and returns the participantId the match assigned; -1 when the puuid is not
     * in the match.
     */
    public static int getParticipantId(MatchDto matchDto, String puuid) {
        for (ParticipantDto2 participantDto : matchDto.info.participants) {
            if (puuid.equals(participantDto.puuid)) {
                return participantDto.participantId;
            }
        }

        return -1;
    }

    // 전적 정보 리스트 가져오기
    public static ArrayList<ParticipantInfo> getParticipantInfoList(Context context, ArrayList<MatchDto> dtoList, String puuid) {
        // Builds one ParticipantInfo per match with the strings and image names a match history
        // row needs.
        SummonerSpellRepository summonerSpellRepository = SummonerSpellRepository.getInstance();

        ArrayList<ParticipantInfo> infoArrayList = new ArrayList<>();

        // A ParticipantInfo is added for every match even when the player is not found, so the
        // result always has the same size and order as dtoList; such entries keep only their
        // default field values.
        for (MatchDto matchDto : dtoList) {
            ParticipantInfo participantInfo = new ParticipantInfo();
            int participantId = getParticipantId(matchDto, puuid);
            ParticipantDto2 participantDto2 = getParticipantDto(matchDto, participantId);

            if (participantDto2 != null) {
                participantInfo.matchDto = matchDto;
                participantInfo.participantDto = participantDto2;
                participantInfo.killParticipation = getKillParticipation(matchDto, participantDto2);
                participantInfo.gameMode = getGameModeByQueueId(context, matchDto.info.queueId);
                // gameDuration is in seconds, truncated to whole minutes: 1859 becomes "30" plus
                // the minute suffix.
                participantInfo.playingTime = matchDto.info.gameDuration / 60L + context.getString(R.string.sample_data_minute);
                // gameCreation is passed straight to DateUtils for formatting.
                participantInfo.playTime = DateUtils.parseDateString(matchDto.info.gameCreation);

                // The database entry supplies the image name and key; if it is missing, both are
                // derived from the champion name on the participant.
                ChampionDto championDto = getChampionDto(participantDto2.championId);

                if (championDto != null) {
                    participantInfo.championImageName = championDto.getImageName();
                    participantInfo.championKey = championDto.key;
                } else {
                    participantInfo.championImageName = TierUtil.getChampImageName(participantDto2.championName);
                    participantInfo.championKey = participantDto2.championName;
                }

                // Each spell image name starts as "" so an unknown spell id still leaves a
                // non-null string for the view.
                participantInfo.firstSpellImageName = "";
                SummonerSpellDto dto1 = summonerSpellRepository.getSummonerSpellInfoById(participantDto2.summoner1Id);

                if (dto1 != null) {
                    SummonerSpell summonerSpell = new SummonerSpell(dto1);
                    participantInfo.firstSpellImageName = summonerSpell.getImageName();
                }

                participantInfo.secondSpellImageName = "";
                SummonerSpellDto dto2 = summonerSpellRepository.getSummonerSpellInfoById(participantDto2.summoner2Id);

                if (dto2 != null) {
                    SummonerSpell summonerSpell = new SummonerSpell(dto2);
                    participantInfo.secondSpellImageName = summonerSpell.getImageName();
                }
            }

            // Added outside the null check on purpose of keeping one entry per match, as described
            // above.
            infoArrayList.add(participantInfo);
        }

        return infoArrayList;
    }

    /**
     * Flattens a participant's runes into nine ids: four picks from the primary style, two from
     * the secondary style, then three stat shard ids.
     */
    public static ArrayList<Integer> getSelectedRuneList(ParticipantDto2 participantDto) {
        ArrayList<Integer> resultList = new ArrayList<>();

        // 1번라인
        int rune1_1 = participantDto.perks.styles.get(0).selections.get(0).perk;
        // Requires the first style to hold at least four selections and the second at least two,
        // or get throws.
        int rune1_2 = participantDto.perks.styles.get(0).selections.get(1).perk;
        int rune1_3 = participantDto.perks.styles.get(0).selections.get(2).perk;
        int rune1_4 = participantDto.perks.styles.get(0).selections.get(3).perk;

        // 2번라인
        int rune2_1 = participantDto.perks.styles.get(1).selections.get(0).perk;
        // Second style, first two selections only.
        int rune2_2 = participantDto.perks.styles.get(1).selections.get(1).perk;

        // 3번라인
        int rune3_1 = 0;
        // The stat perks are read in offense, flex, defense order into rune3_2 to rune3_4 before
        // being shifted down one slot below.
        int rune3_2 = participantDto.perks.statPerks.offense;
        int rune3_3 = participantDto.perks.statPerks.flex;
        int rune3_4 = participantDto.perks.statPerks.defense;

        // Each stat value is mapped to a display id, and the results land in rune3_1 to rune3_3:
        // offense, then flex (mapped with the flag set), then defense. rune3_4 is only an input
        // and is not added to the list.
        rune3_1 = getMatchedRuneId(rune3_2, false);
        rune3_2 = getMatchedRuneId(rune3_3, true);
        rune3_3 = getMatchedRuneId(rune3_4, false);

        // Order is fixed: primary four, secondary two, then offense, flex and defense shards.
        resultList.add(rune1_1);
        resultList.add(rune1_2);
        resultList.add(rune1_3);
        resultList.add(rune1_4);
        resultList.add(rune2_1);
        resultList.add(rune2_2);
        resultList.add(rune3_1);
        resultList.add(rune3_2);
        resultList.add(rune3_3);

        return resultList;
    }

    /**
     * Returns, for each skill key, the 1-based level-up positions at which that skill was raised.
     */
    public static HashMap<String, ArrayList<Integer>> getSkillOrderMap(TimelineDto timelineDto, int participantId) {
        HashMap<String, ArrayList<Integer>> skillOrderMap = new HashMap<>();

        // Collects every SKILL_LEVEL_UP slot for the participant across all frames, in event
        // order.
        ArrayList<Integer> skillOrder = new ArrayList<>();

        // Frames with a null or empty event list are skipped.
        for (TimelineFrameDto frameDto : timelineDto.info.frames) {
            if (frameDto.events == null || frameDto.events.size() <= 0) {
                continue;
            }

            ArrayList<Integer> userSkills = new ArrayList<>();

            for (TimelineEventDto eventDto : frameDto.events) {
                if (eventDto.participantId == participantId) {
                    if ("SKILL_LEVEL_UP".equals(eventDto.type)) {
                        skillOrder.add(eventDto.skillSlot);
                    }
                }
            }
        }

        ArrayList<Integer> qList = new ArrayList<>();
        ArrayList<Integer> wList = new ArrayList<>();
        ArrayList<Integer> eList = new ArrayList<>();
        ArrayList<Integer> rList = new ArrayList<>();

        // Position i becomes level i plus 1; a slot order of 1, 3, 2, 1 gives Q [1, 4], E [2], W
        // [3] and R empty. Slots outside 1 to 4 are not placed in any list.
        for (int i=0; i<skillOrder.size(); i++) {
            int skillSlot = skillOrder.get(i);

            if (skillSlot == 1) {
                qList.add(i + 1);
            } else if (skillSlot == 2) {
                wList.add(i + 1);
            } else if (skillSlot == 3) {
                eList.add(i + 1);
            } else if (skillSlot == 4) {
                rList.add(i + 1);
            }
        }

        // All four keys are always present, with empty lists for skills never raised.
        skillOrderMap.put("Q", qList);
        skillOrderMap.put("W", wList);
        skillOrderMap.put("E", eList);
        skillOrderMap.put("R", rList);

        return skillOrderMap;
    }

    /**
     * Builds the active game URL for a summoner id; {region} is left unfilled.
     */
    public static String getSpectatorUrl(String key, String encryptedId) {
        String httpUrl = "https://{region}.api.riotgames.com/lol/spectator/v4/active-games/by-summoner/{encryptedSummonerId}";

        httpUrl = httpUrl.replaceAll("\\{encryptedSummonerId\\}", encryptedId);

        String queryParams = "?api_key=" + key;

        httpUrl += queryParams;

        return httpUrl;
    }

    /**
     * The summoner name is percent-encoded with Uri.encode before insertion, so spaces and
     * non-ASCII characters are safe inside the path.
     */
    public static String getSummonerSearchUrl(String key, String summonerName) {
        String httpUrl = "https://{region}.api.riotgames.com/lol/summoner/v4/summoners/by-name/{summonerName}";

        // Plain replace rather than replaceAll, so the encoded name is inserted literally.
        httpUrl = httpUrl.replace("{summonerName}", Uri.encode(summonerName));

        String queryParams = "?api_key=" + key;

        httpUrl += queryParams;

        return httpUrl;
    }

    /**
     * Sums kills, deaths, assists and gold of every participant on the given team; an unknown team
     * id yields all zeros.
     */
    public static TeamStats getTeamStats(MatchDto matchDto, int teamId) {
        TeamStats teamStats = new TeamStats();

        for (ParticipantDto2 participantDto : matchDto.info.participants) {
            if (teamId == participantDto.teamId) {
                teamStats.kills += participantDto.kills;
                teamStats.deaths += participantDto.deaths;
                teamStats.assists += participantDto.assists;
                teamStats.goldEarned += participantDto.goldEarned;
            }
        }

        return teamStats;
    }

    /**
     * Finds the team entry with the given id; the teams list must not be empty.
     */
    public static TeamDto getTeemDto(MatchDto matchDto, int teamId) {
        // Falls back to the first team when no entry has the requested id.
        TeamDto teamDto = matchDto.info.teams.get(0);

        // Stops at the first match, so duplicate team ids resolve to the earliest one.
        for (TeamDto dto : matchDto.info.teams) {
            if (dto.teamId == teamId) {
                teamDto = dto;
                break;
            }
        }

        return teamDto;
    }

    /**
     * Shorthand for the three-argument form with LP shown for the top tiers.
     */
    public static String getTierLocaleString(Context context, LeagueEntryDto playerLeagueInfo) {
        return getTierLocaleString(context, playerLeagueInfo, true);
    }

    /**
     * Builds the short tier badge, color and win rate for either the flex queue (queueId 440) or,
     * for any other id, solo queue.
     */
    public static TierMark getTierMark(LeagueEntryDto[] playerLeagues, int queueId) {
        TierMark mark = new TierMark();
        // Defaults to "U" so an empty league array still returns a usable badge.
        mark.mark = "U";

        String soloRankType = "RANKED_SOLO_5x5";
        // Queue 440 switches the search to the flex league entry; every other queue id uses solo
        // ranked.
        if (queueId == 440) {
            soloRankType = "RANKED_FLEX_SR";
        }

        LeagueEntryDto soloLeague = null;
        for (LeagueEntryDto playerLeague : playerLeagues) {
            if (soloRankType.equals(playerLeague.queueType)) {
                soloLeague = playerLeague;
                break;
            }
        }

        if (soloLeague != null) {
            // The badge is the first letter of the tier, for example "G" for GOLD.
            mark.mark = soloLeague.tier.substring(0, 1);

            // GRANDMASTER would collide with GOLD on its first letter, so it gets its own
            // two-letter code.
            if (soloLeague.tier.equals("GRANDMASTER")) {
                mark.mark = "GM";
            }

            // The color is chosen from the code, with black for any letter not listed.
            if (mark.mark.equals("C")) {
                mark.color = R.color.summoner_champions_color;
            } else if (mark.mark.equals("GM")) {
                mark.color = R.color.summoner_grandmasters_color;
            } else if (mark.mark.equals("M")) {
                mark.color = R.color.summoner_masters_color;
            } else if (mark.mark.equals("D")) {
                mark.color = R.color.summoner_diamond_color;
            } else if (mark.mark.equals("P")) {
                mark.color = R.color.summoner_platinium_color;
            } else if (mark.mark.equals("G")) {
                mark.color = R.color.summoner_gold_color;
            } else if (mark.mark.equals("S")) {
                mark.color = R.color.summoner_silver_color;
            } else if (mark.mark.equals("B")) {
                mark.color = R.color.summoner_bronz_color;
            } else if (mark.mark.equals("I")) {
                mark.color = R.color.summoner_iron_color;
            } else {
                mark.color = R.color.colorBlack;
            }

            if (soloLeague.rank.equals("I")) {
                if (mark.mark.equals("M") || mark.mark.equals("GM") || mark.mark.equals("C")) {

                } else {
                    mark.mark += "1";
                }
            } else if (soloLeague.rank.equals("II")) {
                mark.mark += "2";
            } else if (soloLeague.rank.equals("III")) {
                mark.mark += "3";
            } else if (soloLeague.rank.equals("IV")) {
                mark.mark += "4";
            }

            // Games is wins plus losses from the same league entry.
            int games = soloLeague.wins + soloLeague.losses;

            mark.games = String.valueOf(games);

            // Integer percent, truncated: 13 wins and 7 losses give 1300 / 20 = 65.
            int winRate = soloLeague.wins * 100 / games;

            mark.winRate = String.valueOf(winRate);
        } else {
            // No matching entry: black color and empty strings for games and win rate.
            mark.color = R.color.colorBlack;
            mark.games = "";
            mark.winRate = "";
        }

        return mark;
    }

    public static String getTierString(Context context, LeagueEntryDto[] playerLeagues, int queueId) {
        // Same queue selection rule as getTierMark.
        String soloRankType = "RANKED_SOLO_5x5";
        if (queueId == 440) {
            soloRankType = "RANKED_FLEX_SR";
        }

        LeagueEntryDto soloLeague = null;
        for (LeagueEntryDto playerLeague : playerLeagues) {
            if (soloRankType.equals(playerLeague.queueType)) {
                soloLeague = playerLeague;
                break;
            }
        }

        // Stays empty when the player has no entry for the chosen queue.
        String tierStr = "";

        if (soloLeague != null) {
            tierStr = getTierLocaleString(context, soloLeague);
        }

        return tierStr;
    }

    /**
     * Produces one gold gap and one level gap per timeline frame, team 1 to 5 minus team 6 to 10.
     */
    public static ArrayList<GapInfo> getTimeLineGapInfoList(TimelineDto timelineDto) {
        ArrayList<GapInfo> gapInfoList = new ArrayList<>();

        for (TimelineFrameDto frameDto : timelineDto.info.frames) {
            // Frame timestamp is copied so the gaps can be plotted over time.
            GapInfo gapInfo = new GapInfo();
            gapInfo.timestamp = frameDto.timestamp;

            // Participant frames are keyed "1" to "10"; ids 1 to 5 are summed as blue and 6 to 10
            // as red.
            int blueGold = sumFrameValue(frameDto, 1, true);
            int redGold = sumFrameValue(frameDto, 6, true);

            // Positive means blue ahead: 25000 blue gold against 23000 red gives 2000.
            gapInfo.goldGap = blueGold - redGold;

            // Level gap works the same way on the sum of champion levels.
            int blueLevel = sumFrameValue(frameDto, 1, false);
            int redLevel = sumFrameValue(frameDto, 6, false);

            gapInfo.levelGap = blueLevel - redLevel;

            gapInfoList.add(gapInfo);
        }

        return gapInfoList;
    }

    /**
     * Walks every event of every frame and sorts champion kills, building kills and elite monster
     * kills into three lists, then maps each participant id to a PlayerInfo.
     */
    public static TimeLineInfo getTimeLineInfo(Context context, TimelineDto timelineDto, MatchDto matchDto) {
        TimeLineInfo timeLineInfo = new TimeLineInfo();
        timeLineInfo.championKillInfoList = new ArrayList<>();
        timeLineInfo.buildingKillInfoList = new ArrayList<>();
        timeLineInfo.eliteMonsterKillInfoList = new ArrayList<>();
        timeLineInfo.playerInfoMap = new HashMap<>();

        for (TimelineFrameDto frameDto : timelineDto.info.frames) {
            // Unlike the item and skill helpers, this loop does not skip frames whose event list
            // is null.
            for (TimelineEventDto eventDto : frameDto.events) {
                if (eventDto.type.equals("CHAMPION_KILL")) { // 챔피언 킬
                    ChampionKillInfo championKillInfo = new ChampionKillInfo();
                    championKillInfo.timestamp = eventDto.timestamp;
                    championKillInfo.killerId = eventDto.killerId;
                    championKillInfo.victimId = eventDto.victimId;

                    // The killer's team comes from the match participants; a killerId with no
                    // participant gives team 0.
                    ParticipantDto2 killerParticipant = getParticipantDto(matchDto, eventDto.killerId);

                    if (killerParticipant != null) {
                        championKillInfo.teamId = killerParticipant.teamId;
                    } else {
                        championKillInfo.teamId = 0;
                    }

                    // A kill counts as solo only when there is no assist list or it is empty.
                    if (eventDto.assistingParticipantIds != null && eventDto.assistingParticipantIds.length > 0) {
                        championKillInfo.isSoloKill = false;
                    } else {
                        championKillInfo.isSoloKill = true;
                    }

                    timeLineInfo.championKillInfoList.add(championKillInfo);
                } else if (eventDto.type.equals("BUILDING_KILL")) { // 타워 킬
                    BuildingKillInfo buildingKillInfo = new BuildingKillInfo();
                    buildingKillInfo.timestamp = eventDto.timestamp;
                    buildingKillInfo.killerId = eventDto.killerId;
                    // For buildings the team id is taken straight from the event rather than from
                    // the killer.
                    buildingKillInfo.teamId = eventDto.teamId;

                    // Building, tower and lane names are localized; a type not listed leaves that
                    // field unset.
                    if (eventDto.buildingType.equals("TOWER_BUILDING")) { // 타워
                        buildingKillInfo.buildingType = context.getString(R.string.summoner_building_type_tower_building);

                        if (eventDto.towerType.equals("OUTER_TURRET")) { // 외곽
                            buildingKillInfo.towerType = context.getString(R.string.summoner_tower_type_outer_turret);
                        } else if (eventDto.towerType.equals("INNER_TURRET")) { // 내곽
                            buildingKillInfo.towerType = context.getString(R.string.summoner_tower_type_inner_turret);
                        } else if (eventDto.towerType.equals("BASE_TURRET")) { // 적 잘축 포탑
                            buildingKillInfo.towerType = context.getString(R.string.summoner_tower_type_base_turret);
                        } else if (eventDto.towerType.equals("NEXUS_TURRET")) {
                            buildingKillInfo.towerType = context.getString(R.string.summoner_tower_type_nexus_turret);
                        }
                    } else if (eventDto.buildingType.equals("INHIBITOR_BUILDING")) { // 억제기
                        buildingKillInfo.buildingType = context.getString(R.string.summoner_building_type_inhibitor_building);
                    }

                    // Lane is read for every building kill, towers and inhibitors alike.
                    if (eventDto.laneType.equals("TOP_LANE")) {
                        buildingKillInfo.laneType = context.getString(R.string.summoner_lane_type_top);
                    } else if (eventDto.laneType.equals("MID_LANE")) {
                        buildingKillInfo.laneType = context.getString(R.string.summoner_lane_type_mid);
                    } else if (eventDto.laneType.equals("BOT_LANE")) {
                        buildingKillInfo.laneType = context.getString(R.string.summoner_lane_type_bot);
                    }

                    timeLineInfo.buildingKillInfoList.add(buildingKillInfo);
                } else if (eventDto.type.equals("ELITE_MONSTER_KILL")) { // 오브젝트 킬
                    EliteMonsterKillInfo eliteMonsterKillInfo = new EliteMonsterKillInfo();
                    eliteMonsterKillInfo.timestamp = eventDto.timestamp;
                    eliteMonsterKillInfo.killerId = eventDto.killerId;

                    // Team for a monster kill is resolved through the killer, as for champion
                    // kills, with 0 when not found.
                    ParticipantDto2 killerParticipant = getParticipantDto(matchDto, eventDto.killerId);

                    if (killerParticipant != null) {
                        eliteMonsterKillInfo.teamId = killerParticipant.teamId;
                    } else {
                        eliteMonsterKillInfo.teamId = 0;
                    }

                    // Only dragons get a sub type; for the herald and baron monsterSubType is not
                    // read.
                    if (eventDto.monsterType.equals("RIFTHERALD")) {
                        eliteMonsterKillInfo.monsterType = context.getString(R.string.summoner_monster_type_herald);
                    } else if (eventDto.monsterType.equals("DRAGON")) {
                        eliteMonsterKillInfo.monsterType = context.getString(R.string.summoner_monster_type_dragon);

                        if (eventDto.monsterSubType.equals("WATER_DRAGON")) {
                            eliteMonsterKillInfo.monsterSubType = context.getString(R.string.summoner_monster_sub_type_water);
                        } else if (eventDto.monsterSubType.equals("EARTH_DRAGON")) {
                            eliteMonsterKillInfo.monsterSubType = context.getString(R.string.summoner_monster_sub_type_earth);
                        } else if (eventDto.monsterSubType.equals("AIR_DRAGON")) {
                            eliteMonsterKillInfo.monsterSubType = context.getString(R.string.summoner_monster_sub_type_air);
                        } else if (eventDto.monsterSubType.equals("FIRE_DRAGON")) {
                            eliteMonsterKillInfo.monsterSubType = context.getString(R.string.summoner_monster_sub_type_fire);
                        } else if (eventDto.monsterSubType.equals("ELDER_DRAGON")) {
                            eliteMonsterKillInfo.monsterSubType = context.getString(R.string.summoner_monster_sub_type_elder);
                        }
                    } else if (eventDto.monsterType.equals("BARON_NASHOR")) {
                        eliteMonsterKillInfo.monsterType = context.getString(R.string.summoner_monster_type_baron);
                    }

                    timeLineInfo.eliteMonsterKillInfoList.add(eliteMonsterKillInfo);
                }
            }
        }

        // 유저 정보
        for (ParticipantDto2 participantDto : matchDto.info.participants) {
            // One PlayerInfo per participant, stored under its participant id for lookups from the
            // kill lists.
            PlayerInfo playerInfo = new PlayerInfo();
            playerInfo.summonerName = participantDto.summonerName;

            // Looks the participant up again by its own id, which gives back the same entry as the
            // loop variable.
            ParticipantDto2 participant = getParticipantDto(matchDto, participantDto.participantId);
            playerInfo.teamId = participant.teamId;

            // Champion image comes from the database, falling back to a name derived from the
            // champion name.
            ChampionDto championDto = getChampionDto(participant.championId);

            if (championDto != null) {
                playerInfo.championImageName = championDto.getImageName();
            } else {
                playerInfo.championImageName = TierUtil.getChampImageName(participant.championName);
            }

            timeLineInfo.playerInfoMap.put(participantDto.participantId, playerInfo);
        }

        return timeLineInfo;
    }

    // 한 팀 5명의 골드 또는 레벨 합계
    private static int sumFrameValue(TimelineFrameDto frameDto, int startIndex, boolean isGold) {
        // Adds gold or level for five consecutive participant frame keys starting at startIndex;
        // startIndex 1 covers keys "1" to "5".
        int result = 0;

        for (int i = startIndex; i < startIndex + 5; i++) {
            ParticipantFrameDto participantFrameDto = frameDto.participantFrames.get(String.valueOf(i));

            // isGold picks totalGold; otherwise the champion level is summed.
            if (isGold) {
                result += participantFrameDto.totalGold;
            } else {
                result += participantFrameDto.level;
            }
        }

        return result;
    }

    public static String getTierLocaleString(Context context, LeagueEntryDto leagueEntryDto, boolean isTotalLp) {
        // Starts as the unranked label, which is returned for any tier string not listed below.
        String str = context.getString(R.string.summoner_tier_unranked);

        // Tiers with divisions append the rank text as given, for example the gold label plus "
        // II".
        if (leagueEntryDto.tier.equals("IRON")) {
            str = context.getString(R.string.summoner_iron) + " " +leagueEntryDto.rank;
        } else if (leagueEntryDto.tier.equals("BRONZE")) {
            str = context.getString(R.string.summoner_bronze) + " " +leagueEntryDto.rank;
        } else if (leagueEntryDto.tier.equals("SILVER")) {
            str = context.getString(R.string.summoner_silver) + " " +leagueEntryDto.rank;
        } else if (leagueEntryDto.tier.equals("GOLD")) {
            str = context.getString(R.string.summoner_gold) + " " +leagueEntryDto.rank;
        } else if (leagueEntryDto.tier.equals("PLATINUM")) {
            str = context.getString(R.string.summoner_platinum) + " " +leagueEntryDto.rank;
        } else if (leagueEntryDto.tier.equals("DIAMOND")) {
            str = context.getString(R.string.summoner_diamond) + " " +leagueEntryDto.rank;
        } else if (leagueEntryDto.tier.equals("MASTER")) {
            // Master and above show no division; when isTotalLp is true the league points follow,
            // such as " 245 LP".
            str = context.getString(R.string.summoner_master);
            if (isTotalLp) {
                str += " " + leagueEntryDto.leaguePoints + " LP";
            }
        } else if (leagueEntryDto.tier.equals("GRANDMASTER")) {
            str = context.getString(R.string.summoner_grand_master);

            if (isTotalLp) {
                str += " " + leagueEntryDto.leaguePoints + " LP";
            }
        } else if (leagueEntryDto.tier.equals("CHALLENGER")) {
            str = context.getString(R.string.summoner_challenger);

            if (isTotalLp) {
                str += " " + leagueEntryDto.leaguePoints + " LP";
            }
        }

        return str;
    }

    /**
     * Fills the match id into the timeline URL; {region} is left unfilled.
     */
    public static String getTimelineUrl(String key, String gameId) {
        String httpUrl = "https://{region}.api.riotgames.com/lol/match/v5/matches/{matchId}/timeline";

        httpUrl = httpUrl.replaceAll("\\{matchId\\}", String.valueOf(gameId));
        String queryParams = "?api_key=" + key;
        httpUrl += queryParams;

        return httpUrl;
    }

    /**
     * Reads the data version stored in the database; returns "" if the lookup throws.
     */
    public static String getVersionString() {
        LolInfoDatabase dbHelper = AppManager.getInstance().getDbHelper();

        String version = "";
        try {
            version = dbHelper.getVersionDto().version;
        } catch (Exception e) {
            e.printStackTrace();
        }

        return version;
    }

    /**
     * The popup is opened with the values captured when the listener is set, so later changes to
     * the caller's variables do not affect it.
     */
    public static void setChampionSpellClickListener(Context context, ImageView imageView, SpellInfo spellInfo, String champKey) {
        imageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                TierUtil.showChampionSkillPopup(context, spellInfo, champKey);
            }
        });
    }

    /**
     * Shows the item popup for the captured item id on click.
     */
    public static void setItemClickListener(Context context, ImageView imageView, int itemId) {
        imageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                TierUtil.showItemPopup(context, itemId);
            }
        });
    }

    /**
     * Passes the group name, index and description captured at bind time to the contents popup.
     */
    public static void setRuneClickListener(Context baseContext, ImageView imageView, BradaBexTreeGroupDto group, int index) {
        imageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                TierUtil.showContentsPopup(baseContext, group.name, index, group.description);
            }
        });
    }

    /**
     * The spell is looked up when the image is clicked, not when the listener is set; an unknown
     * id opens no popup.
     */
    public static void setSummonerSpellClickListener(Context context, ImageView imageView, int finalSpellId) {
        imageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                SummonerSpellDto dto = SummonerSpellRepository.getInstance().getSummonerSpellInfoById(finalSpellId);

                if (dto != null) {
                    SummonerSpell summonerSpell = new SummonerSpell(dto);
                    TierUtil.showSpellPopup(context, summonerSpell);
                }
            }
        });
    }

    /**
     * Both lists are read once, from the constructor; later changes are held in memory and written
     * back by saveSearchList.
     */
    private void loadSearchLists() {
        favoriteSearches = loadSearchList("favorite_search_key");
        recentSearches = loadSearchList("recent_search_key");
    }

    /**
     * Parses entries stored as "name|profileId|region" joined by ";", so "A|id1|kr;B|id2|na"
     * yields two entries in that order.
     */
    private ArrayList<SearchEntry> loadSearchList(String key) {
        Context context = AppManager.getInstance().getAppContext();
        SharedPreferences pref = PreferenceManager.getDefaultSharedPreferences(context);
        // A missing key reads as "", which splits into one empty piece and produces an empty list.
        String list = pref.getString(key, "");
        String[] arr = list.split(";");

        ArrayList<SearchEntry> searchArr = new ArrayList<>();

        if (arr != null) {
            for (String entry : arr) {
                // The pipe is escaped because split takes a regex.
                String[] temp = entry.split("\\|");
                // Pieces with fewer than three fields are skipped; fields beyond the third are
                // ignored.
                if (temp != null && temp.length > 2) {
                    SearchEntry searchEntry = new SearchEntry(temp[0], temp[1], temp[2]);
                    searchArr.add(searchEntry);
                }
            }
        }

        return searchArr;
    }

    /**
     * Removes the first entry matching both name and region; profileId is not compared.
     */
    private void removeSearchData(ArrayList<SearchEntry> searchList, String profileName, String region) {
        for (SearchEntry entry : searchList) {
            if (entry.name.equals(profileName) && entry.region.equals(region)) {
                // Leaving the loop right after the remove avoids the
                // ConcurrentModificationException the for-each iterator would throw on its next
                // step.
                searchList.remove(entry);
                break;
            }
        }
    }

    /**
     * Moves an existing entry for the same name and region to the front, or inserts a new one
     * there, then trims and saves.
     */
    public void addFavoriteSearch(String profileName, String profileId, String region) {
        boolean hasSearchData = hasSearchData(favoriteSearches, profileName, region);

        if (hasSearchData) {
            removeSearchData(favoriteSearches, profileName, region);
        }

        // New entries always go to index 0, so the list is newest first.
        favoriteSearches.add(0, new SearchEntry(profileName, profileId, region));

        // With 10 entries plus the new one the size is 11, and removing index 10 drops the oldest.
        if (favoriteSearches.size() > 10) {
            favoriteSearches.remove(10);
        }

        // Written back immediately, so the stored string always matches the in-memory list after
        // this call.
        saveSearchList(favoriteSearches, "favorite_search_key");
    }

    /**
     * Same move-to-front, cap at 10 and save sequence as addFavoriteSearch, on the recent list.
     */
    public void addRecentSearch(String profileName, String profileId, String region) {
        boolean hasSearchData = hasSearchData(recentSearches, profileName, region);

        if (hasSearchData) {
            removeSearchData(recentSearches, profileName, region);
        }

        // The replacement entry takes the new profileId, so a re-search refreshes the stored id.
        recentSearches.add(0, new SearchEntry(profileName, profileId, region));

        if (recentSearches.size() > 10) {
            recentSearches.remove(10);
        }

        saveSearchList(recentSearches, "recent_search_key");
    }

    /**
     * Removes by name and region and saves even when nothing matched.
     */
    public void delFavoriteSearch(String profileName, String region) {
        removeSearchData(favoriteSearches, profileName, region);
        saveSearchList(favoriteSearches, "favorite_search_key");
    }

    /**
     * Same as delFavoriteSearch for the recent list.
     */
    public void delRecentSearch(String profileName, String region) {
        removeSearchData(recentSearches, profileName, region);
        saveSearchList(recentSearches, "recent_search_key");
    }

    /**
     * Returns the live list itself; changes made through it are not saved until the next add or
     * delete.
     */
    public ArrayList<SearchEntry> getFavoriteSearchList() {
        return favoriteSearches;
    }

    /**
     * Also returns the live list, with the same caveat as the favorite list.
     */
    public ArrayList<SearchEntry> getRecentSearchList() {
        return recentSearches;
    }

    /**
     * Entries are equal when name and region match; profileId plays no part.
     */
    public boolean hasSearchData(ArrayList<SearchEntry> searchList, String summonerName, String region) {
        boolean hasSearchData = false;

        for (SearchEntry entry : searchList) {
            if (entry.name.equals(summonerName) && entry.region.equals(region)) {
                hasSearchData = true;
                break;
            }
        }

        return hasSearchData;
    }

    /**
     * Serializes the list in the format loadSearchList parses, with ";" only between entries: two
     * entries give "A|id1|kr;B|id2|na".
     */
    private void saveSearchList(ArrayList<SearchEntry> searchList, String key) {
        Context context = AppManager.getInstance().getAppContext();

        SharedPreferences pref = PreferenceManager.getDefaultSharedPreferences(context);

        String list = "";
        for (int i=0; i<searchList.size(); i++) {
            SearchEntry entry = searchList.get(i);
            list = list + (i == 0 ? "" : ";" ) + entry.name + "|" + entry.profileId + "|" + entry.region;
        }

        SharedPreferences.Editor edit = pref.edit();
        // An empty list stores "", which loads back as an empty list.
        edit.putString(key, list);
        // commit writes synchronously, so the data is on disk when this method returns.
        edit.commit();
    }

    /**
     * The rune info is fetched on click by id; no popup opens when the repository has no entry for
     * it.
     */
    public static void setRuneClickListener(Context context, ImageView imageView, int runeId) {
        imageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                BradaBexInfo bradaBexInfo = RuneRepository.getInstance().getBradaBexInfoByID(runeId);

                if (bradaBexInfo != null) {
                    TierUtil.showRunePopup(context, bradaBexInfo);
                }
            }
        });
    }

    /**
     * Filters a match's participants by the given team id, keeping their original order.
     */
    public static ArrayList<ParticipantDto2> getParticipantDtoList(MatchDto matchDto, int blueTeam) {
        ArrayList<ParticipantDto2> resultList = new ArrayList<>();

        for (ParticipantDto2 participantDto: matchDto.info.participants) {
            if (blueTeam == participantDto.teamId) {
                resultList.add(participantDto);
            }
        }

        return resultList;
    }

    /**
     * Same team filter for a plain list of the other participant DTO type.
     */
    public static ArrayList<ParticipantDto> getParticipantDtoList(List<ParticipantDto> participantDtoList, int blueTeam) {
        ArrayList<ParticipantDto> resultList = new ArrayList<>();

        for (ParticipantDto participantDto: participantDtoList) {
            if (blueTeam == participantDto.teamId) {
                resultList.add(participantDto);
            }
        }

        return resultList;
    }

    /**
     * Maps a stat perk id to the id used for display; 5008, 5002 and 5003 map to different ids
     * depending on isOldRune, while 5005, 5007 and 5001 do not.
     */
    public static int getMatchedRuneId(int rune3Id, boolean isOldRune) {
        int runeId = 0;

        // 5008 gives 50003 with the flag set and 50000 without it.
        if (rune3Id == 5008) {
            if (isOldRune) {
                runeId = 50003;
            } else {
                runeId = 50000;
            }
        } else if (rune3Id == 5005) {
            runeId = 50001;
        } else if (rune3Id == 5007) {
            runeId = 50002;
        } else if (rune3Id == 5002) {
            if (isOldRune) {
                runeId = 50004;
            } else {
                runeId = 50007;
            }
        } else if (rune3Id == 5003) {
            if (isOldRune) {
                runeId = 50005;
            } else {
                runeId = 50008;
            }
        } else if (rune3Id == 5001) {
            runeId = 50006;
        }

        // Any id not listed returns 0.
        return runeId;
    }
}
