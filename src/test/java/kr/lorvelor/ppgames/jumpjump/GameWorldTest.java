/*
 * Checks the game world's rules by building a GameWorld, placing objects by hand and stepping
 * update with fixed 1/60 s frames and zero tilt, then reading Bob's state, the score and the
 * world's state. Every test but the first starts from world(), adds only the objects it needs and
 * advances time with play(). The first test keeps the generated level instead. Because the Random
 * is unseeded, its height check must hold for whatever level is built.
 */
package kr.lorvelor.ppgames.jumpjump;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.util.Random;

import org.junit.Test;

/** JumpJump's rules, stepped at 60 frames a second without tilt. */
public class GameWorldTest {

    /** A world cleared of its level, Bob falling at (5, 3) and the castle far above. */
    private static GameWorld world() {
        GameWorld w = new GameWorld(new Random());
        // The lists are emptied so that only what each test adds can touch Bob.
        w.platforms.clear();
        w.springs.clear();
        w.squirrels.clear();
        w.coins.clear();
        // A castle at height 100 stays out of reach, so it cannot end these short runs.
        w.castle = new Castle(5, 100);
        w.bob.position.set(5, 3);
        // Bob starts with a downward speed, so he meets anything placed below him within a few
        // frames.
        w.bob.velocity.set(0, -1);
        return w;
    }

    private static void play(GameWorld w, float seconds) {
        // Each second is 60 frames. For example, 0.5 s runs the loop while i < 30, which is 30
        // updates of 1/60 s each.
        for (int i = 0; i < seconds * 60; i++) w.update(1 / 60f, 0);
    }

    @Test
    public void everyPlatformAndTheCastleAreWithinOneJump() {
        GameWorld w = new GameWorld(new Random());
        // The peak of a jump is v²/(2g), with GRAVITY negative, hence the minus sign. below starts
        // at 0, so the first platform is measured from the ground.
        float maxJump = Player.JUMP_VELOCITY * Player.JUMP_VELOCITY / (2 * -GameWorld.GRAVITY), below = 0;
        for (Platform p : w.platforms) {
            // Each platform is compared with the one before it in list order, so the check also
            // depends on the list running upward.
            assertTrue(p.position.y - below < maxJump);
            below = p.position.y;
        }
        assertTrue(w.castle.position.y - below < maxJump);
        assertEquals(Player.JUMP, w.bob.state);
    }

    @Test
    public void bobBouncesOnAPlatformAndABreakingOneCrumbles() {
        GameWorld w = world();
        // Both platforms share one spot under Bob. After the bounce only the one built with breaks
        // true may disappear.
        w.platforms.add(new Platform(5, 1, true));
        w.platforms.add(new Platform(5, 1, false));
        play(w, 0.5f);
        assertEquals(Player.JUMP, w.bob.state);
        assertTrue(w.bob.position.y > 2);
        play(w, 1);
        assertEquals(1, w.platforms.size());
        assertTrue(!w.platforms.get(0).breaks);
        assertEquals(GameWorld.RUNNING, w.state);
    }

    @Test
    public void aSpringSendsBobHigherThanAPlatform() {
        GameWorld w = world();
        w.platforms.add(new Platform(5, 1, false));
        // The spring sits above the platform's top, so Bob lands on it first and leaves faster
        // than JUMP_VELOCITY.
        w.springs.add(new Spring(5, 1.4f));
        play(w, 0.5f);
        assertTrue(w.bob.velocity.y > Player.JUMP_VELOCITY);
    }

    @Test
    public void aCoinScores() {
        // Two worlds are played for the same time, so their score difference leaves out any score
        // from height and isolates the coin.
        GameWorld with = world(), without = world();
        with.coins.add(new Coin(5, 3));
        play(with, 0.1f);
        play(without, 0.1f);
        assertTrue(with.coins.isEmpty());
        assertEquals(Coin.SCORE, with.score - without.score);
    }

    @Test
    public void theCastleASquirrelOrAFallEndsTheRun() {
        GameWorld w = world();
        // A castle just below the falling Bob is touched within the 6 frames.
        w.castle = new Castle(5, 2.5f);
        play(w, 0.1f);
        assertEquals(GameWorld.CASTLE_REACHED, w.state);

        w = world();
        w.squirrels.add(new Squirrel(5, 2.5f));
        play(w, 0.1f);
        assertEquals(GameWorld.GAME_OVER, w.state);
        assertEquals(Player.HIT, w.bob.state);

        w = world();
        // With nothing below him, 2 s of falling takes Bob out of the world.
        play(w, 2);
        assertEquals(GameWorld.GAME_OVER, w.state);
    }
}
