/*
 * Hosts a two-sided battle screen: a left and a right ChampionController each get their own
 * layouts, buttons and top bar, share one TimerPool and the data version string, and are linked to
 * each other as opponents. A single start/stop button toggles the battle. It starts only when both
 * sides have a champion, and the button's label doubles as the running flag. Choices made in other
 * screens come back through onActivityResult, where the request code picks the side and the result
 * code picks what was chosen. All fields are assigned during onCreate, so the other methods rely
 * on it having run.
 */
package kr.lorvelor.ppmain.battle;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import java.util.ArrayList;

import kr.lorvelor.pplib.PPActivity;
import kr.lorvelor.ppmain.R;
import kr.lorvelor.ppmain.battle.controller.ChampionController;
import kr.lorvelor.ppmain.battle.controller.TimerPool;
import kr.lorvelor.ppmain.battle.view.PopupView;
import kr.lorvelor.ppmain.common.AppManager;

import app.champion.ChampionDetail;
import app.champion.ChampionManager;
import app.database.LolInfoDatabase;
import item.category.ItemCategoryCache;
import item.category.ItemInfo;
import spell.SummonerSpell;
import spell.SummonerSpellRepository;

public class BattleActivity extends PPActivity {
	/**
	 * Side identifiers, given to each controller and compared against the request code in
	 * getChampionControllerByPosition.
	 */
	public static final int LEFT_CHAMPION = 1;
	public static final int RIGHT_CHAMPION = 2;
	
	/**
	 * Result codes for returned selections. CHAMPION and ITEM reuse the side values 1 and 2, so
	 * request and result codes share numbers but are read separately: the request code gives the
	 * side and the result code gives the kind.
	 */
	public static final int CHAMPION = LEFT_CHAMPION;
	public static final int ITEM = RIGHT_CHAMPION;
	public static final int RUNE = 3;
	public static final int MASTERY = 4;
	public static final int SUMMONER_SPELL = 5;
	public static final int NEW_RUNE = 6;
	
	
	// 왼쪽, 오른쪽 중 챔피언 선택이 이루어 졌는지 검사 - 두 챔피언 모두 선택해야 시작!
	public boolean isChampionSelected() {
		return (leftChampionController.isChampionSelected() &&
				rightChampionController.isChampionSelected());
	}

	// 공용 타이머! 
	private TimerPool timerPool;
	
	// 배틀 시작 중지 버튼
	private Button startStopButton;
	
	// 배틀 화면 컨트롤러
	private ChampionController leftChampionController;
	private ChampionController  rightChampionController;
	
	// 팝업 관련
	private PopupView popupView;

	// 현재 버전 정보를 가져옴.
	public String getVersionString() {
		LolInfoDatabase helper = AppManager.getInstance().getDbHelper();
		// Stays empty if the database lookup throws, so callers get an empty string instead of an
		// exception.
		String version = "";
		
		try {
			version = helper.getVersionDto().version;
		} catch (Exception e) {
			e.printStackTrace();
		}
		
		return version;
	}

	// 타이머 getter
	public TimerPool getTimerPool() {
		return timerPool;
	}
	

	/**
	 * Any value other than RIGHT_CHAMPION falls back to the left controller. For example, pos 2
	 * gives the right one, while pos 1 or 7 gives the left one.
	 */
	public ChampionController getChampionControllerByPosition(int pos) {
		if(pos == RIGHT_CHAMPION) return rightChampionController;
		else 					  return leftChampionController;
	}
	
	public PopupView getPopupView(){
		return popupView;
	}
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.battle_layout);
		
		initHomeActionBar();
		createSideMenu();
		setTitle(R.string.battle_title);
		
		// One TimerPool and one version string are created here and handed to both controllers, so
		// both sides run on the same timer.
		timerPool = new TimerPool();
		popupView = new PopupView(this);
		String version = getVersionString();
		popupView.setVersionString(version);
		
		leftChampionController = new ChampionController(this, LEFT_CHAMPION, timerPool, version);
		LinearLayout leftChampionLayout = (LinearLayout) findViewById(R.id.bbLeftChampionLayout);
		leftChampionController.setChampionLayout(leftChampionLayout);
		
		LinearLayout leftSpellLayout = (LinearLayout) findViewById(R.id.bbLeftChampionSpellLayout);
		leftChampionController.setSpellLayout(leftSpellLayout);
		
		// 소환사 스펠
		leftSpellLayout = (LinearLayout) leftChampionLayout.findViewById(R.id.bbLeftSummonerSpellLayout);
		leftChampionController.setSummonerSpellLayout(leftSpellLayout);
		
		LinearLayout leftStatsLayout = (LinearLayout) findViewById(R.id.bbLeftChampionStatsLayout);
		leftChampionController.setStatsLauout(leftStatsLayout);
		
		LinearLayout  leftItemLayout = (LinearLayout) findViewById(R.id.bbLeftChampionItemLayout);
		leftChampionController.setItemLayout(leftItemLayout);
		
		Button  leftSettingButton = (Button) findViewById(R.id.bbLeftChampionSettingBtn);
		leftChampionController.setSettingButton(leftSettingButton);
		
		// 룬
		Button leftRuneButton = (Button) findViewById(R.id.bbLeftChampionRuneBtn);
		leftChampionController.setRuneButton(leftRuneButton);
		
		LinearLayout leftTopBar = (LinearLayout) findViewById(R.id.bbLeftTopBar);
		RelativeLayout leftTopBarText = (RelativeLayout) findViewById(R.id.bbLeftTopBarText);
		leftChampionController.setTopBarLayout(leftTopBar, leftTopBarText);
		
		
		rightChampionController = new ChampionController(this, RIGHT_CHAMPION, timerPool, version);
		LinearLayout rightChampionLayout = (LinearLayout) findViewById(R.id.bbRightChampionLayout);
		rightChampionController.setChampionLayout(rightChampionLayout);
		
		LinearLayout rightSpellLayout = (LinearLayout) findViewById(R.id.bbRightChampionSpellLayout);
		rightChampionController.setSpellLayout(rightSpellLayout);
		
		// 소환사 스펠
		rightSpellLayout = (LinearLayout) rightChampionLayout.findViewById(R.id.bbLeftSummonerSpellLayout);
		rightChampionController.setSummonerSpellLayout(rightSpellLayout);
		
		LinearLayout rightStatsLayout = (LinearLayout) findViewById(R.id.bbRightChampionStatsLayout);
		rightChampionController.setStatsLauout(rightStatsLayout);
		
		LinearLayout  rightItemLayout = (LinearLayout) findViewById(R.id.bbRightChampionItemLayout);
		rightChampionController.setItemLayout(rightItemLayout);
		
		Button  rightSettingButton = (Button) findViewById(R.id.bbRightChampionSettingBtn);
		rightChampionController.setSettingButton(rightSettingButton);
		
		// 룬
		Button rightRuneButton = (Button) findViewById(R.id.bbRightChampionRuneBtn);
		rightChampionController.setRuneButton(rightRuneButton);
		
		LinearLayout rightTopBar = (LinearLayout) findViewById(R.id.bbRightTopBar);
		RelativeLayout rightTopBarText = (RelativeLayout) findViewById(R.id.bbRightTopBarText);
		rightChampionController.setTopBarLayout(rightTopBar, rightTopBarText);
		
		// 서로 등록
		leftChampionController.setOtherChampion(rightChampionController);
		rightChampionController.setOtherChampion(leftChampionController);
		
		setupStartButton();
	}


	// 스타트 버튼의 펑션을 정의해줌.
	private void setupStartButton() {
		startStopButton = (Button) findViewById(R.id.bbStartBtn);
		// A running battle is stopped. Otherwise the battle starts only if both sides have a
		// champion, and a message popup is shown if they do not.
		startStopButton.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				if(isStartBattle()) {
					stopBattle();
				} 
				else {
					// 챔피언이 선택되었는지 검사를 해주자.
					if(isChampionSelected()) {
						startBattle();	
					} 
					else {
						popupView.showMessagePopup(R.string.message_battle_start_no_champion);
					}
				}
			}
		});
	}
	
	
	private void startBattle() {
		// The label changes first because isStartBattle reads it. The shared timer starts only
		// after both controllers have started.
		startStopButton.setText(R.string.battle_end_btn);
		
		leftChampionController.startBattle();
		rightChampionController.startBattle();
		timerPool.start();
	}
	
	public void stopBattle() { 
		startStopButton.setText(R.string.battle_start_btn);
		
		// The reverse of startBattle: the shared timer stops before the controllers do, and both
		// controllers are disabled afterwards.
		timerPool.stop();
		leftChampionController.stopBattle();
		rightChampionController.stopBattle();
		
		// 컨트롤러의 setting 값들을 변경할 수 없게 해버리자.
		leftChampionController.disable();
		rightChampionController.disable();
	}
	
	/**
	 * No separate flag is kept. The battle counts as running exactly when the button shows the end
	 * label, so any other code that changes this text changes the result.
	 */
	public boolean isStartBattle() { return startStopButton.getText().equals(getString(R.string.battle_end_btn)); }

	
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		
		// A null Intent is ignored, whatever the codes are.
		if(data != null) {
			try {
				// 챔피언 선택
				if(resultCode == 1) { 
					// Example: requestCode 2 with resultCode 1 looks up the champion by key and
					// gives it to the right controller. If the key matches no champion, nothing
					// changes.
					String key = data.getStringExtra("champion_key");
					ChampionManager m = ChampionManager.getInstance();
					ChampionDetail champion = m.getChampionDetailInfoByKey(key);
					if(champion != null) {
						getChampionControllerByPosition(requestCode).setChampionDetailInfo(champion);
					}	
				} 
				// 아이템 선택
				else if(resultCode == 2) {
					// A missing extra reads as 0. The item is set only when the cache returns info
					// for the id.
					int itemID = data.getIntExtra("item_id", 0);
					ItemCategoryCache cache = ItemCategoryCache.getInstance();
					ItemInfo info = cache.getItemInfoByID(itemID);
					if(info != null) {
						getChampionControllerByPosition(requestCode).setItemInfo(info);
					}
				}
				// 룬 선택
				else if(resultCode == RUNE) {
					// The raw list is cast from the serializable extra and passed on as is. An
					// extra of another type throws a ClassCastException, which the catch below
					// handles.
					ArrayList list = (ArrayList) data.getSerializableExtra("selectedRuneList");
					getChampionControllerByPosition(requestCode).setRuneInfoList(list);
				}
				else if(resultCode == MASTERY) {
					ArrayList list = (ArrayList) data.getSerializableExtra("selectedMasteryList");
					getChampionControllerByPosition(requestCode).setMasteryInfoList(list);
					popupView.showMessagePopup(R.string.message_master_done);
				}
				else if(resultCode == SUMMONER_SPELL) {
					SummonerSpellRepository repo = SummonerSpellRepository.getInstance();
					String key = data.getStringExtra("spell_key");
					// Wraps the looked-up info in a new SummonerSpell before handing it to the
					// chosen side.
					SummonerSpell spell = new SummonerSpell(repo.getSummonerSpellInfoByKey(key));
					getChampionControllerByPosition(requestCode).setSummonerSpellInfo(spell);
				}
				else if(resultCode == NEW_RUNE) {
					ArrayList list = (ArrayList) data.getSerializableExtra("selectedBradaBexList");
					getChampionControllerByPosition(requestCode).setBradaBexInfoList(list);
					popupView.showMessagePopup(R.string.message_rune_done);
				}
				
			} catch (Exception e) {
				// Any exception from the branches above shows the generic message popup. The
				// chosen controller keeps whatever it had before the failing call.
				popupView.showMessagePopup(R.string.message_default);
				e.printStackTrace();
			}
		}
	}
	
	@Override
	public void onBackPressed() {
		// Stops the shared timer before the activity is left, so neither side keeps ticking.
		timerPool.stop();
		super.onBackPressed();
	}
}
