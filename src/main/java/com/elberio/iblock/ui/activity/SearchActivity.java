/*
 * Runs a two-stage search screen. While the user types, each edit resets paging and requests page
 * 1 of matching items under request code 66, shown in a load-more list; reaching the list's end
 * requests the next page. The keyboard's search action hides that list and hands the keyword to
 * three tab fragments (all, questions and answers, users) in a ViewPager under a TabLayout. The
 * field page and the list's loading flag are shared between the request side and onSucceed, which
 * uses the flag to tell a page append from a fresh result.
 */
package com.elberio.iblock.ui.activity;

import android.graphics.Typeface;
import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.elberio.iblock.R;
import com.elberio.iblock.api.ApiRequests2;
import com.elberio.iblock.api2.BeanCallback;
import com.elberio.iblock.util.KeyboardUtils;
import com.elberio.iblock.util.ToastUtil;
import com.elberio.iblock.ui.adapter.MyTabPagerAdapter;
import com.elberio.iblock.ui.adapter.SearchAdapter;
import com.elberio.iblock.ui.bean.BaseBean;
import com.elberio.iblock.ui.bean.SearchItemList;
import com.elberio.iblock.ui.fragment.SearchAllFragment;
import com.elberio.iblock.ui.fragment.SearchQaaFragment;
import com.elberio.iblock.ui.fragment.SearchUsersFragment;
import com.elberio.iblock.view.LoadListView;

import java.util.ArrayList;
import java.util.List;

public class SearchActivity extends BaseActivity implements BeanCallback {

    @BindView(R.id.et_question)
    EditText et_question;
    @BindView(R.id.lin_search_content)
    LinearLayout lin_search_content;
    @BindView(R.id.tab_layout)
    TabLayout tab_layout;
    @BindView(R.id.viewPager)
    ViewPager viewPager;
    @BindView(R.id.listView)
    LoadListView listView;
    @BindView(R.id.img_delete)
    ImageView img_delete;
    @BindView(R.id.tv_cancel)
    TextView tv_cancel;

    private MyTabPagerAdapter pagerAdapter;
    ArrayList<Fragment> fragments;
    private SearchAllFragment allFragment;
    private SearchQaaFragment qaaFragment;
    private SearchUsersFragment usersFragment;
    /**
     * Last page merged into the list. It is reset to 1 on every edit and raised only when a
     * load-more reply brings items, so load-more always asks for page + 1.
     */
    private int page = 1;
    private SearchAdapter adapter;
    /**
     * Label views of the custom tabs in tab order, so the tab listener can bold the selected one
     * by index.
     */
    private List<TextView> tabTextViews;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_search);
        ButterKnife.bind(this);
        setupViews();
    }

    private void setupViews() {
        setupSearchInput();
        setupList();
        setupViewPager();
        // setupTabs must follow setupViewPager: it loops over fragments, and setupWithViewPager
        // only creates tabs once the pager has its adapter.
        setupTabs();
    }

    private void setupList() {
        adapter = new SearchAdapter(this);
        listView.setAdapter(adapter);
        listView.setListener(new LoadListView.OnLoadMoreListener() {
            @Override
            public void onLoadMore() {
                // page itself changes only when a reply with items arrives, so an empty or failed
                // load is retried with the same number.
                requestSearch(page + 1);
            }
        });
        // Dragging the list hides the keyboard. Returning false leaves the event unconsumed, so
        // the list still scrolls.
        listView.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                switch (event.getAction()) {
                    case MotionEvent.ACTION_MOVE:
                        KeyboardUtils.hideKeyboard(SearchActivity.this, et_question);
                        break;
                }
                return false;
            }
        });
    }

    private void setupSearchInput() {
        et_question.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                // The list is gone only after a keyboard search handed the keyword to the
                // fragments. Typing again brings the suggestions back and empties each attached
                // fragment, so old tab results don't linger.
                if (listView.getVisibility()==View.GONE) {
                    listView.setVisibility(View.VISIBLE);
                    if (allFragment != null && allFragment.isAdded()) {
                        allFragment.clearData();
                    }
                    if (qaaFragment != null && qaaFragment.isAdded()) {
                        qaaFragment.clearData();
                    }
                    if (usersFragment != null && usersFragment.isAdded()) {
                        usersFragment.clearData();
                    }
                }
                // The footer marks that no further page came back; any edit starts a new result
                // set, so it is dropped.
                if (listView.getFooterViewsCount() > 0) {
                    listView.removeFooterView(getStatusBarView());
                }
                // Each keystroke restarts paging: after pages 1 to 3 were loaded, typing one more
                // letter sets page to 1 and requests page 1 for the new text.
                page = 1;
                String s = et_question.getText().toString().trim();
                // An empty or whitespace-only field, including after the delete icon, empties the
                // list without a request.
                if (TextUtils.isEmpty(s)) {
                    adapter.setData(null);
                } else {
                    requestSearch(page);
                }
            }

            @Override
            public void afterTextChanged(Editable editable) {
                String keyWord = et_question.getText().toString().trim();
                img_delete.setVisibility(TextUtils.isEmpty(keyWord) ? View.GONE : View.VISIBLE);
            }
        });
        et_question.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView textView, int i, KeyEvent keyEvent) {
                // An empty keyword only shows a toast. Otherwise the suggestion list is hidden and
                // the keyword goes to each attached fragment. Returning false leaves the action
                // unconsumed.
                if (i == EditorInfo.IME_ACTION_SEARCH) {
                    String keyWord = et_question.getText().toString().trim();
                    if (TextUtils.isEmpty(keyWord)) {
                        ToastUtil.showToast(getString(R.string.default_207));
                    } else {
                        KeyboardUtils.hideKeyboard(SearchActivity.this, et_question);
                        listView.setVisibility(View.GONE);
                        if (allFragment != null && allFragment.isAdded()) {
                            allFragment.search(keyWord);
                        }
                        if (qaaFragment != null && qaaFragment.isAdded()) {
                            qaaFragment.search(keyWord);
                        }
                        if (usersFragment != null && usersFragment.isAdded()) {
                            usersFragment.search(keyWord);
                        }
                    }
                }
                return false;
            }
        });
    }

    /**
     * Reads the current field text rather than taking it as an argument, so load-more fetches the
     * next page of whatever is typed now. An empty keyword sends nothing.
     */
    private void requestSearch(int page) {
        String keyWord = et_question.getText().toString().trim();
        if (!TextUtils.isEmpty(keyWord)) {
            //search item
            ApiRequests2.searchItems(this, this, 66, page, keyWord);
        }
    }

    private void setupTabs() {
        if (tabTextViews == null) {
            tabTextViews = new ArrayList<>();
        }
        tab_layout.setTabMode(TabLayout.MODE_FIXED);
        tab_layout.setSelectedTabIndicatorColor(getResources().getColor(R.color.app_color));
        tab_layout.setSelectedTabIndicatorHeight((int) getResources().getDimension(R.dimen.dp_3));
        tab_layout.setupWithViewPager(viewPager);
        tab_layout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                // Bolds by the pager's current item rather than the tab argument. Index i matches
                // tab i only as long as every tab received a custom view.
                if (tabTextViews != null && tabTextViews.size() > 0) {
                    for (int i = 0; i < tabTextViews.size(); i++) {
                        TextView tab_tv = tabTextViews.get(i);
                        if (i == viewPager.getCurrentItem()) {
                            tab_tv.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
                        } else {
                            tab_tv.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));
                        }
                    }
                }
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {

            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {

            }
        });
        for (int i = 0; i < fragments.size(); i++) {
            TabLayout.Tab tab = tab_layout.getTabAt(i);
            if (tab != null) {
                tab.setCustomView(R.layout.tab_01);
                TextView tv_text = (TextView) tab.getCustomView().findViewById(R.id.tv_text);
                String title = "";
                // Titles map by position: 0 all, 1 questions and answers, 2 users. Any further tab
                // would get an empty title.
                if (i == 0) {
                    title = getString(R.string.all);
                } else if (i == 1) {
                    title = getString(R.string.questions_and_answers);
                } else if (i == 2) {
                    title = getString(R.string.user);
                }
                tv_text.setText(title);
                // Only the first tab starts selected and bold, matching setCurrentItem(0) in
                // setupViewPager.
                tv_text.setSelected((i == 0) ? true : false);
                tv_text.setTypeface((i == 0) ? Typeface.defaultFromStyle(Typeface.BOLD) : Typeface.defaultFromStyle(Typeface.NORMAL));
                tabTextViews.add(tv_text);//添加文字view
            }
        }
    }

    private void setupViewPager() {
        fragments = new ArrayList<>();
        allFragment = new SearchAllFragment();
        qaaFragment = new SearchQaaFragment();
        usersFragment = new SearchUsersFragment();
        fragments.add(allFragment);
        fragments.add(qaaFragment);
        fragments.add(usersFragment);
        pagerAdapter = new MyTabPagerAdapter(getSupportFragmentManager(), fragments);
        viewPager.setAdapter(pagerAdapter);
        // With three pages, a limit of 3 keeps every fragment alive, so search and clearData reach
        // all tabs and not just the visible one and its neighbours.
        viewPager.setOffscreenPageLimit(3);
        viewPager.setCurrentItem(0);
    }

    @OnClick({R.id.tv_cancel, R.id.img_delete})
    void onClick(View view) {
        switch (view.getId()) {
            case R.id.tv_cancel:
                KeyboardUtils.hideKeyboard(this, et_question);
                finish();
                break;
            case R.id.img_delete:
                // Null text fires the text watcher, which resets page, empties the list and hides
                // this icon.
                et_question.setText(null);
                break;
        }
    }

    /**
     * Index 2 is the users fragment, added third in setupViewPager.
     */
    public void selectUsersTab() {
        viewPager.setCurrentItem(2);
    }

    @Override
    public void onSucceed(int what, BaseBean bean) {
        switch (what) {
            case 66:
                SearchItemList searchItemList = (SearchItemList) bean;
                if (searchItemList != null && searchItemList.getData() != null) {
                    boolean hasData = (searchItemList.getData() != null && searchItemList.getData().size() > 0) ? true : false;
                    // A loading list means this reply answers a load-more. With items, they are
                    // appended and page moves from 1 to 2, for example. An empty page adds the end
                    // footer once, and only if the list already holds items. Any other reply is a
                    // fresh page-1 result and replaces the data.
                    if (listView.isLoading()) {
                        listView.setLoading(false);
                        if (hasData) {
                            ++page;
                            adapter.getData().addAll(searchItemList.getData());
                            adapter.notifyDataSetChanged();
                        } else {
                            if (listView.getFooterViewsCount() == 0 && adapter.getData() != null && adapter.getData().size() > 0) {
                                listView.addFooterView(getStatusBarView());
                            }
                        }
                    } else {
                        adapter.setData(searchItemList.getData());
                    }
                }
                break;
        }
    }

    @Override
    public void onFailed(int what, BaseBean bean) {
        if (bean != null && !TextUtils.isEmpty(bean.getMsg())) {
            ToastUtil.showToast(bean.getMsg());
        }
        switch (what) {
            case 66:
                // Leaving the loading state lets the list trigger load-more again. Because page is
                // unchanged, the retry asks for the same page.
                if (listView.isLoading()) {
                    listView.setLoading(false);
                }
                break;
        }
    }
}
