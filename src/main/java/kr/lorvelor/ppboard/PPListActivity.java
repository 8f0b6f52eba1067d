/*
 * Shows one board's posts as a paged, pull-to-refresh list, and reloads page 1 whenever its
 * filters or its posts change. onCreate reads the board, search, champion and column extras,
 * builds the tabs and buttons, and asks for page 1. Every load goes through loadArticles with the
 * current board, search, tab and champion, and listCallback hands each parsed page to
 * showArticles. showArticles records currentPage, pageSize and totalCount, and the load-more
 * listener uses them to decide whether another page exists. A tab press, a search, a champion pick
 * or long press, a swipe, and a RESULT_OK from the write or view screens all restart at page 1.
 */
package kr.lorvelor.ppboard;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.text.Html;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;

import java.util.ArrayList;

import app.boardapi.BoardApiClient;
import app.boardapi.ResponseResult;
import app.boardapi.ResultListener;
import kr.lorvelor.ppboard.data.Article;
import kr.lorvelor.ppboard.data.Board;
import kr.lorvelor.ppboard.data.ListArticle;
import kr.lorvelor.ppboard.data.User;
import kr.lorvelor.ppboard.utils.DateUtils;
import kr.lorvelor.ppboard.utils.LoadMoreListView;
import kr.lorvelor.ppboard.utils.Logger;
import kr.lorvelor.ppboard.utils.Pair2;
import kr.lorvelor.ppboard.utils.StringUtils;
import kr.lorvelor.pplib.PPActivity;
import kr.lorvelor.ppmain.AppConstants;
import kr.lorvelor.ppmain.champion.ChampionSelectActivity;
import kr.lorvelor.ppmain.common.PPUController;

/**
 * 게시판 글 목록
 * The board of the "ppboard" extra: its tabs, list or gallery rows, the guide board's champion filter
 * ("searchGuideChamp"), one user's posts ("searchType"/"searchedKeyword"), paging as the list scrolls
 * and pull to refresh. A row opens the post; the write button opens the write screen, the search
 * button the search dialog.
 */
public class PPListActivity extends PPActivity implements View.OnClickListener {
    private static final String TAG = "kr.lorvelor.ppboard.PPListActivity";

    private Board board = null;
    /**
     * Search filters sent with every request, null meaning no filter; a keyword that comes with
     * the intent also hides the tabs and the write button.
     */
    private String searchType = null;
    private String searchKeyword = null;
    /**
     * Champion key sent with every request; null lists every champion.
     */
    private String guideChamp = null;
    /**
     * Key and label of each column in a row's info line, in order; onCreate fills four default
     * columns when the extra is missing.
     */
    private ArrayList<Pair2<String, String>> params = null;
    /**
     * Tab whose filter is sent with each request; null means no tab filter, which includes a tab
     * whose second value is empty.
     */
    private Pair2<String, String> currentTab = null;
    /**
     * Paging state from the last reply shown; the next page is asked for only while totalCount
     * exceeds currentPage * pageSize.
     */
    private int currentPage = 1;
    private int totalCount = 0;
    private int pageSize = 20;

    private ArrayAdapter<Article> adapter = null;
    private LoadMoreListView listView = null;
    private SwipeRefreshLayout swipeLayout = null;
    private Button champButton = null;

    /**
     * Every finished list request stops the refresh spinner. Only status "200" with a request name
     * from 10 to 13 is parsed. showArticles ends the load-more state itself, hence the return. Any
     * other status or name, or a parse error, still ends the load-more state so that scrolling can
     * ask again.
     */
    private ResultListener listCallback = new ResultListener() {
        @Override
        public void onComplete(ResponseResult result) {
            swipeLayout.setRefreshing(false);
            int requestName = result.getRequestName();
            if ("200".equals(result.getStatusCode()) && requestName >= 10 && requestName <= 13) {
                try {
                    showArticles(BoardApiClient.GsonInstance().fromJson(result.getResultMessage(), ListArticle.class));
                    return;
                } catch (Exception e) {
                    Logger.exception(TAG, e);
                }
            }
            listView.onLoadMoreComplete();
        }

        // A failure clears both the spinner and the load-more state, so a later scroll or swipe
        // can retry.
        @Override
        public void onError(Exception exception) {
            swipeLayout.setRefreshing(false);
            listView.onLoadMoreComplete();
            Logger.exception(TAG, exception);
        }
    };

    /**
     * The server's board of that id (title, tabs, modes) once the board list has arrived, else the
     * given one, else a plain board of that id.
     */
    static Board findBoard(String boardId, Board given) {
        // A BoardNotFoundException is only logged, so the lookup falls through to the given board,
        // then to a new one.
        try {
            Board found = PPUController.getInstance().getBoardByBoardID(boardId);
            if (found != null) return found;
        } catch (PPUController.BoardNotFoundException e) {
            Logger.exception(TAG, e);
        }
        return given != null ? given : new Board(boardId);
    }

    /**
     * Title as HTML: markup removed, "{color:text}" coloured, the tag ("[tag] ") or the guide's
     * champion in front of it.
     */
    static String buildTitle(Article article) {
        // Example: "{red:Hot} news" becomes "<font color=red>Hot</font> news"; the lazy groups
        // stop at the first ':' and the first '}' of each pair.
        String title = StringUtils.removeHtmlTag(article.title).replaceAll("\\{(.+?):(.+?)\\}", "<font color=$1>$2</font>");
        String tags = article.tags;
        // A comma-separated tag list keeps only its second field, and only when it has more than
        // two fields: "a,b,c" gives "b", while "a,b" gives no tag at all.
        if (!StringUtils.isNullOrEmpty(tags) && tags.contains(",")) {
            String[] fields = tags.split(",");
            tags = fields.length > 2 ? fields[1] : null;
        }
        // The character class makes this match the literal text "!?hero", which is removed.
        title = title.replaceAll("![?]hero", "");
        // Tags that hold '$' or the YouTube marker are not shown; any other tag is put in front,
        // e.g. "[b] title".
        if (!StringUtils.isNullOrEmpty(tags) && !tags.contains("$") && !tags.contains(PpBoardConstants.PARAM_YOUTUBE)) {
            title = "[" + tags + "] " + title;
        }
        // A title_bold of "Y", in any case, wraps the whole title in bold.
        return "Y".equalsIgnoreCase(article.title_bold) ? "<b>" + title + "</b>" : title;
    }

    /** Date, then the columns of the "params" extra (key and label), by default writer, views, comments, recommends. */
    private String buildInfo(Article article) {
        StringBuilder info = new StringBuilder(DateUtils.parseDateString(article.regdate, false));
        // Keys other than the four known ones are skipped, so the extra can drop or reorder
        // columns. Each kept column adds two spaces, its label, a space and its value, e.g. the
        // date followed by "  views 12".
        for (Pair2<String, String> param : params) {
            String value;
            if (PpBoardConstants.PARAM_NICKNAME.equals(param.first)) value = StringUtils.stripNickname(article.nick_name);
            else if (PpBoardConstants.PARAM_READED_COUNT.equals(param.first)) value = String.valueOf(article.readed_count);
            else if (PpBoardConstants.PARAM_COMMENT_COUNT.equals(param.first)) value = String.valueOf(article.comment_count);
            else if (PpBoardConstants.PARAM_RECOMMAND.equals(param.first)) value = String.valueOf(article.voted_count);
            else continue;
            info.append("  ").append(param.second).append(' ').append(value);
        }
        return info.toString();
    }

    private void loadArticles(int page) {
        // The third argument is true only for page 1. The filters are read at call time, so
        // callers set them before calling.
        new BoardApiClient(this, listCallback, page == 1).getList(board, searchType, searchKeyword, page, currentTab, guideChamp);
    }

    /** A first page replaces the rows; posts of banned users and banned posts are left out. */
    private void showArticles(ListArticle result) {
        // A reply for page 0 or 1 clears the adapter; later pages append, so rows build up as the
        // user scrolls.
        if (result.page <= 1) adapter.clear();
        totalCount = result.total;
        pageSize = result.size;
        // Clamped so that a reply for page 0 counts as page 1 when the next page is computed.
        currentPage = Math.max(1, result.page);
        PPUController ppuc = PPUController.getInstance();
        if (result.list != null) {
            for (Article article : result.list) {
                // Posts are checked with the document number prefixed by "d", the same key that
                // PPViewActivity.banContent stores. Filtered posts still count in totalCount, so a
                // page can add fewer rows than pageSize.
                if (!ppuc.isBanedUser(String.valueOf(article.member_srl)) && !ppuc.isBanedContents("d" + article.document_srl)) {
                    adapter.add(article);
                }
            }
        }
        listView.onLoadMoreComplete();
        // Checked after filtering, so a page whose posts are all banned still shows the empty
        // message.
        findViewById(R.id.empty_text).setVisibility(adapter.isEmpty() ? View.VISIBLE : View.GONE);
    }

    /**
     * Page 1 of the posts that hold the text: in the nickname when that box is ticked, else in the
     * title, the contents or both. An empty text only shows the dialog's message as a toast.
     */
    private void showSearchDialog() {
        final View form = getLayoutInflater().inflate(R.layout.pp_dialog_search, null);
        new AlertDialog.Builder(this).setTitle(R.string.dialog_title_search).setView(form)
                .setPositiveButton(R.string.dialog_ok_search, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // The text is trimmed first, so a blank entry counts as empty and only
                        // brings up the toast, with no request.
                        String keyword = ((EditText) form.findViewById(R.id.search_keyword)).getText().toString().trim();
                        if (keyword.isEmpty()) {
                            Toast.makeText(PPListActivity.this, R.string.dialog_content_search, Toast.LENGTH_SHORT).show();
                            return;
                        }
                        boolean title = ((CheckBox) form.findViewById(R.id.search_title)).isChecked();
                        boolean contents = ((CheckBox) form.findViewById(R.id.search_contents)).isChecked();
                        // The nickname box wins over the other two. Title and contents both
                        // ticked, or both unticked, give "title_content"; only contents ticked
                        // gives "content".
                        searchType = ((CheckBox) form.findViewById(R.id.search_nickname)).isChecked() ? "nick_name"
                                : title == contents ? "title_content" : title ? "title" : "content";
                        searchKeyword = keyword;
                        // The current tab and champion stay set, so the search runs within them.
                        loadArticles(1);
                    }
                })
                .setNegativeButton(R.string.dialog_cancel, null).show();
    }

    private void setupTabs() {
        LinearLayout tabLayout = (LinearLayout) findViewById(R.id.board_tabs);
        ArrayList<Pair2<String, String>> tabs = board.getTabs();
        // setupTabs runs only from onCreate, so nothing is built for a board without tabs or when
        // the intent brought a keyword.
        if (tabs == null || searchKeyword != null) return;
        for (final Pair2<String, String> tab : tabs) {
            final Button tabButton = new Button(this);
            tabButton.setText(tab.first);
            tabButton.setTextColor(getResources().getColorStateList(R.color.board_tab_text));
            // The first button added starts selected, although currentTab stays null until a tab
            // is pressed.
            tabButton.setSelected(tabLayout.getChildCount() == 0);
            tabButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    LinearLayout parent = (LinearLayout) v.getParent();
                    // Only the pressed button remains selected among the row's children.
                    for (int i = 0; i < parent.getChildCount(); i++) parent.getChildAt(i).setSelected(parent.getChildAt(i) == v);
                    currentTab = StringUtils.isNullOrEmpty(tab.second) ? null : tab;
                    loadArticles(1);
                }
            });
            tabLayout.addView(tabButton);
        }
    }

    @Override
    public void onClick(View v) {
        // Writing needs a login. The board goes to the write screen, and its RESULT_OK reloads
        // page 1 through onActivityResult.
        if (v.getId() == R.id.btn_board_write) {
            if (!PPUController.getInstance().isLogined()) {
                showLoginPopup();
                return;
            }
            Intent intent = new Intent(this, PPWriteActivity.class);
            intent.putExtra(PpBoardConstants.KEY_BOARD, board);
            startActivityForResult(intent, PpBoardConstants.WRITE_ARTICLE);
        } else if (v.getId() == R.id.btn_board_search) {
            showSearchDialog();
        } else if (v.getId() == R.id.guide_champ_button) {
            Intent intent = new Intent(this, ChampionSelectActivity.class);
            // The champion screen's answer is read in onActivityResult from its "key" and "name"
            // extras.
            intent.putExtra(PpBoardConstants.KEY_FROM_PPBOARD, "champion");
            startActivityForResult(intent, PpBoardConstants.VIEW_CHAMPION);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A champion pick stores the key as the filter and shows the name. A VIEW_CHAMPION
        // RESULT_OK without data falls into the second branch and only reloads.
        if (requestCode == PpBoardConstants.VIEW_CHAMPION && resultCode == RESULT_OK && data != null) {
            guideChamp = data.getStringExtra("key");
            champButton.setText(data.getStringExtra("name"));
            loadArticles(1);
        } else if (resultCode == RESULT_OK || resultCode == AppConstants.RESULT_CODE_BANUSER_CHANGED) {
            // a post written, changed, deleted or banned, or the ban list changed in the settings
            loadArticles(1);
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.pp_activity_list);
        initHomeActionBar();
        createSideMenu();

        Intent intent = getIntent();
        Board given = (Board) intent.getSerializableExtra(PpBoardConstants.KEY_BOARD);
        // A Board extra takes precedence over a bare id. With neither, the screen closes before
        // any request is sent.
        String boardId = given != null ? given.boardID : intent.getStringExtra(PpBoardConstants.KEY_BOARD_ID);
        if (StringUtils.isNullOrEmpty(boardId)) {
            Toast.makeText(this, R.string.toast_error_no_boardid, Toast.LENGTH_SHORT).show();
            finish();
            return;
        }
        board = findBoard(boardId, given);
        searchType = intent.getStringExtra(PpBoardConstants.KEY_SEARCH_TYPE);
        searchKeyword = intent.getStringExtra(PpBoardConstants.KEY_SEARCH_KEYWORD);
        guideChamp = intent.getStringExtra(PpBoardConstants.KEY_SEARCH_GUIDE_CHAMP);
        // Unchecked cast of the serialized column list; a missing extra gives the four default
        // columns below.
        params = (ArrayList<Pair2<String, String>>) intent.getSerializableExtra(PpBoardConstants.KEY_PARAMS);
        if (params == null) {
            params = new ArrayList<>();
            params.add(new Pair2<>(PpBoardConstants.PARAM_NICKNAME, getString(R.string.subject_nickname)));
            params.add(new Pair2<>(PpBoardConstants.PARAM_READED_COUNT, getString(R.string.subject_view_count)));
            params.add(new Pair2<>(PpBoardConstants.PARAM_COMMENT_COUNT, getString(R.string.subject_comment_count)));
            params.add(new Pair2<>(PpBoardConstants.PARAM_RECOMMAND, getString(R.string.subject_like_count)));
        }

        setTitle(board.boardTitle != null ? board.boardTitle : getString(R.string.title_activity_list));
        ((TextView) findViewById(R.id.board_header_text)).setText(searchKeyword != null
                ? getString(R.string.user_card_view_articles) + " : " + searchKeyword : board.boardHeader);
        // Runs after the search extras are read, because a keyword suppresses the tabs.
        setupTabs();

        champButton = (Button) findViewById(R.id.guide_champ_button);
        champButton.setVisibility(board.isGuideMode ? View.VISIBLE : View.GONE);
        // Until a champion is picked, the button shows the guideChamp value from the intent as it
        // stands.
        if (guideChamp != null) champButton.setText(guideChamp);
        champButton.setOnClickListener(this);
        // a long press shows every champion again
        champButton.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                guideChamp = null;
                champButton.setText(R.string.board_champion_all);
                loadArticles(1);
                return true;
            }
        });

        // boards only admins write to show the button to their admins
        User me = PPUController.getInstance().getMyInfo();
        // The button is also hidden whenever the intent brought a search keyword.
        boolean writable = !board.isAdmin || (me != null && PPUController.getInstance().isAdminByMid(board.boardID, me.user_srl));
        View writeButton = findViewById(R.id.btn_board_write);
        writeButton.setVisibility(writable && searchKeyword == null ? View.VISIBLE : View.GONE);
        writeButton.setOnClickListener(this);
        findViewById(R.id.btn_board_search).setOnClickListener(this);

        adapter = new ArrayAdapter<Article>(this, 0) {
            @Override
            public View getView(int position, View view, ViewGroup parent) {
                // Rows are recycled: only a null view is inflated. Every field, including the
                // thumbnail's visibility, is set on each call so that a reused row shows no stale
                // data.
                if (view == null) view = getLayoutInflater().inflate(R.layout.pp_list_item, parent, false);
                Article article = getItem(position);
                ((TextView) view.findViewById(R.id.list_title)).setText(Html.fromHtml(buildTitle(article)));
                ((TextView) view.findViewById(R.id.list_info)).setText(buildInfo(article));
                ImageView thumb = (ImageView) view.findViewById(R.id.list_thumb);
                thumb.setVisibility(board.isGallaryMode ? View.VISIBLE : View.GONE);
                if (board.isGallaryMode) {
                    // The screenshot thumbnail wins over the YouTube one; no_image shows while
                    // loading and when loading fails.
                    String url = article.getScreenshotThumbnail() != null ? article.getScreenshotThumbnail() : article.getYoutubeThumbnail();
                    Glide.with(PPListActivity.this).load(url).apply(RequestOptions.placeholderOf(R.drawable.no_image))
                            .apply(RequestOptions.errorOf(R.drawable.no_image)).into(thumb);
                }
                return view;
            }
        };
        listView = (LoadMoreListView) findViewById(R.id.board_list);
        listView.setAdapter(adapter);
        listView.setOnLoadMoreListener(new LoadMoreListView.OnLoadMoreListener() {
            @Override
            public void onLoadMore() {
                // Example: total 45 and size 20. On page 2, 45 > 40, so page 3 is requested; on
                // page 3, 45 > 60 fails and loading just ends.
                if (totalCount > currentPage * pageSize) {
                    loadArticles(currentPage + 1);
                } else {
                    listView.onLoadMoreComplete();
                }
            }
        });
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Positions past the adapter's rows are ignored.
                if (position >= adapter.getCount()) return;
                Article article = adapter.getItem(position);
                Intent intent = new Intent(PPListActivity.this, PPViewActivity.class);
                // Only the board id goes along and the direct flag is false, so the view screen
                // resolves the full board through findBoard. A RESULT_OK from that screen reloads
                // page 1.
                intent.putExtra(PpBoardConstants.KEY_BOARD, new Board(article.board_id));
                intent.putExtra(PpBoardConstants.KEY_DOCUMENT_SRL, article.document_srl);
                intent.putExtra(PpBoardConstants.KEY_DIRECT_DOCUMENT, false);
                startActivityForResult(intent, PpBoardConstants.VIEW_ARTICLE);
            }
        });

        swipeLayout = (SwipeRefreshLayout) findViewById(R.id.board_swipe_layout);
        swipeLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                loadArticles(1);
            }
        });

        // First request; a swipe, tab, search or champion change repeats it with page 1.
        loadArticles(1);
    }
}
