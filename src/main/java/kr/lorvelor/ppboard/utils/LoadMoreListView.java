/*
 * Adds endless scrolling to a ListView. A progress-bar footer is added in every constructor, and
 * the view registers itself as its own scroll listener. When the last item comes into view during
 * a scroll it shows the footer spinner and calls the OnLoadMoreListener once. Further calls are
 * held back until onLoadMoreComplete clears the loading flag. A scroll listener set by callers is
 * stored and sent every scroll event.
 */
package kr.lorvelor.ppboard.utils;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AbsListView;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import kr.lorvelor.ppboard.R;

public class LoadMoreListView extends ListView implements AbsListView.OnScrollListener {

    public interface OnLoadMoreListener {
        void onLoadMore();
    }

    private RelativeLayout footerView;
    private LayoutInflater inflater;
    private ProgressBar progressBar;
    private OnLoadMoreListener loadMoreListener;
    private AbsListView.OnScrollListener userScrollListener;
    private boolean loading = false;
    private int scrollState;

    public LoadMoreListView(Context context) {
        super(context);
        initFooter(context);
    }

    public LoadMoreListView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initFooter(context);
    }

    public LoadMoreListView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initFooter(context);
    }

    private void initFooter(Context context) {
        inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        footerView = (RelativeLayout) inflater.inflate(R.layout.loader_bottom, this, false);
        progressBar = (ProgressBar) footerView.findViewById(R.id.progressBar);
        this.addFooterView(footerView);
        // The super call is needed because this class's setOnScrollListener only stores the
        // caller's listener.
        super.setOnScrollListener(this);
    }

    public void onLoadMore() {
        Logger.d("LoadMoreListView", "onLoadMore");
        if (loadMoreListener != null) {
            loadMoreListener.onLoadMore();
        }
    }

    /**
     * Callers must call this after each load, or loading stays true and no further load is
     * requested.
     */
    public void onLoadMoreComplete() {
        loading = false;
        progressBar.setVisibility(View.GONE);
    }


    @Override
    public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
        if (userScrollListener != null) {
            userScrollListener.onScroll(view, firstVisibleItem, visibleItemCount, totalItemCount);
        }

        if (loadMoreListener != null) {
            // When every item fits on screen there is nothing to scroll to, so the spinner is
            // hidden and no load is requested.
            if (visibleItemCount == totalItemCount) {
                progressBar.setVisibility(View.GONE);
                return;
            }

            // Example: first visible 40 plus 10 visible reaches a total of 50, so a load starts if
            // a scroll is in progress.
            boolean loadMore = firstVisibleItem + visibleItemCount >= totalItemCount;
            if (!loading && loadMore && scrollState != SCROLL_STATE_IDLE) {
                progressBar.setVisibility(View.VISIBLE);
                loading = true;
                onLoadMore();
            }
        }
    }

    @Override
    public void onScrollStateChanged(AbsListView view, int scrollState) {
        if (scrollState == SCROLL_STATE_IDLE) {
            view.invalidateViews();
        }
        // Stored before forwarding so onScroll can tell a user scroll from a layout pass in the
        // idle state.
        this.scrollState = scrollState;
        if (userScrollListener != null) {
            userScrollListener.onScrollStateChanged(view, scrollState);
        }
    }

    public void setOnLoadMoreListener(OnLoadMoreListener loadMoreListener) {
        this.loadMoreListener = loadMoreListener;
    }

    /**
     * Keeps this view as the real listener and forwards the caller's events through onScroll and
     * onScrollStateChanged.
     */
    @Override
    public void setOnScrollListener(AbsListView.OnScrollListener l) {
        this.userScrollListener = l;
    }

    @Override
    public void setAdapter(ListAdapter adapter) {
        super.setAdapter(adapter);
    }
}
