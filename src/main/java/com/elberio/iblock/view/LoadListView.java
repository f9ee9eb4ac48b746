/*
 * Listens to its own scroll state. When scrolling settles on the last row and no load is running,
 * setLoading(true) adds a ProgressBar footer and the listener fetches a page. The caller ends the
 * load with setLoading(false), which removes the footer and allows the next request.
 */
package com.elberio.iblock.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.AbsListView;
import android.widget.ListView;
import android.widget.ProgressBar;

/**
 * ListView that loads the next page: when it stops scrolling at its last row, it shows a loading
 * footer, turns loading on and calls onLoadMore.
 */
public class LoadListView extends ListView implements AbsListView.OnScrollListener {

    private View footerView;
    private OnLoadMoreListener listener;
    private boolean loading;

    public LoadListView(Context context) {
        this(context, null);
    }

    public LoadListView(Context context, AttributeSet attrs) {
        this(context, attrs, android.R.attr.listViewStyle);
    }

    public LoadListView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        footerView = new ProgressBar(context);
        // Registering itself takes the list's single scroll-listener slot, so a later
        // setOnScrollListener call would stop the paging.
        setOnScrollListener(this);
    }

    @Override
    public void onScrollStateChanged(AbsListView view, int scrollState) {
        if (scrollState == SCROLL_STATE_IDLE && listener != null && !loading && getAdapter() != null
                && getAdapter().getCount() > 0 && getLastVisiblePosition() == getAdapter().getCount() - 1) {
            setLoading(true);
            listener.onLoadMore();
        }
    }

    @Override
    public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
    }

    public boolean isLoading() {
        return loading;
    }

    public void setLoading(boolean loading) {
        // Returning when nothing changes keeps the footer from being added twice or removed when
        // it is absent.
        if (this.loading == loading) {
            return;
        }
        this.loading = loading;
        if (loading) {
            addFooterView(footerView);
        } else {
            removeFooterView(footerView);
        }
    }

    public void setListener(OnLoadMoreListener listener) {
        this.listener = listener;
    }

    public interface OnLoadMoreListener {
        void onLoadMore();
    }
}
