/*
 * Shows one paged list of comments for the key passed in the launching intent, and handles the
 * actions on them: writing, deleting, recommending, blaming and banning. Each action builds a
 * BoardApiClient that reports to the shared commentCallback. On success that callback either
 * appends the parsed page to the adapter or reloads page 1, so the list changes only through
 * loadComments and showArticleComments. Paging state (currentPage, pageSize, totalCommentCount) is
 * taken from each parsed response and read by the list's load-more listener. Banned users and
 * banned comments are filtered out whenever items enter the adapter and again after each new ban.
 */
package kr.lorvelor.ppboard;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;

import app.boardapi.BoardApiClient;
import app.boardapi.ResponseResult;
import app.boardapi.ResultListener;

import java.util.ArrayList;
import java.util.TreeSet;

import kr.lorvelor.ppboard.data.Comment;
import kr.lorvelor.ppboard.data.User;
import kr.lorvelor.ppboard.data.ViewArticle;
import kr.lorvelor.ppboard.dialog.ConfirmDialog;
import kr.lorvelor.ppboard.utils.DateUtils;
import kr.lorvelor.ppboard.utils.LoadMoreListView;
import kr.lorvelor.ppboard.utils.Logger;
import kr.lorvelor.ppboard.utils.StringUtils;
import kr.lorvelor.pplib.PPActivity;
import kr.lorvelor.ppmain.common.PPUController;

public class PPCommentViewMoreActivity extends PPActivity {
    /**
     * Tag passed to Logger.exception by onError and onDestroy.
     */
    private static String TAG4 = "kr.lorvelor.ppboard.PPCommentViewMoreActivity";
    /**
     * Name of the intent extra that onCreate reads into champKey; without it loadComments never
     * sends a request.
     */
    public static final String COMMENT_KEY = "champ_key";

    /**
     * Created in onCreate and set to null in onDestroy, which is why notifyAdapterChanged checks
     * for null.
     */
    private ListCommentAdapter adapter = null;
    private LoadMoreListView listView = null;
    private String champKey = null;
    /**
     * The paging fields start with these defaults and are overwritten by showArticleComments from
     * each parsed response.
     */
    private int currentPage = 1;
    private int totalCommentCount = 0;
    private int pageSize = 20;

    /**
     * Last parsed page response; onError uses it to undo a page increment that failed.
     */
    private ViewArticle article = null;

    /**
     * Single callback for every request from this screen; it branches first on the status string
     * and then on the request code.
     */
    private ResultListener commentCallback = new ResultListener() {
        // Every branch wraps its work in try/catch with an empty handler, so a parse or display
        // failure is silently dropped and the list stays as it was.
        @Override
        public void onComplete(ResponseResult result) {
            int request_name = result.getRequestName();
            String status_code = result.getStatusCode();

            // Most success cases reload from page 1 and show a toast. Code 130 is the only one
            // that parses a page of comments and appends it.
            if ("200".equals(status_code)) // OK
            {
                switch (request_name) {
                    case 90:
                        try {
                            loadComments(1);

                            Toast.makeText(PPCommentViewMoreActivity.this, getString(R.string.toast_recommend_blame_success), Toast.LENGTH_SHORT).show();
                        } catch (Exception e) {
                        }
                        break;
                    case 91:
                        try {
                            loadComments(1);

                            Toast.makeText(PPCommentViewMoreActivity.this, getString(R.string.toast_recommend_success), Toast.LENGTH_SHORT).show();
                        } catch (Exception e) {
                        }
                        break;
                    case 130: {
                        try {
                            // result.getResultMessage() -> ViewArticle 객체로 받는다
                            article = BoardApiClient.GsonInstance().fromJson(result.getResultMessage(), ViewArticle.class);

                            // Appends rather than replaces; a page-1 load has already emptied the
                            // adapter in loadComments.
                            showArticleComments(article);
                        } catch (Exception e) {
                        }
                    }
                    break;
                    case 131: {
                        try {
                            loadComments(1);

                            Toast.makeText(PPCommentViewMoreActivity.this, getString(R.string.toast_comment_upload_success), Toast.LENGTH_SHORT).show();
                        } catch (Exception e) {

                        }
                    }
                    break;
                    case 92: {
                        try {
                            loadComments(1);

                            Toast.makeText(PPCommentViewMoreActivity.this, getString(R.string.toast_comment_delete_success), Toast.LENGTH_SHORT).show();
                        } catch (Exception e) {

                        }
                    }
                    break;
                }
            } else if ("500".equals(status_code)) {
                // Server errors only show a toast for the listed codes; other codes are ignored.
                switch (request_name) {
                    case 21:
                        try {
                            Toast.makeText(PPCommentViewMoreActivity.this, getString(R.string.toast_modify_error), Toast.LENGTH_SHORT).show();
                        } catch (Exception e) {
                        }
                        break;
                    case 22:
                        try {
                            Toast.makeText(PPCommentViewMoreActivity.this, getString(R.string.toast_comment_delete_error), Toast.LENGTH_SHORT).show();
                        } catch (Exception e) {

                        }
                        break;
                    case 91:
                        try {
                            Toast.makeText(PPCommentViewMoreActivity.this, getString(R.string.toast_modify_error), Toast.LENGTH_SHORT).show();
                        } catch (Exception e) {

                        }
                        break;
                    case 92:
                        try {
                            Toast.makeText(PPCommentViewMoreActivity.this, getString(R.string.toast_comment_delete_error), Toast.LENGTH_SHORT).show();
                        } catch (Exception e) {

                        }
                        break;
                }
            } else if ("404".equals(status_code)) {
                // A 404 on code 130 passes null so that showArticleComments just ends the
                // load-more spinner.
                switch (request_name) {
                    case 130: {
                        try {
                            showArticleComments(null);
                        } catch (Exception e) {
                        }
                    }
                    break;
                }
            } else if ("400".equals(status_code)) {
                // Codes 30, 50, 70, 80 and 131 share the auth-error toast; code 20 has its own
                // message.
                switch (request_name) {
                    case 30:
                    case 50:
                    case 70:
                    case 80:
                    case 131: {
                        Toast.makeText(PPCommentViewMoreActivity.this, getString(R.string.toast_auth_error), Toast.LENGTH_SHORT).show();
                    }
                    break;
                    case 20: {
                        Toast.makeText(PPCommentViewMoreActivity.this, getString(R.string.toast_article_delete_error), Toast.LENGTH_SHORT).show();
                    }
                    break;
                }
            }
        }

        // Hides the progress dialog, logs, and rolls currentPage back to the last page received.
        // Example: a page-2 response sets currentPage to 2, onLoadMore raises it to 3, the request
        // fails, and it returns to 2 so the next scroll asks for page 3 again.
        @Override
        public void onError(Exception e) {
            hideProgressDialog();
            Logger.exception(TAG4, e);
            if (article != null) currentPage = article.comment_current_page;
            listView.onLoadMoreComplete();
        }
    };

    /**
     * Setup default view
     */
    private void setupContentView() {
        // Inflates the comment layout and hands it to the side action bar container instead of
        // attaching it directly.
        RelativeLayout contentView = (RelativeLayout) getLayoutInflater().inflate(R.layout.activity_comment_view_more, null);
        getSideActionBarView().setContent(contentView);
    }

    /**
     * Sends a blame request for one comment on the fixed board name; the result arrives in
     * commentCallback.
     */
    private void blameComment(String commentSrl) {
        BoardApiClient apiClient = new BoardApiClient(this, commentCallback, true);

        apiClient.getCommentBlame("lolhelper_champ", commentSrl);
    }

    /**
     * Requests one page of comments for champKey. Page 1 with an existing adapter first clears the
     * list, so a reload replaces it rather than appending a duplicate set.
     */
    private void loadComments(int page) {
        // With no key from the intent, nothing is requested and the list stays empty.
        if (StringUtils.isNullOrEmpty(champKey)) return;

        boolean banner = false;

        // The third client argument is true only for this page-1 reset. Later pages pass false.
        if (page == 1 && adapter != null) {
            banner = true;

            adapter.reset();
            notifyAdapterChanged();
        }

        BoardApiClient apiClient = new BoardApiClient(this, commentCallback, banner);

        apiClient.getChampCommentList(champKey, "all", page);
    }

    /**
     * Sends a recommend request for one comment; success triggers a page-1 reload in
     * commentCallback.
     */
    private void recommendComment(String commentSrl) {
        BoardApiClient apiClient = new BoardApiClient(this, commentCallback, true);

        apiClient.getCommentRecommend("lolhelper_champ", commentSrl);
    }

    /**
     * Posts a comment under the logged-in user's nickname. If the user is logged in but getMyInfo
     * returns null, nothing is sent and nothing is shown.
     */
    private void postComment(String content) {
        BoardApiClient apiClient = new BoardApiClient(this, commentCallback, true);

        if (PPUController.getInstance().isLogined()) {
            User model = PPUController.getInstance().getMyInfo();

            if (model != null) {
                String nickName = model.nick_name;

                // Only content and nick_name are set here; the key goes to the call as a separate
                // argument.
                Comment comment = new Comment();
                comment.content = content;
                comment.nick_name = nickName;

                apiClient.postChampionCommentWrite(champKey, comment);
            }
        } else {
            showLoginPopup();
        }
    }

    /**
     * Adds a content ban keyed as "c" plus the comment number, the same format that the filters in
     * showArticleComments and refilterComments check.
     */
    final void banContent(String memberSrl, String content_srl) {

        int reval = PPUController.getInstance().addBanContents(memberSrl, "c" + content_srl);
        // Return code 0 means success, which refilters and toasts. 1 opens the login popup. 2 and
        // 3 show different failure toasts, and any other value does nothing.
        if (reval == 3) {
            Toast.makeText(PPCommentViewMoreActivity.this, getString(R.string.toast_ban_fail_2), Toast.LENGTH_SHORT).show();
        } else if (reval == 2) {
            Toast.makeText(PPCommentViewMoreActivity.this, getString(R.string.toast_ban_fail), Toast.LENGTH_SHORT).show();
        } else if (reval == 1) {
            showLoginPopup();
        } else if (reval == 0) {
            refilterComments();
            Toast.makeText(PPCommentViewMoreActivity.this, getString(R.string.toast_ban_success), Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Same return-code handling as banContent, but it bans the author by member number and
     * nickname.
     */
    final void banUser(String memberSrl, String nickName) {

        int reval = PPUController.getInstance().addBanUser(memberSrl, nickName);
        if (reval == 3) {
            Toast.makeText(PPCommentViewMoreActivity.this, getString(R.string.toast_ban_fail_2), Toast.LENGTH_SHORT).show();
        } else if (reval == 2) {
            Toast.makeText(PPCommentViewMoreActivity.this, getString(R.string.toast_ban_fail), Toast.LENGTH_SHORT).show();
        } else if (reval == 1) {
            showLoginPopup();
        } else if (reval == 0) {
            refilterComments();
            Toast.makeText(PPCommentViewMoreActivity.this, getString(R.string.toast_ban_success), Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Rebuilds the adapter without items that are now banned, so a new ban takes effect without a
     * network reload.
     */
    private void refilterComments() {
        // The copy is required because reset clears adapter.items; iterating the original after
        // reset would keep nothing. Separator positions are not rebuilt.
        ArrayList<Comment> kept = new ArrayList<Comment>(adapter.items);
        adapter.reset();
        for (Comment model : kept) {
            if (!PPUController.getInstance().isBanedUser(String.valueOf(model.member_srl))
                    && !PPUController.getInstance().isBanedContents("c" + model.comment_srl)) {
                adapter.addItem(model);
            }
        }
        notifyAdapterChanged();
    }

    /**
     * Runs on the UI thread because commentCallback may be called from elsewhere. It also ends the
     * load-more spinner after every list change.
     */
    private void notifyAdapterChanged() {
        if (adapter == null) return;

        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                adapter.notifyDataSetChanged();
                listView.onLoadMoreComplete();
            }
        });
    }

    /**
     * Copies paging values from the response, then appends each comment whose author is not banned
     * and whose "c"-prefixed number is not banned.
     */
    private void showArticleComments(ViewArticle article) {
        // A null article or a null comment list leaves the adapter and paging state unchanged and
        // only stops the spinner.
        if (article != null && article.comments != null) {
            totalCommentCount = article.comment_total_count;
            pageSize = article.comment_page_size;
            currentPage = article.comment_current_page;

            for (Comment model : article.comments) {
                boolean banUser = PPUController.getInstance().isBanedUser(String.valueOf(model.member_srl));
                boolean banContent = PPUController.getInstance().isBanedContents(String.valueOf("c" + model.comment_srl));

                // A comment is added only when both checks are false; addItem also notifies the
                // list on each insert.
                if (!banUser) {
                    if (!banContent) {
                        adapter.addItem(model);
                    }
                }
            }

            notifyAdapterChanged();

            // Scrolls to the top only after a non-empty first page, so appending later pages keeps
            // the scroll position.
            if (article.comment_current_page == 1 && article.comments.size() > 0) {
                listView.setSelection(0);
            }
        } else {
            listView.onLoadMoreComplete();
        }
    }

    /**
     * Asks for confirmation and then sends a delete request. The user may delete when their
     * user_srl equals the comment's member_srl or is one of two fixed numbers.
     */
    public void deleteComment(final Comment comment) {
        if (PPUController.getInstance().isLogined()) {
            User model = PPUController.getInstance().getMyInfo();


            boolean is = false;

			if (model != null) {
				// The same rule decides in buildView whether the delete button is shown.
				if (model.user_srl == comment.member_srl || model.user_srl == 729 || model.user_srl == 10277) {
					is = true;
				}
			}

            // A logged-in user who fails the check gets no dialog and no message.
            if (is) {
                new ConfirmDialog().show(PPCommentViewMoreActivity.this,
                        R.drawable.ppdialog_thumb_mini_warning,
                        getString(R.string.dialog_delete_comment_title),
                        getString(R.string.dialog_delete_comment_message),
                        getString(R.string.dialog_delete),
                        new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                BoardApiClient apiClient = new BoardApiClient(PPCommentViewMoreActivity.this, commentCallback, true);

                                apiClient.deleteComment("lolhelper_champ", "" + comment.comment_srl, "" + comment.document_srl);
                            }
                        },
                        getString(R.string.dialog_cancel),
                        new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                            }
                        });
            }
        } else {
            showLoginPopup();
        }
    }

    /**
     * Opens a three-button dialog with ban user, ban this comment and cancel. The nickname
     * replaces the "{$}" placeholder in the message.
     */
    public void onClickBanButton(final String memberSrl, final String nickName, final String commentSrl) {
        new ConfirmDialog().show(PPCommentViewMoreActivity.this,
                R.drawable.ppdialog_thumb_mini_warning,
                getString(R.string.dialog_ban_title),
                getString(R.string.dialog_ban_message)
                        .replace("{$}", StringUtils.stripNickname(nickName)),
                getString(R.string.dialog_ban_user),
                new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // The ban is posted to the UI thread because banUser and banContent show
                        // toasts and change the adapter.
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                banUser(memberSrl, nickName);
                            }
                        });
                    }
                },
                getString(R.string.dialog_ban_content),
                new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                banContent(memberSrl, commentSrl);
                            }
                        });
                    }
                },
                getString(R.string.dialog_cancel),
                new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                    }
                });
    }

    /**
     * Logged-in users confirm and then send a blame request; other users get the login popup.
     */
    public void onClickBlameCommentButton(final String comment_srl, String nickName) {
        if (PPUController.getInstance().isLogined()) {
            new ConfirmDialog().show(PPCommentViewMoreActivity.this,
                    R.drawable.ppdialog_thumb_mini_warning,
                    getString(R.string.dialog_blame_title),
                    StringUtils.stripNickname(nickName) + getString(R.string.dialog_blame_message),
                    getString(R.string.dialog_blame),
                    new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            blameComment(comment_srl);
                        }
                    },
                    getString(R.string.dialog_cancel),
                    new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                        }
                    });
        } else {
            showLoginPopup();
        }
    }

    /**
     * Same flow as the blame button, but it sends a recommend request.
     */
    public void onClickRecommendCommentButton(final String comment_srl, String nickName) {
        if (PPUController.getInstance().isLogined()) {
            new ConfirmDialog().show(PPCommentViewMoreActivity.this,
                    R.drawable.ppdialog_thumb_mini_warning,
                    getString(R.string.dialog_recommend_title),
                    StringUtils.stripNickname(nickName) + getString(R.string.dialog_recommend_message),
                    getString(R.string.dialog_recommend),
                    new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            recommendComment(comment_srl);
                        }
                    },
                    getString(R.string.dialog_cancel),
                    new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                        }
                    });
        } else {
            showLoginPopup();
        }
    }

    /**
     * 댓글용 목록 어댑터.
     */
    public class ListCommentAdapter extends BaseAdapter {
        /**
         * Backing list in display order; getCount, getItem and buildView index into it directly.
         */
        private ArrayList<Comment> items = new ArrayList<Comment>();
        /**
         * Indices in items that render as separators; getItemViewType looks them up.
         */
        private TreeSet<Integer> separatorPositions = new TreeSet<Integer>();
        /**
         * Raised only by addItem and set to zero by reset; getCount reads items.size() instead.
         */
        private int itemCount = 0;
        private LayoutInflater inflater;

        /**
         * The inflater comes from the context passed in, which onCreate gives as the application
         * context.
         */
        public ListCommentAdapter(Context context) {
            inflater = (LayoutInflater) context.getSystemService(Activity.LAYOUT_INFLATER_SERVICE);
        }

        /**
         * Caches the row's child views in the row's tag so recycled rows skip findViewById.
         */
        public class ViewHolder {
            public TextView txtNickname = null;
            public TextView txtContent = null;
            public ImageButton btnDelete = null;
            public Button btnBlame = null;
            public Button btn_ban = null;
            public Button btnRecommend = null;
            public ImageView imgProfileList = null;
            public ImageView bgProfileList = null;

        }

        /**
         * Builds or reuses the row for one position. The view type decides which child views are
         * looked up, and then the comment fields are bound to the holder.
         */
        private View buildView(int position, View v, ViewGroup parent) {
            ViewHolder holder;
            int resId;
            int viewType = getItemViewType(position);
            final Comment comment = items.get(position);


            // A recycled view already carries its holder. Because getViewTypeCount is 2, the
            // ListView only passes back a view of the same type.
            if (v == null) {
                holder = new ViewHolder();

                switch (viewType) {
                    case TYPE_ITEM: {
                        // 기본 xml
                        resId = R.layout.comment_list_item;
                        v = inflater.inflate(resId, null);
                        holder.txtContent = (TextView) v.findViewById(R.id.txtCommentContent);
                        holder.txtNickname = (TextView) v.findViewById(R.id.txtCommentNickname);
                        holder.btnDelete = (ImageButton) v.findViewById(R.id.btnDeleteComment);
                        holder.btnBlame = (Button) v.findViewById(R.id.btnBlameComment);
                        holder.btn_ban = (Button) v.findViewById(R.id.btnBan);
                        holder.btnRecommend = (Button) v.findViewById(R.id.btnRecommendComment);
                        holder.imgProfileList = (ImageView) v.findViewById(R.id.imgProfileList);
                        holder.bgProfileList = (ImageView) v.findViewById(R.id.bgProfileList);
                    }
                    break;
                    // Separator rows inflate the same layout but only look up the separator
                    // nickname view; the other holder fields stay null.
                    case TYPE_SEPARATOR: {
                        // 구분자도 기본 xml을 사용한다.
                        resId = R.layout.comment_list_item;
                        v = inflater.inflate(resId, null);
                        holder.txtNickname = (TextView) v.findViewById(R.id.txtSeparatorNickname);
                    }
                    break;
                }

                v.setTag(holder);
            } else {
                holder = (ViewHolder) v.getTag();
            }

            // Each binding replaces every listener and visibility, so a recycled row never keeps
            // another comment's state.
            if (comment != null) {
                // Tapping the avatar opens the user card activity with the comment's nickname
                // under "user_card".
                holder.imgProfileList.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Intent intent = new Intent(PPCommentViewMoreActivity.this, PPUserCardActivity.class);
                        intent.putExtra("user_card", comment.nick_name);
                        startActivity(intent);
                    }
                });

                // 특정 회원은 프로필 이미지를 표시하지 않는다.
                if (comment.member_srl != 185 && comment.member_srl != 14286) {

                    // An empty homepage, or one containing "no_photo_thumb", shows the blank
                    // drawable; otherwise the image is loaded from the server.
                    if (StringUtils.isNullOrEmpty(comment.homepage) || comment.homepage.contains("no_photo_thumb")) {
                        Glide.with(getBaseContext()).load(R.drawable.ic_app_blank)
                                .apply(RequestOptions.circleCropTransform())
                                .into(holder.imgProfileList);
                    } else {
                        // The URL is the resolved server template, then the member number, a slash
                        // and the homepage value. Example: member 42 with homepage "a.png" gives
                        // ".../user_card/42/a.png".
                        String url = PPCommentViewMoreActivity.this.getServer("http://{api_server}/lolhelper/user_card/") + comment.member_srl + "/" + comment.homepage;
                        Glide.with(getBaseContext()).load(url)
                                .apply(RequestOptions.circleCropTransform())
                                .into(holder.imgProfileList);
                    }

                    // The tier sets the level frame behind the avatar; both views are made visible
                    // together.
                    PPUserCardActivity.setLevelIcon(comment.member_tier, holder.bgProfileList);

                    holder.bgProfileList.setVisibility(View.VISIBLE);
                    holder.imgProfileList.setVisibility(View.VISIBLE);
                } else {
                    holder.imgProfileList.setVisibility(View.GONE);
                    holder.bgProfileList.setVisibility(View.GONE);
                }

                // Header line: small gray text with the stripped nickname, three non-breaking
                // spaces and the formatted date, rendered through Html.fromHtml.
                StringBuffer oBuffer = new StringBuffer();
                oBuffer.append("<small>");
                oBuffer.append("<font color=#999999>");

                oBuffer.append(StringUtils.stripNickname(comment.nick_name));
                oBuffer.append("&nbsp;");
                oBuffer.append("&nbsp;");
                oBuffer.append("&nbsp;");

                oBuffer.append(DateUtils.parseDateString(comment.regdate, false));

                oBuffer.append("</font>");
                oBuffer.append("</small>");

                holder.txtNickname.setText(Html.fromHtml(oBuffer.toString()));

                StringBuffer oCommentBuffer = new StringBuffer();

                // Status 1 wraps the content in a black font tag and shows ban, blame and
                // recommend; any other status hides those buttons.
                if (comment.status == 1) {
                    oCommentBuffer.append("<font color=#000000 size=1>");
                    holder.btn_ban.setVisibility(View.VISIBLE);
                    holder.btnBlame.setVisibility(View.VISIBLE);
                    holder.btnRecommend.setVisibility(View.VISIBLE);
                } else {
                    holder.btn_ban.setVisibility(View.GONE);
                    holder.btnBlame.setVisibility(View.GONE);
                    holder.btnRecommend.setVisibility(View.GONE);
                }

                oCommentBuffer.append("&nbsp;");
                oCommentBuffer.append(comment.content);
                // The closing tag is added only when the opening tag was, so the markup stays
                // balanced in both cases.
                if (comment.status == 1) {
                    oCommentBuffer.append("</font>");
                }

                holder.txtContent.setText(Html.fromHtml(oCommentBuffer.toString()));

                // The listeners capture this position's comment, so each tap acts on the comment
                // bound most recently.
                holder.btnDelete.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        deleteComment(comment);
                    }
                });

                holder.btnBlame.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        onClickBlameCommentButton(String.valueOf(comment.comment_srl), comment.nick_name);
                    }
                });

                holder.btnRecommend.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        onClickRecommendCommentButton(String.valueOf(comment.comment_srl), comment.nick_name);
                    }
                });

                holder.btn_ban.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        onClickBanButton(String.valueOf(comment.member_srl), comment.nick_name, String.valueOf(comment.comment_srl));
                    }
                });

                // 본인 또는 지정된 사용자에게만 정상 댓글의 삭제 버튼을 표시
                User model = PPUController.getInstance().getMyInfo();

                // The delete button appears only when the viewer passes the same check as
                // deleteComment and the comment has status 1; in every other case it is hidden.
                if (model != null) {
                    if (model.user_srl == comment.member_srl || model.user_srl == 729 || model.user_srl == 10277) {
                        if (comment.status == 1) {
                            holder.btnDelete.setVisibility(View.VISIBLE);
                        } else {
                            holder.btnDelete.setVisibility(View.GONE);
                        }

                    } else {
                        holder.btnDelete.setVisibility(View.GONE);
                    }
                } else {
                    holder.btnDelete.setVisibility(View.GONE);
                }
            }

            return v;
        }

        /**
         * Appends a normal row and refreshes at once; showArticleComments calls this for each kept
         * comment.
         */
        public void addItem(final Comment item) {
            items.add(item);
            itemCount++;

            notifyDataSetChanged();
        }

        /**
         * Records the new last index as a separator so getItemViewType returns TYPE_SEPARATOR for
         * it.
         */
        public void addSeparatorItem(final Comment item) {

            items.add(item);
            // save separator position
            separatorPositions.add(items.size() - 1);
            notifyDataSetChanged();
        }

        @Override
        public int getCount() {
            return items.size();
        }

        @Override
        public Object getItem(int position) {
            return items.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        /**
         * A TreeSet lookup, so the cost grows with the number of separators, not the number of
         * rows.
         */
        @Override
        public int getItemViewType(int position) {
            return separatorPositions.contains(position) ? TYPE_SEPARATOR : TYPE_ITEM;
        }

        /**
         * Must cover both TYPE_ITEM and TYPE_SEPARATOR, or the ListView could hand buildView a
         * recycled view of the wrong type.
         */
        @Override
        public int getViewTypeCount() {
            return TYPE_MAX_COUNT;
        }

        @Override
        public View getView(int position, View v, ViewGroup parent) {
            return buildView(position, v, parent);
        }

        /**
         * Clears items and separators together so that separator indices never point at new items.
         */
        public void reset() {
            items.clear();
            separatorPositions.clear();

            itemCount = 0;

            notifyDataSetChanged();
        }

        /**
         * View type ids must stay in the range 0 to TYPE_MAX_COUNT - 1, as BaseAdapter requires.
         */
        private static final int TYPE_ITEM = 0;
        private static final int TYPE_SEPARATOR = 1;
        private static final int TYPE_MAX_COUNT = 2;
    }

    /**
     * setupContentView runs before the findViewById calls below, which look up the list, input and
     * buttons. The first page loads at the end, after the listeners are set.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_comment_main);

        // Home actionbar
        initHomeActionBar();

        // Side Menu
        createSideMenu();

        // 기본 컨텐츠 화면 설정
        setupContentView();

        // May be null when the extra is missing; loadComments then returns without sending a
        // request.
        champKey = getIntent().getStringExtra(PPCommentViewMoreActivity.COMMENT_KEY);

        listView = (LoadMoreListView) findViewById(R.id.listCommentListView);
        // The adapter is attached before any load, so callback results always have somewhere to
        // go.
        adapter = new ListCommentAdapter(getApplicationContext());

        listView.setAdapter(adapter);

        // Loads the next page only while more comments remain past the pages loaded so far.
        // Example: total 45 with page size 20 loads page 3 from page 2 (45 > 40), then stops at
        // page 3 (45 is not > 60).
        listView.setOnLoadMoreListener(new LoadMoreListView.OnLoadMoreListener() {

            @Override
            public void onLoadMore() {
                if (totalCommentCount > currentPage * pageSize) {
                    currentPage++;

                    loadComments(currentPage);
                } else {
                    listView.onLoadMoreComplete();
                }
            }
        });

        final EditText oEditText = (EditText) findViewById(R.id.edtTextComment);

        Button btnCommentWrite = (Button) findViewById(R.id.btnSubmitComment);
        btnCommentWrite.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                if (PPUController.getInstance().isLogined()) {

                    User oPartyUser = PPUController.getInstance().getMyInfo();

                    if (oPartyUser != null) {
                        // Input is trimmed, so text made only of spaces counts as empty and shows
                        // the prompt toast.
                        String query = oEditText.getText().toString().trim();

                        if (!StringUtils.isNullOrEmpty(query)) {
                            // The field is cleared before the request is sent, so the text is gone
                            // even if posting fails.
                            oEditText.setText("");

                            postComment(query);
                        } else {
                            Toast.makeText(PPCommentViewMoreActivity.this, R.string.toast_input_comment, Toast.LENGTH_SHORT).show();
                        }
                    }
                } else {
                    showLoginPopup();
                }

                // Runs after every tap, whether the comment was sent or not.
                hideSoftKeyboard();
            }

        });

        // Read once at creation, so a login or logout after this point does not change the refresh
        // check below.
        final User model = PPUController.getInstance().getMyInfo();
        final ImageButton btnRefresh = (ImageButton) findViewById(R.id.btnCommentRefresh);

        btnRefresh.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View arg0) {
                // Two fixed user numbers reload without the cooldown; everyone else sees the
                // button disabled while the request runs.
                if (model != null) {
                    if (model.user_srl == 729 || model.user_srl == 10277) {
                        loadComments(1);

                        return;
                    }
                }

                btnRefresh.setEnabled(false);

                loadComments(1);

                // A Handler created here on the UI thread re-enables the button after 5000 ms.
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        btnRefresh.setEnabled(true);
                    }
                }, 5000);
            }

        });

        // Initial load; it clears nothing because the adapter is still empty.
        loadComments(1);
    }

    /**
     * Empties the adapter and drops it before the base teardown; notifyAdapterChanged then returns
     * early if a late callback arrives.
     */
    @Override
    protected void onDestroy() {
        try {
            if (adapter != null) {
                adapter.reset();

                adapter = null;
            }
        } catch (Exception e) {
            Logger.exception(TAG4, e);
        }

        super.onDestroy();
    }
}
