/*
 * Lists the answers for one question. Pull-to-refresh reloads page one, and the bottom load
 * listener asks for the next page. Every request goes through requestPage, which uses the loading
 * flag to keep only one request in flight and tags it 76. onSucceed checks the refresh layout's
 * state to decide whether the reply replaces the adapter list (refresh or first load) or is
 * appended to it (load more), and it advances pageNo only in the append case. Both reply paths
 * clear loading and stop whichever spinner is showing.
 */
package com.elberio.iblock.ui.activity;

import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.text.TextUtils;
import android.widget.ListView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.elberio.iblock.R;
import com.elberio.iblock.api.MessageRequests;
import com.elberio.iblock.api2.BeanCallback;
import com.elberio.iblock.util.ToastUtil;
import com.elberio.iblock.ui.adapter.ConcernAdapter;
import com.elberio.iblock.ui.bean.BaseBean;
import com.elberio.iblock.ui.bean.UnitMsgAnswers;
import com.elberio.iblock.view.RefreshLayout;

public class NewAddedAnswersActivity extends BaseActivity implements BeanCallback{

    @BindView(R.id.refreshLayout) RefreshLayout refreshLayout;
    @BindView(R.id.listView) ListView listView;

    private ConcernAdapter adapter;
    /**
     * Number of the last page shown. It grows only when a load-more reply has records, so an empty
     * or failed page is requested again with the same number.
     */
    private int pageNo =1;
    /**
     * True from the moment a request is sent until onSucceed or onFailed handles tag 76.
     */
    private boolean loading ;
    /**
     * Question id taken from the launching intent's id extra, or -1 if the extra is absent. It is
     * sent with every page request.
     */
    private long questionId;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_new_added_answers);
        ButterKnife.bind(this);
        initViews();
        initData();
    }

    private void initData() {
        // Read before the first request, because requestPage sends questionId.
        questionId= getIntent().getLongExtra("id",-1);

        requestPage(pageNo);
    }

    private void initViews() {
        setTitleText(getString(R.string.default_204));
        setupAdapter();
        setupRefresh();
    }
    private void setupAdapter() {
        adapter = new ConcernAdapter(this);
        // The shared adapter is told to hide images in this list.
        adapter.setHideImg(true);
        listView.setAdapter(adapter);
    }
    private void setupRefresh() {
        refreshLayout.setColorSchemeResources(R.color.app_color);
        refreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // A refresh started while a page is still loading is cancelled, not queued.
                if (loading) {
                    refreshLayout.setRefreshing(false);
                    return;
                }
                if (listView.getFooterViewsCount()>0){
                    // Removes the footer that load-more adds when it finds no more records, so
                    // paging can resume after a refresh.
                    listView.removeFooterView(getStatusBarView());
                }
                // The counter is reset before the request, because onSucceed's refresh branch
                // replaces the list without touching pageNo.
                pageNo = 1;
                requestPage(pageNo);
            }
        });
        refreshLayout.setOnLoadListener(new RefreshLayout.OnLoadListener() {
            @Override
            public void onLoad() {
                // Asks for pageNo + 1 but leaves pageNo unchanged until that page returns records.
                // For example, after page 1 this requests page 2, and pageNo becomes 2 only on a
                // non-empty reply.
                requestPage(pageNo + 1);
            }
        });
    }
    private void requestPage(int pageNo) {
        // The parameter shadows the field, so only the value passed in is sent.
        if (!loading) {
            loading = true;
            MessageRequests.fetchUnitMsgAnswers(this,this,76,pageNo,questionId);
        } else {
            // When a request is already running, the spinner that triggered this call is stopped,
            // so the user is not left waiting on a request that was never sent.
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
        switch (what) {
            case 76:
                UnitMsgAnswers unitMsgAnswers = (UnitMsgAnswers) bean;
                if (unitMsgAnswers != null && unitMsgAnswers.getData()!=null) {
                    boolean hasData = unitMsgAnswers.getData().getRecords() != null
                            && unitMsgAnswers.getData().getRecords().size() > 0;
                    // The refresh branch replaces the list even when records is null or empty.
                    if (refreshLayout.isRefreshing()) {
                        refreshLayout.setRefreshing(false);
                        adapter.setQaaList(unitMsgAnswers.getData().getRecords());
                    }else if (refreshLayout.isLoading()) {
                        refreshLayout.setLoading(false);
                        if (hasData) {
                            // pageNo advances only on a non-empty page, so the next onLoad asks
                            // for the following number.
                            pageNo++;
                            // Appends straight into the adapter's own list and then notifies it,
                            // instead of going through setQaaList.
                            adapter.getQaaList().addAll(unitMsgAnswers.getData().getRecords());
                            adapter.notifyDataSetChanged();
                        } else if (listView.getFooterViewsCount() == 0
                                && adapter.getQaaList() != null && adapter.getQaaList().size() > 0) {
                            // An empty page marks the end of the list. The footer is added once,
                            // and only when the list already shows items.
                            listView.addFooterView(getStatusBarView());
                        }
                    }else {
                        // With neither spinner showing, this reply is the first load started from
                        // initData.
                        adapter.setQaaList(unitMsgAnswers.getData().getRecords());
                    }
                }

                // Reset even when the reply had no data, so later requests are not blocked.
                loading = false;
                break;

        }

    }

    @Override
    public void onFailed(int what, BaseBean bean) {
        if (bean != null && !TextUtils.isEmpty(bean.getMsg())) {
            ToastUtil.showToast(bean.getMsg());
        }
        // After the toast, tag 76 stops both spinners and releases loading. pageNo is left as it
        // was, so the next attempt asks for the same page.
        switch (what) {
            case 76:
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
