package kr.lorvelor.ppgames.jumpjump;

import static kr.lorvelor.ppgames.GameMainActivityTest.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.hardware.Sensor;
import android.hardware.SensorManager;
import android.view.View;

import com.android.volley.Request;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.SensorEventBuilder;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowSensor;

import java.util.concurrent.TimeUnit;

import app.boardapi.RequestManager;
import kr.lorvelor.helperoflol.ServerTestBase;
import kr.lorvelor.ppboard.utils.StringUtils;
import kr.lorvelor.ppgames.GameMainActivity;
import kr.lorvelor.ppgames.GameMainActivityTest;
import kr.lorvelor.ppmain.R;

/** JumpJump as the leaderboard's start button opens it: the backend runs a frame each 16 ms of the main looper. */
@RunWith(RobolectricTestRunner.class)
public class JumpJumpActivityTest extends ServerTestBase {
    @Test
    public void aRunSteeredByTiltEndsByItselfAndItsScoreReachesTheLeaderboard() throws Exception {
        GameMainActivityTest.signIn();
        GameMainActivity board = GameMainActivityTest.open(4);
        Intent[] start = {null};
        waitFor(() -> { // the button waits for the user's own record
            board.findViewById(R.id.btnRetry).performClick();
            return (start[0] = shadowOf(board).getNextStartedActivity()) != null;
        });
        SensorManager sensors = (SensorManager) board.getSystemService(Context.SENSOR_SERVICE);
        Sensor accelerometer = ShadowSensor.newInstance(Sensor.TYPE_ACCELEROMETER);
        shadowOf(sensors).addSensor(accelerometer);
        boolean[] sent = {false}; // the score, which the game sends as it closes: the board's reload must not overtake it
        RequestManager.getInstance().getRequestQueue(null).addRequestFinishedListener(r -> sent[0] |= r.getMethod() == Request.Method.PUT);
        JumpJumpActivity activity = Robolectric.buildActivity(JumpJumpActivity.class, start[0]).setup().get();
        GameWorld world = activity.game.world;
        // tilt towards the next platform up while rising (the castle above the last one), the one below while
        // falling; tilting right reads as a negative x
        for (int frame = 0; frame < 60 * 300 && !activity.isFinishing(); frame++) {
            Platform target = null;
            for (Platform p : world.platforms) {
                boolean below = p.position.y < world.bob.position.y;
                if (world.bob.velocity.y > 0 ? !below && target == null : below) target = p;
            }
            float tilt = Math.max(-1, Math.min(1, (target == null ? world.castle.position.x : target.position.x) - world.bob.position.x));
            shadowOf(sensors).sendSensorEventToListeners(SensorEventBuilder.newBuilder()
                    .setSensor(accelerometer).setValues(new float[] {-10 * tilt, 0, 9.8f}).build());
            ShadowLooper.idleMainLooper(16, TimeUnit.MILLISECONDS);
        }
        assertNotEquals(GameWorld.RUNNING, world.state);
        float jump = Player.JUMP_VELOCITY * Player.JUMP_VELOCITY / (2 * -GameWorld.GRAVITY);
        assertTrue(world.heightSoFar > 5 * jump); // the tilt steered Bob up platform after platform

        waitFor(() -> sent[0]);
        shadowOf(board).receiveResult(start[0], shadowOf(activity).getResultCode(), null);
        waitFor(() -> board.findViewById(R.id.no_record_layout).getVisibility() == View.GONE);
        assertEquals(StringUtils.getThousandNumber(world.score) + " 점", text(board.getWindow().getDecorView(), R.id.txtMyScore));
    }
}
