package kr.lorvelor.ppgames.tzfe;

import android.app.Activity;

/**
 * Game 5 (2048). GameMainActivity names it as the target of game 5, but nothing passes game 5,
 * so the game itself is not here.
 */
public class TZFEActivity extends Activity {
}
