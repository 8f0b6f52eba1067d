package kr.lorvelor.ppgames.jumpjump;

import android.os.Bundle;

import com.badlogic.gdx.backends.android.AndroidApplication;
import com.badlogic.gdx.backends.android.AndroidApplicationConfiguration;

import app.boardapi.BoardApiClient;

/**
 * Game 4: hosts JumpJumpGame; when a run ends, sends its score to the board server and returns to
 * the leaderboard.
 */
public class JumpJumpActivity extends AndroidApplication {
	JumpJumpGame game;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		game = new JumpJumpGame(this);
		initialize(game, new AndroidApplicationConfiguration());
	}

	/** Called once, from the game's thread. */
	void onGameEnd(final int score) {
		runOnUiThread(new Runnable() {
			@Override
			public void run() {
				BoardApiClient apiClient = new BoardApiClient(JumpJumpActivity.this, null, false);
				apiClient.putHighscore(getIntent().getIntExtra("GAME_KEY", 4), score, "");
				setResult(RESULT_OK);
				finish();
			}
		});
	}
}
