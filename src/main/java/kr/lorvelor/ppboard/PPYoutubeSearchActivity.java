/*
 * Lets a logged-in user search YouTube videos through the board API and pick one to return to the
 * caller. Each query from the text box or the search button clears the list, bumps a generation
 * counter and asks for a first page of ten. Scrolling to the end asks for the next page using the
 * cursor kept in the last parsed result. Responses pass a generation check, are parsed into
 * searchResult, and their items are appended to the adapter. Each row can open the video's watch
 * page, or return its id, title, channel and thumbnail as RESULT_OK and finish.
 */
package kr.lorvelor.ppboard;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.Html;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;

import app.boardapi.BoardApiClient;
import app.boardapi.ResponseResult;
import app.boardapi.ResultListener;

import java.util.ArrayList;
import java.util.TreeSet;

import kr.lorvelor.ppboard.data.YoutubeResult;
import kr.lorvelor.ppboard.data.YoutubeSearchResult;
import kr.lorvelor.ppboard.utils.LoadMoreListView;
import kr.lorvelor.ppboard.utils.StringUtils;
import kr.lorvelor.ppboard.utils.Logger;
import kr.lorvelor.pplib.PPActivity;
import kr.lorvelor.ppmain.common.PPUController;

import com.bumptech.glide.request.RequestOptions;

public class PPYoutubeSearchActivity extends PPActivity {

    private ListSearchAdapter listAdapter = null;
    private LoadMoreListView listView = null;

    /**
     * Last parsed page: its q and next are the query and cursor for the following page, and null
     * means the current search has not answered yet.
     */
    private YoutubeSearchResult searchResult = null;

    /**
     * Raised by each new search and captured by every request's listener; volatile so a read on
     * any thread sees the latest value.
     */
    private volatile int searchGeneration = 0;

    private EditText searchInput = null;

    /**
     * Without a login, shows the login popup instead. With one, a trimmed non-empty query clears
     * the box and starts a new search, while blank input does nothing. The keyboard is hidden in
     * every case.
     */
    private void submitSearch() {
        if (PPUController.getInstance().isLogined()) {
            String question = searchInput.getText().toString().trim();
            if (!StringUtils.isNullOrEmpty(question)) {
                searchInput.setText("");
                startSearch(question);
            }
        } else {
            showLoginPopup();
        }

        hideSoftKeyboard();
    }

    /**
     * Does nothing before the first response. An empty next cursor means there are no more pages,
     * so only the load-more state is ended. Otherwise it asks for ten more results with the stored
     * query and cursor, tagged with the current generation.
     */
    private void loadMoreResults() {
        if (this.searchResult == null) return;
        if (StringUtils.isNullOrEmpty(searchResult.next)) {
            this.listView.onLoadMoreComplete();
            return;
        }

        BoardApiClient boardClient = new BoardApiClient(this, listenerFor(this.searchGeneration), false);
        boardClient.getYoutubeSearchList(this.searchResult.q, this.searchResult.next, 10);
    }

    /**
     * Passes a response on only while no newer search has started since the request was made.
     */
    private ResultListener listenerFor(final int generation) {
        // A response is dropped when the captured generation differs: a page requested at
        // generation 2 that arrives after a new search raised it to 3 is ignored. Errors are
        // forwarded whatever their generation.
        return new ResultListener() {
            @Override
            public void onComplete(ResponseResult responseResult) {
                if (generation == PPYoutubeSearchActivity.this.searchGeneration) {
                    apiListener.onComplete(responseResult);
                }
            }

            @Override
            public void onError(Exception e) {
                apiListener.onError(e);
            }
        };
    }

    /**
     * Order matters: the list is cleared and the generation raised before the request, so any
     * reply to an older search is dropped rather than mixed in. Clearing searchResult stops
     * load-more from paging the old query until the first reply arrives.
     */
    private void startSearch(String query) {
        if (StringUtils.isNullOrEmpty(query)) return;

        this.listAdapter.reset();
        this.searchGeneration++;
        this.searchResult = null;

        BoardApiClient boardClient = new BoardApiClient(this, listenerFor(this.searchGeneration), false);
        boardClient.getYoutubeSearchList(query, null, 10);
    }

    /**
     * Posts the redraw and the end of the load-more state to the UI thread so it can be called
     * from any thread; it does nothing once onDestroy has cleared the adapter.
     */
    private void refreshList() {
        if (this.listAdapter == null) return;

        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                PPYoutubeSearchActivity.this.listAdapter.notifyDataSetChanged();
                PPYoutubeSearchActivity.this.listView.onLoadMoreComplete();
            }
        });
    }

    /**
     * Appends each item of the latest page to the end of the list, so pages accumulate until the
     * next search resets it; a page without results only ends the load-more state.
     */
    private void appendResults() {
        if (this.searchResult != null && this.searchResult.results != null) {
            ArrayList<YoutubeResult> lists = this.searchResult.results;
            for (YoutubeResult result : lists) {
                this.listAdapter.addItem(result);
            }
            refreshList();
        } else {
            this.listView.onLoadMoreComplete();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.pp_activity_youtube);

        this.listView = (LoadMoreListView) this.findViewById(R.id.board_list);
        this.listAdapter = new ListSearchAdapter(this.getApplicationContext());
        this.listView.setAdapter(this.listAdapter);

        // Paging is driven by the list's load-more callback, which fetches the next page of the
        // current search.
        this.listView.setOnLoadMoreListener(new LoadMoreListView.OnLoadMoreListener() {
            public void onLoadMore() {
                PPYoutubeSearchActivity.this.loadMoreResults();
            }
        });

        this.searchInput = (EditText) this.findViewById(R.id.edtSearch);
        this.searchInput.setOnKeyListener(new View.OnKeyListener() {
            public boolean onKey(View v, int keyCode, KeyEvent event) {
                // Each Enter event, down or up, submits; a second call finds the box already
                // cleared, so it only hides the keyboard.
                if (keyCode == KeyEvent.KEYCODE_ENTER) {
                    PPYoutubeSearchActivity.this.submitSearch();
                    return true;
                }
                return false;
            }
        });
        ImageButton searchButton = (ImageButton) this.findViewById(R.id.btnSearch);
        searchButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                PPYoutubeSearchActivity.this.submitSearch();
            }
        });
    }

    /**
     * Clears and releases the adapter before the superclass teardown; any exception there is only
     * logged.
     */
    @Override
    protected void onDestroy() {
        try {
            if (this.listAdapter != null) {
                this.listAdapter.reset();
                this.listAdapter = null;
            }
        } catch (Exception e) {
            Logger.exception(TAG, e);
        }
        super.onDestroy();
    }

    /**
     * Handles responses that passed the generation check. Only status "200" with request name 150
     * is parsed into searchResult and appended; other request names with 200 are ignored, and a
     * null parse changes nothing. Parse failures and every other status only refresh the list,
     * which ends the load-more state.
     */
    private ResultListener apiListener = new ResultListener() {
        @Override
        public void onComplete(ResponseResult responseResult) {
            int apiName = responseResult.getRequestName();
            String code = responseResult.getStatusCode();
            if ("200".equals(code)) {
                if (apiName == 150) {
                    try {
                        // The result message is JSON, parsed with the client's shared Gson
                        // instance.
                        YoutubeSearchResult result = BoardApiClient.GsonInstance().fromJson(responseResult.getResultMessage(), YoutubeSearchResult.class);
                        if (result != null) {
                            PPYoutubeSearchActivity.this.searchResult = result;
                            PPYoutubeSearchActivity.this.appendResults();
                        }
                    } catch (Exception e) {
                        Logger.exception(TAG, e);
                        PPYoutubeSearchActivity.this.refreshList();
                    }
                }
            } else if ("400".equals(code)) {
                PPYoutubeSearchActivity.this.refreshList();
            } else if ("500".equals(code)
                    || "404".equals(code)) {
                PPYoutubeSearchActivity.this.refreshList();
            } else {
                PPYoutubeSearchActivity.this.refreshList();
            }
        }

        @Override
        public void onError(Exception e) {
            // Errors hide the progress dialog, log the exception and end the load-more state.
            PPYoutubeSearchActivity.this.hideProgressDialog();
            Logger.exception(TAG, e);
            PPYoutubeSearchActivity.this.refreshList();
        }
    };

    /**
     * Holds rows in insertion order; positions in separatorPositions report view type 1 and all
     * others type 0, and two types are declared so recycled rows are matched by type.
     */
    public class ListSearchAdapter extends BaseAdapter {

        private LayoutInflater inflater;
        private ArrayList<YoutubeResult> items = new ArrayList<YoutubeResult>();

        private TreeSet<Integer> separatorPositions = new TreeSet<Integer>();
        /**
         * Counts only items added through addItem, not separators, so it can differ from getCount.
         */
        private int itemCount = 0;

        public ListSearchAdapter(Context context) {
            inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        }

        public void addItem(final YoutubeResult item) {
            items.add(item);
            ++itemCount;
            notifyDataSetChanged();
        }

        public void addSeparatorItem(final YoutubeResult item) {
            items.add(item);
            // A separator's index is its position at insertion: added as the fourth row, it is
            // stored as 3.
            separatorPositions.add(items.size() - 1);
            notifyDataSetChanged();
        }

        @Override
        public int getItemViewType(int position) {
            return separatorPositions.contains(position) ? 1 : 0;
        }

        @Override
        public int getViewTypeCount() {
            return 2;
        }

        @Override
        public int getCount() {
            return items.size();
        }

        @Override
        public Object getItem(int i) {
            return items.get(i);
        }

        @Override
        public long getItemId(int i) {
            return i;
        }

        /**
         * Reuses a recycled row through its ViewHolder tag, or else inflates a result row and
         * caches its child views. It then binds the thumbnail, channel and title and sets both
         * button listeners for this item.
         */
        private View bindView(final int position, View convertView, ViewGroup parent) {

            final int viewType = getItemViewType(position);
            final YoutubeResult item = items.get(position);

            ViewHolder holder = null;

            if (convertView == null) {
                holder = new ViewHolder();
                if (viewType == 0) {
                    convertView = inflater.inflate(R.layout.pp_youtube_item, null);
                    holder.txtTitle = ((TextView) convertView.findViewById(R.id.txtYoutubeTitle));
                    holder.txtChannel = ((TextView) convertView.findViewById(R.id.txtYoutubeChannel));
                    holder.btnPreview = (Button) convertView.findViewById(R.id.btnYoutubePreview);
                    holder.btnSelect = (Button) convertView.findViewById(R.id.btnYoutubeSelect);
                    holder.imgThumb = (ImageView) convertView.findViewById(R.id.imgYoutubeThumb);
                }
                convertView.setTag(holder);
            } else {
                holder = (ViewHolder) convertView.getTag();
            }

            if (item != null) {
                Glide.with(PPYoutubeSearchActivity.this.getBaseContext())
                        .load(item.thumbnail)
                        .apply(RequestOptions.placeholderOf(R.drawable.ic_alarm))
                        .apply(RequestOptions.errorOf(R.drawable.ic_alarm)).into(holder.imgThumb);

                // Channel and title each go through stripNickname and are then wrapped as small
                // grey HTML.
                StringBuffer sb = new StringBuffer();
                sb.append("<small><font color=#999999>").append(StringUtils.stripNickname(item.channel)).append("</font></small>");
                holder.txtChannel.setText(Html.fromHtml(sb.toString()));

                sb = new StringBuffer();
                sb.append("<small><font color=#999999>").append(StringUtils.stripNickname(item.title)).append("</font></small>");
                holder.txtTitle.setText(Html.fromHtml(sb.toString()));

                holder.btnPreview.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        try {
                            // Opens the watch page for the video id in whichever app handles the
                            // URL; a failure is silently ignored.
                            Uri uri = Uri.parse("https://www.youtube.com/watch?v=" + item.videoId);
                            Intent itn = new Intent(Intent.ACTION_VIEW, uri);
                            PPYoutubeSearchActivity.this.startActivity(itn);
                        } catch (Exception e) {

                        }
                    }
                });

                holder.btnSelect.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        try {
                            // The result reuses the intent this activity was started with, so its
                            // original extras go back to the caller along with the four youtube
                            // extras.
                            Intent intent = PPYoutubeSearchActivity.this.getIntent();
                            intent.putExtra("youtubeVideoID", item.videoId);
                            intent.putExtra("youtubeTitle", item.title);
                            intent.putExtra("youtubeChannel", item.channel);
                            intent.putExtra("youtubeThumbnail", item.thumbnail);

                            PPYoutubeSearchActivity.this.setResult(Activity.RESULT_OK, intent);
                            PPYoutubeSearchActivity.this.finish();
                        } catch (Exception e) {

                        }
                    }
                });
            }

            return convertView;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            return bindView(position, convertView, parent);
        }

        /**
         * Clears items, separators and the count, then redraws; used before each new search and on
         * destroy.
         */
        public void reset() {
            this.items.clear();
            this.separatorPositions.clear();
            this.itemCount = 0;
            this.notifyDataSetChanged();
        }

        /**
         * Child views of one result row, kept in the row's tag so reuse skips findViewById.
         */
        public class ViewHolder {
            public TextView txtTitle = null;
            public TextView txtChannel = null;
            public Button btnPreview = null;
            public Button btnSelect = null;
            public ImageView imgThumb = null;
        }
    }

    /**
     * Log tag passed to Logger.exception.
     */
    private static String TAG = PPYoutubeSearchActivity.class.getName();

}
