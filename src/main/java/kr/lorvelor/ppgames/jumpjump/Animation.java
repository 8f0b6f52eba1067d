package kr.lorvelor.ppgames.jumpjump;

import com.badlogic.gdx.graphics.g2d.TextureRegion;

/**
 * Frames shown one after another, each for frameDuration seconds.
 */
public class Animation {
	public static final int LOOPING = 0;
	public static final int NONLOOPING = 1;
	private final float frameDuration;
	private final TextureRegion[] frames;

	public Animation(float frameDuration, TextureRegion... frames) {
		this.frameDuration = frameDuration;
		this.frames = frames;
	}

	/** The frame for stateTime: LOOPING starts over, NONLOOPING stays on the last frame. */
	public TextureRegion getKeyFrame(float stateTime, int mode) {
		int frame = (int) (stateTime / frameDuration);
		return frames[mode == LOOPING ? frame % frames.length : Math.min(frame, frames.length - 1)];
	}
}
