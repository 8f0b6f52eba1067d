/*
 * Persists the five best times and one saved game in two UTF-8 text files in the app's private
 * storage, with one value per line. The constructor loads both files at once. Loading never
 * throws: a missing or unreadable file falls back to defaults. outputSaveData and
 * outputScoresAndNames write the same line order that loadSaveData and loadScores read, so a
 * change to one side must be matched on the other. updateScore changes only memory, so a write
 * call must follow for the change to last.
 */
package kr.lorvelor.ppgames.minesweeper.game;

import android.content.Context;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.io.OutputStreamWriter;
import java.io.PrintWriter;

import kr.lorvelor.ppgames.minesweeper.WindowFrame;
import minesweeper.MineField;

public class ScoreStorage {
    private WindowFrame frame;
    private int[] scores;
    private String[] scoreStrings, scoreNames;
    private boolean popup, review;
    private SaveData data;
    /**
     * The activity from f must already be usable here, since both loads open files through it
     * straight away.
     */
    public ScoreStorage(WindowFrame f) {
        frame = f;
        loadScores();
        loadSaveData();
    }
    private void loadSaveData() {
        InputStream inputStream = null;
        BufferedReader reader = null;
        try {
            inputStream = frame.getActivity().openFileInput("save.dat");
            reader = new BufferedReader(new InputStreamReader(inputStream ,"UTF-8"));
            SaveData localSaveData = new SaveData();
            // When the game was not continued, outputSaveData wrote only this line, so the next
            // readLine returns null and parseInt throws. That ends in the catch below with
            // continue set to false.
            boolean bool = Boolean.parseBoolean(reader.readLine());
            MineField localMineField = new MineField();
            localMineField.xSize = Integer.parseInt(reader.readLine());
            localMineField.ySize = Integer.parseInt(reader.readLine());
            localMineField.kSize = Integer.parseInt(reader.readLine());
            // The three sizes are read and passed to intMineField before any array section is
            // filled by index.
            localMineField.intMineField(localMineField.xSize, localMineField.ySize, localMineField.kSize);
            localMineField.mineQty = Integer.parseInt(reader.readLine());
            localMineField.minesLeft = Integer.parseInt(reader.readLine());
            localMineField.revealsLeft = Integer.parseInt(reader.readLine());
            localMineField.gameOver = Boolean.parseBoolean(reader.readLine());
            localMineField.gameWon = Boolean.parseBoolean(reader.readLine());
            // Each array is stored as its length followed by that many values, in the order
            // outputSaveData writes them. Too few lines, a bad number or a length too large for
            // the array throws an exception, and the catch below handles it.
            int neighborOffsetsQty = Integer.parseInt(reader.readLine());
            for(int i = 0; i < neighborOffsetsQty; i++) { localMineField.dkAdj[i] = Integer.parseInt(reader.readLine()); }
            int minesQty = Integer.parseInt(reader.readLine());
            for(int j = 0; j < minesQty; j++) { localMineField.mines[j] = Integer.parseInt(reader.readLine()); }
            int mineCountsQty = Integer.parseInt(reader.readLine());
            for(int k = 0; k < mineCountsQty; k++) { localMineField.mineCounts[k] = Integer.parseInt(reader.readLine()); }
            int markQty = Integer.parseInt(reader.readLine());
            for(int l = 0; l < markQty; l++) { localMineField.mark[l] = Integer.parseInt(reader.readLine()); }
            int markCountsQty = Integer.parseInt(reader.readLine());
            for(int i1 = 0; i1 < markCountsQty; i1++) { localMineField.markCounts[i1] = Integer.parseInt(reader.readLine()); }
            int level = Integer.parseInt(reader.readLine());
            int scalelevel = Integer.parseInt(reader.readLine());
            int time = Integer.parseInt(reader.readLine());
            localSaveData.setContinue(bool);
            localSaveData.setMineField(localMineField);
            localSaveData.setDifficulty(level);
            localSaveData.setScaleLevel(scalelevel);
            localSaveData.setPassedTime(time);
            setSaveData(localSaveData);
        } catch(Exception e) {
            SaveData localSaveData = new SaveData();
            localSaveData.setContinue(false);
            setSaveData(localSaveData);
        } finally {
            try {
                if(inputStream != null) inputStream.close();
                if(reader != null) reader.close();
            } catch(IOException ioe) { ioe.printStackTrace(); }
        }
    }
    /**
     * The file holds five pairs of lines (score, then name), then the review flag, then one more
     * line.
     */
    private void loadScores() {
        InputStream inputStream = null;
        BufferedReader reader = null;
        try {
            inputStream = frame.getActivity().openFileInput("scores.dat");
            reader = new BufferedReader(new InputStreamReader(inputStream, "UTF-8"));
            scores = new int[5];
            scoreStrings = new String[5];
            scoreNames = new String[5];
            for(int i = 0; i < scores.length; i++) {
                try {
                    String s = reader.readLine();
                    scores[i] = Integer.parseInt(s);
                    // Scores are tenths of a second, so 1234 becomes "123.4". 99999 marks an empty
                    // slot.
                    scoreStrings[i] = scores[i] == 99999 ? "NoRecord" : getScoreString(scores[i]);
                } catch(NumberFormatException nfe) {
                    scores[i] = 99999;
                    scoreStrings[i] = "NoRecord";
                }
                // The name line is read even when the score failed, so later pairs stay aligned. A
                // missing line leaves the name null.
                scoreNames[i] = reader.readLine();
            }
            // parseBoolean returns false for null, so a missing flag means no review.
            setReview(Boolean.parseBoolean(reader.readLine()));
            // the line after the review flag is read but not used
            reader.readLine();
        } catch(Exception e) {
            // Reached when the file cannot be opened or read, so every slot is reset to its
            // default.
            resetScores();
        } finally {
            try {
                if(inputStream != null) inputStream.close();
                if(reader != null) reader.close();
            } catch(IOException ioe) { ioe.printStackTrace(); }
        }
    }
    private void resetScores() {
        scores = new int[5];
        scoreStrings = new String[5];
        scoreNames = new String[5];
        for(int i = 0; i < scores.length; i++) {
            scores[i] = 99999;
            scoreStrings[i] = "NoRecord";
            scoreNames[i] = "Unknown";
        }
        setReview(false);
    }
    /**
     * Integer division splits the tenths: 57 gives "5.7" and 5 gives "0.5".
     */
    public static String getScoreString(int score) { return score / 10 + "." + score % 10; }
    public SaveData getSaveData() { return data; }
    /**
     * Returns the stored array itself, so changes made by a caller change this storage.
     */
    public String[] getScoreName() { return scoreNames; }
    public String[] getScoreStrings() { return scoreStrings; }
    public int[] getScores() { return scores; }
    public boolean isPopup() { return popup; }
    public boolean isReview() { return review; }
    /**
     * Writes in the exact order loadSaveData reads. Only the continue flag is written when there
     * is no game to continue.
     */
    public void outputSaveData() {
        OutputStream outputStream = null;
        PrintWriter out = null;
        try {
            outputStream = frame.getActivity().openFileOutput("save.dat", Context.MODE_PRIVATE);
            out = new PrintWriter(new OutputStreamWriter(outputStream, "UTF-8"));
            out.println(data.isContinue());
            if(data.isContinue()) {
                MineField mf = data.getMineField();
                out.println(mf.xSize);
                out.println(mf.ySize);
                out.println(mf.kSize);
                out.println(mf.mineQty);
                out.println(mf.minesLeft);
                out.println(mf.revealsLeft);
                out.println(mf.gameOver);
                out.println(mf.gameWon);
                // The length prefix tells loadSaveData how many values follow.
                out.println(mf.dkAdj.length);
                for(int i = 0; i < mf.dkAdj.length; i++) { out.println(mf.dkAdj[i]); }
                out.println(mf.mines.length);
                for(int j = 0; j < mf.mines.length; j++) { out.println(mf.mines[j]); }
                out.println(mf.mineCounts.length);
                for(int k = 0; k < mf.mineCounts.length; k++) { out.println(mf.mineCounts[k]); }
                out.println(mf.mark.length);
                for(int l = 0; l < mf.mark.length; l++) { out.println(mf.mark[l]); }
                out.println(mf.markCounts.length);
                for(int i1 = 0; i1 < mf.markCounts.length; i1++) { out.println(mf.markCounts[i1]); }
                out.println(data.getDifficulty());
                out.println(data.getScaleLevel());
                out.println(data.getPassedTime());
            }
            // The writer is flushed here so that closing the underlying stream first in finally
            // loses no buffered text.
            out.flush();
            outputStream.flush();
        } catch(Exception e) {
        } finally {
            if(outputStream != null) try { outputStream.close(); } catch (IOException ioe) { ioe.printStackTrace(); }
            if(out != null) out.close();
        }
    }
    /**
     * Writes five score and name pairs and the review flag. When loadScores reads the extra line
     * after the flag, it gets null and ignores it.
     */
    public void outputScoresAndNames() {
        OutputStream outputStream = null;
        PrintWriter out = null;
        try {
            outputStream = frame.getActivity().openFileOutput("scores.dat", Context.MODE_PRIVATE);
            out = new PrintWriter(new OutputStreamWriter(outputStream, "UTF-8"));
            for(int i = 0; i < scores.length; i++) {
                // Scores are stored as numbers, so an empty slot is saved as 99999 and reloads as
                // "NoRecord".
                out.println(scores[i]);
                out.println(scoreNames[i]);
            }
            out.println(isReview());
            out.flush();
            outputStream.flush();
        } catch(Exception e) {
        } finally {
            if(outputStream != null) try { outputStream.close(); } catch (IOException ioe) { ioe.printStackTrace(); }
            if(out != null) out.close();
        }
    }
    public void setPopup(boolean p) { popup = p; }
    public void setReview(boolean r) { review = r; }
    public void setSaveData(SaveData d) { data = d; }
    /**
     * d must be 0 to 4. The new score replaces the slot without any comparison, so the caller
     * decides whether it is a record.
     */
    public void updateScore(int d, int newScore, String newName) {
        if(newName == null || newName.equals("")) newName = "Unknown";
        scores[d] = newScore;
        scoreStrings[d] = getScoreString(newScore);
        scoreNames[d] = newName;
    }
}
