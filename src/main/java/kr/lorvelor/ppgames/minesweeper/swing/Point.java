package kr.lorvelor.ppgames.minesweeper.swing;

/**
 * A polygon vertex; an android.graphics.Point.
 */
public class Point extends android.graphics.Point {
	public Point(int x, int y) {
		super(x, y);
	}
}
