/*
 * Searches one summoner through a chain of asynchronous API calls and shows the results in a
 * four-tab pager, with a spectator popup when a live game is found. Each step's callback starts
 * the next one: API key (only if none was passed in), summoner, league entries, mastery score,
 * mastery list, match ids, then one request per match. Every response lands in fields of the
 * activity, which showResultPages and buildRecordStats read once the last match detail has
 * arrived. A 10 s timer shows the error layout if the chain stalls, and retry clears the fields
 * and runs the chain again. The live-game lookup starts only after the pages are built; its
 * failures are only logged.
 */
package kr.lorvelor.ppmain.summonersearch;

import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.GradientDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.ToggleButton;

import androidx.fragment.app.Fragment;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;

import app.boardapi.BoardApiClient;
import app.boardapi.ResponseResult;
import app.boardapi.ResultListener;

import app.bradabex.data.RuneRepository;

import stats.RecordStats;

import kr.lorvelor.ppboard.utils.Logger;

import kr.lorvelor.ppmain.R;
import kr.lorvelor.pplib.PPActivity;
import kr.lorvelor.pplib.materialviewpager.MaterialViewPager;
import kr.lorvelor.pplib.model.PPRiotApiKeyDto;
import kr.lorvelor.pplib.util.ResourceIdResolver;
import kr.lorvelor.ppmain.champion.ChampionDetailActivity;
import kr.lorvelor.ppmain.common.AppManager;
import kr.lorvelor.ppmain.bradabex.data.BradaBexInfo;
import kr.lorvelor.ppmain.summonersearch.result.InfoFragment;
import kr.lorvelor.ppmain.summonersearch.result.MasteryFragment;
import kr.lorvelor.ppmain.summonersearch.result.RecordFragment;
import kr.lorvelor.ppmain.summonersearch.result.StatisticsFragment;
import kr.lorvelor.ppmain.tier.TierUtil;
import kr.lorvelor.riot.model.ChampionDto;
import kr.lorvelor.riot.model.BradaBexTreeDto;
import kr.lorvelor.riot.model.BradaBexTreeGroupDto;
import kr.lorvelor.riot.model.SummonerSpellDto;

import riot.api.dto.ChampionMasteryDto;
import riot.api.dto.ChampionPickDto;
import riot.api.dto.LeagueEntryDto;
import riot.api.dto.MatchDto;
import riot.api.dto.ParticipantDto;
import riot.api.dto.ParticipantDto2;
import riot.api.dto.SpectatorGameDto;
import riot.api.dto.SummonerDto;

import spell.SummonerSpell;
import spell.SummonerSpellRepository;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;

public class SearchResultActivity extends PPActivity {

	private static final String TAG = SearchResultActivity.class.getName();

	/**
	 * Looked up again in showErrorState, so that method also works when the pages were never
	 * built.
	 */
	private MaterialViewPager materialViewPager;
	/**
	 * Region code from the intent; it is upper-cased for the rank line and passed to the recent
	 * and favorite search lists.
	 */
	private String region;

    /**
     * Match details keyed by the match's position in the id list ("0", "1", ...), not by match id,
     * so a repeated response for one position overwrites and does not raise the count.
     */
    private HashMap<String, MatchDto> matchDetailMap;
    /**
     * Match ids in the order the match-list response gave them; getMatchDtoList receives these
     * together with matchDetailMap.
     */
    private ArrayList<String> matchIds;
	/**
	 * Total mastery score from loadMasteryScore, copied into RecordStats for the info tab.
	 */
	private int masteryScore;
	/**
	 * Number of matches requested, 20 at start and on retry; loadMatchIds lowers it to the length
	 * of the returned list, and loadMatchDetail compares the map size against it to detect
	 * completion.
	 */
	private int matchCount;
	/**
	 * Set from the summoner response; the later steps read its id and puuid, and
	 * addParticipantRows compares participant names with its name.
	 */
	private SummonerDto summoner;
	private String summonerName;
	private String apiKey;
	private ChampionMasteryDto[] masteryList;
	private LeagueEntryDto[] leagueEntries;
	private ArrayList<MatchDto> matchDtoList;
	private SpectatorGameDto spectatorGame;

	/**
	 * Found in the header built by showResultPages; loadSpectatorInfo runs only after that method,
	 * so the field is set before the spectator response uses it.
	 */
	private LinearLayout spectatorButton;
	/**
	 * Set to true only when all match details have arrived; the timeout runnable reads it to
	 * decide whether to show the error state.
	 */
	private boolean resultReady;
	/**
	 * One handler shared by every load attempt, so startLoadTimeout can cancel a pending timer
	 * before posting a new one.
	 */
	private final Handler loadTimeoutHandler = new Handler();
	/**
	 * Tier and win-rate views of the open spectator popup, keyed by summoner name, so the
	 * asynchronous tier responses can find the row to fill.
	 */
	private HashMap<String, ParticipantViews> participantViews;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_search_result);
		initHomeActionBar();
		createSideMenu();
		setTitle(R.string.menu_title_find_summoner);
		
		// Upper bound for the match list; it is also used in the match-list URL.
		matchCount = 20;
		matchDetailMap = new HashMap<String, MatchDto>();
		matchIds = new ArrayList<String>();
		participantViews = new HashMap<String, ParticipantViews>();

		// Holds the typed name only until the summoner response replaces it with the name the
		// server returns.
		summonerName = getIntent().getStringExtra("summonerName");
		region = getIntent().getStringExtra("region");
		// Runs before any request is issued, since every later call builds its URL through
		// getRiotServer or getRiotMatchServer.
		setRiotServer(region);
		apiKey = getIntent().getStringExtra("apiKey");
		
		// A key from the intent skips the key request and starts directly at the summoner lookup.
		if(apiKey != null){
			loadSummoner(apiKey);
		}else{
			loadApiKey();
		}
		
		// Armed after the first request is issued; the first request's callback always arrives
		// later, so the chain cannot finish before the timer exists.
		startLoadTimeout();
	}

	// 3017 is the request code of every Riot API call made here
	private void loadApiKey(){
		// The dialog stays up through the whole chain and is hidden only when results are shown or
		// the error state appears.
		showProgressDialog(0, R.string.progress_msg_waiting_response);
		BoardApiClient apiClient = new BoardApiClient(null, new ResultListener() {
			@Override
			public void onComplete(ResponseResult result) {
				int requestName = result.getRequestName();
				String resultCode = result.getStatusCode();
				if ("200".equals(resultCode)) {
					if (requestName == 3017){
						try {
							PPRiotApiKeyDto apiKeyDto = BoardApiClient.GsonInstance().fromJson(result.getResultMessage(), PPRiotApiKeyDto.class);
							// A null key object starts nothing further and shows no error, so the
							// timeout ends the wait.
							if(apiKeyDto != null) {
								apiKey = apiKeyDto.apiKey;
								loadSummoner(apiKey);
							}
						} catch (Exception e) {
							try {
								showErrorState();
								Logger.exception(TAG, e);
							} catch (Exception e1) {
								hideProgressDialog();
							}
						}
					}
				}else if ("404".equals(resultCode)){
					if (requestName == 3017){
						try {
							showErrorState();
						} catch (Exception e) {
							showErrorState();
						}
					}
				}
			}

			@Override
			public void onError(Exception e) {
				showErrorState();
				Logger.exception(TAG, e);
			}
		}, false);
		String url = "https://{api_server}/api/lol/lolhelper/search_key";
		apiClient.getRiotAPIKey(getServer(url));
	}

	/**
	 * Shows the error state after 10000 ms unless the last match detail has arrived by then. Each
	 * call re-arms resultReady = false, so a retry gets a fresh 10 s window. A timer still pending
	 * from a previous attempt is cancelled first.
	 */
	private void startLoadTimeout() {
		resultReady = false;
		Handler handler = loadTimeoutHandler;
		// Clearing with null removes every pending callback on this handler, which only ever holds
		// this timer.
		handler.removeCallbacksAndMessages(null);
        handler.postDelayed(new Runnable() {
        	@Override
	        public void run() {
	            // The check runs on the handler's thread when the delay expires; a chain that
	            // completed sets resultReady first, so nothing is shown.
	            if (!resultReady){
	            	showErrorState();
	            }
	        }
	    }, 10000);
	}

	private void loadSummoner(String apiKey){
		showProgressDialog(0, R.string.progress_msg_waiting_response);
		BoardApiClient apiClient = new BoardApiClient(null, new ResultListener() {
			@Override
			public void onComplete(ResponseResult result) {
				int requestName = result.getRequestName();
				String resultCode = result.getStatusCode();
				if ("200".equals(resultCode)) {
					if (requestName == 3017){
						try {
							summoner = BoardApiClient.GsonInstance().fromJson(result.getResultMessage(), SummonerDto.class);
							if(summoner != null) {
								// Later rows and the header use the server's spelling of the name,
								// not what was typed.
								summonerName = summoner.name;
								// League entries are requested with the summoner id; puuid is used
								// later for the match list.
								loadLeagueEntries(summoner.id);
							}
							else{
								showErrorState();
							}
						} catch (Exception e) {
							try {
								showErrorState();
								Logger.exception(TAG, e);
							} catch (Exception e1) {
								showErrorState();
							}
						}
					}
				}else if ("404".equals(resultCode) || "500".equals(resultCode) || "504".equals(resultCode)){
					if (requestName == 3017){
						try {
							showErrorState();
						} catch (Exception e) {
							showErrorState();
						}
					}
				}
			}

			@Override
			public void onError(Exception e) {
				showErrorState();
				Logger.exception(TAG, e);
			}
		}, false);
		String url = SearchUtil.getSummonerSearchUrl(apiKey, summonerName);
		apiClient.getRiotAPIKey(getRiotServer(url));
	}

	/**
	 * Fills up to resIds.length ban slots in order. Example: three bans and five slot ids fill
	 * slots one to three and leave four and five as the layout has them.
	 */
	private void showBannedChampions(LinearLayout view, List<ChampionPickDto> banList, int[] resIds){
		if(banList == null)
			return;

		ResourceIdResolver rid = ResourceIdResolver.getInstance(this);
		for(int i=0; i<resIds.length; i++){
			ImageButton champion = (ImageButton)view.findViewById(resIds[i]);
			// Bans beyond the slot count are skipped because the loop runs over resIds, not the
			// ban list.
			if(banList.size() > i){
				final ChampionDto championDto = SearchUtil.getChampionDto((int) banList.get(i).championId);
				// A champion id not found in the local data leaves its slot without an image or
				// click action.
				if(championDto != null){
					Glide.with(this).load(rid.getResID(championDto.getImageName())).apply(RequestOptions.circleCropTransform()).into(champion);
					champion.setOnClickListener(new View.OnClickListener() {
						@Override
						public void onClick(View view) {
							Intent intent = new Intent(SearchResultActivity.this, ChampionDetailActivity.class);
							intent.putExtra("champion_key", championDto.key);
							startActivity(intent);
						}
					});
				}
			}
		}
	}

	/**
	 * Inflates one row per participant into view and registers its tier and win-rate views in
	 * participantViews for the later tier requests.
	 */
	private void addParticipantRows(ArrayList<ParticipantDto> participants, LinearLayout view, int resId, int color){
		LinearLayout row;
		ResourceIdResolver rid = ResourceIdResolver.getInstance(this);
		SummonerSpellRepository ssr = SummonerSpellRepository.getInstance();
		for(final ParticipantDto participant : participants){
			final ChampionDto championDto = SearchUtil.getChampionDto((int) participant.championId);
			// Inflated without a parent; the row gets its layout params when view.addView attaches
			// it.
			row = (LinearLayout)getLayoutInflater().inflate(resId, null);

			ImageButton champion = (ImageButton)row.findViewById(R.id.btn_champion);
			ImageView team = (ImageView)row.findViewById(R.id.img_team);
			ImageView spell1 = (ImageView)row.findViewById(R.id.img_spell1);
			ImageView spell2 = (ImageView)row.findViewById(R.id.img_spell2);
			ImageView rune1 = (ImageView)row.findViewById(R.id.img_rune1);
			ImageView secondary = (ImageView)row.findViewById(R.id.img_secondary);

			TextView summoner = (TextView)row.findViewById(R.id.txt_summoner);
			final TextView tier = (TextView)row.findViewById(R.id.txt_tier);
			final TextView winning = (TextView)row.findViewById(R.id.txt_winning);

			// A row tap opens the full rune page of that participant, which needs at least nine
			// perk ids.
			row.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View view) {
					showRunePagesDialog(participant.perks.perkIds, participant.summonerName);
				}
			});

			if(championDto != null){
				Glide.with(this).load(rid.getResID(championDto.getImageName())).apply(RequestOptions.circleCropTransform()).into(champion);
				champion.setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View view) {
						Intent intent = new Intent(SearchResultActivity.this, ChampionDetailActivity.class);
						intent.putExtra("champion_key", championDto.key);
						startActivity(intent);
					}
				});
			}
			SummonerSpellDto sdto = ssr.getSummonerSpellInfoById((int)participant.spell1Id);
			// An unknown spell id leaves that spell image empty and without a click action.
			if(sdto != null){
				spell1.setImageResource(rid.getResID(new SummonerSpell(sdto).getImageName()));
				SearchUtil.setSummonerSpellClickListener(this, spell1, (int) participant.spell1Id);
			}
			sdto = ssr.getSummonerSpellInfoById((int)participant.spell2Id);
			if(sdto != null) {
				spell2.setImageResource(rid.getResID(new SummonerSpell(sdto).getImageName()));
				SearchUtil.setSummonerSpellClickListener(this, spell2, (int) participant.spell2Id);
			}

			// perkIds must hold at least one id. The first is shown as the main rune through the
			// "bradabex_<id>" image resource.
			rune1.setImageResource(rid.getResID("bradabex_" + participant.perks.perkIds.get(0)));
			SearchUtil.setRuneClickListener(this, rune1, (int)participant.perks.perkIds.get(0).longValue());
			int resourceId = 0;
			BradaBexTreeGroupDto runeTreeGroupDto = null;
			BradaBexTreeDto rtDto = AppManager.getInstance().getDbHelper().getBradaBexTreeDto();
			// Only the five style ids below pick an icon and rune group; any other value keeps
			// resourceId 0 and a null group, which are passed on as they are.
			long secondaryId = participant.perks.perkSubStyle;
			if(secondaryId == 8000) {
				resourceId = R.drawable.runeicon_precision;
				runeTreeGroupDto = rtDto.getPrecision();
			}
			else if(secondaryId == 8100) {
				resourceId = R.drawable.runeicon_domination;
				runeTreeGroupDto = rtDto.getDomination();
			}
			else if(secondaryId == 8200) {
				resourceId = R.drawable.runeicon_sorcery;
				runeTreeGroupDto = rtDto.getSorcery();
			}
			else if(secondaryId == 8300) {
				resourceId = R.drawable.runeicon_inspiration;
				runeTreeGroupDto = rtDto.getInspiration();
			}
			else if(secondaryId == 8400) {
				resourceId = R.drawable.runeicon_resolve;
				runeTreeGroupDto = rtDto.getResolve();
			}
			secondary.setImageResource(resourceId);
			SearchUtil.setRuneClickListener(this, secondary, runeTreeGroupDto, resourceId);

			summoner.setText(participant.summonerName);
			ParticipantViews pviews = new ParticipantViews();
			pviews.tier = tier;
			pviews.winRate = winning;
			// A second participant with the same name would replace the first entry, so only the
			// last row with that name receives tier data.
			participantViews.put(participant.summonerName, pviews);
			// this.summoner is the searched SummonerDto; the local summoner here is the name
			// TextView of the row. The searched player's own row gets team-coloured text and the
			// flag icon.
			if(this.summoner.name.equals(participant.summonerName)){
				// Team 100 uses the blue text colour, any other team id the red one.
				if(participant.teamId == 100){
					summoner.setTextColor(getResources().getColor(R.color.text_blue_color));
					winning.setTextColor(getResources().getColor(R.color.text_blue_color));
					team.setImageResource(R.drawable.ic_my_flag);
				}
				else{
					summoner.setTextColor(getResources().getColor(R.color.text_red_color));
					winning.setTextColor(getResources().getColor(R.color.text_red_color));
					team.setImageResource(R.drawable.ic_my_flag);
				}
			}

			view.addView(row);
		}
	}

	/**
	 * Requires summoner, leagueEntries and a non-empty masteryList. The first mastery entry picks
	 * the champion whose splash is the header image. A champion missing from the local database
	 * leaves the header without a picture.
	 */
	private void showResultPages(){
		// Called once, when the last match detail arrives, and reads summoner, leagueEntries,
		// masteryList and the match data collected by the chain.
		materialViewPager = (MaterialViewPager)findViewById(R.id.materialViewPager);


		final SearchUtil searchUtil = SearchUtil.getInstance();
		// Every successful search is added to the recent-search list with its profile icon id and
		// region.
		searchUtil.addRecentSearch(summoner.name, String.valueOf(summoner.profileIconId), region);

		matchDtoList = SearchUtil.getMatchDtoList(matchIds, matchDetailMap);
		// Both lists are built from the same ordered matches for the searched player's puuid and
		// are captured by the adapter below.
		final ArrayList<?> participantInfoList = SearchUtil.getParticipantInfoList(this, matchDtoList, summoner.puuid);
		final ArrayList<ParticipantDto2> participantDtoList = SearchUtil.getParticipantDtoList(matchDtoList, summoner.puuid);
		final ChampionDto championDto = SearchUtil.getChampionDto((int)masteryList[0].championId);

		materialViewPager.setVisibility(View.VISIBLE);
		materialViewPager.getViewPager().setAdapter(new androidx.fragment.app.FragmentStatePagerAdapter(getSupportFragmentManager(), 1) {

			@Override
			public Fragment getItem(int position) {
				// The modulo maps each of the four pages to its fragment; getCount returns 4, so
				// positions 0 to 3 are the only ones asked for.
				switch (position % 4) {
					case 0:
						RecordFragment recordF = new RecordFragment();
						Bundle bundleParam = new Bundle();
						bundleParam.putSerializable("participantinfo_ist", participantInfoList);
						bundleParam.putString("apiKey", apiKey);
						bundleParam.putString("puuid", summoner.puuid);
						bundleParam.putString("summonerName", summoner.name);
						recordF.setArguments(bundleParam);
						return recordF;
					case 1:
						Fragment st = new StatisticsFragment();
						Bundle participantlistBundle = new Bundle();
						participantlistBundle.putSerializable("participant_list", participantDtoList);
						st.setArguments(participantlistBundle);
						return st;
					case 2:
						Fragment info = new InfoFragment();
						Bundle recordBundle = new Bundle();
						// The record statistics are rebuilt each time the adapter creates this
						// fragment.
						recordBundle.putSerializable("record_info", buildRecordStats(participantDtoList));
						info.setArguments(recordBundle);
						return info;
					default:
						MasteryFragment m = new MasteryFragment();
						Bundle bundle = new Bundle();
						bundle.putSerializable("mastery_list", masteryList);
						m.setArguments(bundle);
						return m;
				}
			}

			@Override
			public int getCount() {
				return 4;
			}

			@Override
			public CharSequence getPageTitle(int position) {
				switch (position % 4) {
					case 0:
						return getString(R.string.summoner_tab_title_record);
					case 1:
						return getString(R.string.summoner_tab_title_statistics);
					case 2:
						return getString(R.string.summoner_tab_title_info);
					case 3:
						return getString(R.string.summoner_tab_title_mastery);
				}
				return "";
			}
		});

		// Defining header design
		materialViewPager.setMaterialViewPagerListener(new MaterialViewPager.Listener() {
			@Override
			public kr.lorvelor.pplib.materialviewpager.header.HeaderDesign getHeaderDesign(int page) {
				// Without a champion entry the header gets the colour only and a null image URL.
				return kr.lorvelor.pplib.materialviewpager.header.HeaderDesign.fromColorResAndUrl(
					R.color.ns_header_background,
					championDto == null ? null : "http://ddragon.leagueoflegends.com/cdn/img/champion/splash/{championKey}_0.jpg".replace("{championKey}", championDto.key)
				);
			}
		});

		// Just set the offscreen page limit to number of fragments
		materialViewPager.getViewPager().setOffscreenPageLimit(materialViewPager.getViewPager().getAdapter().getCount());

		materialViewPager.getPagerTitleStrip().setViewPager(materialViewPager.getViewPager());

		FrameLayout summonerTopFrame = (FrameLayout) findViewById(R.id.summoner_top);
		LinearLayout summonerTopLayout = (LinearLayout)getLayoutInflater().inflate(R.layout.summoner_info_top, summonerTopFrame, false);
		// The header is given a fixed 150 dp height, converted to pixels by getDPSize.
		summonerTopLayout.setLayoutParams(new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, getDPSize(150)));

		TextView summonerName = (TextView)summonerTopLayout.findViewById(R.id.summoner_name);
		summonerName.setText(summoner.name);
		TextView summonerLevel = (TextView)summonerTopLayout.findViewById(R.id.summoner_level);
		summonerLevel.setText(String.valueOf(summoner.summonerLevel));

		TextView summonerRank = (TextView)summonerTopLayout.findViewById(R.id.summoner_rank);
		// Shows for example "KR - " followed by the tier text that getTierString builds from the
		// league entries and the value 420.
		summonerRank.setText(region.toUpperCase()+" - "+SearchUtil.getTierString(this, leagueEntries, 420));

		ImageView icon = (ImageView)summonerTopLayout.findViewById(R.id.summoner_icon);
		icon.setBackgroundResource(getSummonerBorderRes(summoner.summonerLevel));

		spectatorButton = (LinearLayout)summonerTopLayout.findViewById(R.id.spectator_btn);

		// The profile icon URL is built from the current data version and the icon id, e.g.
		// version and icon 588 give ".../img/profileicon/588.png".
		String url = "http://ddragon.leagueoflegends.com/cdn/{gameVersion}/img/profileicon/{profileIconId}.png".replace("{gameVersion}", SearchUtil.getVersionString()).replace("{profileIconId}", String.valueOf(summoner.profileIconId));
		ImageView summonerIcon = (ImageView)summonerTopLayout.findViewById(R.id.summoner_profile);
		Glide.with(getBaseContext()).load(url).apply(RequestOptions.circleCropTransform()).into(summonerIcon);

		final ToggleButton favorite = (ToggleButton)summonerTopLayout.findViewById(R.id.search_favorite);
		favorite.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				// Selected mirrors checked: a checked toggle adds the favorite and sets selected,
				// an unchecked one removes it by name and region.
				favorite.setSelected(false);
				if(favorite.isChecked()){
					favorite.setSelected(true);
					searchUtil.addFavoriteSearch(summoner.name, String.valueOf(summoner.profileIconId), region);
				}
				else{
					favorite.setChecked(false);
					searchUtil.delFavoriteSearch(summoner.name, region);
				}
			}
		});

		// Sets the initial state without calling the click listener, so an existing favorite is
		// not added again.
		if(searchUtil.hasSearchData(searchUtil.getFavoriteSearchList(), summoner.name, region)){
			favorite.setChecked(true);
		}
		summonerTopFrame.addView(summonerTopLayout);
	}

	/**
	 * Keeps the bans of one team in their original order; an empty input yields an empty list.
	 */
	private List<ChampionPickDto> filterBansByTeam(List<ChampionPickDto> bans, int id){
		List<ChampionPickDto> newBans = new ArrayList<ChampionPickDto>();
		for(ChampionPickDto b : bans){
			if(b.teamId == id){
				newBans.add(b);
			}
		}
		return newBans;
	}

	// Maps team position and role to a slot 0..4; anything not matched otherwise falls into slot 3
	private int getPositionIndex(String pos1, String pos2){
		// Worked cases: ("TOP", x) gives 0, ("BOTTOM", "DUO_CARRY") gives 3, ("BOTTOM", "SOLO")
		// stays 4, ("UTILITY", "SUPPORT") stays 4, ("UTILITY", "NONE") and ("", "") give 3.
		int index = 4;
		if(pos1.equals("TOP")) index = 0;
		else if(pos1.equals("JUNGLE")) index = 1;
		else if(pos1.equals("MIDDLE")) index = 2;
		else if(pos1.equals("BOTTOM")) {
			if(pos2.contains("CARRY")) index = 3;
		}
		else if(!pos1.equals("UTILITY") || !pos2.equals("SUPPORT")){
			index = 3;
		}
		return index;
	}

	/**
	 * Averages kills, deaths and assists over the given games, counts wins and losses overall and
	 * per position slot, and picks the two most played slots with their win and pick rates.
	 */
	private RecordStats buildRecordStats(ArrayList<ParticipantDto2> participantDto2List){
		RecordStats rs = new RecordStats();
		rs.gameCount = participantDto2List.size();
		rs.masteryScore = this.masteryScore;
		rs.win = 0;
		rs.lose = 0;

		ArrayList<PositionStats> positionStats = new ArrayList<PositionStats>();

		// Five buckets for slots 0 to 4, which covers every index getPositionIndex can return.
		for(int i=0; i<5; i++){
			PositionStats ps = new PositionStats();
			ps.position = i;
			positionStats.add(ps);
		}
		float kill = 0;
		float death = 0;
		float assist = 0;
		for(int i=0; i<participantDto2List.size(); i++){
			ParticipantDto2 p = participantDto2List.get(i);
			kill = kill + p.kills;
			death = death + p.deaths;
			assist = assist + p.assists;
			int index = getPositionIndex(p.teamPosition, p.role);
			if(p.win){
				rs.win++;
				positionStats.get(index).win++;
			}
			else{
				rs.lose++;
				positionStats.get(index).lose++;
			}
			positionStats.get(index).pick++;
		}
		// Averages use float division and one decimal, e.g. 87 kills over 20 games gives "4.4".
		rs.kills = String.format("%.1f" ,(kill / rs.gameCount));
		rs.deaths = String.format("%.1f" ,(death / rs.gameCount));
		rs.assists = String.format("%.1f" ,(assist / rs.gameCount));
		// KDA is (kills + assists) / deaths with two decimals, e.g. 87 kills, 120 assists and 60
		// deaths give "3.45".
		rs.kda = String.format("%.2f" ,((kill + assist) / death));
		
		// The sort is stable, so slots with equal picks keep ascending slot order; with no games
		// the result is slot 0 first and slot 1 second.
		Collections.sort(positionStats, new Comparator<PositionStats>() {
			@Override
			public int compare(PositionStats ps1, PositionStats ps2) {
				if(ps1.pick > ps2.pick)
					return -1;
				else if(ps1.pick<ps2.pick)
					return 1;
				return 0;
			}
		});
		
		rs.firstPosition = positionStats.get(0).position;
		rs.secondPosition = positionStats.get(1).position;
		// Each game adds exactly one win or loss to its slot, so this sum equals the slot's pick
		// count.
		int score1 = positionStats.get(0).win + positionStats.get(0).lose;
		int score2 = positionStats.get(1).win + positionStats.get(1).lose;
		// Integer percentage, truncated: 3 wins in 7 games gives 300 / 7 = 42.
		if(score1 > 0) rs.firstPositionWinRate = positionStats.get(0).win * 100 / score1;
		if(score2 > 0) rs.secondPositionWinRate = positionStats.get(1).win * 100 / score2;
		if(participantDto2List.size()>0){
			// Integer share of all games, e.g. 7 of 20 games gives 35; the size check skips this
			// for an empty list.
			rs.firstPositionPickRate = positionStats.get(0).pick * 100 / participantDto2List.size();
			rs.secondPositionPickRate = positionStats.get(1).pick * 100 / participantDto2List.size();
		}
		rs.masteryDtoList = this.masteryList;
		rs.leagueEntryDtoList = this.leagueEntries;
		return rs;
	}

	/**
	 * Inflates one rune row from the given layout; an id unknown to the repository returns the row
	 * with no image, name or click action.
	 */
	private LinearLayout createRuneView(int perkId, int resId){
		BradaBexInfo info;
		RuneRepository rr = RuneRepository.getInstance();
		ResourceIdResolver rid = ResourceIdResolver.getInstance(this);
		LinearLayout runeInfoLayout = (LinearLayout)getLayoutInflater().inflate(resId, null);
		info = rr.getBradaBexInfoByID(perkId);
		if(info != null){
			ImageView img = (ImageView)runeInfoLayout.findViewById(R.id.rune_info_img);
			img.setImageResource(rid.getResID(info.getImageName()));
			TextView runeName = (TextView)runeInfoLayout.findViewById(R.id.rune_info_name);
			runeName.setText(info.getName());
			runeInfoLayout.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					TierUtil.showRunePopup(SearchResultActivity.this, info);
				}
			});
		}
		return runeInfoLayout;
	}

	/**
	 * Picks the highest threshold not above the level. Example: level 63 lies in [50, 75) and
	 * gives "ic_summoner_border_50", 499 gives 475, any level of 500 or more gives 500, and a
	 * level below 1 keeps the default 1.
	 */
	private int getSummonerBorderRes(long lv){
		ResourceIdResolver ri = ResourceIdResolver.getInstance(this);
		int[] level = new int[]{1, 30, 50, 75, 100, 125, 150, 175, 200, 225, 250, 275, 300, 325, 350, 375, 400, 425, 450, 475, 500};
		int level_temp = 1;
		for(int i=0; i<level.length-1; i++){
			if(lv >= level[i] && lv < level[i+1]){
				level_temp = level[i];
				break;
			}
		}
		return ri.getResID("ic_summoner_border_"+(lv>=500l?500:level_temp));
	}

	/**
	 * Pads minutes and seconds to two digits only when they have one, e.g. 125 gives "02:05" and
	 * 3725 gives "62:05".
	 */
	private String formatGameLength(long seconds){
		long m = seconds / 60;
		long s = seconds % 60;
		String min = String.valueOf(m);
		String sec = String.valueOf(s);

		if(min.length() == 1)
			min = "0"+min;
		if(sec.length() == 1)
			sec = "0"+sec;
		return min + ":" + sec;
	}

	public void showSpectatorPopup(SpectatorGameDto spectatorGameDto){
		// Rows from an earlier popup are dropped so tier responses only update the rows built
		// here.
		participantViews.clear();
		LayoutInflater li = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		LinearLayout spectatorLayout = (LinearLayout)li.inflate(R.layout.spectator_popup, null);

		LinearLayout view;
		TextView gameInfo = (TextView)spectatorLayout.findViewById(R.id.game_info);
		TextView gameTime = (TextView)spectatorLayout.findViewById(R.id.game_time);

		gameInfo.setText(SearchUtil.getGameModeByQueueId(this, (int)spectatorGameDto.gameQueueConfigId));
		gameTime.setText(formatGameLength(spectatorGameDto.gameLength));

		// Team 100 fills the y_team slots and team 200 the r_team slots.
		List<ChampionPickDto> banList1 = filterBansByTeam(spectatorGameDto.bannedChampions, 100);
		List<ChampionPickDto> banList2 = filterBansByTeam(spectatorGameDto.bannedChampions, 200);
		showBannedChampions(spectatorLayout, banList1, new int[]{R.id.y_team_ban_1, R.id.y_team_ban_2, R.id.y_team_ban_3, R.id.y_team_ban_4, R.id.y_team_ban_5});
		showBannedChampions(spectatorLayout, banList2, new int[]{R.id.r_team_ban_1, R.id.r_team_ban_2, R.id.r_team_ban_3,
				R.id.r_team_ban_4, R.id.r_team_ban_5});

		ArrayList<ParticipantDto> participants1 = SearchUtil.getParticipantDtoList(spectatorGameDto.participants, 100);
		ArrayList<ParticipantDto> participants2 = SearchUtil.getParticipantDtoList(spectatorGameDto.participants, 200);

		// A team with no participants leaves its container empty.
		if(participants1.size() > 0){
			view = (LinearLayout)spectatorLayout.findViewById(R.id.y_team_container);
			addParticipantRows(participants1, view, R.layout.spectator_participant_row, R.color.team_blue_color);
		}
		if(participants2.size() > 0){
			view = (LinearLayout)spectatorLayout.findViewById(R.id.r_team_container);
			addParticipantRows(participants2, view, R.layout.spectator_participant_row_2, R.color.team_red_color);
		}
		// Tier requests start only after both teams' rows are registered in participantViews, so
		// each response finds its views.
		loadAllRankings();

		AlertDialog.Builder alert = new AlertDialog.Builder(this);
		alert.setView(spectatorLayout);

		AlertDialog dialog = alert.create();
		// Uses the spectator_dialog style for the window animations, set between create and show.
		dialog.getWindow().getAttributes().windowAnimations = R.style.spectator_dialog;
		dialog.show();
	}

	/**
	 * Expects at least nine perk ids: 0 to 3 are the main rows, 4 and 5 secondary rows, and 6 to 8
	 * are each passed through getMatchedRuneId before they are shown with the second row layout.
	 */
	private void showRunePagesDialog(List<Long> perkIds, String summonerName){
		LinearLayout runeLayout = (LinearLayout)getLayoutInflater().inflate(R.layout.rune_info_dialog, null);
		runeLayout.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT));
		LinearLayout mainRunes = (LinearLayout)runeLayout.findViewById(R.id.main_rune_list);
		LinearLayout secondaryRunes = (LinearLayout)runeLayout.findViewById(R.id.secondary_rune_list);

		for(int i=0; i<4; i++){
			int perkId = (int)perkIds.get(i).longValue();
			mainRunes.addView(createRuneView(perkId, R.layout.rune_info_dialog_row));
		}

		for(int i=4; i<9; i++){
			int perkId = (int)perkIds.get(i).longValue();
			if(i-4 < 2){
				secondaryRunes.addView(createRuneView(perkId, R.layout.rune_info_dialog_row));
			}
			else if(i-4 == 2 || i-4==4){
				perkId = (int)(long)SearchUtil.getMatchedRuneId(perkId, false);
				secondaryRunes.addView(createRuneView(perkId, R.layout.rune_info_dialog_row_2));
			}
			else{
				perkId = (int)(long)SearchUtil.getMatchedRuneId(perkId, true);
				secondaryRunes.addView(createRuneView(perkId, R.layout.rune_info_dialog_row_2));
			}
		}

		AlertDialog.Builder alert = new AlertDialog.Builder(this);
		alert.setTitle(summonerName);
		alert.setView(runeLayout);

		AlertDialog dialog = alert.create();
		dialog.getWindow().getAttributes().windowAnimations = R.style.spectator_dialog;
		dialog.show();
	}

	/**
	 * Per-slot counters used only by buildRecordStats; position keeps the slot number after
	 * sorting.
	 */
	private class PositionStats{
		public int win;
		public int lose;
		public int pick;
		public int position;
	}

    /**
     * Holds the two views of one spectator row that a tier response fills in.
     */
    private class ParticipantViews{
        public TextView tier;
        public TextView winRate;
    }

    private void loadLeagueEntries(String summonerId){
		showProgressDialog(0, R.string.progress_msg_waiting_response);
		BoardApiClient apiClient = new BoardApiClient(null, new ResultListener() {
			@Override
			public void onComplete(ResponseResult result) {
				int requestName = result.getRequestName();
				String resultCode = result.getStatusCode();
				if ("200".equals(resultCode)) {
					if (requestName == 3017){
						try {
							leagueEntries = BoardApiClient.GsonInstance().fromJson(result.getResultMessage(), LeagueEntryDto[].class);
							// A null body stops the chain with the error state; an empty array
							// continues to the mastery steps.
							if(leagueEntries != null)
								loadMasteryScore(summoner.id);
							else
								showErrorState();
						} catch (Exception e) {
							try {
								showErrorState();
								Logger.exception(TAG, e);
							} catch (Exception e1) {
								showErrorState();
							}
						}
					}
				}else if ("404".equals(resultCode) || "500".equals(resultCode) || "504".equals(resultCode)){
					if (requestName == 3017){
						try {
							showErrorState();
						} catch (Exception e) {
							showErrorState();
						}
					}
				}
			}

			@Override
			public void onError(Exception e) {
				showErrorState();
				Logger.exception(TAG, e);
			}
		}, false);
		String url = SearchUtil.getLeagueSearchUrl(apiKey, summonerId);
		apiClient.getRiotAPIKey(getRiotServer(url));
	}

	private void loadMasteryScore(final String summonerId){
		showProgressDialog(0, R.string.progress_msg_waiting_response);
		BoardApiClient apiClient = new BoardApiClient(null, new ResultListener() {
			@Override
			public void onComplete(ResponseResult result) {
				int requestName = result.getRequestName();
				String resultCode = result.getStatusCode();
				if ("200".equals(resultCode)) {
					if (requestName == 3017){
						try {
							// The response body is parsed as a single integer score.
							masteryScore = BoardApiClient.GsonInstance().fromJson(result.getResultMessage(), Integer.class);
							loadMasteryList(summonerId);
						} catch (Exception e) {
							try {
								showErrorState();
								Logger.exception(TAG, e);
							} catch (Exception e1) {
								showErrorState();
							}
						}
					}
				}else if ("404".equals(resultCode) || "500".equals(resultCode) || "504".equals(resultCode)){
					if (requestName == 3017){
						try {
							showErrorState();
						} catch (Exception e) {
							showErrorState();
						}
					}
				}
			}

			@Override
			public void onError(Exception e) {
				showErrorState();
				Logger.exception(TAG, e);
			}
		}, false);
		String url = SearchUtil.getMasteryScoreUrl(apiKey, summonerId);
		apiClient.getRiotAPIKey(getRiotServer(url));
	}

	private void loadMasteryList(String summonerId){
		showProgressDialog(0, R.string.progress_msg_waiting_response);
		BoardApiClient apiClient = new BoardApiClient(null, new ResultListener() {
			@Override
			public void onComplete(ResponseResult result) {
				int requestName = result.getRequestName();
				String resultCode = result.getStatusCode();
				if ("200".equals(resultCode)) {
					if (requestName == 3017){
						try {
							masteryList = BoardApiClient.GsonInstance().fromJson(result.getResultMessage(), ChampionMasteryDto[].class);
							// A non-empty list is required later, because showResultPages reads
							// masteryList[0] for the header image.
							if(masteryList != null)
								loadMatchIds(summoner.puuid);
							else
								showErrorState();
						} catch (Exception e) {
							try {
								showErrorState();
								Logger.exception(TAG, e);
							} catch (Exception e1) {
								showErrorState();
							}
						}
					}
				}else if ("404".equals(resultCode) || "500".equals(resultCode) || "504".equals(resultCode)){
					if (requestName == 3017){
						try {
							showErrorState();
						} catch (Exception e) {
							showErrorState();
						}
					}
				}
			}

			@Override
			public void onError(Exception e) {
				showErrorState();
				Logger.exception(TAG, e);
			}
		}, false);
		String url = SearchUtil.getMasteryListUrl(apiKey, summonerId);
		apiClient.getRiotAPIKey(getRiotServer(url));
	}

	private void loadMatchIds(String puuid){
		showProgressDialog(0, R.string.progress_msg_waiting_response);
		BoardApiClient apiClient = new BoardApiClient(null, new ResultListener() {
			@Override
			public void onComplete(ResponseResult result) {
				int requestName = result.getRequestName();
				String resultCode = result.getStatusCode();
				if ("200".equals(resultCode)) {
					if (requestName == 3017){
						try {
							String[] matchList = BoardApiClient.GsonInstance().fromJson(result.getResultMessage(), String[].class);
							if(matchList != null){
								// The ids are appended, which relies on matchIds being empty;
								// onCreate and reloadSearch ensure that.
								matchIds.addAll(Arrays.asList(matchList));
								// Fewer ids than requested lowers the target, e.g. 12 ids make
								// matchCount 12. An empty list sets it to 0 and sends no detail
								// request, so the result pages never appear and the timeout shows
								// the error.
								if(matchList.length < matchCount)
									matchCount = matchList.length;
								// All detail requests are issued at once; each carries its list
								// position so the map key does not depend on response order.
								for (int i = 0; i < matchList.length; i++) {
									String matchId = matchList[i];
									loadMatchDetail(matchId, i);
								}
							}
							else
								showErrorState();
						} catch (Exception e) {
							try {
								showErrorState();
								Logger.exception(TAG, e);
							} catch (Exception e1) {
								showErrorState();
							}
						}
					}
				}else if ("404".equals(resultCode) || "500".equals(resultCode) || "504".equals(resultCode)){
					if (requestName == 3017){
						try {
							showErrorState();
						} catch (Exception e) {
							showErrorState();
						}
					}
				}
			}

			@Override
			public void onError(Exception e) {
				showErrorState();
				Logger.exception(TAG, e);
			}
		}, false);
		String url = SearchUtil.getMatchListUrl(apiKey, puuid, 0, matchCount);
		apiClient.getRiotAPIKey(getRiotMatchServer(url));
	}

	private void loadMatchDetail(String matchId, final int count){
		showProgressDialog(0, R.string.progress_msg_waiting_response);
		BoardApiClient apiClient = new BoardApiClient(null, new ResultListener() {
			@Override
			public void onComplete(ResponseResult result) {
				int requestName = result.getRequestName();
				String resultCode = result.getStatusCode();
				if ("200".equals(resultCode)) {
					if (requestName == 3017){
						try {
							MatchDto matchDto = BoardApiClient.GsonInstance().fromJson(result.getResultMessage(), MatchDto.class);
							if(matchDto != null){
								// Example: with 20 ids, the response for index 7 is stored under
								// "7", and the pages are built when the twentieth distinct key
								// arrives.
								matchDetailMap.put(String.valueOf(count), matchDto);
								// all match details arrived
								if(matchDetailMap.size() == matchCount && findViewById(R.id.error_layout).getVisibility() != View.VISIBLE){
									// Set before the pages are built so the pending timeout leaves
									// them alone.
									resultReady = true;
									showResultPages();
									loadSpectatorInfo(summoner.id);
									hideProgressDialog();
								}
							}
							else
								showErrorState();
						} catch (Exception e) {
							try {
								showErrorState();
								Logger.exception(TAG, e);
							} catch (Exception e1) {
								showErrorState();
							}
						}
					}
				}else if ("404".equals(resultCode) || "500".equals(resultCode) || "504".equals(resultCode)){
					if (requestName == 3017){
						try {
							showErrorState();
						} catch (Exception e) {
							showErrorState();
						}
					}
				}
			}

			@Override
			public void onError(Exception e) {
				showErrorState();
				Logger.exception(TAG, e);
			}
		}, false);
		String url = SearchUtil.getMatchUrl(apiKey, matchId);
		apiClient.getRiotAPIKey(getRiotMatchServer(url));
	}

	/**
	 * Shared end point for every failure in the chain: it hides the dialog and pager and shows the
	 * error layout with a retry button that runs reloadSearch.
	 */
	private void showErrorState(){
		hideProgressDialog();
		materialViewPager = (MaterialViewPager)findViewById(R.id.materialViewPager);
		final LinearLayout errorLayout = (LinearLayout)findViewById(R.id.error_layout);
		materialViewPager.setVisibility(View.GONE);
		errorLayout.setVisibility(View.VISIBLE);

		final Button retryBtn = (Button)findViewById(R.id.retry_btn);
		retryBtn.setVisibility(View.VISIBLE);
		retryBtn.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				errorLayout.setVisibility(View.GONE);
				retryBtn.setVisibility(View.GONE);
				reloadSearch();
			}
		});
	}

	/**
	 * Clears the data gathered by the last attempt and restarts the chain; a key fetched before is
	 * kept, so the key request is skipped on retry.
	 */
	private void reloadSearch(){
		matchCount = 20;
		matchDetailMap.clear();
		matchIds.clear();
		participantViews.clear();
		leagueEntries = null;
		masteryList = null;
		matchDtoList = null;

		if(apiKey != null){
			loadSummoner(apiKey);
		}else{
			loadApiKey();
		}

		startLoadTimeout();
	}

	/**
	 * Runs without a progress dialog, and its failures only log, so a missing live game leaves the
	 * shown results and the spectator button as the layout set them.
	 */
	private void loadSpectatorInfo(String summonerId){
		BoardApiClient apiClient = new BoardApiClient(null, new ResultListener() {
			@Override
			public void onComplete(ResponseResult result) {
				int requestName = result.getRequestName();
				String resultCode = result.getStatusCode();
				if ("200".equals(resultCode)) {
					if (requestName == 3017){
						try {
							spectatorGame = BoardApiClient.GsonInstance().fromJson(result.getResultMessage(), SpectatorGameDto.class);
							// Any parsed game enables the button; the popup reads spectatorGame
							// when it is tapped.
							if(spectatorGame != null){
								spectatorButton.setVisibility(View.VISIBLE);
								spectatorButton.setOnClickListener(new View.OnClickListener() {
									@Override
									public void onClick(View view) {
										showSpectatorPopup(spectatorGame);
									}
								});
							}
						} catch (Exception e) {
							try {
								Logger.exception(TAG, e);
							} catch (Exception e1) {
							}
						}
					}
				}
			}

			@Override
			public void onError(Exception e) {
				Logger.exception(TAG, e);
			}
		}, false);
		String url = SearchUtil.getSpectatorUrl(apiKey, summonerId);
		apiClient.getRiotAPIKey(getRiotServer(url));
	}

	/**
	 * Requests the tier of each participant in the current spectator game; participants without a
	 * summoner id get no request.
	 */
	private void loadAllRankings() {
		for (final ParticipantDto spectatorParticipant : spectatorGame.participants) {
			String summonerId = spectatorParticipant.summonerId;
			if (summonerId != null) {
				loadTierForSummoner(summonerId, spectatorParticipant.summonerName);
			}
		}
	}

	private void loadTierForSummoner(String summonerId, final String summonerName){
		BoardApiClient apiClient = new BoardApiClient(null, new ResultListener() {
			@Override
			public void onComplete(ResponseResult result) {
				int requestName = result.getRequestName();
				String resultCode = result.getStatusCode();
				if ("200".equals(resultCode)) {
					if (requestName == 3017){
						try {
							LeagueEntryDto[] entries = BoardApiClient.GsonInstance().fromJson(result.getResultMessage(), LeagueEntryDto[].class);
							if(entries != null)
							{
								// The live game's queue id picks which league entry the mark
								// describes.
								SearchUtil.TierMark mark = SearchUtil.getTierMark(entries, (int) spectatorGame.gameQueueConfigId);
								final ParticipantViews pv = participantViews.get(summonerName);
								// A name missing from participantViews, e.g. after a newer popup
								// cleared it, is skipped.
								if(pv != null) {
									pv.tier.setText(mark.mark);
									((GradientDrawable) pv.tier.getBackground().mutate()).setColor(getResources().getColor(mark.color));
									// Shows for example "55% (20 <game count label>)" from the
									// mark's win rate and game count.
									pv.winRate.setText(mark.winRate + "% (" + mark.games + " " + getString(R.string.game_count_label) + ")");
								}
							}
						} catch (Exception e) {
							try {
								Logger.exception(TAG, e);
							} catch (Exception e1) {
								Logger.exception(TAG, e1);
							}
						}
					}
				}
			}

			@Override
			public void onError(Exception e) {
				Logger.exception(TAG, e);
			}
		}, false);
		String url = SearchUtil.getLeagueSearchUrl(apiKey, summonerId);
		apiClient.getRiotAPIKey(getRiotServer(url));
	}
}
