/*
 * Shows one user's questions in a paging list and lets each one be edited or deleted.
 * onViewCreated reads the user id from the arguments and requests page one. The list view's load
 * callback asks for the next page, and onSucceed tells a next-page response from a full replace by
 * whether the list view is in its loading state. Deleting stores the row position, confirms
 * through a dialog and removes that row when the response tagged 18 arrives; a successful edit,
 * reported through onActivityResult, reloads from page one.
 */
package com.elberio.iblock.ui.fragment;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.elberio.iblock.R;
import com.elberio.iblock.api.ApiRequests;
import com.elberio.iblock.api.ApiRequests2;
import com.elberio.iblock.api2.BeanCallback;
import com.elberio.iblock.util.ToastUtil;
import com.elberio.iblock.ui.activity.PersonalCenterActivity;
import com.elberio.iblock.ui.activity.PostOneQuestionActivity;
import com.elberio.iblock.ui.adapter.PersonalQuestionsAdapter;
import com.elberio.iblock.ui.bean.BaseBean;
import com.elberio.iblock.ui.bean.Question;
import com.elberio.iblock.ui.bean.Questions;
import com.elberio.iblock.view.LoadRecyclerView;
import com.elberio.iblock.view.dialog.DeleteQuestionDialog;

/**
 * 个人中心-问题
 */
public class PersonalSecondFragment extends BaseFragment implements BeanCallback {
    @BindView(R.id.recyclerView)
    LoadRecyclerView recyclerView;
    /**
     * Set in onCreateView and released in onDestroyView, which sets recyclerView back to null, so
     * list callbacks arriving after that find no view.
     */
    private Unbinder unbinder;
    /**
     * Last page appended to the list; it advances only when a next-page response brings rows,
     * which is why the load callback asks for page + 1.
     */
    private int page = 1;
    /**
     * Read from the arguments in loadData; -1 when the "user_id" entry is absent.
     */
    private long userId;
    /**
     * True while a question-list request is outstanding; requestPage drops calls while it is set,
     * and the response handlers clear it.
     */
    private boolean loading;
    private PersonalQuestionsAdapter adapter;
    /**
     * Row index captured in confirmDelete and read when the delete response arrives; a second
     * confirmation before the first response overwrites it.
     */
    private int deletePosition;


    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View contentView = inflater.inflate(R.layout.fragment_personal_second, container, false);
        unbinder = ButterKnife.bind(this, contentView);
        return contentView;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        if (unbinder != null) {
            unbinder.unbind();
        }
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        initView();

        loadData();
    }

    private void loadData() {
        // getArguments() must be non-null here, so the fragment has to be created with a bundle;
        // without "user_id" the request goes out with -1.
        userId = getArguments().getLong("user_id", -1);

        requestPage(page);
    }

    private void requestPage(int page) {
        // Only one list request may be in flight, so a first load, next page and reload cannot
        // overlap.
        if (loading) {
            return;
        }
        loading = true;

        // Tag 33 routes the response to the list branches of onSucceed and onFailed; the first
        // page, next pages and reloads all share it.
        ApiRequests.loadQuestions(getActivity(), this, 33, page, userId);
    }

    private void initView() {
        setupRecyclerView();
    }

    private void setupRecyclerView() {
        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity(), LinearLayoutManager.VERTICAL, false));

        adapter = new PersonalQuestionsAdapter(getActivity());
        recyclerView.setItemAnimator(new DefaultItemAnimator());
        recyclerView.setAdapter(adapter);
        adapter.setListener(new PersonalQuestionsAdapter.OnQuestionActionListener() {
            @Override
            public void onQuestionDelete(int position) {
                confirmDelete(position);
            }

            @Override
            public void onQuestionChange(int position) {
                openEditQuestion(position);
            }
        });

        // Reaching the end asks for the page after the last appended one, e.g. page 2 while page
        // is 1; page itself moves only when that page returns rows.
        recyclerView.setOnLoadListener(new LoadRecyclerView.OnLoadListener() {
            @Override
            public void onLoad() {
                requestPage(page + 1);
            }
        });
    }

    private void openEditQuestion(int position) {
        // The position indexes the adapter's own list, so it is valid only while that list is
        // unchanged since the row was drawn.
        Question question = adapter.getQuestions().get(position);
        Intent intent = new Intent(getActivity(), PostOneQuestionActivity.class);
        intent.putExtra("not_save_draft", true);
        intent.putExtra("question_id", question.getId());
        // Request code 11 is matched in onActivityResult, which reloads the list on RESULT_OK.
        startActivityForResult(intent, 11);
    }

    private void confirmDelete(int position) {
        // Kept in a field because the delete response, tagged 18, arrives later and needs to know
        // which row to drop.
        deletePosition = position;

        Question question = adapter.getQuestions().get(position);

        DeleteQuestionDialog dialog = new DeleteQuestionDialog(getActivity());

        dialog.setQuestionId(question.getId()).setConfirmListener(new DeleteQuestionDialog.ConfirmListener() {
            @Override
            public void onConfirm() {
                // The id captured from the tapped row is what is sent; the response comes back
                // tagged 18.
                ApiRequests2.deleteFollow(getActivity(), PersonalSecondFragment.this, 18, question.getId());
            }
        }).show();
    }

    @Override
    public void onSucceed(int what, BaseBean bean) {
        switch (what) {
            case 33:
                Questions questions = (Questions) bean;
                if (questions != null && questions.getData() != null) {
                    // result is false both for a null record list and for an empty one.
                    boolean result = questions.getData().getRecords() != null && questions.getData().getRecords().size() > 0;
                    // The list view's own loading state marks a next-page response; otherwise the
                    // records replace the whole list, as on first load or after an edit.
                    if (recyclerView.isLoading()) {
                        recyclerView.setLoading(false);
                        if (result) {
                            page++;
                            adapter.getQuestions().addAll(questions.getData().getRecords());
                            adapter.notifyDataSetChanged();
                        } else {
                            // An empty next page means the end was reached; the footer is added
                            // only once, however many empty pages follow.
                            if (!adapter.hasFooterView()) {
                                adapter.setFooterView(getContentView());
                            }
                        }
                    } else {
                        // A replace leaves page as the caller set it, which is 1 on first load and
                        // after an edit.
                        adapter.setQuestions(questions.getData().getRecords());
                    }
                    ((PersonalCenterActivity) getActivity()).fetchUserCounts();
                    loading = false;
                }
                break;
            case 18:
                // Removes the row stored by confirmDelete and redraws the whole list.
                adapter.getQuestions().remove(deletePosition);
                adapter.notifyDataSetChanged();

                // The host's question count is lowered only when the host is
                // PersonalCenterActivity.
                if (getActivity() instanceof PersonalCenterActivity) {
                    ((PersonalCenterActivity)getActivity()).decrementQuestionCount();
                }
                break;
        }
    }

    @Override
    public void onFailed(int what, BaseBean bean) {
        // Any server message is shown first, whichever request failed.
        if (bean != null && !TextUtils.isEmpty(bean.getMsg())) {
            ToastUtil.showToast(bean.getMsg());
        }
        switch (what) {
            // A failed list request ends the list view's loading state and clears the flag so the
            // next scroll can retry; a failed delete leaves the row in place.
            case 33:
                if (recyclerView.isLoading()) {
                    recyclerView.setLoading(false);
                }
                loading = false;
                break;
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        switch (requestCode) {
            case 11:
                if (Activity.RESULT_OK == resultCode) {
                    // Reloading from the first page refetches the edited question; if a list
                    // request is still in flight, requestPage drops this call.
                    page = 1;
                    requestPage(page);
                }
                break;
        }
    }
}
