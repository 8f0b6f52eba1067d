/*
 * Shows the detail screen for one participant of a finished match, using the participant and API
 * key taken from the launching intent. It starts one league request per player and one match
 * timeline request. Tier replies fill tierMarkMap on their own, and nothing waits for them. The
 * timeline reply sets dataLoaded, derives the build, graph and timeline data, and then builds four
 * tabbed fragments. A five-second check shows an error layout if the timeline has not loaded by
 * then. That layout's refresh button resets state and repeats the requests and the timeout.
 */
package kr.lorvelor.ppmain.summonersearch;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;

import androidx.viewpager.widget.ViewPager;

import com.ogaclejapan.smarttablayout.SmartTabLayout;
import com.ogaclejapan.smarttablayout.utils.v4.FragmentPagerItemAdapter;
import com.ogaclejapan.smarttablayout.utils.v4.FragmentPagerItems;

import app.boardapi.BoardApiClient;
import app.boardapi.ResponseResult;
import app.boardapi.ResultListener;

import matchinfo.GapInfo;
import matchinfo.MatchGraphInfo;
import matchinfo.ParticipantInfo;
import matchinfo.TimeLineInfo;

import java.util.ArrayList;
import java.util.HashMap;

import kr.lorvelor.ppboard.utils.Logger;
import kr.lorvelor.pplib.PPActivity;
import kr.lorvelor.ppmain.R;
import kr.lorvelor.ppmain.summonersearch.detail.BuildFragment;
import kr.lorvelor.ppmain.summonersearch.detail.GraphFragment;
import kr.lorvelor.ppmain.summonersearch.detail.InfoFragment;
import kr.lorvelor.ppmain.summonersearch.detail.TimeLineFragment;

import riot.api.dto.LeagueEntryDto;
import riot.api.dto.ParticipantDto2;
import riot.api.dto.TimelineDto;

public class SearchResultDetailActivity extends PPActivity {

	private static String LOG_TAG = SearchResultDetailActivity.class.getName();

	// 라이엇 API 키
	private String apiKey;

	// intent 로 전달받은 참가자 정보
	private ParticipantInfo participantInfo;

	/**
	 * Keyed by summoner name. An entry exists only for players whose league reply came back with
	 * status 200 and parsed to a non-null array.
	 */
	private HashMap<String, SearchUtil.TierMark> tierMarkMap;
	/**
	 * These timeline-derived fields stay null until a timeline reply succeeds. reload resets only
	 * itemOrder and skillOrder, so the other fields keep the previous load's values until they are
	 * overwritten.
	 */
	private ArrayList<ArrayList<SearchUtil.ItemOrderEntry>> itemOrder;
	private HashMap<String, ArrayList<Integer>> skillOrder;
	private MatchGraphInfo graphInfo;
	private ArrayList<GapInfo> gapInfoList;
	private TimeLineInfo timeLineInfo;

	// 블루팀 승리 여부
	private boolean isBlueWin;

	// 데이터 요청에 완료하면 true
	private boolean dataLoaded;

	// 로드 지연 검사용 handler
	private final Handler loadTimeoutHandler = new Handler();

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		// layout 셋팅
		setContentView(R.layout.activity_summoner_detail);

		// 상단바
		initHomeActionBar();
		createSideMenu();

		Intent intent = getIntent();

		// intent 로 전달받은 데이터 셋팅
		setTitle(intent.getStringExtra("summonerName"));
		apiKey = intent.getStringExtra("apiKey");
		participantInfo = (ParticipantInfo) intent.getSerializableExtra("participantInfo");

		// The map is created before any tier request starts, so every callback has a map to put
		// into. reload clears this same instance rather than replacing it.
		tierMarkMap = new HashMap<>();

		// 상단 정보 레이아웃 추가
		addLayoutView();

		// 데이터를 API 에서 받아 옴
		requestSummonerTiers();
		requestMatchDetail(participantInfo.matchDto.metadata.matchId);

		// API 호출 지연시 에러 표시
		startLoadTimeout();
	}

	private void setupViewPager() {
		ViewPager viewPager = (ViewPager) findViewById(R.id.vp_detailTabLayoutPager);
		viewPager.setVisibility(View.VISIBLE);
		// The error layout is hidden here because a timeout or failed request may already have
		// shown it before this successful load.
		findViewById(R.id.layout_error).setVisibility(View.GONE);
		SmartTabLayout tabLayout = (SmartTabLayout) findViewById(R.id.vp_detailTabLayout);

		Bundle infoData = new Bundle();
		infoData.putSerializable("participantInfo", participantInfo);
		infoData.putSerializable("tierMarkMap", tierMarkMap);
		infoData.putString("apiKey", apiKey);

		Bundle buildData = new Bundle();
		buildData.putSerializable("participantInfo", participantInfo);
		buildData.putSerializable("itemOrder", itemOrder);
		buildData.putSerializable("skillOrder", skillOrder);

		Bundle graphData = new Bundle();
		graphData.putSerializable("graphInfo", graphInfo);
		graphData.putSerializable("gapInfoList", gapInfoList);
		// The graph and timeline tabs get only the participant id, not the whole participantInfo.
		// They use it to single out this player in shared match data.
		graphData.putInt("participantId", participantInfo.participantDto.participantId);

		Bundle timelineData = new Bundle();
		timelineData.putSerializable("timeLineInfo", timeLineInfo);
		timelineData.putInt("participantId", participantInfo.participantDto.participantId);
		timelineData.putBoolean("isBlueWin", isBlueWin);

		// The tabs appear in the order info, build, graph, timeline. Each tab gets its own bundle.
		// The info tab receives tierMarkMap as it stands at this call, whether or not every tier
		// reply has arrived.
		FragmentPagerItems pages = FragmentPagerItems.with(this)
				.add(R.string.info, InfoFragment.class, infoData)
				.add(R.string.build, BuildFragment.class, buildData)
				.add(R.string.graph, GraphFragment.class, graphData)
				.add(R.string.timeline, TimeLineFragment.class, timelineData)
				.create();

		FragmentPagerItemAdapter adapter = new FragmentPagerItemAdapter(getSupportFragmentManager(), pages);
		viewPager.setAdapter(adapter);
		tabLayout.setViewPager(viewPager);
	}

	private void addLayoutView() {
		ViewGroup parentView = (ViewGroup) findViewById(R.id.detail_container);
		View child = LayoutInflater.from(this).inflate(R.layout.layout_target_info_top, parentView, false);
		parentView.addView(child);
	}

	/**
	 * reload runs the same request sequence as onCreate, but skips the layout and view setup that
	 * already exists.
	 */
	private void reload() {
		itemOrder = null;
		skillOrder = null;
		tierMarkMap.clear();

		// 데이터를 API 에서 받아 옴
		requestSummonerTiers();
		requestMatchDetail(participantInfo.matchDto.metadata.matchId);

		// API 호출 지연시 에러 표시
		startLoadTimeout();
	}

	private void requestSummonerTiers() {
		// All tier requests are fired at once and no count of them is kept. dataLoaded and the
		// error check depend only on the timeline request.
		for (ParticipantDto2 participant : participantInfo.matchDto.info.participants) {

			String summonerId = participant.summonerId;

			// summonerId 가 없는 참가자는 건너뜀
			if (summonerId != null) {
				requestTier(summonerId, participant.summonerName);
			}
		}
	}

	private void requestTier(final String summonerId, final String summonerName) {

		ResultListener resultListener = new ResultListener() {
			@Override
			public void onComplete(ResponseResult responseResult) {

				int requestName = responseResult.getRequestName();
				String statusCode = responseResult.getStatusCode();

				// Only status 200 with request name 3017 is handled. Other statuses add no mark,
				// and that player simply has no entry in the map.
				if ("200".equals(statusCode)) {

					switch (requestName) {
					case 3017:

						try {
							LeagueEntryDto[] dto = BoardApiClient.GsonInstance().fromJson(responseResult.getResultMessage(),
									LeagueEntryDto[].class);

							if (dto != null) {

								// 해당 소환사이름에 대한 마크 생성
								SearchUtil.TierMark mark = SearchUtil.getTierMark(dto, participantInfo.matchDto.info.queueId);

								// 해당 소환사 이름에 대한 tier mark 담기
								tierMarkMap.put(summonerName, mark);
							}

						} catch (Exception e) {
							try {
								Logger.exception(LOG_TAG, e);
							} catch (Exception e2) {
								Logger.exception(LOG_TAG, e2);
							}
						}
						break;
					}

				} else if ("404".equals(statusCode) ||
						"500".equals(statusCode)) {

				} else if ("504".equals(statusCode)) {

				}
			}

			@Override
			public void onError(Exception e) {
				Logger.exception(LOG_TAG, e);
			}
		};

		// Each request builds its own client and listener, so the replies cannot share state
		// except through the activity fields.
		BoardApiClient apiClient = new BoardApiClient(null, resultListener, false);

		String url = SearchUtil.getLeagueSearchUrl(apiKey, summonerId);

		// 해당 소환사 정보 리그 종류 목록 요청
		apiClient.getRiotAPIKey(getRiotServer(url));
	}

	private void requestMatchDetail(String matchId) {

		// The progress dialog opened here is closed either by the success path or by
		// showErrorView.
		showProgressDialog(0, R.string.msg_loading);

		ResultListener resultListener = new ResultListener() {
			@Override
			public void onComplete(ResponseResult responseResult) {

				int requestName = responseResult.getRequestName();
				String statusCode = responseResult.getStatusCode();

				if ("200".equals(statusCode)) {

					switch (requestName) {
					case 3017:

						try {

							TimelineDto timelineDto = BoardApiClient.GsonInstance().fromJson(responseResult.getResultMessage(),
									TimelineDto.class);

							// 데이터 로드 성공 처리
							if (timelineDto != null) {
								// dataLoaded is set before the derivations run. If one of them
								// throws, the timeout will not fire, but the catch block below
								// still shows the error view.
								dataLoaded = true;

								// 아이템 정보
								itemOrder = SearchUtil.getItemOrderList(timelineDto, participantInfo.participantDto.participantId);

								// 스킬 정보
								skillOrder = SearchUtil.getSkillOrderMap(timelineDto, participantInfo.participantDto.participantId);

								// 그래프 정보
								graphInfo = SearchUtil.getGraphInfo(participantInfo.matchDto);

								// timeline gap info
								gapInfoList = SearchUtil.getTimeLineGapInfoList(timelineDto);

								// 타임라인 정보
								timeLineInfo = SearchUtil.getTimeLineInfo(SearchResultDetailActivity.this, timelineDto, participantInfo.matchDto);

								// 100 번 팀(블루팀) 승리 여부
								if (SearchUtil.getTeemDto(participantInfo.matchDto, 100).win) {
									isBlueWin = true;
								} else {
									isBlueWin = false;
								}

								// Each successful load builds a new adapter, so after a reload the
								// tabs are rebuilt from fresh bundles.
								setupViewPager();

								hideProgressDialog();

							} else {
								showErrorView();
							}

						} catch (Exception e) {
							try {
								showErrorView();
								Logger.exception(LOG_TAG, e);
							} catch (Exception e2) {
								showErrorView();
							}
						}
						break;
					}

				} else if ("404".equals(statusCode) ||
						"500".equals(statusCode) ||
						"504".equals(statusCode)) {
					switch (requestName) {
					case 3017:
						try {
							showErrorView();
						} catch (Exception e) {
							showErrorView();
						}
						break;
					}
				}
			}

			@Override
			public void onError(Exception e) {
				showErrorView();
				Logger.exception(LOG_TAG, e);
			}
		};

		BoardApiClient apiClient = new BoardApiClient(null, resultListener, false);

		String url = SearchUtil.getTimelineUrl(apiKey, matchId);

		// 매치 타임라인 요청
		apiClient.getRiotAPIKey(getRiotMatchServer(url));
	}

	/**
	 * showErrorView can run twice for one load, once from a failed reply and once from the
	 * timeout. Each run sets the button listener again, and it still holds only one listener.
	 */
	private void showErrorView() {
		// progress bar 작업 완료 처리
		hideProgressDialog();

		final ViewPager viewPager = (ViewPager) findViewById(R.id.vp_detailTabLayoutPager);
		final LinearLayout errorLayout = (LinearLayout) findViewById(R.id.layout_error);

		viewPager.setVisibility(View.GONE);
		errorLayout.setVisibility(View.VISIBLE);

		Button refreshButton = (Button) findViewById(R.id.btn_refresh);
		refreshButton.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				errorLayout.setVisibility(View.GONE);
				// The button hides the error layout before reload runs. The dialog and the new
				// timeout then take over until the outcome is known.
				reload();
			}
		});
	}

	/**
	 * dataLoaded is cleared here so the check below judges only the current attempt.
	 */
	private void startLoadTimeout() {
		dataLoaded = false;

		// 5초 이후에 세팅되었는지 검사하여 로드되지 않았다면 에러처리
		loadTimeoutHandler.removeCallbacksAndMessages(null);
		loadTimeoutHandler.postDelayed(new Runnable() {

			@Override
			public void run() {
				// For example, if the timeline succeeds after three seconds, dataLoaded is true
				// and nothing happens at five seconds. If it succeeds after six seconds, the error
				// shows at five, and the later success hides it again in setupViewPager.
				if (!dataLoaded) {
					showErrorView();
				}

			}
		}, 5000);
	}
}
