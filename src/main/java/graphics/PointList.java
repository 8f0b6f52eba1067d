package graphics;

import java.util.ArrayList;

import kr.lorvelor.ppgames.minesweeper.swing.Point;

/**
 * 점 목록
 */
public class PointList {
	
	/**
	 * Points keep insertion order, which fillPolygon uses as vertex order.
	 */
	private ArrayList<Point> points = new ArrayList<Point>();
	
	/**
	 * 점 추가
	 * 
	 * @param pX (x 좌표)
	 * @param pY (y 좌표)
	 */
	public void addPoint(int pX, int pY) {
		Point a = new Point(pX, pY);
		this.points.add(a);
	}
	
	/**
	 * 점 가져오기
	 * 
	 * @param pIndex (인덱스)
	 * 
	 * @return 점
	 */
	public Point get(int pIndex) {
		return this.points.get(pIndex);
	}
	
	/**
	 * 크기
	 * 
	 * @return 크기
	 */
	public int size() {
		return this.points.size();
	}
	
}
