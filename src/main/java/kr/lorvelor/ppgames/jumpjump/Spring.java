package kr.lorvelor.ppgames.jumpjump;

/**
 * Sits on a platform and sends Bob half as high again as a bounce.
 */
public class Spring extends GameObject {
	public static final float SIZE = 0.3f;

	public Spring(float x, float y) {
		super(x, y, SIZE, SIZE);
	}
}
