/*
 * Drives the jungle timer screen under Robolectric with a single test. It starts monster timers
 * and places a ward, advancing the main looper's clock instead of sleeping. The screen field is
 * shared by the small helpers that read text, advance time and send touch events. The order
 * matters: timers are started, checked part way and at expiry, and then a ward is dragged onto the
 * map and left to expire.
 */
package kr.lorvelor.ppmain.timer;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.time.Duration;

import kr.lorvelor.ppmain.R;

@RunWith(RobolectricTestRunner.class)
public class JungleTimerActivityTest {

    private Activity screen;

    private String shown(int id) {
        return ((TextView) screen.findViewById(id)).getText().toString();
    }

    private void wait(int seconds) {
        // idleFor moves the paused main looper's clock forward and runs every delayed task that
        // falls due, such as the timers' per-second ticks.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(seconds));
    }

    private void touch(int action, float x, float y) {
        // Both down time and event time are 0 and metaState is 0; only the action and window
        // coordinates vary between calls.
        screen.dispatchTouchEvent(MotionEvent.obtain(0, 0, action, x, y, 0));
    }

    @Test
    public void timersCountDownAndAWardExpires() {
        Intent menuIntent = new Intent(RuntimeEnvironment.getApplication(), JungleTimerActivity.class);
        screen = Robolectric.buildActivity(JungleTimerActivity.class, menuIntent).setup().get();

        screen.findViewById(R.id.jungletimer_blueteam_blue_button).performClick();
        screen.findViewById(R.id.jungletimer_dragon_button).performClick();
        screen.findViewById(R.id.jungletimer_baron_button).performClick();
        // The blue timer shows 4:55 right after the tap, which is 295 seconds.
        assertEquals("4:55", shown(R.id.jungletimer_blueteam_blue_button));
        wait(10);
        assertEquals("4:45", shown(R.id.jungletimer_blueteam_blue_text));
        assertEquals("5:45", shown(R.id.jungletimer_dragon_button));
        assertEquals("6:45", shown(R.id.jungletimer_baron_button));
        // Another 290 seconds makes 300 in all, past the blue timer's 295, so the button shows its
        // label again. The dragon timer shows 5:45 at 10 seconds, so it started at 5:55 (355 s),
        // and 355 − 300 = 55 gives 0:55.
        wait(290);
        assertEquals("블루", shown(R.id.jungletimer_blueteam_blue_button));
        assertEquals("0:55", shown(R.id.jungletimer_dragon_button));

        // drag the ward icon onto the map
        View ward = screen.findViewById(R.id.jungletimer_ward_icon);
        int[] at = new int[2];
        ward.getLocationInWindow(at);
        // Presses at the icon's centre in window coordinates, then lifts at (100, 200), which
        // drops exactly one ward view into the map layout.
        touch(MotionEvent.ACTION_DOWN, at[0] + ward.getWidth() / 2f, at[1] + ward.getHeight() / 2f);
        touch(MotionEvent.ACTION_UP, 100, 200);
        ViewGroup map = screen.findViewById(R.id.jungletimer_map_layout);
        assertEquals(1, map.getChildCount());
        wait(1);
        // One second after placing, the ward reads 2:54, so it started at 2:55 (175 s). After 180
        // more seconds, 181 s have passed, and the ward has removed itself from the map.
        assertEquals("2:54", ((TextView) map.getChildAt(0).findViewById(R.id.ward_view_timer_text)).getText().toString());
        wait(180);
        assertEquals(0, map.getChildCount());
    }
}
