package kr.lorvelor.ppgames.jumpjump;

import com.badlogic.gdx.ApplicationAdapter;
import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.GL20;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;

import java.util.Random;

/**
 * The libGDX game: steps the world by the frame time, steered by tilting the phone, draws it, and
 * hands the score to the activity once the run ends.
 */
public class JumpJumpGame extends ApplicationAdapter {
	final GameWorld world = new GameWorld(new Random());
	private final JumpJumpActivity activity;
	private SpriteBatch batch;
	private WorldRenderer renderer;
	private boolean ended;

	public JumpJumpGame(JumpJumpActivity activity) {
		this.activity = activity;
	}

	@Override
	public void create() {
		Assets.load();
		batch = new SpriteBatch();
		renderer = new WorldRenderer(batch, world);
	}

	@Override
	public void render() {
		// Tilting right gives a negative accelerometer x.
		update(Gdx.graphics.getDeltaTime(), -Gdx.input.getAccelerometerX() / 10);
		Gdx.gl.glClear(GL20.GL_COLOR_BUFFER_BIT);
		renderer.render();
	}

	void update(float deltaTime, float accelX) {
		// A long stall (e.g. after a pause) is taken as one short step.
		world.update(Math.min(deltaTime, 0.1f), accelX);
		if (world.state != GameWorld.RUNNING && !ended) {
			ended = true;
			activity.onGameEnd(world.score);
		}
	}

	@Override
	public void dispose() {
		batch.dispose();
		Assets.dispose();
	}
}
