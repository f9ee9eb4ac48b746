/*
 * Loads the next page from a scroll listener added in the constructor: when scrolling settles and
 * canLoad holds, the flag is set and onLoad is called. setLoading only flips the flag, so the
 * caller must call setLoading(false) when the page arrives, or no further load ever starts.
 */
package com.elberio.iblock.view;

import android.content.Context;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;

/**
 * RecyclerView that loads the next page: when it stops scrolling at its last item, it turns
 * loading on and calls onLoad. The end footer is the adapter's.
 */
public class LoadRecyclerView extends RecyclerView {

    private OnLoadListener onLoadListener;
    private boolean loading;

    public LoadRecyclerView(Context context) {
        this(context, null);
    }

    public LoadRecyclerView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        addOnScrollListener(new OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView view, int newState) {
                if (newState == SCROLL_STATE_IDLE && canLoad()) {
                    setLoading(true);
                    onLoadListener.onLoad();
                }
            }
        });
    }

    // the last item is shown and no load is running
    private boolean canLoad() {
        // Grids pass this check because GridLayoutManager extends LinearLayoutManager. Any other
        // layout manager never triggers a load.
        if (onLoadListener == null || loading || !(getLayoutManager() instanceof LinearLayoutManager)) {
            return false;
        }
        LinearLayoutManager layoutManager = (LinearLayoutManager) getLayoutManager();
        int count = layoutManager.getItemCount();
        // On an empty list both sides are -1 (NO_POSITION and 0 - 1), so count > 0 is what stops a
        // load there.
        return count > 0 && layoutManager.findLastVisibleItemPosition() == count - 1;
    }

    public boolean isLoading() {
        return loading;
    }

    public void setLoading(boolean loading) {
        this.loading = loading;
    }

    public void setOnLoadListener(OnLoadListener onLoadListener) {
        this.onLoadListener = onLoadListener;
    }

    public interface OnLoadListener {
        void onLoad();
    }
}
