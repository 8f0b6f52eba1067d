package kr.lorvelor.ppgames.jumpjump;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.TextureRegion;

/**
 * The art WorldRenderer draws: the background, and the items sheet (assets jumpjump/items.png),
 * a row of 32-pixel cells: bob, bob hit, platform, breaking platform, castle, spring, coin,
 * squirrel.
 */
public class Assets {
	public static Texture background, items;
	public static TextureRegion backgroundRegion, bobHit, platform, castle, spring;
	public static Animation bobJump, bobFall, brakingPlatform, coinAnim, squirrelFly;

	public static void load() {
		background = new Texture(Gdx.files.internal("jumpjump/background.png"));
		backgroundRegion = new TextureRegion(background);
		items = new Texture(Gdx.files.internal("jumpjump/items.png"));
		TextureRegion bob = cell(0);
		bobHit = cell(1);
		platform = cell(2);
		castle = cell(4);
		spring = cell(5);
		bobJump = new Animation(0.2f, bob);
		bobFall = new Animation(0.2f, bob);
		brakingPlatform = new Animation(Platform.BREAK_TIME / 2, platform, cell(3));
		coinAnim = new Animation(0.2f, cell(6));
		squirrelFly = new Animation(0.2f, cell(7));
	}

	private static TextureRegion cell(int i) {
		return new TextureRegion(items, i * 32, 0, 32, 32);
	}

	public static void dispose() {
		background.dispose();
		items.dispose();
	}
}
