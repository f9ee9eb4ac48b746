/*
 * Lists one user's answers page by page in a recycler view, with delete and change actions on each
 * row. After the view exists, the adapter is set up and the first page is requested for the user
 * id from the arguments; scrolling to the end asks for the next page. The loading flag allows one
 * page request at a time, and page advances only when a following page returns rows. Replies come
 * back through onSucceed and onFailed, keyed by request code: 32 for pages and 56 for deletion.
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
import com.elberio.iblock.api2.BeanCallback;
import com.elberio.iblock.ui.activity.AnswerDetailActivity;
import com.elberio.iblock.ui.activity.PersonalCenterActivity;
import com.elberio.iblock.ui.adapter.PersonalAnswersAdapter;
import com.elberio.iblock.ui.bean.Answer;
import com.elberio.iblock.ui.bean.Answers;
import com.elberio.iblock.ui.bean.BaseBean;
import com.elberio.iblock.util.ToastUtil;
import com.elberio.iblock.view.LoadRecyclerView;
import com.elberio.iblock.view.dialog.DeleteAnswerDialog;

/**
 * 个人回答
 */
public class PersonalFirstFragment extends BaseFragment implements BeanCallback {
    @BindView(R.id.recyclerView)
    LoadRecyclerView recyclerView;

    private Unbinder unbinder;
    private PersonalAnswersAdapter answersAdapter;
    /**
     * Row index of the pending delete, stored because the code-56 handler reads no row from its
     * reply.
     */
    private int clickedPosition;
    /**
     * Last page applied to the list. It starts at 1 and is reset to 1 when a changed answer forces
     * a reload.
     */
    private int page = 1;
    /**
     * Set to -1 when the arguments carry no user_id.
     */
    private long userId;
    /**
     * True from the moment a page request is sent until its reply or failure arrives.
     */
    private boolean loading;

    @Override
    @Nullable
    public View onCreateView(
            @NonNull LayoutInflater inflater, @Nullable ViewGroup container,
            @Nullable Bundle savedInstanceState) {

        View view = inflater.inflate(R.layout.fragment_personal_first, container, false);
        unbinder = ButterKnife.bind(this, view);

        return view;
    }

    /**
     * Unbinding with the view is enough here, because every onCreateView inflates and binds again.
     */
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

        // The adapter must exist before the first request, because the reply writes straight into
        // it.
        initViews();
        initArguments();
    }

    private void initArguments() {
        userId = getArguments().getLong("user_id", -1);

        requestAnswers(page);
    }

    /**
     * A request made while another is pending is dropped, not queued.
     */
    private void requestAnswers(int page) {
        if (!loading) {
            loading = true;

            ApiRequests.loadAnswers(getActivity(), this, 32, page, userId);
        }
    }

    private void initViews() {
        setupRecyclerView();
    }

    private void setupRecyclerView() {
        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity(), LinearLayoutManager.VERTICAL, false));
        answersAdapter = new PersonalAnswersAdapter(getActivity());
        recyclerView.setItemAnimator(new DefaultItemAnimator());
        recyclerView.setAdapter(answersAdapter);
        answersAdapter.setListener(new PersonalAnswersAdapter.OnAnswerActionListener() {
            @Override
            public void onAnswerDelete(int position) {
                confirmDelete(position);
            }

            @Override
            public void onAnswerChange(int position) {
                openAnswerDetail(position);
            }
        });
        recyclerView.setOnLoadListener(new LoadRecyclerView.OnLoadListener() {
            @Override
            public void onLoad() {
                // Asks for page + 1 without changing page, and page moves only when that reply has
                // rows. Example: page is 1, so the load asks for 2. Records make page 2; no
                // records add the footer, leave page at 1, and the next load asks for 2 again.
                requestAnswers(page + 1);
            }
        });
    }

    /**
     * The dialog holds the answer id, while the row index is read only when the delete succeeds,
     * so the list must not shift before then.
     */
    private void confirmDelete(int position) {
        clickedPosition = position;
        final Answer answer = answersAdapter.getAnswers().get(position);

        DeleteAnswerDialog dialog = new DeleteAnswerDialog(getActivity());
        dialog.setAnswerId(answer.getId()).setOnDeleteConfirmListener(new DeleteAnswerDialog.OnDeleteConfirmListener() {
            @Override
            public void onDeleteConfirm() {
                ApiRequests.deleteRecord(getActivity(), PersonalFirstFragment.this, 56, answer.getId());
            }
        }).show();
    }

    /**
     * Request code 10 links the result back to onActivityResult, which reloads from page 1.
     */
    private void openAnswerDetail(int position) {
        Answer answer = answersAdapter.getAnswers().get(position);

        Intent intent = new Intent(getContext(), AnswerDetailActivity.class);
        intent.putExtra("answer_id", answer.getId());
        startActivityForResult(intent, 10);
    }


    @Override
    public void onSucceed(int what, BaseBean b) {
        switch (what) {
            case 32:
                Answers answers = (Answers) b;
                if (answers != null && answers.getData() != null) {
                    boolean hasData = answers.getData().getRecords() != null && answers.getData().getRecords().size() > 0;

                    // A loading list means a following page, which is either appended or ended
                    // with a footer. Otherwise the reply replaces the whole list, as for the first
                    // page or a reload.
                    if (recyclerView.isLoading()) {
                        recyclerView.setLoading(false);

                        if (hasData) {
                            page++;
                            answersAdapter.getAnswers().addAll(answers.getData().getRecords());
                            answersAdapter.notifyDataSetChanged();

                        } else {
                            // The footer is added only once, so repeated empty pages do not stack
                            // it.
                            if (!answersAdapter.hasFooterView()) {
                                answersAdapter.setFooterView(getContentView());
                            }
                        }

                    } else {
                        answersAdapter.setAnswers(answers.getData().getRecords());
                    }
                    ((PersonalCenterActivity) getActivity()).fetchUserCounts();
                } else if (recyclerView.isLoading()) {
                    recyclerView.setLoading(false);
                }
                // Cleared whether or not the reply carries data.
                loading = false;
                break;
            case 56:
                // Removes the row stored by confirmDelete. The host's count is lowered only when
                // the host is PersonalCenterActivity.
                answersAdapter.getAnswers().remove(clickedPosition);
                answersAdapter.notifyDataSetChanged();
                if (getActivity() instanceof PersonalCenterActivity) {
                    ((PersonalCenterActivity) getActivity()).decrementAnswerCount();
                }
                break;
            default:
                break;
        }
    }

    @Override
    public void onFailed(int what, BaseBean b) {
        // Any failure that carries a message shows it as a toast; only the page request needs its
        // state reset.
        if (b != null && !TextUtils.isEmpty(b.getMsg())) {
            ToastUtil.showToast(b.getMsg());
        }
        switch (what) {
            case 32:
                if (recyclerView.isLoading()) {
                    recyclerView.setLoading(false);
                }
                loading = false;
                break;
            default:
                break;
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Reloads only when the detail screen returned RESULT_OK for code 10. If a page request is
        // still pending, the guard drops this reload.
        if (resultCode == Activity.RESULT_OK) {
            switch (requestCode) {
                case 10:
                    page = 1;
                    requestAnswers(page);
                    break;
                default:
                    break;
            }
        }
    }
}
