/*
 * Callbacks for back-press, pause and resume events; onBackPressed returns a boolean.
 */
package kr.lorvelor.ppgames.minesweeper.game;

public interface LifecycleListener {
    public boolean onBackPressed();
    public void onPause();
    public void onResume();
}
