/*
 * Binds a comment panel found in the activity or in a given parent view, fetches a comment list
 * through BoardApiClient, and renders it as single-line rows of nickname and text. The constructor
 * binds all views through createCommentLayout and shows a placeholder list; commentResume then
 * requests data, and responseListener renders the parsed result or reloads after a post or delete.
 * The input layer opens from the toggle button and closes on apply, or through dispatchTouchEvent,
 * which acts only when the activity passes its touch events to it. A global layout listener tracks
 * keyboard state in shared fields and scrolls the input field above the keyboard, restoring the
 * scroll when it closes.
 */
package kr.lorvelor.pplib.util;

import kr.lorvelor.pplib.R;

import android.content.Intent;
import android.graphics.Color;
import android.text.Html;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.Toast;

import java.util.ArrayList;

import app.boardapi.BoardApiClient;
import app.boardapi.ResponseResult;
import app.boardapi.ResultListener;
import kr.lorvelor.ppboard.PPCommentViewMoreActivity;
import kr.lorvelor.ppboard.data.Comment;
import kr.lorvelor.ppboard.data.User;
import kr.lorvelor.ppboard.data.ViewArticle;
import kr.lorvelor.ppboard.utils.Logger;
import kr.lorvelor.ppboard.utils.StringUtils;
import kr.lorvelor.pplib.PPActivity;
import kr.lorvelor.ppmain.common.PPUController;

/**
 * 댓글 입력 및 댓글 내용 표시 컨트롤러.
 */
public class CommentController {
    private static String TAG = CommentController.class.getName();

    /**
     * The activity supplies resources, view lookup, the comment key, dp conversion, the progress
     * dialog, keyboard hiding and the slide animations.
     */
    private final PPActivity activity;
    /**
     * Optional root for view lookups; when null, findView searches the activity instead.
     */
    private final View parentView;

    /** 댓글 입력 레이어. */
    private LinearLayout inputLayout = null;
    /** 댓글 입력 레이어를 보여주기 위한 버튼. */
    private ImageButton toggleButton = null;
    /** 댓글 컨테이너. */
    private LinearLayout commentList = null;
    /** 댓글 카운트. */
    private TextView commentCountView = null;

    /** 화면의 높이. */
    private int screenHeight = 480;
    /** 키보드가 출연할 때의 크기. */
    private int keyboardHeight = 0;
    /** 키보드의 현재 상태. */
    private boolean keyboardShown = false;
    /** 키보드가 나타났는지 확인하는 디멘젼. */
    private int scrollThreshold = 0;
    /** 스크롤 위치가 조정되었는지 여부. */
    private boolean scrollAdjusted = false;
    /** 원 위치 */
    private int savedScrollY = 0;
    /** 이동된 크기. */
    private int scrollOffset = 0;

    /**
     * 기본 생성자.
     * @param parent 부모 액티비티.
     */
    public CommentController(PPActivity parent) {
        this (parent, null);
    }
    /**
     * 생성자.
     * @param parent 부모 액티비티.
     * @param parentView 부모 뷰.
     */
    public CommentController(PPActivity parent, View parentView) {
        this.activity = parent;
        this.parentView = parentView;

        DisplayMetrics metrics = this.activity.getResources().getDisplayMetrics();
        // Replaces the 480 default; keyboard detection derives its 10% margin from this value.
        screenHeight = metrics.heightPixels;

        // Views are bound here, and renderComments uses commentList and commentCountView without
        // null checks; if binding throws, the exception is logged and those fields stay null.
        createCommentLayout();
    }

    /**
     * App API 리스너.
     */
    private ResultListener responseListener = new ResultListener() {
        @Override
        public void onComplete(ResponseResult result) {
            ViewArticle data;

            try {
                // The request name tells which call this result belongs to, and the status code is
                // compared as a string, so each status and name pair picks one reaction.
                int type = result.getRequestName();
                final String statusCode = result.getStatusCode();

                if ("200".equals(statusCode)) {
                    switch (type) {
                        case 130:
                            try {
                                // A parse failure is logged and the rows already shown are left as
                                // they are.
                                data = BoardApiClient.GsonInstance().fromJson(result.getResultMessage(), ViewArticle.class);
                                renderComments(data);
                            } catch (Exception e) {
                                Logger.exception(TAG, e);
                            }
                            break;

                        case 90:
                            Toast.makeText(activity, activity.getString(R.string.toast_comment_delete_complete), Toast.LENGTH_SHORT).show();
                            // Reloads after a delete so the list drops the removed comment.
                            loadChampionComments(activity.getCommentKeyString());
                            break;

                        case 131:
                            // The reload is asynchronous; its result comes back through this same
                            // listener and is rendered by the first case.
                            loadChampionComments(activity.getCommentKeyString());
                            Toast.makeText(activity, activity.getString(R.string.toast_comment_post_complete), Toast.LENGTH_SHORT).show();
                            break;
                    }
                } else if ("404".equals(statusCode)) {
                    switch (type) {
                        case 130:
                            // A 404 for the list request draws the empty placeholder instead of
                            // keeping old rows.
                            renderComments(null);
                            break;
                    }
                } else if ("500".equals(statusCode)) {
                    // Only toasts are shown for failures; request names not listed under a status
                    // are ignored without any message.
                    switch (type) {
                        case 21:
                            Toast.makeText(activity, activity.getString(R.string.toast_vote_complete_fail), Toast.LENGTH_SHORT).show();
                            break;
                        case 22:
                            Toast.makeText(activity, activity.getString(R.string.toast_blame_complete_fail), Toast.LENGTH_SHORT).show();
                            break;
                    }
                } else if ("400".equals(statusCode)) {
                    switch (type) {
                        case 20:
                            Toast.makeText(activity, activity.getString(R.string.toast_view_vanned), Toast.LENGTH_SHORT).show();
                            break;
                        case 30:
                        case 50:
                        case 70:
                        case 80:
                        case 131:
                            // Several request names share this one toast.
                            Toast.makeText(activity, activity.getString(R.string.toast_post_vanned), Toast.LENGTH_SHORT).show();
                            break;
                    }
                }
            } catch (Exception e) {
                // Any exception while handling a result, including in rendering or toasts, is
                // logged here so the callback never throws.
                Logger.exception(TAG, e);
            }
        }
        @Override
        public void onError(Exception exception) {
            // Errors only close the progress dialog and log; the list keeps its current rows.
            activity.hideProgressDialog();
            Logger.exception(TAG, exception);
        }
    };

    /**
     * 주어진 키로 댓글 데이터를 로딩.
     * @param key Champ.Key
     */
    private void loadChampionComments(final String key) {
        // When comment display is off, no request is sent and the rows stay as last rendered.
        boolean canShowChampComment = PPUController.getInstance().isChampionCommentShow();
        if (canShowChampComment) {
            // Each load creates a new client bound to the same listener, so every result lands in
            // onComplete.
            BoardApiClient api = new BoardApiClient(activity, responseListener, false);
            api.getChampCommentList(key, "main", 1);
        }
    }
    /**
     * 주어진 댓글 list를 보여줌.
     * @param data 보여줄 댓글 list.
     */
    private void renderComments(ViewArticle data) {
        // Old rows are removed first, so each call rebuilds the whole list.
        commentList.removeAllViews();
        if (data != null && data.comments != null && data.comments.size() > 0) {
            // Every "0" character in the title is replaced by the total count; with a total of 12,
            // each 0 becomes 12.
            String comment = activity.getString(R.string.champ_comment_title).replaceAll("0", "" + data.comment_total_count);
            commentCountView.setText(comment);
            for (Comment c : data.comments) {
                // Comments are filtered by blocked member id and by comment id, the latter looked
                // up with a "c" prefix.
                boolean isBanedUser = PPUController.getInstance().isBanedUser("" + c.member_srl);
                boolean isBanedComment = PPUController.getInstance().isBanedContents("c" + c.comment_srl);
                if (!isBanedUser && !isBanedComment)
                    addCommentRow(c.nick_name, c.content);
            }
            // Padding counts the comments received, not the rows added, so filtered ones still
            // count: 4 comments with 1 filtered give 3 rows plus 2 blanks.
            if (data.comments.size() < 6) {
                for (int i = 0; i < 6 - data.comments.size(); i++) {
                    addCommentRow("", "");
                }
            }
            // A 4 dp spacer closes the list in both branches.
            LinearLayout.LayoutParams clp = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, activity.getDPSize(4));
            View emptyView = new View(activity);
            emptyView.setLayoutParams(clp);
            commentList.addView(emptyView);
        } else {
            String comment = activity.getString(R.string.champ_comment_title);
            commentCountView.setText(comment);
            // With no data, one message row and five blank rows are drawn, six in all.
            addCommentRow(activity.getString(R.string.champ_no_comment), "");
            for (int i = 1; i < 6; i++)
                addCommentRow("", "");
            LinearLayout.LayoutParams clp = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, activity.getDPSize(4));
            View emptyView = new View(activity);
            emptyView.setLayoutParams(clp);
            commentList.addView(emptyView);
        }
    }
    /**
     * 각각의 댓글 등록.
     * @param nickName 닉네임.
     * @param content 댓글 내용.
     */
    private void addCommentRow(String nickName, String content) {
        // An empty name gets no brackets, so padding rows stay fully blank.
        String nick = (!StringUtils.isNullOrEmpty(nickName)) ? "["+nickName+"]" : "";

        LinearLayout childLayout = new LinearLayout(activity);
        LinearLayout.LayoutParams childLp = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        childLayout.setLayoutParams(childLp);
        childLayout.setOrientation(LinearLayout.HORIZONTAL);

        LinearLayout.LayoutParams nickLp = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        // Weights of 1 and 1000 give almost all spare width to the content column.
        nickLp.weight = 1;
        TextView nickTv = new TextView(activity);
        nickTv.setTextSize(12.0f);
        nickTv.setShadowLayer(1f, 0.0f, 2f, 0x4E000000);
        nickTv.setTextColor(Color.parseColor("#a0a0a0"));
        nickTv.setSingleLine(true);
        nickTv.setEllipsize(TextUtils.TruncateAt.MARQUEE);
        // Marquee scrolling runs only while a TextView is selected, so long single-line names and
        // texts scroll instead of sitting truncated.
        nickTv.setSelected(true);
        nickTv.setText(nick);
        nickTv.setPadding(activity.getDPSize(8), activity.getDPSize(1), activity.getDPSize(2), activity.getDPSize(1));
        nickTv.setLayoutParams(nickLp);
        childLayout.addView(nickTv);

        LinearLayout.LayoutParams textLp = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        textLp.weight = 1000;
        TextView textTv = new TextView(activity);
        textTv.setTextSize(12f);
        textTv.setShadowLayer(1f, 0.0f, 2f, 0x4E000000);
        textTv.setTextColor(Color.parseColor("#ffffff"));
        textTv.setSingleLine(true);
        textTv.setEllipsize(TextUtils.TruncateAt.MARQUEE);
        textTv.setSelected(true);
        // Content is parsed as HTML, so markup renders as styled text; padding rows pass an empty
        // string.
        textTv.setText(Html.fromHtml(content.toString()));
        textTv.setPadding(activity.getDPSize(1), activity.getDPSize(1), activity.getDPSize(8), activity.getDPSize(1));
        textTv.setLayoutParams(textLp);
        childLayout.addView(textTv);

        commentList.addView(childLayout);
    }
    /**
     * ID로 부터 View 가져옴.
     * @param id view id.
     * @return 찾은 뷰.
     */
    private View findView(int id) {
        // parentView takes precedence, so a controller built with one never searches the activity.
        return parentView != null ? parentView.findViewById(id) : activity.findViewById(id);
    }
    /**
     * 댓글 키가 있으면 댓글을 다시 로딩.
     */
    public void commentResume() {
        // Without a comment key no load is requested, since the request is keyed by it.
        if (!StringUtils.isNullOrEmpty(activity.getCommentKeyString()))
            loadChampionComments(activity.getCommentKeyString());
    }
    /**
     * 댓글 입력 레이어 숨김.
     * @param animate 숨김 애니메이션.
     */
    private void hideCommentInput(boolean animate) {
        if (toggleButton != null && inputLayout != null) {
            // The field is disabled and the keyboard hidden before the layer goes away, so the
            // hidden field takes no input.
            EditText inputField = (EditText) inputLayout.findViewById(R.id.comment_input_text);
            inputField.setEnabled(false);
            activity.hideSoftKeyboard();
            // Animated hiding lets slideToRight handle the toggle button as well; otherwise
            // visibilities are swapped directly.
            if (animate)
                activity.slideToRight(inputLayout, toggleButton, false);
            else {
                inputLayout.setVisibility(View.GONE);
                toggleButton.setVisibility(View.VISIBLE);
            }
        }
    }
    /**
     * 댓글 입력 레이어 보여줌.
     * @param animate 보여줄 애니메이션.
     */
    private void showCommentInput(boolean animate) {
        if (toggleButton != null && inputLayout != null) {
            EditText inputField = (EditText) inputLayout.findViewById(R.id.comment_input_text);
            // Re-enabled here because hideCommentInput disables it.
            inputField.setEnabled(true);
            toggleButton.setVisibility(View.GONE);
            inputLayout.requestFocus();
            if (animate)
                activity.slideToLeft(inputLayout, null, true);
            else
                inputLayout.setVisibility(View.VISIBLE);
        }
    }
    /**
     * 댓글 등록.
     * @param comment 등록할 내용.
     */
    private void postComment(String comment) {
        BoardApiClient api = new BoardApiClient(activity, responseListener, true);
        User user = PPUController.getInstance().getMyInfo();

        // Without user info nothing is posted and no message is shown.
        if (user != null) {
            Comment cmt = new Comment();
            String nickName = user.nick_name;
            cmt.content = comment;
            cmt.nick_name = nickName;
            // The post uses the current comment key, and its result returns to responseListener,
            // which reloads the list on success.
            api.postChampionCommentWrite(activity.getCommentKeyString(), cmt);
        }
    }
    /**
     * 댓글 입력창 컨트롤 및 스크롤뷰 조정을 위한 초기화 수행.
     */
    public void createCommentLayout() {
        try {
            // If a lookup returns null, a later call on it throws, the catch at the end logs it
            // and the remaining setup is skipped.
            commentCountView = (TextView)findView(R.id.comment_count_text);
            commentList = (LinearLayout)findView(R.id.comment_list_layout);
            inputLayout = (LinearLayout)findView(R.id.comment_input_layout);

            Button commentMoreToggle = (Button)findView(R.id.comment_more_button);
            commentMoreToggle.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    Intent i = new Intent(activity, PPCommentViewMoreActivity.class);
                    // The current key travels as the "champ_key" extra so the full-list screen can
                    // load the same comments.
                    i.putExtra("champ_key", activity.getCommentKeyString());
                    activity.startActivity(i);
                }
            });

            toggleButton = (ImageButton)findView(R.id.comment_write_toggle);
            toggleButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    showCommentInput(true);
                }
            });

            final EditText inputField = (EditText) findView(R.id.comment_input_text);
            Button applyButton = (Button)findView(R.id.comment_apply_button);
            applyButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Users without info, or empty input after trimming, only close the layer.
                    if (PPUController.getInstance().getMyInfo() != null) {
                        String comment = inputField.getText().toString().trim();
                        if (!StringUtils.isNullOrEmpty(comment)) {
                            // 댓글 등록.
                            if (PPUController.getInstance().isChampCommentAvailable(activity.getCommentKeyString())) {
                                // The input is cleared in both branches, so rejected text is not
                                // kept either.
                                inputField.setText("");
                                postComment(comment);
                            } else {
                                inputField.setText("");
                                Toast.makeText(activity, R.string.toast_comment_limited, Toast.LENGTH_SHORT).show();
                            }
                            // After a submit attempt the layer closes without animation; the other
                            // branches animate only when no keyboard is shown.
                            hideCommentInput(false);
                        } else {
                            hideCommentInput(!keyboardShown);
                        }
                    } else {
                        hideCommentInput(!keyboardShown);
                    }
                }
            });

            // The content view is measured against the root view height to estimate the keyboard
            // size.
            View view = activity.getWindow().getDecorView();
            final View decorView = view.findViewById(android.R.id.content);
            final ScrollView scrollView = (ScrollView) findView(R.id.comment_scroll_view);
            if (scrollView != null) {
                scrollView.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
                    public void onGlobalLayout() {
                        int heightDiff;
                        // The threshold is taken once, on the first layout: scroll view height
                        // minus 10% of the screen; a 1600 px view on a 1920 px screen gives 1408.
                        if (scrollThreshold == 0)
                            scrollThreshold = scrollView.getHeight() - (int)(screenHeight * 0.1);
                        heightDiff = scrollThreshold - scrollView.getHeight();
                        // Positive only when the view has shrunk past that margin, for example to
                        // 900 px, which is treated as the keyboard being open.
                        if (heightDiff > 0) {
                            // Estimated keyboard height: root height minus content height minus
                            // the same 10% margin.
                            keyboardHeight = decorView.getRootView().getHeight() - decorView.getHeight() - (int)(screenHeight * 0.1);
                            keyboardShown = true;
                            // Layout passes repeat while the keyboard is up, so scrollAdjusted
                            // limits the shift to once per opening.
                            if (!scrollAdjusted) {
                                savedScrollY = scrollView.getScrollY();
                                int[] pos = new int[2];
                                // 여기서 윈도우 위치에 따라 UI를 밀어 올릴 것인지 결정한다.
                                inputField.getLocationInWindow(pos);
                                if (pos[1] > 0 && pos[1] >= keyboardHeight) {
                                    // savedScrollY plus scrollOffset equals keyboardHeight, so the
                                    // view scrolls to y = keyboardHeight when the field sits at or
                                    // below that window position; -1 marks that no shift was made.
                                    scrollOffset = keyboardHeight - savedScrollY;
                                    scrollView.scrollTo(0, savedScrollY + scrollOffset);
                                } else {
                                    scrollOffset = -1;
                                }
                                scrollAdjusted = true;
                            }
                        } else {
                            // When the view grows back, the saved scroll is restored once and the
                            // flag reset for the next opening.
                            if (scrollAdjusted) {
                                scrollView.scrollTo(0, savedScrollY);
                                scrollAdjusted = false;
                            }
                            keyboardShown = false;
                        }
                    }
                });
            }
            // Placeholder rows are drawn before any data arrives.
            renderComments(null);
        } catch (Exception e) {
            Logger.exception(TAG, e);
        }
    }
    /**
     * 포커스된 입력창 밖을 터치하면 댓글 입력 레이어를 숨김.
     * @param evt motion event.
     */
    public void dispatchTouchEvent (MotionEvent evt) {
        // Without a focused view there is nothing to hide.
        View v = activity.getCurrentFocus();
        if (v == null)
            return;

        // Only up and move events count, and edit views whose class name starts with the
        // android.webkit. prefix are excluded.
        if ((evt.getAction() == MotionEvent.ACTION_UP ||
                evt.getAction() == MotionEvent.ACTION_MOVE) &&
                v instanceof EditText &&
                !v.getClass().getName().startsWith("android.webkit.")) {
            int scrcoords[] = new int[2];
            v.getLocationOnScreen(scrcoords);
            // Raw screen coordinates are shifted by the view's on-screen offset and its left and
            // top, putting them in the same frame as the view's bounds.
            float x = evt.getRawX() + v.getLeft() - scrcoords[0];
            float y = evt.getRawY() + v.getTop() - scrcoords[1];

            // A touch outside the focused field closes the layer, animated only when no keyboard
            // is shown.
            if (x < v.getLeft() || x > v.getRight() ||
                    y < v.getTop() || y > v.getBottom()) {
                hideCommentInput(!keyboardShown);
            }
        }
    }

    /**
     * 부모 뷰 객체를 리턴.
     * @return 뷰 객체.
     */
    public View getView() {
        // Null when the controller was built with only the activity.
        return parentView;
    }
}
