package kr.lorvelor.ppgames.jumpjump;

/**
 * Flies from side to side; touching it ends the run.
 */
public class Squirrel extends GameObject {
	public static final float SIZE = 0.6f;
	public static final float VELOCITY = 3;

	public Squirrel(float x, float y) {
		super(x, y, SIZE, SIZE);
		velocity.x = VELOCITY;
	}

	void update(float deltaTime) {
		move(deltaTime);
		if (position.x < SIZE / 2) velocity.x = VELOCITY;
		if (position.x > GameWorld.WIDTH - SIZE / 2) velocity.x = -VELOCITY;
	}
}
