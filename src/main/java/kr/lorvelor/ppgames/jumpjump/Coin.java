package kr.lorvelor.ppgames.jumpjump;

/**
 * Picked up on touch for SCORE points.
 */
public class Coin extends GameObject {
	public static final int SCORE = 100;
	public static final float SIZE = 0.5f;

	public Coin(float x, float y) {
		super(x, y, SIZE, SIZE);
	}
}
