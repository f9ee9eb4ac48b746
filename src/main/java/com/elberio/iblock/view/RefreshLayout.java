/*
 * Pull-to-refresh and paging share one ListView. onFinishInflate finds the first ListView child
 * and becomes its scroll listener. Scroll-state changes drive the loading flag and footer through
 * canLoad and setLoading, and onScroll events are passed on to OnMyScrollListener. A load never
 * starts while a refresh runs, and the caller ends a load with setLoading(false).
 */
package com.elberio.iblock.view;

import android.content.Context;
import android.support.v4.widget.SwipeRefreshLayout;
import android.util.AttributeSet;
import android.view.View;
import android.widget.AbsListView;
import android.widget.ListView;
import android.widget.ProgressBar;

/**
 * Pull-to-refresh layout around a ListView that also loads the next page: when the list stops
 * scrolling at its last row, it shows a loading footer, turns loading on and calls onLoad.
 * The ListView must be a direct child.
 */
public class RefreshLayout extends SwipeRefreshLayout implements AbsListView.OnScrollListener {

    private ListView listView;
    private View footerView;
    private OnLoadListener onLoadListener;
    private OnMyScrollListener onMyScrollListener;
    private boolean loading;

    public RefreshLayout(Context context) {
        this(context, null);
    }

    public RefreshLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        footerView = new ProgressBar(context);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        for (int i = 0; i < getChildCount(); i++) {
            if (getChildAt(i) instanceof ListView) {
                listView = (ListView) getChildAt(i);
                // This replaces any scroll listener set on the list, so other code must use
                // setOnMyScrollListener, which only receives onScroll.
                listView.setOnScrollListener(this);
                break;
            }
        }
    }

    @Override
    public void onScrollStateChanged(AbsListView view, int scrollState) {
        if (scrollState == SCROLL_STATE_IDLE && canLoad()) {
            setLoading(true);
            onLoadListener.onLoad();
        }
    }

    @Override
    public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
        if (onMyScrollListener != null) {
            onMyScrollListener.onMyScroll(view, firstVisibleItem, visibleItemCount, totalItemCount);
        }
    }

    // the last row is shown and neither a refresh nor a load is running
    private boolean canLoad() {
        // count > 0 matters because an empty list reports its last visible position as -1, which
        // equals count - 1.
        return onLoadListener != null && !loading && !isRefreshing() && listView.getAdapter() != null
                && listView.getAdapter().getCount() > 0
                && listView.getLastVisiblePosition() == listView.getAdapter().getCount() - 1;
    }

    public boolean isLoading() {
        return loading;
    }

    public void setLoading(boolean loading) {
        // Before inflation finishes there is no list, so only the flag is recorded;
        // onFinishInflate does not add the footer afterwards.
        if (listView == null || this.loading == loading) {
            this.loading = loading;
            return;
        }
        this.loading = loading;
        if (loading) {
            // Adding and removing the same footerView keeps at most one progress footer on the
            // list.
            listView.addFooterView(footerView);
        } else {
            listView.removeFooterView(footerView);
        }
    }

    public void setOnLoadListener(OnLoadListener onLoadListener) {
        this.onLoadListener = onLoadListener;
    }

    public void setOnMyScrollListener(OnMyScrollListener onMyScrollListener) {
        this.onMyScrollListener = onMyScrollListener;
    }

    public interface OnLoadListener {
        void onLoad();
    }

    public interface OnMyScrollListener {
        void onMyScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount);
    }
}
