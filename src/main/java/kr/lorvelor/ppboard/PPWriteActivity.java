/*
 * Builds and sends a board post, either a new one or an edit of the article passed in, and then
 * brings its pictures in line with the server. onCreate fills the form from the intent: a given
 * board with its non-empty tabs, or the list of writable boards for shared text, plus the article
 * and its files when editing. submit sends the text first. writeCallback then takes the
 * document_srl from the reply and calls uploadNext, which sends one file delete or one file upload
 * per request until both queues are empty, and then finishes with RESULT_OK. Pictures, a video and
 * a champion tag come back through onActivityResult.
 */
package kr.lorvelor.ppboard;

import android.app.Dialog;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.text.Html;
import android.text.TextUtils;
import android.view.View;
import android.view.Window;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import androidx.core.content.FileProvider;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;

import java.io.File;
import java.util.ArrayList;

import app.boardapi.BoardApiClient;
import app.boardapi.ResponseResult;
import app.boardapi.ResultListener;
import kr.lorvelor.ppboard.data.Article;
import kr.lorvelor.ppboard.data.Board;
import kr.lorvelor.ppboard.data.UploadedFile;
import kr.lorvelor.ppboard.data.ViewArticle;
import kr.lorvelor.ppboard.utils.FileUtils;
import kr.lorvelor.ppboard.utils.ImageUtils;
import kr.lorvelor.ppboard.utils.Logger;
import kr.lorvelor.ppboard.utils.Pair2;
import kr.lorvelor.pplib.PPActivity;
import kr.lorvelor.ppmain.champion.ChampionSelectActivity;
import kr.lorvelor.ppmain.common.PPUController;

/**
 * 글쓰기
 * Writes a post on the board of "ppboard" (or, for text shared from another app, on a board picked
 * here), or changes the post of "key_article": title, content, tag (the board's tab, or the guide's
 * champion), pictures and a YouTube video. The pictures go up after the post, one at a time.
 */
public class PPWriteActivity extends PPActivity implements View.OnClickListener {
    private static final String TAG = "kr.lorvelor.ppboard.PPWriteActivity";
    /**
     * Size limit in bytes, from UPLOAD_GIF_MAX times 1024 * 1024; a value of 5 gives 5,242,880.
     * The long literals make the product long, so it cannot overflow int.
     */
    private static final long FILE_SIZE_MAX = PpBoardConstants.UPLOAD_GIF_MAX * 1024L * 1024L;

    /**
     * Set in onCreate for a given board, or from boardSpinner at submit time for shared text;
     * uploadNext also needs it.
     */
    private Board board = null;
    /**
     * Non-null only when text was shared in. Its order matches boardSpinner's items, so a spinner
     * position indexes it directly.
     */
    private ArrayList<Board> boards = null;
    /**
     * Tabs with a non-empty value, in tagSpinner order; the second element is the tag sent with
     * the post.
     */
    private final ArrayList<Pair2<String, String>> tabs = new ArrayList<>();
    /**
     * The article being edited, or null for a new post; it decides between postWrite and
     * postUpdate and picks the completion toast.
     */
    private ViewArticle editing = null;
    /**
     * Tag sent with the post: a tab value, the champion key from ChampionSelectActivity, or the
     * edited article's tags; null when none was picked.
     */
    private String tags = null;
    /**
     * Video record built in onActivityResult, or the edited article's has_youtube; null hides the
     * video row.
     */
    private String youtube = null;
    /**
     * Server id of the saved post, read from the write or update reply; every file delete and
     * upload refers to it.
     */
    private long documentSrl = 0;
    /**
     * Sequence number for the next uploaded file. When editing it starts after the existing files.
     */
    private int uploadSeq = 0;
    /**
     * Target of the camera app; it is saved in onSaveInstanceState so the path survives the
     * activity being recreated.
     */
    private File cameraFile = null;
    /**
     * Local paths still to upload, in the order they were added; uploadNext takes them from the
     * front.
     */
    private final ArrayList<String> newFiles = new ArrayList<>();
    /**
     * Uploaded files the user took off; uploadNext deletes them on the server before any new file
     * goes up.
     */
    private final ArrayList<UploadedFile> removedFiles = new ArrayList<>();

    private EditText titleEdit = null;
    private EditText contentEdit = null;
    private Spinner boardSpinner = null;
    private Spinner tagSpinner = null;
    private Dialog attachDialog = null;

    /**
     * Answers both the post request and each file request, so the upload chain moves forward from
     * here.
     */
    private ResultListener writeCallback = new ResultListener() {
        @Override
        public void onComplete(ResponseResult result) {
            int requestName = result.getRequestName();
            boolean ok = "200".equals(result.getStatusCode());
            try {
                // Request names 30 and 50 answer the post itself. On status 200 the body is read
                // as an Article for its document_srl. Any other status closes the progress dialog
                // and sends no files.
                if (requestName == 30 || requestName == 50) {
                    if (ok) {
                        documentSrl = BoardApiClient.GsonInstance().fromJson(result.getResultMessage(), Article.class).document_srl;
                        uploadNext();
                    } else {
                        hideProgressDialog();
                        Toast.makeText(PPWriteActivity.this, R.string.toast_post_vanned, Toast.LENGTH_SHORT).show();
                    }
                } else if (requestName == 40) {
                    // Request name 40: a failed file only shows a toast and the chain still moves
                    // on, so one bad picture does not stop the rest.
                    if (!ok) Toast.makeText(PPWriteActivity.this, R.string.toast_upload_fail, Toast.LENGTH_SHORT).show();
                    uploadNext();
                }
            } catch (Exception e) {
                hideProgressDialog();
                Logger.exception(TAG, e);
            }
        }

        @Override
        public void onError(Exception exception) {
            // A transport failure also ends the chain; files not yet sent stay in newFiles and
            // removedFiles.
            hideProgressDialog();
            Toast.makeText(PPWriteActivity.this, R.string.pp_err_generic, Toast.LENGTH_SHORT).show();
            Logger.exception(TAG, exception);
        }
    };

    /** Pictures taken off are deleted first, then new ones go up; after the last the screen closes. */
    private void uploadNext() {
        // At most one request per call, and its reply comes back through writeCallback, which
        // calls here again, so requests never overlap. Example: one removed file, two new ones and
        // uploadSeq 3 give delete, upload seq 3, upload seq 4, then finish.
        BoardApiClient client = new BoardApiClient(this, writeCallback, true);
        if (!removedFiles.isEmpty()) {
            client.deleteFile(board.boardID, String.valueOf(removedFiles.remove(0).file_srl), String.valueOf(documentSrl));
        } else if (!newFiles.isEmpty()) {
            client.postFile(board.boardID, String.valueOf(documentSrl), new File(newFiles.remove(0)), uploadSeq++);
        } else {
            hideProgressDialog();
            Toast.makeText(this, editing == null ? R.string.toast_post_complete : R.string.toast_update_complete, Toast.LENGTH_SHORT).show();
            // RESULT_OK is set only here, after the post and every file step have run.
            setResult(RESULT_OK);
            finish();
        }
    }

    /** An empty title or content is only pointed out. The content goes up as HTML with its line breaks. */
    private void submit() {
        String title = titleEdit.getText().toString().trim();
        String body = contentEdit.getText().toString().trim();
        if (title.isEmpty()) {
            Toast.makeText(this, R.string.toast_ask_title, Toast.LENGTH_SHORT).show();
            return;
        }
        if (body.isEmpty()) {
            Toast.makeText(this, R.string.toast_ask_content, Toast.LENGTH_SHORT).show();
            return;
        }
        // Login is checked after the text, so the user is asked to log in only for a complete
        // post.
        if (!PPUController.getInstance().isLogined()) {
            showLoginPopup();
            return;
        }
        // Only in shared-text mode is the board read now; a given board was already set in
        // onCreate.
        if (boards != null) board = boards.get(boardSpinner.getSelectedItemPosition());
        // When tabs exist, the selected tab replaces tags, including a champion or an edited tag
        // set earlier; with no tabs tags stays as it was.
        if (!tabs.isEmpty()) tags = tabs.get(tagSpinner.getSelectedItemPosition()).second;
        // HTML is escaped before newlines become <br>, so typed markup stays text: "a<b" then a
        // newline then "c" becomes "a&lt;b<br>c".
        String content = TextUtils.htmlEncode(body).replace("\n", "<br>");
        showProgressDialog(0, R.string.waiting);
        BoardApiClient client = new BoardApiClient(this, writeCallback, true);
        if (editing == null) {
            client.postWrite(board.boardID, title, content, tags, youtube);
        } else {
            // An update sends the existing document_srl; the reply still sets documentSrl in
            // writeCallback.
            client.postUpdate(board.boardID, String.valueOf(editing.document.document_srl), title, content, tags, youtube);
        }
    }

    /** A picture of the post; tapping it takes it off again. */
    private void addPhoto(Object image, final UploadedFile uploaded, final String path) {
        // Callers pass either uploaded, for a server file with image as its URL, or path, for a
        // new local file with image as a File. That choice decides whether a tap queues a server
        // delete or only drops the path.
        final LinearLayout photos = (LinearLayout) findViewById(R.id.write_photos);
        ImageView imageView = new ImageView(this);
        // 72dp in pixels, for a square thumbnail.
        int size = (int) ImageUtils.getPixelInDP(getResources(), 72);
        photos.addView(imageView, new LinearLayout.LayoutParams(size, size));
        Glide.with(this).load(image).apply(RequestOptions.centerCropTransform()).into(imageView);
        imageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                photos.removeView(v);
                if (uploaded != null) removedFiles.add(uploaded);
                else newFiles.remove(path);
            }
        });
        // newFiles.remove(path) drops only the first equal entry, so a path added twice stays
        // queued once after one tap.
        if (path != null) newFiles.add(path);
    }

    private void showYoutube() {
        // The video string is parsed through Article; the row shows its title, or its URL when the
        // title is null.
        findViewById(R.id.write_youtube_layout).setVisibility(youtube == null ? View.GONE : View.VISIBLE);
        Article video = new Article();
        video.setYoutube(youtube);
        ((TextView) findViewById(R.id.write_youtube_text)).setText(video.getYoutubeTitle() != null ? video.getYoutubeTitle() : video.getYoutubeUrl());
    }

    private void showAttachDialog() {
        LinearLayout layout = (LinearLayout) getLayoutInflater().inflate(R.layout.dialog_attach, null);
        attachDialog = new Dialog(this);
        attachDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        attachDialog.setContentView(layout);
        // Each call makes a new dialog and replaces attachDialog. The find button is hidden, and
        // the other four buttons are sent to onClick.
        layout.findViewById(R.id.btn_find).setVisibility(View.GONE);
        for (int id : new int[]{R.id.close_button, R.id.btn_camera, R.id.btn_picker, R.id.btn_edit}) {
            layout.findViewById(id).setOnClickListener(this);
        }
        attachDialog.show();
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        // Any click first closes an open attach dialog, so the picker, drawing and camera choices
        // leave none behind.
        if (attachDialog != null && attachDialog.isShowing()) attachDialog.dismiss();
        if (id == R.id.write_submit) {
            submit();
        } else if (id == R.id.write_photo_button) {
            showAttachDialog();
        } else if (id == R.id.write_youtube_button) {
            startActivityForResult(new Intent(this, PPYoutubeSearchActivity.class), PpBoardConstants.YOUTUBE_SEARCH_RESULT);
        } else if (id == R.id.write_youtube_delete) {
            youtube = null;
            showYoutube();
        } else if (id == R.id.write_champion_button) {
            Intent intent = new Intent(this, ChampionSelectActivity.class);
            intent.putExtra(PpBoardConstants.KEY_FROM_PPBOARD, "champion");
            startActivityForResult(intent, PpBoardConstants.VIEW_CHAMPION);
        } else if (id == R.id.btn_picker) {
            Intent intent = new Intent(Intent.ACTION_PICK);
            intent.setType(MediaStore.Images.Media.CONTENT_TYPE);
            startActivityForResult(intent, PpBoardConstants.PICK_FROM_ALBUM);
        } else if (id == R.id.btn_edit) {
            startActivityForResult(new Intent(this, PPDrawingActivity.class), PpBoardConstants.PICK_FROM_DRAWING);
        } else if (id == R.id.btn_camera) {
            Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
            // Only when some app can take the picture; otherwise the tap does nothing.
            if (intent.resolveActivity(getPackageManager()) != null) {
                // The photo is written to a file made here and shared through a FileProvider uri.
                // onActivityResult reads it back from cameraFile, not from the result intent.
                cameraFile = FileUtils.createSaveCropFileForCamera(this);
                intent.putExtra(MediaStore.EXTRA_OUTPUT, FileProvider.getUriForFile(this, "kr.lorvelor.helperoflol.camera", cameraFile));
                startActivityForResult(intent, PpBoardConstants.PICK_FROM_CAMERA);
            }
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Cancelled or failed results are ignored.
        if (resultCode != RESULT_OK) return;
        String path;
        switch (requestCode) {
            case PpBoardConstants.PICK_FROM_CAMERA:
                // cameraFile must be set here; after a restart onCreate restores it from saved
                // state.
                path = cameraFile.getAbsolutePath();
                break;
            case PpBoardConstants.PICK_FROM_ALBUM:
                // The album picture is copied to a local file with the same extension, because
                // uploads read a local path. A pick that cannot be copied is rejected with a
                // toast.
                Uri copy = FileUtils.createSaveCropFile(this, FileUtils.getFileExtension(data.getData(), this));
                if (!FileUtils.copyAlbumFile(data.getData(), new File(copy.getPath()), this)) {
                    Toast.makeText(this, R.string.not_local_file, Toast.LENGTH_SHORT).show();
                    return;
                }
                path = copy.getPath();
                break;
            case PpBoardConstants.PICK_FROM_DRAWING:
                // The drawing screen returns a file uri, and its path is used as is.
                path = data.getData().getPath();
                break;
            case PpBoardConstants.YOUTUBE_SEARCH_RESULT:
                String videoId = data.getStringExtra(PpBoardConstants.KEY_YOUTUBE_VIDEOID);
                youtube = TextUtils.join("#;", new String[]{"y", videoId, "https://youtu.be/" + videoId,
                        data.getStringExtra(PpBoardConstants.KEY_YOUTUBE_THUMBNAIL), data.getStringExtra(PpBoardConstants.KEY_YOUTUBE_TITLE),
                        data.getStringExtra(PpBoardConstants.KEY_YOUTUBE_CHANNEL)});
                showYoutube();
                return;
            case PpBoardConstants.VIEW_CHAMPION:
                // The champion's key becomes the tag, and its name labels the button.
                tags = data.getStringExtra("key");
                ((Button) findViewById(R.id.write_champion_button)).setText(data.getStringExtra("name"));
                return;
            default:
                return;
        }
        // Only picture results reach this check. A file over FILE_SIZE_MAX is refused with a toast
        // that begins with UPLOAD_GIF_MAX.
        if (new File(path).length() > FILE_SIZE_MAX) {
            Toast.makeText(this, PpBoardConstants.UPLOAD_GIF_MAX + getString(R.string.toast_upload_filesize_over), Toast.LENGTH_SHORT).show();
        } else {
            addPhoto(new File(path), null, path);
        }
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Keeps the camera target across recreation, in case the activity is destroyed while the
        // camera app runs.
        if (cameraFile != null) outState.putString("cameraFile", cameraFile.getAbsolutePath());
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Restored before anything else so a pending camera result can find its file.
        if (savedInstanceState != null && savedInstanceState.getString("cameraFile") != null) {
            cameraFile = new File(savedInstanceState.getString("cameraFile"));
        }
        setContentView(R.layout.pp_activity_write);
        initActionBarMode(false);
        setTitle(R.string.title_activity_write);

        titleEdit = (EditText) findViewById(R.id.write_title);
        contentEdit = (EditText) findViewById(R.id.write_content);
        boardSpinner = (Spinner) findViewById(R.id.write_board_spinner);
        tagSpinner = (Spinner) findViewById(R.id.write_tag_spinner);
        for (int id : new int[]{R.id.write_submit, R.id.write_photo_button, R.id.write_youtube_button, R.id.write_youtube_delete, R.id.write_champion_button}) {
            findViewById(id).setOnClickListener(this);
        }

        Intent intent = getIntent();
        // With KEY_BOARD the form posts to that board; without it the text was shared in and the
        // user picks a board.
        Board given = (Board) intent.getSerializableExtra(PpBoardConstants.KEY_BOARD);
        ArrayList<String> names = new ArrayList<>();
        if (given != null) {
            board = PPListActivity.findBoard(given.boardID, given);
            if (board.getTabs() != null) {
                for (Pair2<String, String> tab : board.getTabs()) {
                    // Empty-valued tabs are skipped in both lists, so names stay index-aligned
                    // with tabs.
                    if (!TextUtils.isEmpty(tab.second)) {
                        tabs.add(tab);
                        names.add(tab.first);
                    }
                }
            }
            tagSpinner.setAdapter(new ArrayAdapter<>(this, android.R.layout.simple_spinner_dropdown_item, names));
            tagSpinner.setVisibility(tabs.isEmpty() ? View.GONE : View.VISIBLE);
            // The champion picker appears only for guide boards.
            findViewById(R.id.write_champion_button).setVisibility(board.isGuideMode ? View.VISIBLE : View.GONE);
        } else {
            // shared text: the boards users write on
            boards = PPUController.getInstance().getBoardList(true);
            // With no writable board there is nowhere to post, so the screen closes at once.
            if (boards == null || boards.isEmpty()) {
                Toast.makeText(this, R.string.toast_error_no_boardid, Toast.LENGTH_SHORT).show();
                finish();
                return;
            }
            // Boards without a title are listed by their id.
            for (Board b : boards) names.add(b.boardTitle != null ? b.boardTitle : b.boardID);
            boardSpinner.setAdapter(new ArrayAdapter<>(this, android.R.layout.simple_spinner_dropdown_item, names));
            boardSpinner.setVisibility(View.VISIBLE);
        }

        editing = (ViewArticle) intent.getSerializableExtra(PpBoardConstants.KEY_ARTICLE);
        if (editing != null) {
            Article document = editing.document;
            // Title and content are stored as HTML; fromHtml turns entities and <br> back into
            // plain text for editing.
            titleEdit.setText(Html.fromHtml(document.title).toString());
            contentEdit.setText(Html.fromHtml(document.content == null ? "" : document.content).toString().trim());
            tags = document.tags;
            youtube = document.has_youtube;
            // Selects the tab whose value equals the article's tags. With no match the spinner
            // keeps its first item, which submit then sends.
            for (int i = 0; i < tabs.size(); i++) {
                if (tabs.get(i).second.equals(tags)) tagSpinner.setSelection(i);
            }
            if (editing.files != null) {
                for (UploadedFile file : editing.files) {
                    // Existing files are shown from the server and passed as uploaded, so tapping
                    // one queues a delete.
                    addPhoto(getServer(PpBoardConstants.UPLOAD_PPBOARD_URL) + file.uploaded_filename.replaceFirst(".", ""), file, null);
                }
                // New uploads are numbered after the existing files: with 3 files the first new
                // one gets seq 3.
                uploadSeq = editing.files.size();
            }
        } else if (intent.getStringExtra(Intent.EXTRA_TEXT) != null) {
            // Shared text fills the content, and the shared subject fills the title.
            contentEdit.setText(intent.getStringExtra(Intent.EXTRA_TEXT));
            titleEdit.setText(intent.getStringExtra(Intent.EXTRA_SUBJECT));
        }
        // Runs in every case so the video row matches youtube and is hidden when it is null.
        showYoutube();
    }
}
