package kr.lorvelor.ppgames.jumpjump;

/**
 * A ledge to bounce on. One that breaks crumbles (state BREAKING) under the first bounce and is
 * gone once its crumbling has played.
 */
public class Platform extends GameObject {
	public static final int NORMAL = 0;
	public static final int BREAKING = 1;
	public static final float WIDTH = 2;
	public static final float HEIGHT = 0.5f;
	public static final float BREAK_TIME = 0.8f;
	public final boolean breaks;

	public Platform(float x, float y, boolean breaks) {
		super(x, y, WIDTH, HEIGHT);
		this.breaks = breaks;
	}

	void crumble() {
		state = BREAKING;
		stateTime = 0;
	}
}
