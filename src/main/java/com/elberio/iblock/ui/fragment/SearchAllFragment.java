/*
 * Shows the combined search result: a paged list of matching questions plus an optional header
 * card for one matched user, with a follow button. The host calls search() to start a query, and
 * requests go out through ApiRequests2 with a code, 67 for search and 25 for follow. Replies come
 * back through onSucceed or onFailed, which switch on that code. The header card is built once and
 * added to the list only in bindAuthor, right after the author field is set, so its click handlers
 * find an author. clearData() empties the list, header, footer and empty view between queries.
 */
package com.elberio.iblock.ui.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.elberio.iblock.R;
import com.elberio.iblock.api.ApiRequests2;
import com.elberio.iblock.api2.BeanCallback;
import com.elberio.iblock.app.MyApplication;
import com.elberio.iblock.ui.activity.PersonalCenterActivity;
import com.elberio.iblock.ui.activity.SearchActivity;
import com.elberio.iblock.ui.adapter.SearchQuestionAdapter;
import com.elberio.iblock.ui.bean.Author;
import com.elberio.iblock.ui.bean.BaseBean;
import com.elberio.iblock.ui.bean.Search;
import com.elberio.iblock.ui.bean.UserInfo;
import com.elberio.iblock.util.DensityUtils;
import com.elberio.iblock.util.KeyboardUtils;
import com.elberio.iblock.util.LogUtil;
import com.elberio.iblock.util.NumberFormatUtil;
import com.elberio.iblock.util.TextFormatUtil;
import com.elberio.iblock.util.ToastUtil;
import com.elberio.iblock.view.LoadListView;
import com.elberio.iblock.view.transform.CircleTransform;
import com.bumptech.glide.Glide;

public class SearchAllFragment extends BaseFragment implements BeanCallback {

    /**
     * Set once, in the first onCreateView, and released in onDestroy; the cached root view
     * outlives onDestroyView, so the bound fields stay valid when the view is recreated.
     */
    private Unbinder unbinder;

    private View rootView;
    @BindView(R.id.listView)
    LoadListView listView;
    @BindView(R.id.lin_none)
    LinearLayout lin_none;
    RelativeLayout headerRoot;
    ImageView headPhoto;
    ImageView vipIcon;
    TextView nameView;
    TextView introView;
    TextView attentionView;
    LinearLayout countLayout;
    TextView agreeCountView;
    TextView commentCountView;
    TextView findMoreView;
    private SearchQuestionAdapter adapter;
    private View headerView;
    /**
     * User from the latest search reply that carried one; read by the header's click handlers and
     * updated when a follow succeeds.
     */
    private Author author;
    private String keyword;
    /**
     * Page of the most recent non-empty results; load-more asks for pageIndex + 1, and pageIndex
     * advances only when that page comes back non-empty.
     */
    private int pageIndex = 1;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // The root is inflated and bound only once per fragment instance; later calls detach the
        // cached view from its old parent so it can be attached again with its list state intact.
        if (rootView != null) {
            ViewGroup parent = (ViewGroup) rootView.getParent();
            if (parent != null) {
                parent.removeView(rootView);
            }
        } else {
            rootView = inflater.inflate(R.layout.fragment_search_all, container, false);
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

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        LogUtil.logDebug("onDestroyView");
    }

    private void initView() {
        initHeader();
        initList();
    }

    private void initHeader() {
        // Inflated without a parent; the view joins the list only when bindAuthor adds it as a
        // header.
        headerView = LayoutInflater.from(getActivity()).inflate(R.layout.header_search, null);
        headerRoot = ButterKnife.findById(headerView, R.id.rel_img);
        headPhoto = ButterKnife.findById(headerView, R.id.img_head_photo);
        vipIcon = ButterKnife.findById(headerView, R.id.img_vip);
        nameView = ButterKnife.findById(headerView, R.id.tv_name);
        introView = ButterKnife.findById(headerView, R.id.tv_introduction);
        attentionView = ButterKnife.findById(headerView, R.id.tv_attention);
        countLayout = ButterKnife.findById(headerView, R.id.lin_count);
        agreeCountView = ButterKnife.findById(headerView, R.id.tv_count_agree);
        commentCountView = ButterKnife.findById(headerView, R.id.tv_count_comment);
        findMoreView = ButterKnife.findById(headerView, R.id.tv_find_more);

        attentionView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Sends the inverse of the button's selected state: selected (following or mutual)
                // requests an unfollow, and unselected requests a follow; the author id goes as a
                // string.
                ApiRequests2.setUserFollow(getActivity(), SearchAllFragment.this, 25, String.valueOf(author.getId()), !attentionView.isSelected());
            }
        });
        // Tapping anywhere else on the card opens the matched user's profile, passing the id under
        // "user_id".
        headerView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(getActivity(), PersonalCenterActivity.class);
                intent.putExtra("user_id", author.getId());
                startActivity(intent);
            }
        });
        // The host activity must be a SearchActivity, or the cast fails; this asks it to switch to
        // its users tab.
        findMoreView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ((SearchActivity) getActivity()).selectUsersTab();
            }
        });
    }

    private void initList() {
        adapter = new SearchQuestionAdapter(getActivity());
        listView.setAdapter(adapter);
        // LoadListView calls this when the user reaches the end; the page number is derived from
        // pageIndex, which stays unchanged until a reply arrives.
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
     * Starts a fresh query at page 1 without setting the list's loading flag, so the reply
     * replaces the list instead of appending to it.
     */
    public void search(String text) {
        keyword = text;
        pageIndex = 1;
        loadPage(pageIndex);
    }

    private void loadPage(int page) {
        ApiRequests2.search(getActivity(), this, 67, page, keyword);
    }

    private void bindAuthor(Author user) {
        // The header is added at most once; later searches with a user only rebind its contents.
        if (listView.getHeaderViewsCount() == 0) {
            listView.addHeaderView(headerView);
        }

        RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) headPhoto.getLayoutParams();
        // VIP users get a 2dp left margin on the avatar, converted to pixels, and others get none;
        // the margin is set both ways each time because the header is reused.
        if (user.isVipType()) {
            layoutParams.setMargins(DensityUtils.dp2px(2.0F), 0, 0, 0);
        } else {
            layoutParams.setMargins(0, 0, 0, 0);
        }
        headPhoto.setLayoutParams(layoutParams);
        Glide.with(getActivity()).load(user.getAvatarUrl()).transform(new CircleTransform(getActivity())).placeholder(R.drawable.icon_default_head_photo).error(R.drawable.icon_default_head_photo).into(headPhoto);
        vipIcon.setVisibility(user.isVipType() ? View.VISIBLE : View.GONE);
        TextFormatUtil.setHtmlTextWithMaxLines(nameView, user.getName());
        // VIP users show their description in place of the like and answer counts; other users
        // show both counts, each formatted by NumberFormatUtil and followed by a string resource
        // label.
        if (user.isVipType()) {
            introView.setText(user.getVipDes());
            introView.setVisibility(View.VISIBLE);
            countLayout.setVisibility(View.GONE);
        } else {
            introView.setVisibility(View.GONE);
            countLayout.setVisibility(View.VISIBLE);
            agreeCountView.setText(NumberFormatUtil.formatCount(user.getLikeCount()) + getActivity().getString(R.string.default_48));
            commentCountView.setText(NumberFormatUtil.formatCount(user.getAnswerCount()) + getActivity().getString(R.string.answer));
        }

        // The header is reused, so the follow button is shown again before the own-profile check
        attentionView.setVisibility(View.VISIBLE);
        // The follow button is hidden only when someone is logged in (non-empty token), their
        // stored info has data, and its id equals the matched user's id.
        String token = MyApplication.getInstance().getToken();
        if (!TextUtils.isEmpty(token)) {
            UserInfo userInfo = MyApplication.getInstance().getUserInfo();
            if (userInfo != null && userInfo.getData() != null) {
                if (userInfo.getData().getId() == user.getId()) {
                    attentionView.setVisibility(View.GONE);
                }
            }
        }

        updateFollowState(user);
    }

    private void updateFollowState(Author user) {
        // Status 0 gives the default_35 label and an unselected button; 1 gives has_concerned and
        // 2 gives concern_each_other, both selected; any other status leaves the label empty and
        // the button unselected.
        String text = "";
        if (user.getFollowStatus() == 0) {
            text = getActivity().getString(R.string.default_35);
        } else if (user.getFollowStatus() == 1) {
            text = getActivity().getString(R.string.has_concerned);
        } else if (user.getFollowStatus() == 2) {
            text = getActivity().getString(R.string.concern_each_other);
        }
        attentionView.setSelected(user.getFollowStatus() == 1 || user.getFollowStatus() == 2);
        attentionView.setText(text);
    }

    public void clearData() {
        // The author field is kept; it is replaced only when a later reply carries a user.
        if (listView.getHeaderViewsCount() > 0) {
            listView.removeHeaderView(headerView);
        }

        if (listView.getFooterViewsCount() > 0) {
            listView.removeFooterView(getContentView());
        }

        if (lin_none.getVisibility() == View.VISIBLE) {
            lin_none.setVisibility(View.GONE);
        }

        adapter.setQuestions(null);
    }

    @Override
    public void onSucceed(int what, BaseBean result) {
        switch (what) {
            case 25:
                // The button is not touched between the click and this reply, so its selected
                // state still shows the state before the request: selected means an unfollow
                // succeeded (status 0), unselected means a follow succeeded (status 1). A new
                // follow is recorded as 1, never as 2.
                author.setFollowStatus(attentionView.isSelected() ? 0 : 1);
                updateFollowState(author);
                break;
            case 67:
                Search search = (Search) result;
                if (search != null && search.getData() != null) {
                    boolean hasData = search.getData().getQuestion() != null && search.getData().getQuestion().size() > 0;
                    // The loading flag tells a load-more reply from a first-page reply. Example:
                    // with pageIndex 1, a load-more asks for page 2; returned questions are
                    // appended and pageIndex becomes 2, while an empty page leaves pageIndex at 1
                    // and adds the end footer.
                    if (listView.isLoading()) {
                        listView.setLoading(false);
                        if (hasData) {
                            pageIndex++;
                            adapter.getQuestions().addAll(search.getData().getQuestion());
                            adapter.notifyDataSetChanged();
                        } else {
                            // The end footer is added only once, and only when there are earlier
                            // results for it to sit under.
                            if (listView.getFooterViewsCount() == 0 && adapter.getQuestions() != null && adapter.getQuestions().size() > 0) {
                                listView.addFooterView(getContentView());
                            }
                        }
                    } else {
                        adapter.setQuestions(search.getData().getQuestion());
                    }

                    // A reply without a user leaves the previous author and header in place.
                    if (search.getData().getUser() != null) {
                        author = search.getData().getUser();
                        bindAuthor(author);
                    }
                }

                // The empty view shows only when there are no questions and this reply had no
                // user; a null reply counts as having no user.
                boolean noQues = adapter.getQuestions() == null || adapter.getQuestions().size() == 0;
                boolean noUser = search == null || search.getData() == null || search.getData().getUser() == null;
                if (noQues && noUser) {
                    lin_none.setVisibility(View.VISIBLE);
                } else {
                    lin_none.setVisibility(View.GONE);
                }
                break;
        }
    }

    @Override
    public void onFailed(int what, BaseBean result) {
        // The server's message, if there is one, is shown for every failed request code.
        if (result != null && !TextUtils.isEmpty(result.getMsg())) {
            ToastUtil.showToast(result.getMsg());
        }

        switch (what) {
            case 67:
                // Clearing the loading flag lets the list trigger another load-more; pageIndex is
                // unchanged, so the same page is asked for again. A failed follow leaves the
                // button as it was.
                if (listView.isLoading()) {
                    listView.setLoading(false);
                }
                break;
        }
    }

}
