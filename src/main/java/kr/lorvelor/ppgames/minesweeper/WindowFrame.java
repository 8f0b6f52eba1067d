/*
 * Runs one minesweeper session: it builds the panels, holds difficulty, scale and cell size,
 * creates or restores a MineField, sizes and colours the board, and passes the field to the button
 * panel and the solver. startGame and continueGame both follow the same order: the field is set,
 * setScaleLevel computes cellSize (and may read the field), initializePanel builds icons at that
 * size, and initializeGame binds the field. On a win, notifyWin compares the elapsed time with the
 * stored best and shows a single result dialog; the showDialog flag blocks repeats until the next
 * game.
 */
package kr.lorvelor.ppgames.minesweeper;

import android.content.Context;
import android.content.DialogInterface;
import android.view.Display;
import android.view.WindowManager;
import android.widget.LinearLayout;

import app.boardapi.BoardApiClient;
import kr.lorvelor.ppboard.dialog.ConfirmDialog;
import kr.lorvelor.ppgames.minesweeper.game.BottomBar;
import kr.lorvelor.ppgames.minesweeper.game.ButtonDisplayPanel;
import kr.lorvelor.ppgames.minesweeper.game.GamePanel;
import kr.lorvelor.ppgames.minesweeper.game.LifecycleListener;
import kr.lorvelor.ppgames.minesweeper.game.SaveData;
import kr.lorvelor.ppgames.minesweeper.game.ScoreStorage;
import kr.lorvelor.ppgames.minesweeper.game.TopBar;
import kr.lorvelor.ppgames.minesweeper.swing.Color;
import kr.lorvelor.pplib.PPActivity;
import kr.lorvelor.pplib.util.SoundManager;

import minesweeper.ColorConverter;
import minesweeper.MineField;
import minesweeper.MineSolver;

public class WindowFrame {
	public static final int SCALE_SMALL = 0;
	public static final int SCALE_MIDDLE = 1;
	public static final int SCALE_BIG = 2;
	
	/**
	 * Board sizes indexed by difficulty 0 to 4; widths gives columns and heights gives rows.
	 */
	private static final int[] widths = {10, 14, 18, 24, 30};
	private static final int[] heights = {11, 16, 23, 32, 44};
	
	
	/**
	 * When true, a winning score is also uploaded through BoardApiClient after it is saved
	 * locally.
	 */
	private boolean signedOn = true;
	private GamePanel gamePanel = null;
	private ButtonDisplayPanel buttonPanel = null;
	private TopBar topBar = null;
	private ScoreStorage saveManager = null;
	private BottomBar bottomBar = null;
	private int difficulty = 0;
	private MineField mineField = null;
	private MineSolver fieldHelper = null;
	private MineSweeperActivity activity = null;
	private boolean flag = false;
	private boolean autoReveal = false;
	private LinearLayout layout = null;
	/**
	 * Stays null until startGame or continueGame runs, so pause and resume before then do nothing.
	 */
	private LifecycleListener pausableView = null;
	private int scaleLevel = SCALE_SMALL;
	private int cellSize = 0;
	private boolean showDialog = false;
	private int width = 0;
	private int height = 0;
	/**
	 * Best earlier time; lower is better, so a smaller elapsed time counts as a new record.
	 */
	private int myScore = 0;
	private int gameKey = 1;
	
	/**
	 * Mine share in percent per difficulty. Difficulty 0 gives 10 * 11 * 14 / 100 = 15 mines after
	 * integer division; difficulty 4 gives 30 * 44 * 25 / 100 = 330.
	 */
	private static final int[] minePercents = {14, 14, 17, 21, 25};
	
	public WindowFrame(MineSweeperActivity activity) {
		this.activity = activity;
		WindowManager wm = (WindowManager) activity.getSystemService(Context.WINDOW_SERVICE);
		Display display = wm.getDefaultDisplay();
	    
		// Screen size in pixels; width is the base for every cellSize calculation.
		this.width = display.getWidth();
	    this.height = display.getHeight();
		
		setAutoReveal(true);

		// setScaleLevel is not called here because no mine field exists yet, so cellSize stays 0
		// until a game starts.
		scaleLevel = SCALE_MIDDLE;
		
		fieldHelper = new MineSolver();
		saveManager = new ScoreStorage(this);
		
		// Container
		layout = (LinearLayout)activity.findViewById(R.id.minesweeper_container);
		
		// Panel
		gamePanel = new GamePanel(this);
		// GamePanel creates the bars and the button panel; the frame keeps references so it can
		// drive them.
		topBar = gamePanel.getTopBar();
		bottomBar = gamePanel.getBottomBar();
		buttonPanel = gamePanel.getButtonDisplayPanel();
	}
	
	private void saveHighscore(int score, String name) {
		BoardApiClient apiClient = new BoardApiClient(getActivity(), null, false);
		apiClient.putHighscore(gameKey, score, name);
	}
	
	/**
	 * The OK handler reads the name typed into the dialog, saves it with the score for the current
	 * difficulty, uploads it when signed on, and then finishes the activity.
	 */
	private void showWinDialog(final int score) {
		final ConfirmDialog dialog = new ConfirmDialog();
		dialog.show(getActivity(), R.mipmap.ic_launcher,
				getActivity().getResources().getString(R.string.congratulation1),
				getActivity().getResources().getString(R.string.record_personal_highscore) + "\n\n"
						+ getActivity().getResources().getString(R.string.best_record)
						+ getActivity().getResources().getString(R.string.record)
						+ " " + ScoreStorage.getScoreString(score) + getActivity().getResources().getString(R.string.mine_score_unit) + "\n"
						+ getActivity().getResources().getString(R.string.last_best_record)
						+ getActivity().getResources().getString(R.string.record)
						+ " " + ScoreStorage.getScoreString(myScore) + getActivity().getResources().getString(R.string.mine_score_unit),
				getActivity().getResources().getString(android.R.string.ok),
				new DialogInterface.OnClickListener() {
					@Override
					public void onClick(DialogInterface dialogInterface, int which) {
						dialogInterface.dismiss();
						// Play sound
						SoundManager sound = SoundManager.getInstance(getActivity());
						sound.playSound(SoundManager.CLICK);
						
						// Hide soft keyboard
						getActivity().hideSoftKeyboard();
						
						String name = dialog.getEditText();
						saveManager.updateScore(difficulty, score, name);
						saveManager.outputScoresAndNames();
						if (isSignOn()) {
							saveHighscore(score, name);
						}
						
						showHiScoresDialog(true);
						// Finish activity
						getActivity().finish();
					}
				},
				null,
				null,
				true,
				1,
				128,
				false);
	}
	
	/**
	 * Shown when the time is not a new best; OK only plays a click and finishes, and nothing is
	 * saved.
	 */
	private void showLoseDialog(final int score) {
		ConfirmDialog dialog = new ConfirmDialog();
		dialog.show(getActivity(), R.mipmap.ic_launcher,
				getActivity().getResources().getString(R.string.congratulation2),
				getActivity().getResources().getString(R.string.no_personal_highscore) + "\n\n"
						+ getActivity().getResources().getString(R.string.current_record)
						+ getActivity().getResources().getString(R.string.record)
						+ ScoreStorage.getScoreString(score)
						+ " " + getActivity().getResources().getString(R.string.mine_score_unit) + "\n"
						+ getActivity().getResources().getString(R.string.best_record)
						+ getActivity().getResources().getString(R.string.record)
						+ ScoreStorage.getScoreString(myScore)
						+ " " + getActivity().getResources().getString(R.string.mine_score_unit),
				getActivity().getResources().getString(android.R.string.ok),
				new DialogInterface.OnClickListener() {
					@Override
					public void onClick(DialogInterface dialog, int which) {
						dialog.dismiss();
						
						// Play sound
						SoundManager sound = SoundManager.getInstance(getActivity());
						sound.playSound(SoundManager.CLICK);
						
						// Finish activity
						getActivity().finish();
					}
				},
				null,
				null,
				false,
				1,
				128,
				false);
	}
	
	/**
	 * Restores difficulty, field and scale from the saved data. The timer restarts from the saved
	 * elapsed time instead of zero. The field must be assigned before setScaleLevel, which reads
	 * its width at the small scale.
	 */
	public void continueGame() {
		// Placing game panel
		this.pausableView = buttonPanel;
		SaveData saveData = saveManager.getSaveData();
		difficulty = saveData.getDifficulty();
		
		setShowDialog(false);
		
		// Get the playing field
		mineField = saveData.getMineField();

		// Set scale level
		scaleLevel = saveData.getScaleLevel();
		setScaleLevel(scaleLevel);
		
		// Refresh panel
		initializePanel(mineField, cellSize);
		
		// Initialize field
		initializeGame(mineField);
			
		// Reset top bar
		topBar.refreshButton(0);
		topBar.startTime(saveData.getPassedTime());
		
		// Enable button
		bottomBar.setButtonEnable();
			
		// Add to view
		layout.removeAllViews();
		// Clearing the container first means the game panel replaces whatever was showing and is
		// never added twice.
		layout.addView(gamePanel);
	}

	public PPActivity getActivity() {
		return activity;
	}

	public int getDifficulty() {
		return difficulty;
	}

	public int getHeight() {
		return height;
	}

	public ButtonDisplayPanel getPanel() {
		return buttonPanel;
	}
	
	public ScoreStorage getSaveManager() {
		return saveManager;
	}

	/**
	 * Returns the same ScoreStorage as getSaveManager.
	 */
	public ScoreStorage getSaveMgr() {
		return saveManager;
	}
	
	public int getScaleLevel() {
		return scaleLevel;
	}
	
	public TopBar getTopBar() {
		return topBar;
	}
	
	public int getWidth() {
		return width;
	}
	
	/**
	 * The panel and the solver receive the same field object; invalidate asks for a redraw with
	 * it.
	 */
	public void initializeGame(MineField mineField) {
		buttonPanel.setField(mineField);
		fieldHelper.setField(mineField);
		
		// Invalidate panel
		buttonPanel.invalidate();
	}
	
	/**
	 * Difficulties 0 to 4 use fixed palettes; any other value gets colours that share one random
	 * hue.
	 */
	public void initializePanel(MineField field, int iconSize) {
		Color backgroundColor, borderColor, selectedColor;
		if (difficulty == 0) {
			backgroundColor = new Color(198, 230, 209);
			borderColor = new Color(0, 86, 31);
			selectedColor = new Color(238, 223, 183);
		} else if (difficulty == 1) {
			backgroundColor = new Color(198, 217, 230);
			borderColor = new Color(2, 89, 114);
			selectedColor = new Color(238, 223, 183);
		} else if (difficulty == 2) {
			backgroundColor = new Color(235, 195, 194);
			borderColor = new Color(122, 6, 6);
			selectedColor = new Color(238, 223, 183);
		} else if (difficulty == 3){
			backgroundColor = new Color(100, 150, 255);
			borderColor = new Color(66, 100, 150);
			selectedColor = new Color(238, 223, 183);
						
		} else if (difficulty == 4){
			backgroundColor = new Color(130, 80, 240);
			borderColor = new Color(60, 30, 150);
			selectedColor = new Color(238, 223, 183);
		} else {
			// Random: base colors shifted to a random hue
			ColorConverter converter = new ColorConverter();
			// One random hue in [0, 1) is used for all three colours, so they match each other.
			float v = (float)Math.random();
			
			// After each conversion the f0 slot is overwritten with v while f1 and f2 are kept,
			// the values are converted back, and f0..f2 are scaled by 255 into integer channels.
			converter.RGBAtoHSLA(1.0f, 0.5882353f, 0.27450982f);
			converter.f0 = v;
			converter.HSLAtoRGBA(v, converter.f1, converter.f2);
			converter.normalize();
			backgroundColor = new Color((int) (converter.f0 * 255.0f), (int) (converter.f1 * 255.0f), (int) (converter.f2 * 255.0f));
			
			converter.RGBAtoHSLA(0.5882353f, 0.39215687f, 0.15686275f);
			converter.f0 = v;
			converter.HSLAtoRGBA(v, converter.f1, converter.f2);
			converter.normalize();
			borderColor = new Color((int) (converter.f0 * 255.0f), (int) (converter.f1 * 255.0f), (int) (converter.f2 * 255.0f));
			
			converter.RGBAtoHSLA(0.8627451f, 0.88235295f, 0.9019608f);
			converter.f0 = v;
			converter.HSLAtoRGBA(v, converter.f1, converter.f2);
			converter.normalize();
			selectedColor = new Color((int) (converter.f0 * 255.0f), (int) (converter.f1 * 255.0f), (int) (converter.f2 * 255.0f));
		}
		
		buttonPanel.initializeIcons(iconSize, backgroundColor, borderColor, selectedColor);
	}
	
	public boolean isAutoReveal() {
		return autoReveal;
	}
	
	public boolean isFlag() {
		return flag;
	}
	
	public boolean isShowDialog() {
		return showDialog;
	}

	public boolean isSignOn() {
		return signedOn;
	}

	public void notifyWin() {
		// The time is read before the guard, but only the first call per game shows a dialog. With
		// the default best of 9999999 any time wins; a time of 120 against a best of 95 shows the
		// lose dialog, and so does an equal time, because the test is strictly less.
		int timePassed = topBar.getTimePassed();
		if (isShowDialog()) {
			return;
		}

		setShowDialog(true);
		if (timePassed < myScore) {
			showWinDialog(timePassed);
		} else {
			showLoseDialog(timePassed);
		}
	}
	
	/**
	 * Returns true whichever button is chosen; OK stops the timer and finishes, Cancel leaves the
	 * game running.
	 */
	public boolean onBackPressed() {
		ConfirmDialog dialog = new ConfirmDialog();
		dialog.show(getActivity(), R.mipmap.ic_launcher,
				getActivity().getResources().getString(R.string.minesweeper_exit_title),
				getActivity().getResources().getString(R.string.minesweeper_exit_message),
				getActivity().getResources().getString(android.R.string.ok),
				new DialogInterface.OnClickListener() {
					@Override
					public void onClick(DialogInterface dialog, int which) {
						dialog.dismiss();
						
						getTopBar().stopTime();
						getActivity().finish();
					}
				},
				activity.getString(android.R.string.cancel),
				new DialogInterface.OnClickListener() {
					@Override
					public void onClick(DialogInterface dialog, int which) {
					}
				},
				false,
				1,
				32,
				true);
		
		return true;
	}
	
	/**
	 * Forwarded to the button panel once a game has been placed.
	 */
	public void onPause() {
		if (pausableView != null) {
			pausableView.onPause();
		}
	}

	public void onResume() {
		if (pausableView != null) {
			pausableView.onResume();
		}
	}
	
	/**
	 * Builds a fresh board for the current difficulty and resets the timer. The local width and
	 * height shadow the screen-size fields, but setScaleLevel still reads the screen width through
	 * getWidth().
	 */
	public void renewGame() {
		setShowDialog(false);
		
		// Create a new mine field
		int width = widths[difficulty];
		int height = heights[difficulty];
		// Integer arithmetic truncates the mine count; see minePercents for worked values.
		int mines = width * height * minePercents[difficulty] / 100;
		mineField = new MineField(width, height, mines, false);
		
		// Scale panel
		setScaleLevel(scaleLevel);
		
		// Refresh panel
		initializePanel(mineField, cellSize);
		
		// Initialize field
		initializeGame(mineField);
		
		// Reset top bar
		topBar.refreshButton(0);
		// The timer is stopped before it is reset so the new board starts at zero.
		topBar.stopTime();
		topBar.resetTime();
		// A new board has no paused game for onResume to continue.
		saveManager.getSaveData().setContinue(false);
		
		// Play background music
		SoundManager sound = SoundManager.getInstance(getActivity());
		// The start sound plays on every new board, including the first one.
		sound.playBackgroud(R.raw.game_start);
	}
	
	/**
	 * Recomputes cellSize and rebuilds icons for the current mineField without creating a new one,
	 * so mineField must already be set.
	 */
	public void scalePanel(int scaleLevel) {
		setScaleLevel(scaleLevel);
		
		// Refresh
		initializePanel(mineField, cellSize);
		
		// Initialize field
		initializeGame(mineField);
	}

	public void setAutoReveal(boolean flag) {
		this.autoReveal = flag;
	}
	
	public void setDifficulty(int level) {
		this.difficulty = level;
	}
	
	public void setFlag(boolean flag) {
		this.flag = flag;
	}
	
	public void setGameKey(int gameKey) {
		this.gameKey = gameKey;
	}

	public void setMyScore(int score) {
		myScore = score;
	}
	
	/**
	 * The small scale fits the board across the screen, capped at 14 columns: on a 1080 px screen,
	 * 10 columns give 108 px cells and 18 columns give 1080 / 14 = 77 px. The middle scale is
	 * width / 10 and any other level is width / 6, regardless of column count. Only the small
	 * branch dereferences mineField.
	 */
	public void setScaleLevel(int scaleLevel) {
		this.scaleLevel = scaleLevel;
		if (scaleLevel == SCALE_SMALL) {
			if (mineField.xSize < 14) {
				cellSize = getWidth() / mineField.xSize;
			} else {
				cellSize = getWidth() / 14;
			}
		} else if (scaleLevel == SCALE_MIDDLE) {
			cellSize = getWidth() / 10;
		} else {
			cellSize = getWidth() / 6;
		}
	}
	
	public void setShowDialog(boolean flag) {
		this.showDialog = flag;
	}
	
	public void showHiScoresDialog(boolean open){
	}
	
	/**
	 * Sets the difficulty before renewGame, which uses it to index the size and mine tables, so it
	 * must be 0 to 4.
	 */
	public void startGame(int difficulty) {
		// Placing game panel
		this.pausableView = buttonPanel;
		
		// Set difficulty
		this.difficulty = difficulty;
		
		// Start the game
		renewGame();
		
		// Enable button
		bottomBar.setButtonEnable();
			
		// Put to view
		layout.removeAllViews();
		layout.addView(gamePanel);
	}
}
