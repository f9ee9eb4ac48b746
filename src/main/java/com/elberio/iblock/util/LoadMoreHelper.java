/*
 * Listens for scroll state, and each time scrolling settles with the final item in view, sets the
 * loading flag and calls the listener. The list's layout manager is cast to LinearLayoutManager,
 * so the list needs a LinearLayoutManager or a subclass of it.
 */
package com.elberio.iblock.util;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;

/**
 * Scroll listener for a RecyclerView with a LinearLayoutManager: when the list stops at its last
 * item it turns loading on and asks for the next page. Loading stays on until stopLoading, so
 * only one page is asked for at a time.
 */
public class LoadMoreHelper extends RecyclerView.OnScrollListener {

    private OnLoadMoreListener listener;
    private boolean loading;

    public LoadMoreHelper(OnLoadMoreListener listener) {
        this.listener = listener;
    }

    @Override
    public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
        // count > 0 skips an empty list. There count - 1 is -1, the same value
        // findLastVisibleItemPosition gives when nothing is shown, so without it an empty list
        // would ask for a page.
        if (newState != RecyclerView.SCROLL_STATE_IDLE || loading) {
            return;
        }
        LinearLayoutManager layoutManager = (LinearLayoutManager) recyclerView.getLayoutManager();
        int count = layoutManager.getItemCount();
        if (count > 0 && layoutManager.findLastVisibleItemPosition() == count - 1) {
            loading = true;
            listener.onLoadMore();
        }
    }

    public boolean isLoading() {
        return loading;
    }

    public void stopLoading() {
        loading = false;
    }

    public interface OnLoadMoreListener {
        void onLoadMore();
    }
}
