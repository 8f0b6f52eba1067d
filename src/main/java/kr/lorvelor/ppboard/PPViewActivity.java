/*
 * Loads one post by board id and document number, shows it, and turns button presses into board
 * requests or other screens. onCreate resolves the board through PPListActivity.findBoard and
 * sends the first loadArticle. viewCallback dispatches each reply by its request name, and
 * showArticle fills the screen and stores the post, which onClick needs before it acts. Recommends
 * and guide votes reload the post. A delete, a successful ban and an edit returning RESULT_OK each
 * set RESULT_OK for the list screen, and the comments and edit screens reload the post when they
 * return.
 */
package kr.lorvelor.ppboard;

import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.Html;
import android.text.method.LinkMovementMethod;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;

import app.boardapi.BoardApiClient;
import app.boardapi.ResponseResult;
import app.boardapi.ResultListener;
import kr.lorvelor.ppboard.data.Article;
import kr.lorvelor.ppboard.data.Board;
import kr.lorvelor.ppboard.data.UploadedFile;
import kr.lorvelor.ppboard.data.User;
import kr.lorvelor.ppboard.data.ViewArticle;
import kr.lorvelor.ppboard.dialog.ConfirmDialog;
import kr.lorvelor.ppboard.utils.DateUtils;
import kr.lorvelor.ppboard.utils.Logger;
import kr.lorvelor.ppboard.utils.StringUtils;
import kr.lorvelor.pplib.PPActivity;
import kr.lorvelor.ppmain.common.PPUController;

/**
 * 게시판 글 보기
 * One post, from a list ("ppboard" and "document_srl") or from a link ("direct", "boardID" and
 * "document_srl"): its content, pictures and YouTube video, recommend, blame, the guide vote, edit and
 * delete for its writer and the board's admins, banning its writer or the post, and its comments.
 */
public class PPViewActivity extends PPActivity implements View.OnClickListener {
    private static final String TAG = "kr.lorvelor.ppboard.PPViewActivity";
    /**
     * Request code of the edit screen, kept apart from VIEW_ARTICLE so that onActivityResult can
     * tell an edit from a return from the comments screen.
     */
    private static final int EDIT_ARTICLE = 527;

    private Board board = null;
    /**
     * Must be positive; onCreate closes the screen otherwise.
     */
    private long documentSrl = 0;
    /**
     * Null until the first reply is shown; onClick does nothing while it is null.
     */
    private ViewArticle article = null;

    private ResultListener viewCallback = new ResultListener() {
        @Override
        public void onComplete(ResponseResult result) {
            int requestName = result.getRequestName();
            String statusCode = result.getStatusCode();
            // On status "200", 20 shows the post, and 21 and 23 toast and then reload it so its
            // counts change. 22 only toasts, and 60 toasts, sets RESULT_OK and closes. On any
            // other status a failed 20 closes the screen, and the others only toast. Names not
            // listed are ignored, and parse errors are logged.
            try {
                if ("200".equals(statusCode)) {
                    switch (requestName) {
                        case 20:
                            showArticle(BoardApiClient.GsonInstance().fromJson(result.getResultMessage(), ViewArticle.class));
                            break;
                        case 21:
                            Toast.makeText(PPViewActivity.this, R.string.toast_vote_complete, Toast.LENGTH_SHORT).show();
                            loadArticle();
                            break;
                        case 22:
                            Toast.makeText(PPViewActivity.this, R.string.toast_blame_complete, Toast.LENGTH_SHORT).show();
                            break;
                        case 23:
                            Toast.makeText(PPViewActivity.this, R.string.toast_guidevote_complete, Toast.LENGTH_SHORT).show();
                            loadArticle();
                            break;
                        case 60:
                            Toast.makeText(PPViewActivity.this, R.string.toast_delete_complete, Toast.LENGTH_SHORT).show();
                            setResult(RESULT_OK);
                            finish();
                            break;
                    }
                } else if (requestName == 20) {
                    Toast.makeText(PPViewActivity.this, R.string.toast_error_no_article, Toast.LENGTH_SHORT).show();
                    finish();
                } else if (requestName == 21) {
                    Toast.makeText(PPViewActivity.this, R.string.toast_vote_complete_fail, Toast.LENGTH_SHORT).show();
                } else if (requestName == 22) {
                    Toast.makeText(PPViewActivity.this, R.string.toast_blame_complete_fail, Toast.LENGTH_SHORT).show();
                } else if (requestName == 23) {
                    Toast.makeText(PPViewActivity.this, R.string.toast_guidevote_complete_fail, Toast.LENGTH_SHORT).show();
                } else if (requestName == 60) {
                    Toast.makeText(PPViewActivity.this, R.string.toast_auth_error, Toast.LENGTH_SHORT).show();
                }
            } catch (Exception e) {
                Logger.exception(TAG, e);
            }
        }

        @Override
        public void onError(Exception exception) {
            // Network failures are only logged; the screen keeps whatever it already shows.
            Logger.exception(TAG, exception);
        }
    };

    private void loadArticle() {
        // Each load sends the board id, the number as text and the data-saving setting as read at
        // call time.
        new BoardApiClient(this, viewCallback, true).getView(board.boardID, String.valueOf(documentSrl),
                false, false, false, PPUController.getInstance().isDataSavingMode());
    }

    private void showArticle(ViewArticle view) {
        // Stored before the views are filled; onClick and the comments and edit screens use it.
        article = view;
        final Article document = view.document;
        ((TextView) findViewById(R.id.view_title)).setText(Html.fromHtml(PPListActivity.buildTitle(document)));
        ((TextView) findViewById(R.id.view_info)).setText(DateUtils.parseDateString(document.regdate, true)
                + "  " + StringUtils.stripNickname(document.nick_name)
                + "  " + getString(R.string.subject_view_count) + " " + document.readed_count);
        TextView contentView = (TextView) findViewById(R.id.view_content);
        // Null or empty content is shown as empty text; LinkMovementMethod makes the links in it
        // clickable.
        contentView.setText(Html.fromHtml(StringUtils.isNullOrEmpty(document.content) ? "" : document.content));
        contentView.setMovementMethod(LinkMovementMethod.getInstance());

        ImageView writerView = (ImageView) findViewById(R.id.view_writer_image);
        // With no photo name, or a name containing "no_photo_thumb", the local drawable is used.
        // Otherwise the URL is the user-card upload base, the member number, '/' and the name. The
        // cast gives both branches one type for Glide.
        Object photo = StringUtils.isNullOrEmpty(document.homepage) || document.homepage.contains("no_photo_thumb")
                ? (Object) R.drawable.no_photo_thumb
                : getServer(PpBoardConstants.UPLOAD_USER_CARD_URL) + document.member_srl + "/" + document.homepage;
        Glide.with(this).load(photo).apply(RequestOptions.circleCropTransform()).into(writerView);
        PPUserCardActivity.setLevelIcon(document.member_tier, (ImageView) findViewById(R.id.view_writer_level));
        // The writer picture's listener is set here and not in onCreate.
        writerView.setOnClickListener(this);

        LinearLayout filesLayout = (LinearLayout) findViewById(R.id.view_files);
        // Cleared first so that a reload does not add the pictures twice.
        filesLayout.removeAllViews();
        if (view.files != null) {
            for (UploadedFile file : view.files) {
                // replaceFirst takes a regex, so "." drops the first character whatever it is:
                // "./files/a.jpg" becomes "/files/a.jpg" after the base URL.
                final String url = getServer(PpBoardConstants.UPLOAD_PPBOARD_URL) + file.uploaded_filename.replaceFirst(".", "");
                ImageView imageView = new ImageView(this);
                imageView.setAdjustViewBounds(true);
                imageView.setPadding(0, 4, 0, 4);
                Glide.with(this).load(url).apply(RequestOptions.placeholderOf(R.drawable.no_image)).into(imageView);
                imageView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Intent intent = new Intent(PPViewActivity.this, PPImageViewerActivity.class);
                        intent.putExtra("image", url);
                        intent.putExtra("title", document.title);
                        startActivity(intent);
                    }
                });
                filesLayout.addView(imageView, LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
            }
        }

        // Hidden when the post has no YouTube URL; the shown title falls back to the URL.
        findViewById(R.id.view_youtube_layout).setVisibility(document.getYoutubeUrl() != null ? View.VISIBLE : View.GONE);
        if (document.getYoutubeUrl() != null) {
            Glide.with(this).load(document.getYoutubeThumbnail()).apply(RequestOptions.placeholderOf(R.drawable.no_image))
                    .into((ImageView) findViewById(R.id.view_youtube_thumb));
            String youtubeTitle = document.getYoutubeTitle();
            ((TextView) findViewById(R.id.view_youtube_title)).setText(youtubeTitle != null ? youtubeTitle : document.getYoutubeUrl());
        }

        ((Button) findViewById(R.id.btn_view_recommend)).setText(getString(R.string.dialog_ok_vote) + " " + document.voted_count);
        ((Button) findViewById(R.id.btn_view_comments)).setText(getString(R.string.view_comments) + " " + document.comment_count);
        ((Button) findViewById(R.id.btn_view_guide)).setText(getString(R.string.guidevote_like) + " " + document.like_count
                + " / " + getString(R.string.guidevote_hate) + " " + document.hate_count);
        // The guide vote button shows only on guide boards.
        findViewById(R.id.btn_view_guide).setVisibility(board.isGuideMode ? View.VISIBLE : View.GONE);

        User me = PPUController.getInstance().getMyInfo();
        // Edit shows only for the writer, and delete also for the board's admins and for
        // JSP_USER_ID. Ban shows on anyone else's post, even when logged out, because login is
        // checked on the click.
        boolean mine = me != null && me.user_srl == document.member_srl;
        boolean admin = me != null && (PPUController.getInstance().isAdminByMid(board.boardID, me.user_srl) || me.user_srl == PpBoardConstants.JSP_USER_ID);
        findViewById(R.id.btn_view_edit).setVisibility(mine ? View.VISIBLE : View.GONE);
        findViewById(R.id.btn_view_delete).setVisibility(mine || admin ? View.VISIBLE : View.GONE);
        findViewById(R.id.btn_view_ban).setVisibility(mine ? View.GONE : View.VISIBLE);
    }

    /**
     * Shows a confirm whose positive button runs action; cancel does nothing.
     */
    private void confirm(int title, String message, int ok, final Runnable action) {
        new ConfirmDialog().show(this, R.mipmap.ic_launcher, getString(title), message, getString(ok),
                new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        action.run();
                    }
                }, getString(R.string.dialog_cancel), new NoOpClickListener());
    }

    @Override
    public void onClick(View v) {
        // No button acts before the first post has been shown.
        if (article == null) return;
        final String srl = String.valueOf(documentSrl);
        final Article document = article.document;
        int id = v.getId();
        // The writer's card, the video and the comments need no login; every branch after the
        // login check does.
        if (id == R.id.view_writer_image) {
            Intent intent = new Intent(this, PPUserCardActivity.class);
            intent.putExtra(PPUserCardActivity.KEY_USER_CARD, document.nick_name);
            startActivity(intent);
        } else if (id == R.id.view_youtube_layout) {
            startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(document.getYoutubeUrl())));
        } else if (id == R.id.btn_view_comments) {
            Intent intent = new Intent(this, PPCommentViewActivity.class);
            intent.putExtra(PpBoardConstants.KEY_BOARD, board);
            intent.putExtra(PpBoardConstants.KEY_ARTICLE, article);
            // On return, onActivityResult reloads the post so its counts are current.
            startActivityForResult(intent, PpBoardConstants.VIEW_ARTICLE);
        } else if (!PPUController.getInstance().isLogined()) {
            showLoginPopup();
        } else if (id == R.id.btn_view_recommend) {
            confirm(R.string.dialog_title_vote, getString(R.string.dialog_content_vote), R.string.dialog_ok_vote, new Runnable() {
                public void run() {
                    new BoardApiClient(PPViewActivity.this, viewCallback, true).getRecommend(board.boardID, srl);
                }
            });
        } else if (id == R.id.btn_view_blame) {
            confirm(R.string.dialog_title_blame, getString(R.string.dialog_content_blame), R.string.dialog_ok_blame, new Runnable() {
                public void run() {
                    new BoardApiClient(PPViewActivity.this, viewCallback, true).getBlame(board.boardID, srl);
                }
            });
        } else if (id == R.id.btn_view_delete) {
            confirm(R.string.dialog_title_delete, getString(R.string.dialog_content_delete), R.string.dialog_ok_delete, new Runnable() {
                public void run() {
                    new BoardApiClient(PPViewActivity.this, viewCallback, true).deleteDelete(board.boardID, srl);
                }
            });
        } else if (id == R.id.btn_view_guide) {
            // Like, hate and cancel buttons; either vote is sent with its word, and a success
            // reloads the post.
            new ConfirmDialog().show(this, R.mipmap.ic_launcher, getString(R.string.dialog_title_guidevote), getString(R.string.dialog_content_guidevote),
                    getString(R.string.guidevote_like), new DialogInterface.OnClickListener() {
                        public void onClick(DialogInterface dialog, int which) {
                            new BoardApiClient(PPViewActivity.this, viewCallback, true).getGuideVote(board.boardID, srl, "like");
                        }
                    }, getString(R.string.guidevote_hate), new DialogInterface.OnClickListener() {
                        public void onClick(DialogInterface dialog, int which) {
                            new BoardApiClient(PPViewActivity.this, viewCallback, true).getGuideVote(board.boardID, srl, "hate");
                        }
                    }, getString(R.string.dialog_cancel), new NoOpClickListener());
        } else if (id == R.id.btn_view_ban) {
            String memberSrl = String.valueOf(document.member_srl);
            // "{$}" in the message is replaced by the stripped nickname. The two ban buttons'
            // listeners get this screen with the member number, and the post one also gets the
            // document number.
            new ConfirmDialog().show(this, R.mipmap.ic_launcher, getString(R.string.dialog_title_ban),
                    getString(R.string.dialog_content_ban).replace("{$}", StringUtils.stripNickname(document.nick_name)),
                    getString(R.string.dialog_ok_ban_user), new OnConfirmClickListener(this, memberSrl, document.nick_name),
                    getString(R.string.dialog_ok_ban_document), new OnDialogActionClickListener(this, memberSrl, srl),
                    getString(R.string.dialog_cancel), new NoOpClickListener());
        } else if (id == R.id.btn_view_edit) {
            Intent intent = new Intent(this, PPWriteActivity.class);
            intent.putExtra(PpBoardConstants.KEY_BOARD, board);
            intent.putExtra(PpBoardConstants.KEY_ARTICLE, article);
            startActivityForResult(intent, EDIT_ARTICLE);
        }
    }

    /** Banned posts leave the list: the screen closes with RESULT_OK so the list reloads. */
    private void onBanResult(int result) {
        // Result codes not listed here are ignored.
        if (result == PPUController.BAN_OK) {
            Toast.makeText(this, R.string.toast_ban_complete, Toast.LENGTH_SHORT).show();
            setResult(RESULT_OK);
            finish();
        } else if (result == PPUController.BAN_ERROR_DUPLICATE) {
            Toast.makeText(this, R.string.toast_ban_duplicate, Toast.LENGTH_SHORT).show();
        } else if (result == PPUController.BAN_ERROR_MINE) {
            Toast.makeText(this, R.string.toast_ban_mine, Toast.LENGTH_SHORT).show();
        } else if (result == PPUController.BAN_ERROR_LOGIN) {
            showLoginPopup();
        }
    }

    /**
     * Bans the writer and reports the outcome through onBanResult.
     */
    final void banUser(String memberSrl, String nickName) {
        onBanResult(PPUController.getInstance().addBanUser(memberSrl, nickName));
    }

    final void banContent(String memberSrl, String documentSrl) {
        // The "d" prefix matches the key PPListActivity.showArticles tests, so the post is left
        // out of the list after it reloads.
        onBanResult(PPUController.getInstance().addBanContents(memberSrl, "d" + documentSrl));
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // An edit that returned RESULT_OK is passed on so that the list reloads too. The post
        // itself is reloaded after the edit or comments screen, whatever the result.
        if (requestCode == EDIT_ARTICLE && resultCode == RESULT_OK) setResult(RESULT_OK);
        if (requestCode == EDIT_ARTICLE || requestCode == PpBoardConstants.VIEW_ARTICLE) loadArticle();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.pp_activity_view);
        initHomeActionBar();
        createSideMenu();

        Intent intent = getIntent();
        Board given = (Board) intent.getSerializableExtra(PpBoardConstants.KEY_BOARD);
        // A direct link, or a missing Board extra, takes the id from the board-id extra; otherwise
        // the Board's own id is used.
        String boardId = intent.getBooleanExtra(PpBoardConstants.KEY_DIRECT_DOCUMENT, false) || given == null
                ? intent.getStringExtra(PpBoardConstants.KEY_BOARD_ID) : given.boardID;
        documentSrl = intent.getLongExtra(PpBoardConstants.KEY_DOCUMENT_SRL, 0);
        // A missing id or a number of 0 or less closes the screen with a toast.
        if (StringUtils.isNullOrEmpty(boardId) || documentSrl <= 0) {
            Toast.makeText(this, R.string.toast_error_no_article, Toast.LENGTH_SHORT).show();
            finish();
            return;
        }
        board = PPListActivity.findBoard(boardId, given);
        // Without a board title the screen keeps its default title.
        if (board.boardTitle != null) setTitle(board.boardTitle);

        // The writer picture gets its listener in showArticle instead.
        int[] buttons = {R.id.view_youtube_layout, R.id.btn_view_recommend, R.id.btn_view_guide, R.id.btn_view_comments,
                R.id.btn_view_blame, R.id.btn_view_ban, R.id.btn_view_edit, R.id.btn_view_delete};
        for (int id : buttons) findViewById(id).setOnClickListener(this);

        loadArticle();
    }
}
