/*
 * Checks the calculator screen's side drawer: the front action button opens it, a click on an
 * entry's row starts that entry's activity, and the test reads the recorded intent to see which
 * one.
 */
package kr.lorvelor.pplib;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;

import androidx.drawerlayout.widget.DrawerLayout;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.time.Duration;
import java.util.ArrayList;

import kr.lorvelor.ppmain.R;
import kr.lorvelor.ppmain.calculator.RPCalculatorActivity;
import kr.lorvelor.ppmain.timer.JungleTimerActivity;

@RunWith(RobolectricTestRunner.class)
public class SideMenuTest {

    @Test
    public void frontButtonOpensTheMenuAndAnEntryStartsItsScreen() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), RPCalculatorActivity.class);
        Activity screen = Robolectric.buildActivity(RPCalculatorActivity.class, intent).setup().get();

        screen.findViewById(R.id.action_bar_front).performClick();
        // Advancing the main looper by a second runs the opening work the button posted.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        DrawerLayout drawer = screen.findViewById(R.id.drawer_layout);
        drawer.computeScroll(); // Robolectric draws no frames: the next frame's scroll step ends the slide
        // Idling after the final scroll step lets the drawer's state settle to open before it is
        // queried.
        shadowOf(Looper.getMainLooper()).idle();
        View menu = screen.findViewById(R.id.sidemenu_view);
        assertTrue(drawer.isDrawerOpen(menu));

        ArrayList<View> found = new ArrayList<>();
        menu.findViewsWithText(found, "소환사 전적 검색", View.FIND_VIEWS_WITH_TEXT);
        menu.findViewsWithText(found, "정글 타이머", View.FIND_VIEWS_WITH_TEXT);
        // Both searches append to the same list, so index 1 is the second label's view.
        assertEquals(2, found.size());

        ((View) found.get(1).getParent()).performClick();
        // Robolectric records the started intent instead of launching the screen, so the target
        // class is checked by name.
        Intent started = shadowOf(screen).getNextStartedActivity();
        assertEquals(JungleTimerActivity.class.getName(), started.getComponent().getClassName());
    }
}
