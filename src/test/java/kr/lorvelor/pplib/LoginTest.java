/*
 * Follows a sign-in and a sign-out across activities by hand. The calculator screen's rear action
 * button records an intent for settings, and the test builds SettingActivity from that intent,
 * confirms the login dialog, and runs LocalSignInActivity from the intent settings started for a
 * result. It then returns that result to settings itself. Only one activity runs at a time, so the
 * calculator is paused and stopped while settings runs and restarted afterward. The restart is
 * when its side menu header shows the current user.
 */
package kr.lorvelor.pplib;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.DialogInterface;
import android.content.Intent;
import android.widget.ImageView;
import android.widget.TextView;

import com.google.android.gms.auth.api.signin.LocalSignInActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;

import kr.lorvelor.ppboard.BoardTestBase;
import kr.lorvelor.ppmain.R;
import kr.lorvelor.ppmain.calculator.RPCalculatorActivity;
import kr.lorvelor.ppmain.common.PPUController;
import kr.lorvelor.ppmain.setting.SettingActivity;

/** Signing in from the settings logs in to the stand-in server and fills the side menu's header. */
@RunWith(RobolectricTestRunner.class)
public class LoginTest extends BoardTestBase {

    @Test
    public void signInShowsTheUserInTheSideMenuAndSignOutClearsIt() throws Exception {
        ActivityController<RPCalculatorActivity> screen = Robolectric.buildActivity(RPCalculatorActivity.class).setup();
        TextView header = screen.get().findViewById(R.id.pointza_view);
        // Before sign-in, the header shows the signed-out message.
        assertEquals("로그인하지 않았습니다", header.getText().toString());

        screen.get().findViewById(R.id.action_bar_rear).performClick();
        Intent toSettings = shadowOf(screen.get()).getNextStartedActivity();
        screen.pause().stop();
        ActivityController<SettingActivity> settings = Robolectric.buildActivity(SettingActivity.class, toSettings).setup();
        settings.get().findViewById(R.id.user_google_login).performClick();
        // clickDialogButton, inherited from the base class, confirms the dialog that the login
        // button opened.
        clickDialogButton(DialogInterface.BUTTON_POSITIVE);
        ShadowActivity.IntentForResult toSignIn = shadowOf(settings.get()).getNextStartedActivityForResult();
        ShadowActivity signIn = shadowOf(Robolectric.buildActivity(LocalSignInActivity.class, toSignIn.intent).setup().get());
        // Robolectric does not deliver results between activities built separately, so the sign-in
        // screen's code and intent are passed back to settings directly.
        shadowOf(settings.get()).receiveResult(toSignIn.intent, signIn.getResultCode(), signIn.getResultIntent());
        // The login completes asynchronously against the server, so the controller is polled until
        // it reports a login.
        waitFor(() -> PPUController.getInstance().isLogined());

        settings.pause().stop().destroy();
        screen.restart().resume();
        // The header picks up the user after the restart, once the user data has arrived.
        waitFor(() -> header.getText().toString().equals("Tester"));
        // The level icon gets a drawable only once a user is shown.
        assertNotNull(((ImageView) screen.get().findViewById(R.id.levelIcon)).getDrawable());

        screen.get().findViewById(R.id.action_bar_rear).performClick();
        screen.pause().stop();
        settings = Robolectric.buildActivity(SettingActivity.class, shadowOf(screen.get()).getNextStartedActivity()).setup();
        settings.get().findViewById(R.id.user_google_logout).performClick();
        settings.pause().stop().destroy();
        screen.restart().resume();
        // Sign-out needs no waiting: the header already shows the signed-out message on the next
        // resume.
        assertEquals("로그인하지 않았습니다", header.getText().toString());
    }
}
