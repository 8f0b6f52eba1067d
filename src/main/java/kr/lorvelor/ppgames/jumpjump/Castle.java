package kr.lorvelor.ppgames.jumpjump;

/**
 * The goal at the top of the level.
 */
public class Castle extends GameObject {
	public static final float SIZE = 1.7f;

	public Castle(float x, float y) {
		super(x, y, SIZE, SIZE);
	}
}
