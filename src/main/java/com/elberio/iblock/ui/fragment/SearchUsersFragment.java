/*
 * Searches users and lists them with a follow button on each row, paged on demand. Search uses
 * request code 69 and follow uses 25; replies arrive in onSucceed or onFailed and are told apart
 * by that code. A follow click stores the user's id and requested state in fields, and the follow
 * reply uses them to find the row, set its status and redraw only that row if it is visible. The
 * root view is inflated once and reused when the view is recreated.
 */
package com.elberio.iblock.ui.fragment;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.elberio.iblock.R;
import com.elberio.iblock.api.ApiRequests2;
import com.elberio.iblock.api2.BeanCallback;
import com.elberio.iblock.ui.adapter.UsersAdapter;
import com.elberio.iblock.ui.bean.Author;
import com.elberio.iblock.ui.bean.AuthorList;
import com.elberio.iblock.ui.bean.BaseBean;
import com.elberio.iblock.util.KeyboardUtils;
import com.elberio.iblock.util.LogUtil;
import com.elberio.iblock.util.ToastUtil;
import com.elberio.iblock.view.LoadListView;

import java.util.List;

public class SearchUsersFragment extends BaseFragment implements BeanCallback {

    private Unbinder unbinder;

    private View rootView;
    @BindView(R.id.listView)
    LoadListView listView;
    @BindView(R.id.lin_none)
    LinearLayout lin_none;
    private UsersAdapter adapter;
    private String keyword;
    /**
     * Page of the latest non-empty results; load-more requests pageIndex + 1, and pageIndex
     * advances only on a non-empty reply.
     */
    private int pageIndex = 1;
    /**
     * Requested follow state and user id of the latest follow click; only one pair is kept, and
     * the follow reply reads whatever they hold when it arrives.
     */
    private boolean followFlag;
    private long selectedUserId;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        if (rootView != null) {
            ViewGroup parent = (ViewGroup) rootView.getParent();
            if (parent != null) {
                parent.removeView(rootView);
            }
        } else {
            rootView = inflater.inflate(R.layout.fragment_search_users, container, false);
            unbinder = ButterKnife.bind(this, rootView);
            initView();
            LogUtil.logDebug("onCreateView");
        }
        return rootView;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (unbinder != null) {
            unbinder.unbind();
        }
    }

    private void initView() {
        initList();
    }

    private void initList() {
        adapter = new UsersAdapter(getActivity());
        adapter.setAttentionListener(new UsersAdapter.OnAttentionListener() {
            @Override
            public void onAttentionClick(String userId, boolean flag) {
                // The id arrives as a string and must parse as a long, or this throws before any
                // request is sent.
                selectedUserId = Long.parseLong(userId);
                followFlag = flag;
                ApiRequests2.setUserFollow(getActivity(), SearchUsersFragment.this, 25, userId, flag);
            }
        });
        listView.setAdapter(adapter);
        listView.setListener(new LoadListView.OnLoadMoreListener() {
            @Override
            public void onLoadMore() {
                loadPage(pageIndex + 1);
            }
        });
        listView.setOnTouchListener(new View.OnTouchListener() {

            @Override
            public boolean onTouch(View view, MotionEvent motionEvent) {
                switch (motionEvent.getAction()) {
                    case MotionEvent.ACTION_MOVE://移动事件
                        KeyboardUtils.hideKeyboard(getActivity(), listView);
                        break;
                    default:
                        break;
                }
                return false;
            }
        });
    }

    /**
     * Resets to page 1; since the loading flag is not set, the reply replaces the list.
     */
    public void search(String text) {
        keyword = text;
        pageIndex = 1;
        loadPage(pageIndex);
    }

    private void loadPage(int page) {
        ApiRequests2.searchAuthors(getActivity(), this, 69, page, keyword);
    }

    /**
     * Clears the footer, empty view and rows between searches.
     */
    public void clearData() {
        if (listView.getFooterViewsCount() > 0) {
            listView.removeFooterView(getContentView());
        }

        if (lin_none.getVisibility() == View.VISIBLE) {
            lin_none.setVisibility(View.GONE);
        }

        adapter.setAuthors((List<Author>) null);
    }

    @Override
    public void onSucceed(int what, BaseBean result) {
        switch (what) {
            case 25:
                // Finds the first row whose id matches the stored id; a stored true becomes status
                // 1 and false becomes status 0. If that user is no longer in the list, nothing
                // changes.
                for (int i = 0; i < adapter.getAuthors().size(); i++) {
                    if (selectedUserId == adapter.getAuthors().get(i).getId()) {
                        Author author = adapter.getAuthors().get(i);
                        author.setFollowStatus(followFlag ? 1 : 0);
                        refreshItem(i);
                        break;
                    }
                }
                break;
            case 69:
                AuthorList bean = (AuthorList) result;
                if (bean != null && bean.getData() != null) {
                    // A reply while loading is a load-more: a non-empty one appends and moves
                    // pageIndex up by one, and an empty one adds the end footer once. Any other
                    // reply is page 1 and replaces the list.
                    boolean hasData = bean.getData().size() > 0;
                    if (listView.isLoading()) {
                        listView.setLoading(false);
                        if (hasData) {
                            pageIndex++;
                            adapter.getAuthors().addAll(bean.getData());
                            adapter.notifyDataSetChanged();
                        } else {
                            if (listView.getFooterViewsCount() == 0 && adapter.getAuthors() != null && adapter.getAuthors().size() > 0) {
                                listView.addFooterView(getContentView());
                            }
                        }
                    } else {
                        adapter.setAuthors(bean.getData());
                    }
                }

                // Checked after every search reply, null ones included, so the empty view reflects
                // the list as it now stands.
                boolean noAuthor = adapter.getAuthors() == null || adapter.getAuthors().size() == 0;
                if (noAuthor) {
                    lin_none.setVisibility(View.VISIBLE);
                } else {
                    lin_none.setVisibility(View.GONE);
                }
                break;
        }
    }

    @Override
    public void onFailed(int what, BaseBean result) {
        if (result != null && !TextUtils.isEmpty(result.getMsg())) {
            ToastUtil.showToast(result.getMsg());
        }

        switch (what) {
            case 69:
                // Lets another load-more fire; pageIndex is unchanged, so the same page is
                // retried. A failed follow only shows the toast.
                if (listView.isLoading()) {
                    listView.setLoading(false);
                }
                break;
        }
    }

    // Re-binds a single row in place if it is currently on screen
    private void refreshItem(int index) {
        int firstVisibleItem = listView.getFirstVisiblePosition();
        int lastVisibleItem = listView.getLastVisiblePosition();

        // ListView positions match adapter indices here because this list has no header. Example:
        // with first visible position 3, index 5 maps to child 2; index 9 with last visible
        // position 7 is skipped and is drawn from the updated data when it next scrolls into view.
        if (index >= firstVisibleItem && index <= lastVisibleItem) {
            View view = listView.getChildAt(index - firstVisibleItem);
            // The existing row is passed as the convertView so the adapter can redraw it in place
            // without a full notifyDataSetChanged.
            adapter.getView(index, view, listView);
        }
    }

}
