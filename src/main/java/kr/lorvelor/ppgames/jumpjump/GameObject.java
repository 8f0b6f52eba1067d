package kr.lorvelor.ppgames.jumpjump;

import com.badlogic.gdx.math.Rectangle;
import com.badlogic.gdx.math.Vector2;

/**
 * Something in the world: its centre, its box, how fast it moves and how long it has been in its
 * present state.
 */
public class GameObject {
	public final Vector2 position;
	public final Vector2 velocity = new Vector2();
	public final Rectangle bounds;
	public int state;
	public float stateTime;

	public GameObject(float x, float y, float width, float height) {
		position = new Vector2(x, y);
		bounds = new Rectangle(x - width / 2, y - height / 2, width, height);
	}

	/** Moves by the velocity and keeps the box on the centre. */
	void move(float deltaTime) {
		position.mulAdd(velocity, deltaTime);
		bounds.setCenter(position);
		stateTime += deltaTime;
	}
}
