/*
 * Lists the comments of one answer in pages and lets the user post, delete and like comments. The
 * answer id comes from the Intent, and every list load is request 9 with the current page number.
 * onSucceed checks the refresh layout's state to decide whether the reply replaces the list
 * (pull-to-refresh or plain load) or is appended (load-more). loadPage uses the loading flag so no
 * second list request is sent while one is pending. page advances only after a non-empty load-more
 * reply. Posting (10) and deleting (11) both reset to page 1 and reload. Liking (30) edits the
 * cached Record at the remembered position and redraws just that row.
 */
package com.elberio.iblock.ui.activity;

import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.elberio.iblock.R;
import com.elberio.iblock.api.ApiRequests2;
import com.elberio.iblock.api2.BeanCallback;
import com.elberio.iblock.util.ToastUtil;
import com.elberio.iblock.ui.adapter.CommentsAdapter;
import com.elberio.iblock.ui.bean.BaseBean;
import com.elberio.iblock.ui.bean.Comments;
import com.elberio.iblock.ui.bean.Record;
import com.elberio.iblock.view.RefreshLayout;

import java.util.List;

/**
 * 评论页面
 */
public class CommentsActivity extends BaseActivity implements BeanCallback {

    @BindView(R.id.tv_post)
    TextView tv_post;
    @BindView(R.id.et_comment)
    EditText et_comment;
    @BindView(R.id.listView)
    ListView listView;
    @BindView(R.id.refreshLayout)
    RefreshLayout refreshLayout;
    @BindView(R.id.lin_none)
    LinearLayout lin_none;

    private CommentsAdapter adapter;
    /**
     * Last page that has been shown. It starts at 1, and load-more asks for page + 1.
     */
    private int page = 1;
    /**
     * Passed as the page-size argument of every list request.
     */
    private int pageSize = 1;
    /**
     * Set by loadPage and cleared when a request 9 succeeds or fails.
     */
    private boolean loading;
    private long answerId;

    /**
     * likePosition and cancelLike record the last likeComment call so the code-30 reply updates
     * the right row. A newer call made before the reply overwrites them.
     */
    private int likePosition;
    private boolean cancelLike;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_comments);
        ButterKnife.bind(this);
        initViews();
        loadComments();
    }

    private void loadComments() {
        // A missing 'answer_id' falls back to 0.
        answerId = getIntent().getLongExtra("answer_id", 0);
        // This first load does not go through loadPage, so loading stays false and neither spinner
        // is active, and onSucceed takes the plain-load branch.
        ApiRequests2.loadAnswerComments(this, this, 9, page, answerId, pageSize);
    }

    private void initViews() {
        initAdapter();
        initRefresh();
        initTextWatcher();
    }

    private void initTextWatcher() {
        et_comment.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                // The post button is selected only while the trimmed text is non-empty, so "  "
                // leaves it unselected. postComment checks the text again on its own.
                String comment = et_comment.getText().toString().trim();
                tv_post.setSelected(!TextUtils.isEmpty(comment));
            }

            @Override
            public void afterTextChanged(Editable editable) {

            }
        });

    }

    private void initRefresh() {
        refreshLayout.setColorSchemeResources(R.color.app_color);
        refreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {

            @Override
            public void onRefresh() {
                // A pull while a list request is pending just hides the spinner instead of sending
                // another request.
                if (loading) {
                    refreshLayout.setRefreshing(false);
                    return;
                }
                // The footer added at the end of load-more is removed before page 1 is reloaded.
                if (listView.getFooterViewsCount() > 0) {
                    listView.removeFooterView(getStatusBarView());
                }
                page = 1;
                loadPage(page);
            }
        });

        refreshLayout.setOnLoadListener(new RefreshLayout.OnLoadListener() {
            @Override
            public void onLoad() {
                // Asks for the next page without changing page. onSucceed increments page only
                // when that page had records, so an empty or failed load-more asks for the same
                // page next time.
                loadPage(page + 1);
            }
        });
    }


    private void initAdapter() {
        adapter = new CommentsAdapter(this);
        listView.setAdapter(adapter);
    }

    @OnClick(R.id.tv_post)
    void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_post:
                postComment();
                break;
        }
    }

    private void postComment() {
        // Nothing is sent when checkLogin() is false. Empty or whitespace-only text is rejected
        // with a toast before any request.
        if (checkLogin()) {
            String comment = et_comment.getText().toString().trim();
            if (TextUtils.isEmpty(comment)) {
                ToastUtil.showToast(getString(R.string.default_119));
            } else {
                ApiRequests2.postComment(this, this, 10, answerId, comment);
            }
        }
    }

    public void deleteComment(long commentId) {
        ApiRequests2.deleteById(this, this, 11, commentId);
    }

    /**
     * cancel is sent as the request's cancel flag. It also sets the direction of the local count
     * change when code 30 succeeds.
     */
    public void likeComment(long commentId, int likeCommentPosition, boolean cancel) {
        cancelLike = cancel;
        likePosition = likeCommentPosition;
        ApiRequests2.likeAnswer(this, this, 30, commentId, cancel);
    }

    /**
     * Passes the row's current child view to adapter.getView so one row can be redrawn without
     * notifyDataSetChanged. Rows off screen are skipped. For example, with rows 4 to 9 visible,
     * position 6 uses child index 2.
     */
    private void refreshItem(int position) {

        //第一个可见条目索引值
        int firstItem = listView.getFirstVisiblePosition();

        //最后一个可见条目索引值
        int lastItem = listView.getLastVisiblePosition();

        if (position >= firstItem && position <= lastItem) {
            View view = listView.getChildAt(position - firstItem);
            adapter.getView(position, view, listView);
        }
    }

    private void loadPage(int page) {
        if (!loading) {
            loading = true;
            ApiRequests2.loadAnswerComments(this, this, 9, page, answerId, pageSize);
        } else {
            // When a request is already pending, the spinners started by the gesture are stopped
            // so they do not keep spinning. The pending reply still updates the list.
            if (refreshLayout.isRefreshing()) {
                refreshLayout.setRefreshing(false);
            }
            if (refreshLayout.isLoading()) {
                refreshLayout.setLoading(false);
            }
        }
    }

    @Override
    public void onSucceed(int what, BaseBean bean) {
        boolean hasData = true;
        switch (what) {
            case 9:
                Comments comments = (Comments) bean;
                if (comments != null && comments.getData() != null) {
                    // The server's total is appended to the title label, so a total of 25 shows
                    // the label followed by 25.
                    setTitleText(getString(R.string.all_comments) + comments.getData().getTotal());
                    if (comments.getData().getRecords() != null && comments.getData().getRecords().size() > 0) {
                        hasData = true;
                    } else {
                        hasData = false;
                    }
                    // The refresh layout's state shows which gesture started the request. When
                    // neither spinner is active, as on the first load or a reload after posting or
                    // deleting, the reply replaces the list.
                    if (refreshLayout.isRefreshing()) {// 下拉刷新
                        refreshLayout.setRefreshing(false);
                        adapter.setList(comments.getData().getRecords());// 刷新列表
                    } else if (refreshLayout.isLoading()) {// 上拉加载
                        refreshLayout.setLoading(false);
                        if (hasData) {// 还有数据，加载
                            // For example, with page 2 shown, load-more requests page 3. A
                            // non-empty reply sets page to 3 and appends. An empty reply leaves
                            // page at 2 and adds the end footer once the list has rows.
                            page++;
                            adapter.getList().addAll(comments.getData().getRecords());
                            adapter.notifyDataSetChanged();
                        } else {// 没数据，不加载
                            if (listView.getFooterViewsCount() == 0 && adapter.getList() != null && adapter.getList().size() > 0) {
                                listView.addFooterView(getStatusBarView());
                            }
                        }
                    } else {// 第一次加载
                        adapter.setList(comments.getData().getRecords());// 刷新列表
                    }
                }
                // 没有数据
                if (adapter.getList() == null || adapter.getList().size() <= 0) {
                    lin_none.setVisibility(View.VISIBLE);
                } else {
                    lin_none.setVisibility(View.GONE);
                }
                loading = false;
                break;
            case 10:
                ToastUtil.showToast(getString(R.string.post_success));
                // Clearing the input also unselects tv_post through the text watcher.
                et_comment.setText("");
                // 刷新
                page = 1;
                loadPage(page);
                break;
            case 11:
                ToastUtil.showToast(getString(R.string.default_120));
                // 刷新
                page = 1;
                loadPage(page);
                break;
            case 30:// 点赞
                List<Record> list = adapter.getList();
                // cancelLike true turns a count of 5 into 4, and false turns it into 6.
                if (cancelLike) {
                    list.get(likePosition).setLike(false);
                    list.get(likePosition).setLikeCount(list.get(likePosition).getLikeCount() - 1);
                } else {
                    list.get(likePosition).setLike(true);
                    list.get(likePosition).setLikeCount(list.get(likePosition).getLikeCount() + 1);
                }
                refreshItem(likePosition);
                break;
        }
    }

    @Override
    public void onFailed(int what, BaseBean bean) {
        if (bean != null && !TextUtils.isEmpty(bean.getMsg())) {
            ToastUtil.showToast(bean.getMsg());
        }
        // Only list loads need cleanup here. Stopping both spinners and clearing loading lets the
        // next pull or scroll send a request again. Post, delete and like failures only show the
        // toast.
        switch (what) {
            case 9:
                if (refreshLayout.isRefreshing()) {
                    refreshLayout.setRefreshing(false);
                }
                if (refreshLayout.isLoading()) {
                    refreshLayout.setLoading(false);
                }
                loading = false;
                break;
        }
    }
}
