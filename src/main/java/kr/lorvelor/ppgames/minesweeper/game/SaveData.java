/*
 * Holds one saved game: a continue flag, the mine field, the difficulty, a scale level and the
 * elapsed time. It only stores values through getters and setters. ScoreStorage fills it when
 * reading and writing "save.dat".
 */
package kr.lorvelor.ppgames.minesweeper.game;

import minesweeper.MineField;

public class SaveData {
    private boolean cont;
    private MineField mf;
    private int level;
    private int scaleLevel;
    private int time;
    public int getDifficulty() { return level; }
    public MineField getMineField() { return mf; }
    public int getPassedTime() { return time; }
    public int getScaleLevel() { return scaleLevel; }
    public boolean isContinue() { return cont; }
    public void setContinue(boolean c) { cont = c; }
    public void setDifficulty(int d) { level = d; }
    public void setMineField(MineField m) { mf = m; }
    public void setPassedTime(int t) { time = t; }
    public void setScaleLevel(int s) { scaleLevel = s; }
}
