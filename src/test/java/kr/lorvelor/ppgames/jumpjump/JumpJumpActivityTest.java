package kr.lorvelor.ppgames.jumpjump;

import static kr.lorvelor.ppgames.GameMainActivityTest.await;
import static kr.lorvelor.ppgames.GameMainActivityTest.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import kr.lorvelor.helperoflol.ServerTestBase;
import kr.lorvelor.ppboard.utils.StringUtils;
import kr.lorvelor.ppgames.GameMainActivity;
import kr.lorvelor.ppgames.GameMainActivityTest;
import kr.lorvelor.ppmain.R;

/** JumpJump as the leaderboard's start button opens it; the game is stepped as its frames would (no GL here). */
@RunWith(RobolectricTestRunner.class)
public class JumpJumpActivityTest extends ServerTestBase {
    @Test
    public void aRunPlaysToItsEndAndItsScoreReachesTheLeaderboard() throws Exception {
        GameMainActivityTest.signIn();
        JumpJumpActivity activity = Robolectric.buildActivity(JumpJumpActivity.class, new Intent(RuntimeEnvironment.getApplication(), JumpJumpActivity.class)
                .putExtra("MYSCORE_KEY", 0L).putExtra("GAME_KEY", 4)).setup().get();
        GameWorld world = activity.game.world;
        // tilt towards the next platform up while rising (the castle above the last one), the one below while
        // falling; 60 frames a second
        for (int frame = 0; frame < 60 * 300 && !activity.isFinishing(); frame++) {
            Platform target = null;
            for (Platform p : world.platforms) {
                boolean below = p.position.y < world.bob.position.y;
                if (world.bob.velocity.y > 0 ? !below && target == null : below) target = p;
            }
            float tilt = Math.max(-1, Math.min(1, (target == null ? world.castle.position.x : target.position.x) - world.bob.position.x));
            activity.game.update(1 / 60f, tilt);
        }
        assertNotEquals(GameWorld.RUNNING, world.state);
        assertTrue(activity.isFinishing());
        assertTrue(world.score > 0);

        GameMainActivity board = GameMainActivityTest.open(4);
        await(() -> board.findViewById(R.id.no_record_layout).getVisibility() == View.GONE);
        assertEquals(StringUtils.getThousandNumber(world.score) + " 점", text(board.getWindow().getDecorView(), R.id.txtMyScore));
    }
}
