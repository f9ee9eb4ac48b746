/*
 * Finds the first RecyclerView child when inflation finishes and attaches a scroll listener. Once
 * scrolling settles, the listener asks canLoad whether the last item is in view with no refresh or
 * load running, then sets the flag and calls onLoad. setLoading only flips the flag, so the caller
 * must clear it after each page or paging stops.
 */
package com.elberio.iblock.view;

import android.content.Context;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;

/**
 * Pull-to-refresh layout around a RecyclerView grid that also loads the next page: when the grid
 * stops scrolling at its last item, it turns loading on and calls onLoad. The end footer is the
 * adapter's. The RecyclerView must be a direct child.
 */
public class RefreshLayoutForGridRV extends SwipeRefreshLayout {

    private RecyclerView recyclerView;
    private GridOnLoadListener onLoadListener;
    private boolean loading;

    public RefreshLayoutForGridRV(Context context) {
        this(context, null);
    }

    public RefreshLayoutForGridRV(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        for (int i = 0; i < getChildCount(); i++) {
            if (getChildAt(i) instanceof RecyclerView) {
                recyclerView = (RecyclerView) getChildAt(i);
                // addOnScrollListener adds to the RecyclerView's listeners rather than replacing
                // any it already has.
                recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
                    @Override
                    public void onScrollStateChanged(RecyclerView view, int newState) {
                        if (newState == RecyclerView.SCROLL_STATE_IDLE && canLoad()) {
                            setLoading(true);
                            onLoadListener.onLoad();
                        }
                    }
                });
                break;
            }
        }
    }

    // the last item is shown and neither a refresh nor a load is running
    private boolean canLoad() {
        if (onLoadListener == null || loading || isRefreshing()
                || !(recyclerView.getLayoutManager() instanceof LinearLayoutManager)) {
            return false;
        }
        LinearLayoutManager layoutManager = (LinearLayoutManager) recyclerView.getLayoutManager();
        int count = layoutManager.getItemCount();
        // For an empty grid both sides are -1, so count > 0 prevents a load.
        return count > 0 && layoutManager.findLastVisibleItemPosition() == count - 1;
    }

    public boolean isLoading() {
        return loading;
    }

    /**
     * Clearing the flag is what allows the next load; it does not touch the adapter's footer.
     */
    public void setLoading(boolean loading) {
        this.loading = loading;
    }

    public void setOnLoadListener(GridOnLoadListener onLoadListener) {
        this.onLoadListener = onLoadListener;
    }

    public interface GridOnLoadListener {
        void onLoad();
    }
}
