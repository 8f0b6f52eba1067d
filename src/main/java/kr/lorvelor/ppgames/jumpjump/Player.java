package kr.lorvelor.ppgames.jumpjump;

/**
 * Bob: rises after a bounce, falls under gravity, and is out once a squirrel hits him.
 */
public class Player extends GameObject {
	public static final int JUMP = 0;
	public static final int FALL = 1;
	public static final int HIT = 2;
	public static final float JUMP_VELOCITY = 11;
	public static final float MOVE_VELOCITY = 20;
	public static final float SIZE = 0.8f;

	public Player(float x, float y) {
		super(x, y, SIZE, SIZE);
	}

	void update(float deltaTime) {
		velocity.y += GameWorld.GRAVITY * deltaTime;
		move(deltaTime);
		// Leaving one side brings him back on the other.
		if (position.x < 0) position.x = GameWorld.WIDTH;
		if (position.x > GameWorld.WIDTH) position.x = 0;
		int now = velocity.y > 0 ? JUMP : FALL;
		if (state != HIT && state != now) setState(now);
	}

	void hitPlatform() {
		velocity.y = JUMP_VELOCITY;
		setState(JUMP);
	}

	void hitSpring() {
		velocity.y = JUMP_VELOCITY * 1.5f;
		setState(JUMP);
	}

	void hitSquirrel() {
		velocity.set(0, 0);
		setState(HIT);
	}

	private void setState(int state) {
		this.state = state;
		stateTime = 0;
	}
}
