/*
 * Draws a game world through a shared SpriteBatch into a fixed 10 by 15 unit camera view. On each
 * render call the camera rises to follow the player but never moves down, then the projection is
 * set and two batch passes run: the background with blending off, then every object with blending
 * on. Each draw helper reads the world's positions and lists and centres its sprite on the
 * object's position; the batch is supplied by the caller.
 */
package kr.lorvelor.ppgames.jumpjump;

import com.badlogic.gdx.graphics.OrthographicCamera;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.graphics.g2d.TextureRegion;

public class WorldRenderer {
	GameWorld world;
	OrthographicCamera camera;
    SpriteBatch batch;

	public WorldRenderer(SpriteBatch batch, GameWorld world) {
		this.world = world;
		// A 10 by 15 unit view centred at (5, 7.5) has its bottom-left corner at the origin, so it
		// first spans x 0..10 and y 0..15.
		this.camera = new OrthographicCamera(10, 15);
		this.camera.position.set(5, 7.5f, 0);
        this.batch = batch;
	}

	private void drawBob() {
		Player bob = world.bob;
		TextureRegion keyFrame;
		// States 0 and 1 pick an animation frame from stateTime; any other state shows one still
		// region.
		switch (bob.state) {
		case 0:
			keyFrame = Assets.bobJump.getKeyFrame(bob.stateTime, 0);
			break;
		case 1:
			keyFrame = Assets.bobFall.getKeyFrame(bob.stateTime, 0);
			break;
		default:
			keyFrame = Assets.bobHit;
		}
		// A negative width mirrors the sprite, so when flipped the x origin moves to the right
		// edge. For x = 3, the flipped draw starts at 3.5 with width -1 and covers 2.5..3.5, the
		// same cells as the unflipped draw.
		float side = bob.velocity.x < 0 ? -1 : 1;
        if (side < 0) {
            batch.draw(keyFrame, bob.position.x + 0.5f, bob.position.y - 0.5f, side * 1, 1);
        } else {
            batch.draw(keyFrame, bob.position.x - 0.5f, bob.position.y - 0.5f, side * 1, 1);
        }
	}

	private void drawCastle() {
		Castle castle = world.castle;
        batch.draw(Assets.castle, castle.position.x - 1, castle.position.y - 1, 2, 2);
	}

	private void drawSpringsAndCoins() {
        int len = world.springs.size();
        for (int i = 0; i < len; i++) {
            Spring spring = world.springs.get(i);
            batch.draw(Assets.spring, spring.position.x - 0.5f, spring.position.y - 0.5f, 1, 1);
        }
        len = world.coins.size();
        for (int i = 0; i < len; i++) {
            Coin coin = world.coins.get(i);
            TextureRegion keyFrame = Assets.coinAnim.getKeyFrame(coin.stateTime, 0);
            batch.draw(keyFrame, coin.position.x - 0.5f, coin.position.y - 0.5f, 1, 1);
        }
	}

	private void drawPlatforms() {
		int len = world.platforms.size();
        for (int i = 0; i < len; i++) {
            Platform platform = world.platforms.get(i);
            TextureRegion keyFrame = Assets.platform;
            // Only state 1 switches to an animation; every other state keeps the static platform
            // region.
            if (platform.state == 1) {
                keyFrame = Assets.brakingPlatform.getKeyFrame(platform.stateTime, 1);
            }
            // Platforms are 2 by 0.5 units, so the offsets are half of each size.
            batch.draw(keyFrame, platform.position.x - 1, platform.position.y - 0.25f, 2, 0.5f);
        }
	}

	private void drawSquirrels() {
        int len = world.squirrels.size();
        for (int i = 0; i < len; i++) {
            Squirrel squirrel = world.squirrels.get(i);
            TextureRegion keyFrame = Assets.squirrelFly.getKeyFrame(squirrel.stateTime, 0);
            // Squirrels use the same mirroring as the player: flipped sprites start at the right
            // edge so they still cover x - 0.5 to x + 0.5.
            float side = squirrel.velocity.x < 0 ? -1 : 1;
            if (side < 0) {
                batch.draw(keyFrame, squirrel.position.x + 0.5f, squirrel.position.y - 0.5f, side * 1, 1);
            } else{
                batch.draw(keyFrame, squirrel.position.x - 0.5f, squirrel.position.y - 0.5f, side * 1, 1);
            }
        }
	}

	public void render() {
		// Bob가 이동한 만큼 카메라도 이동한다
		float tiltY = world.bob.position.y;
		// The camera centre only moves upward; a falling player leaves the view where it is.
		if (tiltY > camera.position.y) camera.position.y = tiltY;

		camera.update();
        batch.setProjectionMatrix(camera.combined);

		renderBackground(); // 배경을 먼저 그리고
		renderObjects(); // 나머지를 그린다
	}

	public void renderBackground() {
        // The background is drawn opaque in its own begin/end pass; renderObjects turns blending
        // back on for sprites.
        batch.disableBlending();
        batch.begin();
        // The rectangle is the camera centre minus half the view size, so the background fills
        // exactly the visible 10 by 15 area wherever the camera is.
        batch.draw(Assets.backgroundRegion, camera.position.x - 5, camera.position.y - 7.5f, 10, 15);
        batch.end();
	}

	public void renderObjects() {
        batch.enableBlending();
        // Later draws cover earlier ones, so the castle ends up over everything and the player
        // under platforms and items.
        batch.begin();
		drawBob();
		drawPlatforms();
		drawSpringsAndCoins();
		drawSquirrels();
		drawCastle();
        batch.end();
	}
}
