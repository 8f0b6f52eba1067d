/*
 * Tests the comment screens: a comment with a champion tag and a drawing is written and deleted,
 * editing keeps the attachment, and a champion comment is written in the full list. Robolectric
 * does not launch the activities that a screen starts. Each test therefore takes the intent the
 * previous screen recorded and builds the next activity from it. Results from the champion picker
 * and the drawing screen are delivered with receiveResult, as if those screens had returned them.
 */
package kr.lorvelor.ppboard;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.widget.EditText;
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

import kr.lorvelor.ppboard.data.Board;
import kr.lorvelor.ppboard.data.Comment;
import kr.lorvelor.ppmain.R;
import kr.lorvelor.ppmain.champion.ChampionSelectActivity;
import kr.lorvelor.pplib.util.ImageGetterEditText;

@RunWith(RobolectricTestRunner.class)
public class CommentTest extends BoardTestBase {

    /**
     * Scans every adapter row and returns the first Comment whose content contains text, or -1
     * when none does. Rows that are not Comments, such as a footer, are skipped.
     */
    private static int rowOf(ListView list, String text) {
        for (int i = 0; i < list.getAdapter().getCount(); i++) {
            Object row = list.getAdapter().getItem(i);
            if (row instanceof Comment && ((Comment) row).content.contains(text)) return i;
        }
        return -1;
    }

    private static boolean shows(ListView list, String text) {
        return rowOf(list, text) >= 0;
    }

    /**
     * Opens the attach menu and chooses drawing, then takes the for-result intent that was
     * recorded. It writes a 30×20 PNG into the cache directory and returns it to the comment
     * screen as a RESULT_OK file Uri. The fileName keeps each test's picture separate.
     */
    private void attachDrawing(Activity comments, String fileName) throws Exception {
        comments.findViewById(R.id.btn_attach_menu).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.attach_drawing_button).performClick();
        Intent drawing = shadowOf(comments).getNextStartedActivityForResult().intent;
        File picture = new File(app.getCacheDir(), fileName);
        try (FileOutputStream out = new FileOutputStream(picture)) {
            Bitmap.createBitmap(30, 20, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        shadowOf(comments).receiveResult(drawing, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(picture)));
    }

    @Test
    public void commentWithAChampionAndAPictureIsWrittenAndDeleted() throws Exception {
        signIn(null, "commenter@example.com");
        Intent view = new Intent(app, PPViewActivity.class).putExtra("ppboard", new Board("lolhelper_users")).putExtra("document_srl", 3001L);
        Activity post = Robolectric.buildActivity(PPViewActivity.class, view).setup().get();
        TextView content = post.findViewById(R.id.view_content);
        waitFor(() -> content.length() > 0);
        post.findViewById(R.id.btn_view_comments).performClick();
        // The comments button only records its intent, so the comment screen is built from that
        // intent.
        Intent opened = shadowOf(post).getNextStartedActivity();
        Activity comments = Robolectric.buildActivity(PPCommentViewActivity.class, opened).setup().get();

        comments.findViewById(R.id.btn_insert_menu).performClick();
        Dialog menu = ShadowDialog.getLatestDialog();
        menu.findViewById(R.id.btnChamp).performClick();
        Intent picker = shadowOf(comments).getNextStartedActivityForResult().intent;
        assertEquals(ChampionSelectActivity.class.getName(), picker.getComponent().getClassName());
        // These extras are the ones the comment screen reads from a champion pick: key, imageName
        // and name.
        Intent picked = new Intent().putExtra("key", "Annie").putExtra("imageName", "champion_annie").putExtra("name", "애니");
        shadowOf(comments).receiveResult(picker, Activity.RESULT_OK, picked);

        attachDrawing(comments, "comment.png");

        ImageGetterEditText editor = comments.findViewById(R.id.comment_edit_text);
        editor.append(" 장인 글 잘 봤습니다");
        comments.findViewById(R.id.btn_send).performClick();
        ListView list = comments.findViewById(R.id.list);
        waitFor(() -> shows(list, "장인 글 잘 봤습니다"));
        assertEquals("댓글을 올렸습니다.", ShadowToast.getTextOfLatestToast());
        // The picked champion ends up in the comment's content as a tagged token made from the key
        // and name extras.
        assertTrue(shows(list, "#text@champion@Annie@애니#"));

        int row = rowOf(list, "장인");
        // The drawing attached earlier must be the comment's single file.
        assertEquals(1, ((Comment) list.getAdapter().getItem(row)).files.size());
        // getView with a null convertView inflates a fresh row for that position, so its delete
        // button can be clicked without the ListView having laid out its children.
        list.getAdapter().getView(row, null, list).findViewById(R.id.btn_comment_delete).performClick();
        clickDialogButton(DialogInterface.BUTTON_POSITIVE);
        waitFor(() -> !shows(list, "장인 글 잘 봤습니다"));
        assertEquals("댓글을 삭제했습니다.", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void editingTheTextOfACommentKeepsItsPicture() throws Exception {
        signIn(null, "editor@example.com");
        Intent view = new Intent(app, PPViewActivity.class).putExtra("ppboard", new Board("lolhelper_users")).putExtra("document_srl", 3001L);
        Activity post = Robolectric.buildActivity(PPViewActivity.class, view).setup().get();
        TextView content = post.findViewById(R.id.view_content);
        waitFor(() -> content.length() > 0);
        post.findViewById(R.id.btn_view_comments).performClick();
        Activity comments = Robolectric.buildActivity(PPCommentViewActivity.class, shadowOf(post).getNextStartedActivity()).setup().get();

        attachDrawing(comments, "edited.png");
        ImageGetterEditText editor = comments.findViewById(R.id.comment_edit_text);
        editor.append("그림 한 장");
        comments.findViewById(R.id.btn_send).performClick();
        ListView list = comments.findViewById(R.id.list);
        waitFor(() -> shows(list, "그림 한 장"));

        int row = rowOf(list, "그림 한 장");
        // The update button puts the comment back into the editor, so the appended suffix yields
        // the combined text awaited below.
        list.getAdapter().getView(row, null, list).findViewById(R.id.btn_comment_update).performClick();
        editor.append(" 고침");
        comments.findViewById(R.id.btn_send).performClick();
        waitFor(() -> shows(list, "그림 한 장 고침"));
        row = rowOf(list, "고침");
        // After the text-only edit, the comment must still carry its one file.
        assertEquals(1, ((Comment) list.getAdapter().getItem(row)).files.size());
    }

    @Test
    public void championCommentIsWrittenInTheFullList() throws Exception {
        signIn(null, "fan@example.com");
        // Only a champ_key extra is passed; the full list then shows and takes comments for that
        // champion.
        Intent intent = new Intent(app, PPCommentViewMoreActivity.class).putExtra("champ_key", "Garen");
        Activity more = Robolectric.buildActivity(PPCommentViewMoreActivity.class, intent).setup().get();
        ((EditText) more.findViewById(R.id.edtTextComment)).setText("가렌 데마시아!");
        more.findViewById(R.id.btnSubmitComment).performClick();
        ListView list = more.findViewById(R.id.listCommentListView);
        waitFor(() -> shows(list, "가렌 데마시아!"));
        assertEquals("한마디를 올렸습니다.", ShadowToast.getTextOfLatestToast());
    }
}
