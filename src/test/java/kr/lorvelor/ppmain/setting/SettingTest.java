/*
 * Exercises two settings screens. The nickname test signs in, waits for the profile to load, then
 * tries a refused name, an accepted name and a second change on the same day, reading each outcome
 * from the latest toast. The notification test adds one notification through PPUController's
 * shared instance before it builds the screen, so the list's first row is that notification. It
 * then opens the row's post and deletes the row after confirming.
 */
package kr.lorvelor.ppmain.setting;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import kr.lorvelor.ppboard.BoardTestBase;
import kr.lorvelor.ppboard.PPViewActivity;
import kr.lorvelor.ppmain.R;
import kr.lorvelor.ppmain.common.PPUController;
import kr.lorvelor.pplib.model.PPNotifyDto;

@RunWith(RobolectricTestRunner.class)
public class SettingTest extends BoardTestBase {

    /**
     * Clicking the button opens the nickname dialog. dialogField and clickDialogButton, inherited
     * from BoardTestBase, fill in and confirm that dialog, so the click has to come first.
     */
    private void changeNickname(Activity settings, String name) {
        settings.findViewById(R.id.change_nickname_btn).performClick();
        dialogField().setText(name);
        clickDialogButton(DialogInterface.BUTTON_POSITIVE);
    }

    @Test
    public void nicknameChangeKeepsItsRules() throws Exception {
        signIn("stub-user-1001", "summoner@service.example");
        Activity settings = Robolectric.buildActivity(SettingActivity.class).setup().get();
        TextView nick = settings.findViewById(R.id.profile_nick_name);
        // A non-empty nickname shows that the profile has loaded, which must happen before any
        // change is tried.
        waitFor(() -> nick.length() > 0);
        changeNickname(settings, "운영자 2");
        // Only the toast is checked for the refused name. The accepted change that follows is what
        // sets the shown nickname.
        assertEquals("쓸 수 없는 닉네임입니다.", ShadowToast.getTextOfLatestToast());
        changeNickname(settings, "미드장인");
        // The new name shows up only after the request returns, so the test waits for it before
        // trying a second change.
        waitFor(() -> nick.getText().toString().equals("미드장인"));
        settings.findViewById(R.id.change_nickname_btn).performClick(); // a second change today opens no dialog
        assertEquals("닉네임은 하루에 한 번 바꿀 수 있습니다.", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void notificationOpensItsPostAndIsDeleted() throws Exception {
        // The notification is added before the activity is built, so the list shows it right after
        // setup without any refresh.
        PPUController.getInstance().addNotify(new PPNotifyDto("ppboard", null, "새 댓글", "글에 댓글이 달렸습니다.",
                "lolhelper_users", "3001", "1002", "h_바론", "20240305120000"));
        Activity notify = Robolectric.buildActivity(NotifyManageActivity.class).setup().get();
        ListView list = notify.findViewById(R.id.notify_list);
        View row = list.getChildAt(0);
        assertEquals("새 댓글", ((TextView) row.findViewById(R.id.title)).getText().toString());
        row.findViewById(R.id.notify_view_button).performClick();
        Intent opened = shadowOf(notify).getNextStartedActivity();
        assertEquals(PPViewActivity.class.getName(), opened.getComponent().getClassName());
        // The "3001" string given to the notification comes back in the intent as the long extra
        // 3001.
        assertEquals(3001L, opened.getLongExtra("document_srl", 0));

        row.findViewById(R.id.notify_delete_button).performClick();
        // Deleting asks for confirmation, and the row is removed only after the positive button is
        // clicked.
        clickDialogButton(DialogInterface.BUTTON_POSITIVE);
        assertEquals("알림을 지웠습니다.", ShadowToast.getTextOfLatestToast());
        // With its only notification deleted, the list swaps in the empty text.
        assertEquals(View.VISIBLE, notify.findViewById(R.id.empty_text).getVisibility());
    }
}
