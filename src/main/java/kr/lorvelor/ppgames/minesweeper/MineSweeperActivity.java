/*
 * Hosts the minesweeper screen: it reads the previous best time and a game key from the launch
 * intent, builds a WindowFrame, starts difficulty gameKey - 1 for keys 1 to 3, and passes pause
 * and resume on to the frame.
 */
package kr.lorvelor.ppgames.minesweeper;

import android.content.Intent;
import android.os.Bundle;

import kr.lorvelor.pplib.PPActivity;

public class MineSweeperActivity extends PPActivity {
	private WindowFrame frame = null;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		
		setContentView(R.layout.activity_minesweeper);
		
		int gameKey = 1;
		int myScore = 9999999;
		
		Intent intent = getIntent();
		if (intent != null) {
			// The long extra is cast to int; a zero is treated as no record and becomes 9999999,
			// so any finish time beats it.
			myScore = (int)intent.getLongExtra("MYSCORE_KEY", myScore);
			if (myScore == 0) {
				myScore = 9999999;
			}
			
			gameKey = intent.getIntExtra("GAME_KEY", gameKey);
		}
		
		// Build the game
		frame = new WindowFrame(this);
		frame.setGameKey(gameKey);
		frame.setMyScore(myScore);
		
		// Start the game
		if (gameKey == 1) {
			// Keys 1, 2 and 3 map to difficulties 0, 1 and 2; any other key builds the frame but
			// starts no game.
			frame.startGame(0);
		} else if (gameKey == 2) {
			frame.startGame(1);
		} else if (gameKey == 3) {
			frame.startGame(2);
		}
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
	}

	@Override
	protected void onPause() {
		super.onPause();
		
		// Pause the game
		if (frame != null) {
			// The null check covers lifecycle calls made before onCreate has built the frame.
			frame.onPause();
		}
	}

	@Override
	protected void onResume() {
		super.onResume();
		if (frame != null) {
			frame.onResume();
		}
	}
}
