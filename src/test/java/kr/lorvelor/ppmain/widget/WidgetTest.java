/*
 * Checks the rotation home-screen widget under Robolectric. ShadowAppWidgetManager creates the
 * widget and exposes its inflated view, which is re-read after each update, and waitFor from
 * ServerTestBase polls until the asynchronous load shows. The test covers the ten champion slots,
 * a tap on an icon opening champion detail with a lowercase key, and the refresh button showing a
 * message that hides again once reloading ends.
 */
package kr.lorvelor.ppmain.widget;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.appwidget.AppWidgetManager;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAppWidgetManager;
import org.robolectric.shadows.ShadowLooper;

import kr.lorvelor.helperoflol.ServerTestBase;
import kr.lorvelor.ppmain.R;

/** The home-screen widget: rotation champions from the stand-in server, a tap opens one, refresh reloads. */
@RunWith(RobolectricTestRunner.class)
public class WidgetTest extends ServerTestBase {

    @Test
    public void widgetShowsTheRotationOpensAChampionAndRefreshes() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        ShadowAppWidgetManager widgets = shadowOf(AppWidgetManager.getInstance(app));
        // Creating the widget runs the provider's update for the new id, which starts loading the
        // rotation.
        int id = widgets.createWidget(Widget.class, R.layout.widget_rotation);
        // getViewFor is called on every poll, because each update replaces the widget's view.
        waitFor(() -> "애니".contentEquals(((TextView) widgets.getViewFor(id).findViewById(R.id.widget_champion_name_1)).getText()));
        View widget = widgets.getViewFor(id);
        assertEquals("소라카", ((TextView) widget.findViewById(R.id.widget_champion_name_10)).getText().toString());
        assertEquals(View.INVISIBLE, widget.findViewById(R.id.widget_message).getVisibility());

        // The second icon opens champion detail with the lowercase key "garen", and the launch is
        // recorded on the application.
        widget.findViewById(R.id.widget_champion_icon_2).performClick();
        Intent detail = shadowOf(app).getNextStartedActivity();
        assertEquals("kr.lorvelor.ppmain.champion.ChampionDetailActivity", detail.getComponent().getClassName());
        assertEquals("garen", detail.getStringExtra("champion_key"));

        widget.findViewById(R.id.widget_refresh_button).performClick();
        // Idling the looper lets the refresh broadcast run, so the message is already showing
        // before the wait for it to hide.
        ShadowLooper.idleMainLooper();
        assertEquals("새로 고치는 중…", ((TextView) widgets.getViewFor(id).findViewById(R.id.widget_message)).getText().toString());
        waitFor(() -> widgets.getViewFor(id).findViewById(R.id.widget_message).getVisibility() == View.INVISIBLE);
    }
}
