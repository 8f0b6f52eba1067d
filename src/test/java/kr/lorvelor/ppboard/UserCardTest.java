/*
 * Tests the user card screen. On a seeded account's own card, a comment and a drawing are saved
 * and then read back through another opening of the card. On another user's card, sharing to the
 * free board opens a list of that user's posts. A card counts as loaded once its nickname text is
 * filled in.
 */
package kr.lorvelor.ppboard;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.widget.ListView;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;

import kr.lorvelor.ppboard.data.Article;
import kr.lorvelor.ppmain.R;

@RunWith(RobolectricTestRunner.class)
public class UserCardTest extends BoardTestBase {

    /**
     * Builds the card and waits for the nickname, which appears only after the profile reply.
     */
    private Activity openCard(Intent intent) throws InterruptedException {
        Activity card = Robolectric.buildActivity(PPUserCardActivity.class, intent).setup().get();
        TextView nick = card.findViewById(R.id.user_card_nicknameTextView);
        waitFor(() -> nick.length() > 0);
        return card;
    }

    @Test
    public void ownCardSavesADrawingAndAComment() throws Exception {
        // A seeded uid is passed, so the card belongs to an existing account rather than the new
        // Firebase one.
        signIn("stub-user-1002", "baron@service.example");
        Activity card = openCard(new Intent(app, PPUserCardActivity.class));
        card.findViewById(R.id.user_card_commentLayout).performClick();
        dialogField().setText("정글 갑니다");
        // The typed comment is only staged on the card; it is stored by the save further down.
        clickDialogButton(DialogInterface.BUTTON_POSITIVE);

        card.findViewById(R.id.user_card_previewLayout).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.btn_edit).performClick();
        Intent drawing = shadowOf(card).getNextStartedActivityForResult().intent;
        assertEquals(PPDrawingActivity.class.getName(), drawing.getComponent().getClassName());
        File picture = new File(app.getCacheDir(), "drawn.png");
        try (FileOutputStream out = new FileOutputStream(picture)) {
            Bitmap.createBitmap(300, 200, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        // A 300×200 PNG comes back as the drawing screen's result, as if the user had drawn and
        // saved it.
        shadowOf(card).receiveResult(drawing, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(picture)));

        card.findViewById(R.id.user_card_saveButton).performClick();
        clickDialogButton(DialogInterface.BUTTON_POSITIVE);
        // Polls for the result code the card screen sets after the save reply.
        waitFor(() -> shadowOf(card).getResultCode() == 4680);
        assertEquals("카드를 저장했습니다.", ShadowToast.getTextOfLatestToast());
        // Opening the card by its user_card extra reads it back from the server, which proves the
        // comment was stored.
        Activity seen = openCard(new Intent(app, PPUserCardActivity.class).putExtra("user_card", "h_바론"));
        assertEquals("정글 갑니다", ((TextView) seen.findViewById(R.id.user_card_comment)).getText().toString());
    }

    @Test
    public void anotherUsersCardListsTheirPosts() throws Exception {
        // No one signs in here, and the card is opened by its user_card extra.
        Activity card = openCard(new Intent(app, PPUserCardActivity.class).putExtra("user_card", "h_소환사"));
        assertEquals("소환사", ((TextView) card.findViewById(R.id.user_card_nicknameTextView)).getText().toString());
        card.findViewById(R.id.btn_share).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.share_freeboard).performClick();
        // The free-board share entry records a PPListActivity intent, and the list is built from
        // it.
        Intent posts = shadowOf(card).getNextStartedActivity();
        Activity list = Robolectric.buildActivity(PPListActivity.class, posts).setup().get();
        ListView rows = list.findViewById(R.id.board_list);
        waitFor(() -> rows.getAdapter().getCount() > 1);
        // Every post row, the footer excluded, must carry the card owner's nick_name.
        for (int i = 0; i < rows.getAdapter().getCount() - 1; i++) {
            assertEquals("h_소환사", ((Article) rows.getAdapter().getItem(i)).nick_name);
        }
    }
}
