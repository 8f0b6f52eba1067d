/*
 * Tests the media screens. The drawing screen must return a saved file, a video picked in the
 * YouTube search must fill the write screen's video field, and the image viewer must share a
 * downloaded image through a FileProvider Uri. Results travel between screens only through
 * receiveResult, because Robolectric does not route them.
 */
package kr.lorvelor.ppboard;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.io.File;

import kr.lorvelor.ppboard.data.Board;
import kr.lorvelor.ppmain.R;
import kr.lorvelor.ppmain.common.PPUController;

@RunWith(RobolectricTestRunner.class)
public class MediaTest extends BoardTestBase {

    @Test
    public void drawingIsHandedBackAsAFile() {
        // Built without an intent, the drawing screen is saved at once and the confirmation is
        // accepted.
        Activity drawing = Robolectric.buildActivity(PPDrawingActivity.class).setup().get();
        drawing.findViewById(R.id.btnPainterButtonSave).performClick();
        clickDialogButton(DialogInterface.BUTTON_POSITIVE);
        assertEquals(Activity.RESULT_OK, shadowOf(drawing).getResultCode());
        // The returned data Uri must point to a file that is not empty.
        assertTrue(new File(shadowOf(drawing).getResultIntent().getData().getPath()).length() > 0);
    }

    @Test
    public void videoFoundInTheSearchIsAttachedToAPost() throws Exception {
        signIn(null, "viewer@example.com");
        Intent intent = new Intent(app, PPWriteActivity.class).putExtra("ppboard", new Board("lol_youtube"));
        Activity write = Robolectric.buildActivity(PPWriteActivity.class, intent).setup().get();
        write.findViewById(R.id.write_youtube_button).performClick();
        // The search screen is built from the intent that the write screen started for a result.
        Intent searchIntent = shadowOf(write).getNextStartedActivityForResult().intent;
        Activity search = Robolectric.buildActivity(PPYoutubeSearchActivity.class, searchIntent).setup().get();
        ((EditText) search.findViewById(R.id.edtSearch)).setText("애니");
        search.findViewById(R.id.btnSearch).performClick();
        ListView results = search.findViewById(R.id.board_list);
        // Child views, not just adapter items, are needed because the test clicks the row's own
        // select button.
        waitFor(() -> results.getChildCount() > 1);
        String title = ((TextView) results.getChildAt(0).findViewById(R.id.txtYoutubeTitle)).getText().toString();
        results.getChildAt(0).findViewById(R.id.btnYoutubeSelect).performClick();
        // The search screen's result code and intent are handed back to the write screen by hand.
        shadowOf(write).receiveResult(searchIntent, shadowOf(search).getResultCode(), shadowOf(search).getResultIntent());
        // The text shown on the write screen must be part of the chosen video's title.
        assertTrue(title.contains(((TextView) write.findViewById(R.id.write_youtube_text)).getText().toString()));
    }

    @Test
    public void imageIsSharedThroughTheFileProvider() throws Exception {
        // The image URL sits on the upload server, so the viewer downloads it from the test
        // server.
        String image = PPUController.getInstance().getServer(PpBoardConstants.UPLOAD_PPBOARD_URL) + "/files/attach/images/5002/90001.jpg";
        Intent intent = new Intent(app, PPImageViewerActivity.class).putExtra("image", image);
        Activity viewer = Robolectric.buildActivity(PPImageViewerActivity.class, intent).setup().get();
        viewer.findViewById(R.id.btnShare).performClick();
        // Sharing starts only after the download, so this peeks without popping until an intent
        // appears.
        waitFor(() -> shadowOf(viewer).peekNextStartedActivity() != null);
        // The started intent wraps the share intent in EXTRA_INTENT, as a chooser does.
        Intent shared = shadowOf(viewer).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
        Uri uri = shared.getData();
        assertEquals("kr.lorvelor.helperoflol.camera", uri.getAuthority());
        // Reading one byte shows the provider serves the file's content.
        assertTrue(app.getContentResolver().openInputStream(uri).read() >= 0);
    }
}
