package kr.lorvelor.ppgames.jumpjump;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Random;

/**
 * One level: Bob bounces up a column of platforms (some break, some carry springs) past coins and
 * flying squirrels to the castle at the top. The run ends at the castle, on a squirrel, or when Bob
 * falls below the screen. Units: the screen is 10 wide and 15 high.
 */
public class GameWorld {
	public static final float WIDTH = 10;
	public static final float HEIGHT = 15 * 10;
	public static final float GRAVITY = -12;
	public static final int RUNNING = 0;
	public static final int CASTLE_REACHED = 1;
	public static final int GAME_OVER = 2;

	public final Player bob = new Player(WIDTH / 2, 1);
	public final List<Platform> platforms = new ArrayList<>();
	public final List<Spring> springs = new ArrayList<>();
	public final List<Squirrel> squirrels = new ArrayList<>();
	public final List<Coin> coins = new ArrayList<>();
	public Castle castle;
	public int state = RUNNING;
	public int score;
	public float heightSoFar;
	private final Random rand;

	public GameWorld(Random rand) {
		this.rand = rand;
		generateLevel();
		// Bob starts with a jump off the ground.
		bob.hitPlatform();
	}

	private void generateLevel() {
		float maxJump = Player.JUMP_VELOCITY * Player.JUMP_VELOCITY / (2 * -GRAVITY);
		float y = Platform.HEIGHT / 2;
		while (y < HEIGHT - WIDTH / 2) {
			float x = Platform.WIDTH / 2 + rand.nextFloat() * (WIDTH - Platform.WIDTH);
			Platform platform = new Platform(x, y, rand.nextFloat() > 0.8f);
			platforms.add(platform);
			if (!platform.breaks && rand.nextFloat() > 0.9f) springs.add(new Spring(x, y + (Platform.HEIGHT + Spring.SIZE) / 2));
			if (y > HEIGHT / 3 && rand.nextFloat() > 0.8f) squirrels.add(new Squirrel(x + rand.nextFloat(), y + 1 + rand.nextFloat() * 2));
			if (rand.nextFloat() > 0.6f) coins.add(new Coin(x + rand.nextFloat(), y + 1 + rand.nextFloat() * 3));
			y += maxJump - 0.5f - rand.nextFloat() * maxJump / 3;
		}
		castle = new Castle(WIDTH / 2, y);
	}

	/** One step of play; accelX from -1 (full left) to 1 (full right) steers Bob. */
	public void update(float deltaTime, float accelX) {
		if (state != RUNNING) return;
		bob.velocity.x = accelX * Player.MOVE_VELOCITY;
		bob.update(deltaTime);
		for (Iterator<Platform> it = platforms.iterator(); it.hasNext(); ) {
			Platform platform = it.next();
			platform.move(deltaTime);
			if (platform.state == Platform.BREAKING && platform.stateTime > Platform.BREAK_TIME) it.remove();
		}
		for (Squirrel squirrel : squirrels) squirrel.update(deltaTime);
		for (Coin coin : coins) coin.move(deltaTime);
		checkCollisions();
		// Ten points for each unit of new height.
		if (bob.position.y > heightSoFar) {
			score += (int) (bob.position.y * 10) - (int) (heightSoFar * 10);
			heightSoFar = bob.position.y;
		}
		// The camera follows Bob up and never down; below its lower edge the run is over.
		if (state == RUNNING && bob.position.y < Math.max(heightSoFar, 7.5f) - 7.5f) state = GAME_OVER;
	}

	private void checkCollisions() {
		if (bob.velocity.y < 0) {
			for (Spring spring : springs) {
				if (bob.position.y > spring.position.y && bob.bounds.overlaps(spring.bounds)) {
					bob.hitSpring();
					break;
				}
			}
		}
		if (bob.velocity.y < 0) {
			for (Platform platform : platforms) {
				if (platform.state == Platform.NORMAL && bob.position.y > platform.position.y && bob.bounds.overlaps(platform.bounds)) {
					bob.hitPlatform();
					if (platform.breaks) platform.crumble();
					break;
				}
			}
		}
		for (Iterator<Coin> it = coins.iterator(); it.hasNext(); ) {
			if (bob.bounds.overlaps(it.next().bounds)) {
				it.remove();
				score += Coin.SCORE;
			}
		}
		for (Squirrel squirrel : squirrels) {
			if (bob.bounds.overlaps(squirrel.bounds)) {
				bob.hitSquirrel();
				state = GAME_OVER;
				return;
			}
		}
		if (bob.bounds.overlaps(castle.bounds)) state = CASTLE_REACHED;
	}
}
