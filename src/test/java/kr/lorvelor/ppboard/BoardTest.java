/*
 * Tests the board screens for listing, guide filtering, search, viewing and recommending a post,
 * and writing a post. Each test builds an activity through Robolectric from an Intent that carries
 * a Board. It then polls with waitFor until the server's replies have filled the adapter or a
 * view, and drives clicks and dialogs. Results are checked through toasts, the intents the screen
 * started and its result code. BoardTestBase runs before every test: it signs out and reloads the
 * board list, so no test depends on another's sign-in.
 */
package kr.lorvelor.ppboard;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import kr.lorvelor.ppboard.data.Article;
import kr.lorvelor.ppboard.data.Board;
import kr.lorvelor.ppmain.R;

@RunWith(RobolectricTestRunner.class)
public class BoardTest extends BoardTestBase {

    /**
     * Wraps boardId in a Board built with true as its second argument and delegates to the Intent
     * form.
     */
    private ListView openList(String boardId) throws InterruptedException {
        return openList(new Intent(app, PPListActivity.class).putExtra("ppboard", new Board(boardId, true)));
    }

    private ListView openList(Intent intent) throws InterruptedException {
        Activity list = Robolectric.buildActivity(PPListActivity.class, intent).setup().get();
        ListView rows = list.findViewById(R.id.board_list);
        // The adapter also holds a footer row, so a count above one means at least one post has
        // arrived.
        waitFor(() -> rows.getAdapter().getCount() > 1);
        return rows;
    }

    /**
     * The cast only holds for post rows, so the last position, the footer, must not be passed.
     */
    private static String titleOf(ListView rows, int position) {
        return ((Article) rows.getAdapter().getItem(position)).title;
    }

    @Test
    public void listShowsTheBoardsPostsAndATapOpensThePost() throws Exception {
        ListView rows = openList("lolhelper_users");
        assertEquals("자유 게시판", ((Activity) rows.getContext()).getTitle().toString());
        Article first = (Article) rows.getAdapter().getItem(0);
        // Robolectric only records the started intent, so the test pops it and checks that it
        // targets PPViewActivity with the tapped article's document_srl.
        rows.performItemClick(rows.getChildAt(0), 0, 0);
        Intent opened = shadowOf((Activity) rows.getContext()).getNextStartedActivity();
        assertEquals(PPViewActivity.class.getName(), opened.getComponent().getClassName());
        assertEquals(first.document_srl, opened.getLongExtra("document_srl", 0));
    }

    @Test
    public void guideBoardShowsTheChampionsGuides() throws Exception {
        // The searchGuideChamp extra makes the guide board list only posts tagged with that
        // champion, and it shows the champion button.
        Intent intent = new Intent(app, PPListActivity.class).putExtra("ppboard", new Board("lolhelper_guide")).putExtra("searchGuideChamp", "Annie");
        ListView rows = openList(intent);
        assertEquals(View.VISIBLE, ((Activity) rows.getContext()).findViewById(R.id.guide_champ_button).getVisibility());
        // The loop stops one short of the count to skip the footer row.
        for (int i = 0; i < rows.getAdapter().getCount() - 1; i++) {
            assertTrue(((Article) rows.getAdapter().getItem(i)).tags.contains("Annie"));
        }
    }

    @Test
    public void searchShowsOnlyTheMatchingPosts() throws Exception {
        ListView rows = openList("lolhelper_users");
        Activity list = (Activity) rows.getContext();
        list.findViewById(R.id.btn_board_search).performClick();
        // Confirming with an empty field must only raise a toast, so the dialog is opened again
        // below before typing.
        clickDialogButton(DialogInterface.BUTTON_POSITIVE);
        assertEquals("검색어를 입력하세요.", ShadowToast.getTextOfLatestToast());

        list.findViewById(R.id.btn_board_search).performClick();
        dialogField().setText("바론");
        ShadowAlertDialog.getLatestAlertDialog().findViewById(R.id.search_nickname).performClick();
        clickDialogButton(DialogInterface.BUTTON_POSITIVE);
        waitFor(() -> rows.getAdapter().getCount() == 2); // one post and the list's footer
        assertEquals("정글 동선 질문", titleOf(rows, 0));
    }

    @Test
    public void postShowsItsContentAndTakesARecommend() throws Exception {
        // A null uid makes signIn log in with the uid of the account Firebase created.
        signIn(null, "reader@example.com");
        Intent intent = new Intent(app, PPViewActivity.class).putExtra("ppboard", new Board("lolhelper_users")).putExtra("document_srl", 3001L);
        Activity post = Robolectric.buildActivity(PPViewActivity.class, intent).setup().get();
        TextView content = post.findViewById(R.id.view_content);
        // Content text appears only after the post's reply is applied, so it serves as the load
        // signal.
        waitFor(() -> content.length() > 0);
        assertTrue(((TextView) post.findViewById(R.id.view_title)).getText().toString().contains("오늘 첫 승 했어요"));
        Button recommend = post.findViewById(R.id.btn_view_recommend);
        // The label is captured so that a change in it shows the recommend reply was applied.
        String before = recommend.getText().toString();
        recommend.performClick();
        clickDialogButton(DialogInterface.BUTTON_POSITIVE);
        waitFor(() -> !recommend.getText().toString().equals(before));
        assertEquals("추천했습니다.", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void writtenPostIsStoredAndListed() throws Exception {
        signIn(null, "writer@example.com");
        Intent intent = new Intent(app, PPWriteActivity.class).putExtra("ppboard", new Board("lolhelper_humour"));
        Activity write = Robolectric.buildActivity(PPWriteActivity.class, intent).setup().get();
        ((EditText) write.findViewById(R.id.write_content)).setText("어제 있었던 일\n둘째 줄");
        // The first submit has content but no title, so it must stop at the title toast without
        // finishing.
        write.findViewById(R.id.write_submit).performClick();
        assertEquals("제목을 입력하세요.", ShadowToast.getTextOfLatestToast());

        ((EditText) write.findViewById(R.id.write_title)).setText("새 글 제목");
        write.findViewById(R.id.write_submit).performClick();
        // The screen finishes itself once the save reply arrives; this waits for that.
        waitFor(write::isFinishing);
        assertEquals(Activity.RESULT_OK, shadowOf(write).getResultCode());
        // A fresh list of the same board must show the new post at the top.
        assertEquals("새 글 제목", titleOf(openList("lolhelper_humour"), 0));
    }
}
